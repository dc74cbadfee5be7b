/*
 * Abstract binding for a list item with two icons and four text views and no layout variables, so
 * it is just typed view references that a concrete subclass fills through the constructor. The six
 * view arguments map one-to-one by position onto the six fields. The first three arguments go
 * unchanged to ViewDataBinding, which sizes its observer tracking from _localFieldCount.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCouponListItemBinding extends ViewDataBinding {

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView captionText;

  public LayoutCouponListItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatImageView leftIcon,
      final AppCompatImageView rightIcon, final AppCompatTextView titleText,
      final AppCompatTextView subtitleText, final AppCompatTextView valueText,
      final AppCompatTextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
  }
}
