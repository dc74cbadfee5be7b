/*
 * Declares the address block's five views and two boolean inputs, which a concrete binding
 * implements by marking dirty bits and requesting a rebind. The constructor stores the views as
 * given. The setters are the only way to change what the block shows.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the address block included at the top of an order detail.
 */
public abstract class ActivityJiuMyGroupOrderDetailAddressBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView deliveryMethodText;
    public final TextView recipientText;
    public final TextView phoneText;
    public final TextView addressText;

    protected ActivityJiuMyGroupOrderDetailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout container, TextView deliveryMethodText, TextView recipientText,
                                TextView phoneText, TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.deliveryMethodText = deliveryMethodText;
        this.recipientText = recipientText;
        this.phoneText = phoneText;
        this.addressText = addressText;
    }

    /**
     * The implementation uses this value to show or hide the recipient, phone and address text
     * views together.
     */
    public abstract void setIsDelivery(boolean isDelivery);

    public abstract void setIsMyGroup(boolean isMyGroup);
}
