/*
 * Binds the e-ticket detail layout without any bound variables. mapBindings fills a 13-slot array
 * from sViewsWithIds, and the constructor casts and forwards the slots. dirtyFlags alone tracks
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a LinearLayout root whose twelve child views are passed to LayoutETicketDetailBinding by slot
 * index.
 */
public class LayoutETicketDetailBindingImpl extends LayoutETicketDetailBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
/**
 * Keys are view ids, some written as raw numbers and some as R.id constants; values are slots 1 to
 * 12, with slot 0 left for the root.
 */
public static final SparseIntArray sViewsWithIds;
static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297928, 1);
    sViewsWithIds.put(2131296571, 2);
    sViewsWithIds.put(2131297916, 3);
    sViewsWithIds.put(2131297921, 4);
    sViewsWithIds.put(2131297052, 5);
    sViewsWithIds.put(R.id.code_text, 6);
    sViewsWithIds.put(R.id.buyer_name_text, 7);
    sViewsWithIds.put(2131297925, 8);
    sViewsWithIds.put(R.id.caution_text, 9);
    sViewsWithIds.put(R.id.previous_button, 10);
    sViewsWithIds.put(2131296576, 11);
    sViewsWithIds.put(R.id.page_indicator_text, 12);
  }

  /**
   * Begins with all bits set and becomes 1 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1L;

public final LinearLayout rootLayout;

  public LayoutETicketDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

public LayoutETicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// Slots are forwarded out of order to match the superclass parameters: slot 2 becomes closeButton,
// slot 10 previousButton and slot 11 nextButton, while slot 1 ends up as labelText, the last
// argument.
super(bindingComponent, root, 0
, (ConstraintLayout) bindings[2]
, (ConstraintLayout) bindings[10]
, (ConstraintLayout) bindings[11]
, (ImageView) bindings[5]
, (TextView) bindings[9]
, (TextView) bindings[3]
, (TextView) bindings[6]
, (TextView) bindings[4]
, (TextView) bindings[7]
, (TextView) bindings[12]
, (TextView) bindings[8]
, (TextView) bindings[1]
);
this.rootLayout = (LinearLayout) bindings[0];
this.rootLayout.setTag(null);
// Attaches this binding to the root view so the view can lead back to it.
setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    // Reports pending work while any bit is set, which is from invalidateAll until the next
    // executeBindings.
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
