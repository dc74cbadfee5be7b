/*
 * Converts density-independent pixels to pixels using the context's display density.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static int dpToPx(Float dps, Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        // The cast truncates: 1.3 dp at density 1.5 is 1.95, returned as 1. A null dps throws on
        // unboxing.
        return (int) (dps * displayMetrics.density);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics();
    }
}
