/*
 * Holds the views of a selectable card layout: a title text and two side panels, plus a selected
 * flag. The other constructor arguments are accepted but not stored in fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableCardBinding extends ViewDataBinding {
  public final AppCompatTextView title;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public boolean mSelected;

  public SelectableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, View divider, LinearLayout panel, View panelOverlay,
      AppCompatTextView title, AppCompatTextView topMaskTitle, LinearLayout leftPanel,
      LinearLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    // The title field is filled from the topMaskTitle argument, so text written through it lands
    // on that view.
    this.title = topMaskTitle;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }
}
