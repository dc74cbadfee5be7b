/*
 * Holds the views of a list item layout for the data binding library, along with one expanded
 * flag. The subclass supplies setExpanded and the rebind that turns the flag into the title's
 * visibility. The constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuTuanBrowseListItemBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final AppCompatTextView countText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView totalText;

  /**
   * This is not final because setExpanded writes it and the next executeBindings reads it.
   */
  public boolean expanded;

  public final LinearLayout rootLayout;

  public final AppCompatTextView titleText;

  public LayoutJiuTuanBrowseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FrameLayout container, AppCompatTextView titleText,
      AppCompatImageView iconImage, AppCompatTextView priceText, AppCompatTextView countText,
      AppCompatTextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.countText = countText;
    this.totalText = totalText;
  }

  public abstract void setExpanded(boolean expanded);
}
