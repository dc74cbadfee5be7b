package display;

import android.content.Context;

/**
 * Converts density-independent pixels to whole screen pixels with the context's display density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
