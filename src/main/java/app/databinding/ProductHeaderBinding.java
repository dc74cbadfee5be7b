/*
 * Keeps the views of a product header once a subclass has resolved them. ProductHeaderBindingImpl
 * maps 26 slots and passes 25 arguments here in parameter order. Seventeen of those arguments are
 * stored in final fields. The other eight (card, container2, container3, imageFirst, imageSecond,
 * labelFourth, labelFifth and labelSixth) go to no field but still hold their positions, so
 * removing one shifts every later argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun.option.layout.view.LoadingDotView;

/**
 * Base for a layout with labels, three TextSwitchers, two LoadingDotViews and an included
 * CheckoutDiscountTypeBinding child.
 */
public abstract class ProductHeaderBinding extends ViewDataBinding {
    /**
     * The views arrive by position after the local field count. Many share the TextView or
     * ImageView type, so a swapped argument compiles but binds the wrong view.
     */
    public ProductHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View storeSelectorView, androidx.cardview.widget.CardView card, androidx.constraintlayout.widget.ConstraintLayout discountRow
        , androidx.constraintlayout.widget.ConstraintLayout container2, androidx.constraintlayout.widget.ConstraintLayout container3
        , TextView pointDiscountLabel, CheckoutDiscountTypeBinding infoBinding, TextView lastUseTimeLabel
        , android.widget.ImageView imageFirst, com.syvaro.stayfun.option.layout.view.LoadingDotView dotLeft
        , com.syvaro.stayfun.option.layout.view.LoadingDotView dotRight, android.widget.ImageView imageSecond
        , RelativeLayout quantityLayout, TextView quantityText, android.widget.ImageView ticketImage
        , View subProductSelectorView, android.widget.TextSwitcher discountSwitcher, TextView labelFourth
        , android.widget.TextSwitcher totalPriceSwitcher, TextView ticketNameText, TextView lastUseTimeText
        , android.widget.TextSwitcher subtotalSwitcher, TextView labelFifth, TextView labelSixth
        , TextView pointNameText) {
        // The local field count goes to ViewDataBinding unchanged. The Impl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
            this.storeSelectorView = storeSelectorView;
            this.discountRow = discountRow;
            this.pointDiscountLabel = pointDiscountLabel;
            this.infoBinding = infoBinding;
            this.lastUseTimeLabel = lastUseTimeLabel;
            this.dotLeft = dotLeft;
            this.dotRight = dotRight;
            this.quantityLayout = quantityLayout;
            this.quantityText = quantityText;
            this.ticketImage = ticketImage;
            this.subProductSelectorView = subProductSelectorView;
            this.discountSwitcher = discountSwitcher;
            this.totalPriceSwitcher = totalPriceSwitcher;
            this.ticketNameText = ticketNameText;
            this.lastUseTimeText = lastUseTimeText;
            this.subtotalSwitcher = subtotalSwitcher;
            this.pointNameText = pointNameText;
    }

    /**
     * Plain View type. In the Impl's mapping this is the view with id root_view in slot 2. It is
     * not the layout root, which the Impl keeps in mboundView0.
     */
    public final View storeSelectorView;
    public final ConstraintLayout discountRow;
    public final TextView pointDiscountLabel;
    /**
     * This is a child binding, not a view, and its views are reached through it.
     */
    public final CheckoutDiscountTypeBinding infoBinding;
    public final TextView lastUseTimeLabel;
    public final LoadingDotView dotLeft;
    public final LoadingDotView dotRight;
    public final RelativeLayout quantityLayout;
    public final TextView quantityText;
    public final ImageView ticketImage;
    /**
     * Also typed as plain View. It comes from slot 1, the id sub_product_selector_view.
     */
    public final View subProductSelectorView;
    /**
     * The discount, total price and subtotal values are TextSwitchers. Their text is changed with
     * setText on the switcher, which swaps between its two child views.
     */
    public final TextSwitcher discountSwitcher;
    public final TextSwitcher totalPriceSwitcher;
    public final TextView ticketNameText;
    public final TextView lastUseTimeText;
    public final TextSwitcher subtotalSwitcher;
    public final TextView pointNameText;
}
