/*
 * Abstract binding base that keeps the one image view a subclass constructor supplies and passes
 * the other arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a banner page holding one image.
 */
public abstract class LayoutMallBannnerItemBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    protected LayoutMallBannnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field is final, so this assignment is the only one the view ever gets.
        this.icon = icon;
    }
}
