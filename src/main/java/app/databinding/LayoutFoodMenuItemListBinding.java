/*
 * Abstract binding base for a food menu list item, exposing six views and a checked flag whose
 * setter the subclass implements. The constructor forwards the component, root and local field
 * count to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFoodMenuItemListBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView nameText;

  public final TextView priceText;

  /**
   * Set from the first view argument; LayoutFoodMenuItemListBindingImpl passes slot 2 here and
   * keeps the actual root view in its own field.
   */
  public final ConstraintLayout rootLayout;

  public final TextView countText;

  public final AppCompatTextView badgeText;

  public boolean checked;

  public LayoutFoodMenuItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, TextView nameText, TextView priceText,
      TextView countText, AppCompatTextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
    this.badgeText = badgeText;
  }

  /**
   * The implementation stores the flag, marks it dirty and requests a rebind.
   */
  public abstract void setChecked(boolean checked);
}
