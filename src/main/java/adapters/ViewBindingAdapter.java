package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The binding adapter behind android:background in the binding classes.
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
