/*
 * Abstract base that stores the two text views of a row split by a guideline. A subclass
 * constructor passes the guideline and both texts in that order, then does all flag and rebind
 * work itself.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOrderDetailInfoItem7BaseBinding extends ViewDataBinding {
  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  /**
   * middleGuide is accepted but not stored; only primaryText and secondaryText become fields.
   */
  public LayoutOrderDetailInfoItem7BaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline middleGuide, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both texts share a type, so a swapped argument at the call still compiles.
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
