/*
 * Abstract binding for a header with two text views; the constructor forwards only the base
 * binding arguments and keeps neither text view as a field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuChooseSpecHeaderBinding extends ViewDataBinding {
public LayoutJiuChooseSpecHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatTextView firstText, AppCompatTextView second) {
super(_bindingComponent, _root, _localFieldCount);
}
}
