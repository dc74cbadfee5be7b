package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a bound background drawable on a view (android:background in the binding classes).
 */
public final class ViewBackgrounds {

    private ViewBackgrounds() {
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewBindingAdapter.setBackground(view, drawable);
    }
}
