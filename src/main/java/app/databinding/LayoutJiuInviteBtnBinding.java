/*
 * Abstract base for the invite button binding; its constructor takes an image view and a text view
 * but passes only the component, root and field count upward.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuInviteBtnBinding extends ViewDataBinding {
  public LayoutJiuInviteBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
