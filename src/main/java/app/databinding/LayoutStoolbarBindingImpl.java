/*
 * Binds the stoolbar layout's views with no variables or expressions, so the rebind cycle only
 * tracks whether a pass is pending. The one-argument constructor maps the inflated tree into eight
 * slots and passes them to the three-argument one. That constructor hands the views to the base,
 * clears the root's tag and invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutStoolbarBindingImpl extends LayoutStoolbarBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding slots 1 through 7; slot 0, the root, is found by its tag rather than
   * by id.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297867, 1);
    sViewsWithIds.put(2131298120, 2);
    sViewsWithIds.put(2131297992, 3);
    sViewsWithIds.put(2131296467, 4);
    sViewsWithIds.put(R.id.option, 5);
    sViewsWithIds.put(2131297161, 6);
    sViewsWithIds.put(2131296494, 7);
  }
  /**
   * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;

  public LayoutStoolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven id-mapped views above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public LayoutStoolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (android.widget.Button) bindings[7]
        , (android.view.View) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // container is slot 0, the root view. Its mapping tag is cleared here.
    this.container.setTag(null);
    // Links the root view to this binding so the binding can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass just clears the flag, under the same
        // lock the writers use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
