/*
 * Passes the checkout header views up to CheckoutHeaderBinding unchanged and adds no fields or
 * logic of its own. LayoutGenericCheckoutHeaderBinding extends it, takes the views from its mapped
 * bindings array and calls this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of the checkout header layout (layout_generic_checkout_header): the checkout header views,
 * so the layout can be included where a CheckoutHeaderBinding is expected.
 */
public abstract class LayoutGenericCheckoutHeaderBaseBinding extends CheckoutHeaderBinding {


    /**
     * Protected, so only subclasses can construct it. The view parameters must keep the superclass
     * constructor's order exactly, because each one is forwarded by position.
     */
    protected LayoutGenericCheckoutHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ConstraintLayout contentLayout
            , LinearLayout listLayout
            , ConstraintLayout footerLayout
            , ImageView divider
            , AppCompatImageView logoImage
            , ConstraintLayout headerLayout
            , View divider0
            , View divider1
            , View divider2
            , TextView title
            , TextView discount
            , TextView price
            , TextView total
            , TextView subtitle
            , TextView note
            , TextView priceValue
            , TextView totalValue
            , AppCompatTextView pay
            , TextView status) {
        // Forwards the local field count as given. The shown subclass passes 0 because it binds no
        // variables.
        super(_bindingComponent, _root, _localFieldCount, rootLayout, contentLayout, listLayout, footerLayout, divider, logoImage, headerLayout, divider0, divider1, divider2, title, discount, price, total, subtitle, note, priceValue, totalValue, pay, status);
    }
}
