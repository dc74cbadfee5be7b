/*
 * Stores a button, four child bindings for included layouts and a LinearLayout, all handed in by
 * the subclass constructor from its mapped slots. The subclass then links each child binding and
 * drives its invalidation, pending checks and rebinds through these fields. The container argument
 * is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four included layouts as child bindings (CheckoutHeaderBinding, LayoutOrderPaymentTypeInfoBinding,
 * CheckboxBinding, LayoutStoolbarBinding), plus a button and a LinearLayout.
 */
public abstract class ActivityJiuMallCheckoutBinding extends ViewDataBinding {
    public ActivityJiuMallCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton button, androidx.constraintlayout.widget.ConstraintLayout container
        , CheckoutHeaderBinding checkoutHeader, LayoutOrderPaymentTypeInfoBinding paymentInfo
        , CheckboxBinding agreements, LayoutStoolbarBinding toolbarInclude
        , android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
            this.button = button;
            this.checkoutHeader = checkoutHeader;
            this.paymentInfo = paymentInfo;
            this.agreements = agreements;
            this.toolbarInclude = toolbarInclude;
            // rootLayout is the subclass's slot 1, the view that holds three of the includes, and
            // the subclass clears its tag after this constructor returns.
            this.rootLayout = rootLayout;
    }

    public final androidx.appcompat.widget.AppCompatButton button;
    public final CheckoutHeaderBinding checkoutHeader;
    public final LayoutOrderPaymentTypeInfoBinding paymentInfo;
    public final CheckboxBinding agreements;
    public final LayoutStoolbarBinding toolbarInclude;
    public final LinearLayout rootLayout;
}
