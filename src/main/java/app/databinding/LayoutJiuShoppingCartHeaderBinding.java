/*
 * Abstract base for the shopping cart header: it takes an image view and three text views but
 * hands only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuShoppingCartHeaderBinding extends ViewDataBinding {
public LayoutJiuShoppingCartHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatImageView imageView, AppCompatTextView text1, AppCompatTextView text2
, AppCompatTextView text3) {
super(_bindingComponent, _root, _localFieldCount);
}
}
