/*
 * Keeps the container, icon and label of one row in final fields, taken positionally from a
 * subclass after ViewDataBinding is set up with component, root and localFieldCount.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {

    public final ConstraintLayout layout;

    public final ImageView icon;

    public final TextView label;

    public IconRowBinding(Object component, View root, int localFieldCount, ConstraintLayout layout, ImageView imageView, TextView textView) {
        super(component, root, localFieldCount);
        this.layout = layout;
        this.icon = imageView;
        this.label = textView;
    }

}
