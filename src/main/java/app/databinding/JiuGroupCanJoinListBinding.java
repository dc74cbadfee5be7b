/*
 * Abstract holder that gives subclasses typed access to seven views of a list row: title,
 * subtitle, icon, action button, amount, count and status.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class JiuGroupCanJoinListBinding extends ViewDataBinding {
  public final Button actionButton;

  public final TextView amountText;

  public final TextView countText;

  public final ImageView iconImage;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Each stored view goes into the field of the same name. Several parameters share a type, so a
   * wrong argument order compiles but binds the wrong view.
   */
  public JiuGroupCanJoinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView iconImage, Button actionButton,
      TextView amountText, TextView countText, TextView statusText, View emptyStateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.amountText = amountText;
    this.countText = countText;
    this.statusText = statusText;
  }
}
