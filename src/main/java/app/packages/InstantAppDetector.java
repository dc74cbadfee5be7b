/*
 * Reports whether the app runs as an instant app and caches the answer in static fields keyed by
 * the application context. A call with the same application context returns the cached value. A
 * different context clears the cache and computes the answer again: from the package manager on
 * Android O and later, and before that from a class-loader probe. The method is synchronized, so
 * concurrent calls update the context and the result as a pair.
 */
package app.packages;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {
    public static Context cachedContext;
    public static Boolean cachedInstantApp;

    public synchronized static boolean isInstantApp(final Context context) {
        Context applicationContext = context.getApplicationContext();
        // A cache hit needs the very same application context object, not just an equal one.
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            return cachedInstantApp.booleanValue();
        }
        // Cleared first so a lookup that throws does not leave the previous context's answer to be
        // returned.
        cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                // When PlatformVersion.isAtLeastO() is false, the presence of this runtime class in the class loader is
                // taken to mean an instant app.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = Boolean.FALSE;
            }
        }
        cachedContext = applicationContext;
        return cachedInstantApp;
    }
}
