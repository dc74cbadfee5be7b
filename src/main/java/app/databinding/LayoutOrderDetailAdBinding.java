/*
 * Keeps one image view for subclasses. The constructor passes the component, root and field count
 * to ViewDataBinding and stores the image in a final field.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a card holding one image.
 */
public abstract class LayoutOrderDetailAdBinding extends ViewDataBinding {

    public final AppCompatImageView image;

    protected LayoutOrderDetailAdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
