package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a page binding that only holds the binding of an included toolbar layout, exposed to
 * subclasses as includedLayout.
 */
public abstract class PageBindingBase extends ViewDataBinding {

    public final LayoutStoolbarBinding includedLayout;

    public PageBindingBase(Object bindingComponent, View root, int localFieldCount
        , LayoutStoolbarBinding includedLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = includedLayout;
    }

}
