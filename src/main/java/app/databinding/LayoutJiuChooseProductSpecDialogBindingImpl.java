/*
 * Builds the product-spec dialog binding. mapBindings fills 25 slots: the root at 0 and the ids in
 * the static table at 1 to 24, and the constructor casts those views into the base's parameters.
 * No values are bound, so the dirty field only says whether a pass is pending. invalidateAll()
 * sets it to 1 and requests a rebind, executeBindings() clears it without touching any view, and
 * hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a FrameLayout root with twenty-four child views, passed to LayoutJiuChooseProductSpecDialogBinding.
 */
public class LayoutJiuChooseProductSpecDialogBindingImpl extends LayoutJiuChooseProductSpecDialogBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
/**
 * Each key is a view id and its value is the slot it fills. The values cover 1 to 24 once each,
 * and slot 0 is left for the root.
 */
public static final SparseIntArray sViewsWithIds;
static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296609, 1);
    sViewsWithIds.put(2131296460, 2);
    sViewsWithIds.put(2131298072, 3);
    sViewsWithIds.put(R.id.proof_section, 4);
    sViewsWithIds.put(2131298063, 5);
    sViewsWithIds.put(R.id.no_orders_icon, 6);
    sViewsWithIds.put(2131298075, 7);
    sViewsWithIds.put(2131297508, 8);
    sViewsWithIds.put(R.id.empty_divider, 9);
    sViewsWithIds.put(R.id.end_time_container, 10);
    sViewsWithIds.put(R.id.explore_button, 11);
    sViewsWithIds.put(R.id.footer_end_divider, 12);
    sViewsWithIds.put(R.id.footer_panel, 13);
    sViewsWithIds.put(2131298065, 14);
    sViewsWithIds.put(R.id.order_qr_image, 15);
    sViewsWithIds.put(R.id.type, 16);
    sViewsWithIds.put(2131298153, 17);
    sViewsWithIds.put(2131296662, 18);
    sViewsWithIds.put(R.id.leader_address_row, 19);
    sViewsWithIds.put(R.id.tip_text, 20);
    sViewsWithIds.put(R.id.order_image, 21);
    sViewsWithIds.put(R.id.selected_count, 22);
    sViewsWithIds.put(R.id.list_divider, 23);
    sViewsWithIds.put(R.id.download_refund_button, 24);
  }

  /**
   * Starts with every bit set. It becomes 1 when the constructor calls invalidateAll(), which runs
   * after this initializer.
   */
  public long dirtyFlags = -1L;

public final FrameLayout rootLayout;

  public LayoutJiuChooseProductSpecDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 25 is the root plus the 24 ids above. The count must exceed the highest slot in the table,
    // 24.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

public LayoutJiuChooseProductSpecDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// The argument order must match LayoutJiuChooseProductSpecDialogBinding's parameters. Slot numbers do not run in order:
// bindings[24] is the second argument and bindings[1] the third. Each cast must match the inflated
// view's class or construction throws.
super(bindingComponent, root, 0
, (AppCompatImageButton) bindings[2]
, (AppCompatButton) bindings[24]
, (ConstraintLayout) bindings[1]
, (ConstraintLayout) bindings[18]
, (ConstraintLayout) bindings[19]
, (ConstraintLayout) bindings[13]
, (ImageView) bindings[21]
, (ImageView) bindings[15]
, (ImageView) bindings[11]
, (ImageView) bindings[6]
, (RecyclerView) bindings[8]
, (ConstraintLayout) bindings[10]
, (AppCompatTextView) bindings[20]
, (TextView) bindings[22]
, (AppCompatTextView) bindings[5]
, (TextView) bindings[14]
, (AppCompatTextView) bindings[16]
, (AppCompatTextView) bindings[3]
, (AppCompatTextView) bindings[7]
, (View) bindings[17]
, (View) bindings[23]
, (View) bindings[9]
, (View) bindings[12]
, (AppCompatTextView) bindings[4]
);
this.rootLayout = (FrameLayout) bindings[0];
// Clears the root's binding tag now that mapBindings has placed the root in slot 0. setRootTag()
// then attaches this binding to the root, so the binding can be looked up from the view.
this.rootLayout.setTag(null);
setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
        // There is nothing to apply, so clearing the flag under the lock is the whole pass.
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
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
