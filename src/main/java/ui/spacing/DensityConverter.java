/*
 * Converts dp to pixels by multiplying by the context's current display density without rounding,
 * so 10 dp at density 2.5 gives 25.0.
 */
package ui.spacing;

import android.content.Context;

public class DensityConverter {

    public Context context;

    public DensityConverter(Context context) {
        this.context = context;
    }

    public float dpToPx(float dp) {
        return dp * getDensity();
    }

    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }
}
