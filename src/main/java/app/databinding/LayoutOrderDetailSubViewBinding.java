/*
 * Stores five views handed in by a subclass constructor in final public fields, so callers can
 * reach them directly after construction. It declares no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of an order detail section: a title, the item rows and a payment section.
 */
public abstract class LayoutOrderDetailSubViewBinding extends ViewDataBinding {

    public final AppCompatTextView title;
    public final LinearLayout itemLayout;
    public final LinearLayout paymentSection;
    public final AppCompatTextView paymentTitle;
    public final LinearLayout paymentLayout;

    protected LayoutOrderDetailSubViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView title
            , LinearLayout itemLayout
            , LinearLayout paymentSection
            , AppCompatTextView paymentTitle
            , LinearLayout paymentLayout) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
        // LayoutOrderDetailSubViewBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.itemLayout = itemLayout;
        this.paymentSection = paymentSection;
        this.paymentTitle = paymentTitle;
        this.paymentLayout = paymentLayout;
    }
}
