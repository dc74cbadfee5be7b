/*
 * Concrete binding for the vote screen: a root ConstraintLayout plus one included toolbar binding.
 * Every invalidate, pending check and binding pass is forwarded to that toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityVoteBindingImpl extends ActivityVoteBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The include sits inside the view in slot 0, and its binding is stored in slot 1 of the
    // two-slot array that mapBindings fills.
    sIncludes.setIncludes(0, 
            new String[] {"layout_stoolbar"},
            new int[] {1},
            new int[] {R.layout.layout_stoolbar});
    sViewsWithIds = null;
  }
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout mboundView0;

  public ActivityVoteBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ActivityVoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (app.databinding.LayoutStoolbarBinding) bindings[1]
        );
    // Registers the included toolbar binding as a child of this binding.
    this.setContainedBinding(this.toolbar);;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class sets; any non-zero value makes hasPendingBindings report
        // work.
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No values of its own are bound, so the whole pass is clearing the flags and running
            // the toolbar's pending bindings.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
