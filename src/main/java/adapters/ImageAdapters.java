package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The binding adapter behind android:src with a drawable value in the binding classes.
 */
public final class ImageAdapters {

    private ImageAdapters() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
