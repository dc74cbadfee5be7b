/*
 * Declares the views and two boolean variables of a billboard list item. A subclass implements the
 * setters, which mark parts of the item for rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBillboardListItemBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final AppCompatTextView priceText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView totalText;

  /**
   * Read by the subclass's executeBindings to choose the colors for the total text and the icon.
   */
  public boolean priceVisible;

  /**
   * Read by the subclass's executeBindings to show or hide priceText.
   */
  public boolean discountVisible;

  /**
   * Views arrive as icon, title, subtitle, price, total, then a root layout.
   */
  public LayoutBillboardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView priceText, AppCompatTextView totalText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.totalText = totalText;
  }

  public abstract void setPriceVisible(boolean priceVisible);

  public abstract void setDiscountVisible(boolean discountVisible);
}
