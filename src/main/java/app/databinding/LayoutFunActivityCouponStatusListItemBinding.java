/*
 * Abstract data-binding base for a coupon-status list row. It holds a container and five text
 * views that its subclass passes in, and it declares the expanded variable that the subclass
 * binds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFunActivityCouponStatusListItemBinding extends ViewDataBinding {
public final LinearLayout container;
public final AppCompatTextView remainingText;
public final AppCompatTextView dateRangeText;
public final AppCompatTextView couponNameText;
public final AppCompatTextView priceText;
public final AppCompatTextView statusText;
public abstract void setExpanded(boolean expanded);
/**
 * The implementation's executeBindings() reads this field. Assigning it directly instead of
 * through setExpanded() sets no dirty bit and schedules no rebind.
 */
public boolean expanded;

/**
 * All six arguments are kept. traffic becomes priceText and order becomes statusText.
 */
public LayoutFunActivityCouponStatusListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, LinearLayout panel, AppCompatTextView first, AppCompatTextView second
, AppCompatTextView third, AppCompatTextView traffic, AppCompatTextView order
) {
super(_bindingComponent, _root, _localFieldCount);
this.container = panel;
this.remainingText = first;
this.dateRangeText = second;
this.couponNameText = third;
this.priceText = traffic;
this.statusText = order;
}
}
