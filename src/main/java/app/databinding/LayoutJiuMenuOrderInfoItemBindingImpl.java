/*
 * Concrete binding for an order info row whose root ConstraintLayout holds a guideline and two
 * text views. The two-argument constructor has mapBindings fill a four-slot array from the view
 * tree, using sViewsWithIds to place the three views with ids in slots 1 to 3. The second
 * constructor casts each slot and hands the views to GuidelineTextBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutJiuMenuOrderInfoItemBindingImpl extends GuidelineTextBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
public static final SparseIntArray sViewsWithIds;
static  {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the bindings array. The slot numbers fix the casts
    // below, so slot 1 must hold the Guideline and slots 2 and 3 the text views.
    sViewsWithIds.put(2131296893, 1);
    sViewsWithIds.put(2131298002, 2);
    sViewsWithIds.put(2131298003, 3);
  }

  /**
   * Starts at -1, so a pending rebind is reported before the constructor's invalidateAll runs.
   */
  public long dirtyFlags = -1L;

public final ConstraintLayout rootLayout;

  public LayoutJiuMenuOrderInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

public LayoutJiuMenuOrderInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (Guideline) bindings[1]
, (AppCompatTextView) bindings[2]
, (AppCompatTextView) bindings[3]
);
this.rootLayout = (ConstraintLayout) bindings[0];
this.rootLayout.setTag(null);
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
    // requestRebind schedules executeBindings, which sets the flag back to 0 so that
    // hasPendingBindings returns false.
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
