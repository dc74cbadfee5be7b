/*
 * Stores the views of an announcement layout for the data binding library. The constructor passes
 * the root to ViewDataBinding and copies six of the views it is given into final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMallAnnoucementBinding extends ViewDataBinding {
public final AppCompatImageView icon;
public final AppCompatTextView title;
public final AppCompatTextView subtitle;
public final AppCompatTextView detail;
public final AppCompatTextView action;
public final ConstraintLayout container;
/**
 * The parameter order is the contract with the subclass, which passes each slot of its bindings
 * array in this order.
 */
public LayoutMallAnnoucementBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle
, AppCompatTextView extra, AppCompatTextView detail, AppCompatTextView action
, ConstraintLayout container, View line) {
super(_bindingComponent, _root, _localFieldCount);
this.icon = icon;
this.title = title;
this.subtitle = subtitle;
this.detail = detail;
this.action = action;
this.container = container;
}
}
