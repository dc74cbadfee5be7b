/*
 * Holds the refund screen's content frame and the binding of its included toolbar, both passed in
 * by the subclass constructor and stored as given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a screen made of a toolbar include above a content frame.
 */
public abstract class ActivityRefundTicketBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final LayoutStoolbarBinding toolbarInclude;

    protected ActivityRefundTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , LayoutStoolbarBinding toolbarInclude) {
        // Only the component, root and local field count reach ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbarInclude = toolbarInclude;
    }
}
