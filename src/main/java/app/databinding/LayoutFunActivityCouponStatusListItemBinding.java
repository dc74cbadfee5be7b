package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a panel of five text labels. setExpanded is left to subclasses; expanded is a plain
 * field.
 */
public abstract class LayoutFunActivityCouponStatusListItemBinding extends ViewDataBinding {
public final LinearLayout container;
public final AppCompatTextView labelOne;
public final AppCompatTextView labelTwo;
public final AppCompatTextView labelThree;
public final AppCompatTextView labelFour;
public final AppCompatTextView labelFive;
public abstract void setExpanded(boolean expanded);
public boolean expanded;

/**
 * All six arguments are kept. traffic becomes labelFour and order becomes labelFive.
 */
public LayoutFunActivityCouponStatusListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, LinearLayout panel, AppCompatTextView first, AppCompatTextView second
, AppCompatTextView third, AppCompatTextView traffic, AppCompatTextView order
) {
super(_bindingComponent, _root, _localFieldCount);
this.container = panel;
this.labelOne = first;
this.labelTwo = second;
this.labelThree = third;
this.labelFour = traffic;
this.labelFive = order;
}
}
