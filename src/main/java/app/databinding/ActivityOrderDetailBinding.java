/*
 * Holds the order detail page's submit button, included toolbar binding and button row. It also
 * keeps a selected flag, which a subclass turns into view state through setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

  public final AppCompatButton submitButton;

  public final LayoutStoolbarBinding panel;

  public final LinearLayout buttonRow;

  /**
   * Plain field written by setSelected; the implementation reads it during executeBindings.
   */
  public boolean selected;

  public ActivityOrderDetailBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatButton submitButton,
      final LayoutStoolbarBinding panel, final LinearLayout buttonRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.panel = panel;
    this.buttonRow = buttonRow;
  }

  /**
   * In ActivityOrderDetailBindingImpl, this stores the value and schedules a rebind. The views
   * change on the later binding pass, not inside this call.
   */
  public abstract void setSelected(final boolean selected);
}
