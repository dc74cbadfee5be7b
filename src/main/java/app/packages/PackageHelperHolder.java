/*
 * Lazily creates one process-wide PackageHelper, bound to the application context when there is
 * one. After the first call the context argument is ignored and the same helper is returned. The
 * synchronized method keeps two simultaneous first calls from building two helpers.
 */
package app.packages;

import android.content.Context;

public class PackageHelperHolder {
    public static PackageHelperHolder INSTANCE = new PackageHelperHolder();
    public PackageHelper helper = null;

    public static PackageHelper getHelper(Context context) {
        return INSTANCE.getOrCreateHelper(context);
    }

    public final synchronized PackageHelper getOrCreateHelper(Context context) {
        if (helper != null) {
            return helper;
        }
        Context appContext =
                context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new PackageHelper(appContext);
        return helper;
    }
}
