/*
 * Abstract binding that stores two text views as public final fields. The base ViewDataBinding
 * gets the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes two text views. The constructor assigns them by position: first, then second.
 */
public abstract class LayoutJiuMyGroupOrderRecordListBinding extends ViewDataBinding {
  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public LayoutJiuMyGroupOrderRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstText, AppCompatTextView secondText) {
    // The super call must come first, so both fields are assigned after the base state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
