package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a bound background drawable on a view (android:background in the binding classes).
 */
public final class ViewDrawables {

    private ViewDrawables() {
    }

    public static void setDrawable(View view, Drawable drawable) {
        ViewBindingAdapter.setBackground(view, drawable);
    }
}
