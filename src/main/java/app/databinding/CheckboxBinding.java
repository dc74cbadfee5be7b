/*
 * Exposes two checkboxes and one link text view of a checkbox layout. A subclass supplies the
 * views through the constructor, which sets up ViewDataBinding with component, root and
 * localFieldCount and then keeps three of the views in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView;

public abstract class CheckboxBinding extends ViewDataBinding {


    /**
     * Kept from the returnPolicyCheckbox argument. Both checkbox arguments share a type, so
     * swapping them at the call site still compiles and silently exchanges the two fields.
     */
    public final AppCompatCheckBox returnPolicyCheckbox;

    public final AppCompatCheckBox orderConfirmCheckbox;

    public final LinkifyTextView linkText;

    /**
     * The arguments are positional. tv is stored as linkText. A
     * subclass must pass the six views in this order and with these types.
     */
    public CheckboxBinding(Object component,
                              View root,
                              int localFieldCount,
                              AppCompatCheckBox returnPolicyCheckbox,
                              AppCompatCheckBox orderConfirmCheckbox,
                              LinkifyTextView tv,
                              LinkifyTextView itemIntroText,
                              ConstraintLayout selfContainer,
                              ConstraintLayout leftContainer) {
        super(component, root, localFieldCount);
        this.returnPolicyCheckbox = returnPolicyCheckbox;
        this.orderConfirmCheckbox = orderConfirmCheckbox;
        this.linkText = tv;
    }

}
