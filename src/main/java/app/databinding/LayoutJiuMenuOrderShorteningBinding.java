/*
 * Abstract base for the order shortening menu row; its constructor takes two icons, a title, a
 * value text and a RelativeLayout but forwards only the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuMenuOrderShorteningBinding extends ViewDataBinding {
public LayoutJiuMenuOrderShorteningBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatTextView title
, AppCompatTextView value, RelativeLayout relativeLayout) {
super(_bindingComponent, _root, _localFieldCount);
}
}
