/*
 * Holds the footer layout's image view for a binding subclass, which passes it, with the root and
 * an observed-field count, to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class StayfunFooterBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public StayfunFooterBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

}
