/*
 * Abstract holder that gives subclasses typed references to a checkout header layout's views.
 * Subclasses pass the views to the constructor, which stores twelve of them in public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckoutHeaderBinding extends ViewDataBinding {
  public final LinearLayout listLayout;

  public final TextView noteText;

  public final AppCompatTextView payText;

  /**
   * Holds the view passed as priceValue, not the one passed as price.
   */
  public final TextView priceText;

  public final AppCompatImageView logoImage;

  public final ConstraintLayout contentLayout;

  public final TextView statusText;

  public final TextView subtitleText;

  /**
   * Holds the view passed as title.
   */
  public final TextView titleText;

  /**
   * Holds the view passed as totalValue, not the one passed as total.
   */
  public final TextView totalText;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout headerLayout;

  /**
   * Callers must pass views in exactly this order. Many neighbouring parameters share a type, so
   * swapping two of them compiles and only shows up as the wrong text on screen.
   */
  public CheckoutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, LinearLayout listLayout,
      ConstraintLayout footerLayout, ImageView divider, AppCompatImageView logoImage,
      ConstraintLayout headerLayout, View divider0, View divider1, View divider2, TextView title,
      TextView discount, TextView price, TextView total, TextView subtitle, TextView note,
      TextView priceValue, TextView totalValue, AppCompatTextView pay, TextView status) {
    // The superclass takes the binding component, the root view and the count of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.titleText = title;
    this.subtitleText = subtitle;
    this.noteText = note;
    this.priceText = priceValue;
    this.totalText = totalValue;
    this.payText = pay;
    this.statusText = status;
  }
}
