/*
 * Concrete binding for a layout of two text views inside a root ConstraintLayout. mapBindings
 * fills a three-slot array, with the root at slot 0 and the two text views at the slots given by
 * sViewsWithIds, and the constructor passes them to LabelPairBinding in that order. A single dirty
 * flag, guarded by the object lock, tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextPairBinding extends LabelPairBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
public static final SparseIntArray sViewsWithIds;
static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131298014, 1);
    // R.id.bottom_label lands in slot 2, which makes it the second text view passed to
    // LabelPairBinding.
    sViewsWithIds.put(R.id.bottom_label, 2);
  }

  public long dirtyFlags = -1L;

public final ConstraintLayout rootLayout;

  public TextPairBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

public TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (AppCompatTextView) bindings[1]
, (AppCompatTextView) bindings[2]
);
this.rootLayout = (ConstraintLayout) bindings[0];
this.rootLayout.setTag(null);
// setRootTag records this binding on the root view, so the binding can later be looked up from
// that view.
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
    synchronized (this) {
        // True from construction until executeBindings runs, because the constructor's
        // invalidateAll sets the flag to 1.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
