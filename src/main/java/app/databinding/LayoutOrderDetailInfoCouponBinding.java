/*
 * Holds direct references to the coupon order-detail views that a generated subclass finds in its
 * inflated card. Of the views passed to the constructor, only the icon, container, title, store
 * name text, placeholder and the two nested three-label bindings become fields, so any other view
 * can be reached only through the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOrderDetailInfoCouponBinding extends ViewDataBinding {
public final AppCompatImageView icon;
public final ConstraintLayout container;
public final AppCompatTextView title;
public final AppCompatTextView storeNameText;
public final BaseThreeLabelBinding ticketCard;
public final BaseThreeLabelBinding paymentCard;
public final LinearLayout placeholder;
/**
 * The parameter order must match the order in which the implementation casts its bindings array,
 * or a field receives the wrong view or the cast fails.
 */
public LayoutOrderDetailInfoCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
, CardView startHide, AppCompatImageView endHide, AppCompatImageView icon
, ConstraintLayout container, AppCompatTextView date, AppCompatTextView title
, AppCompatTextView storeNameText, BaseThreeLabelBinding ticketCard, View spacer
, BaseThreeLabelBinding paymentCard, LinearLayout placeholder) {
super(_bindingComponent, _root, _localFieldCount);
this.icon = icon;
this.container = container;
this.title = title;
// The argument named date is not kept.
this.storeNameText = storeNameText;
this.ticketCard = ticketCard;
this.paymentCard = paymentCard;
this.placeholder = placeholder;
}
}
