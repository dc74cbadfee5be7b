/*
 * Concrete binding for the customer service layout: it maps the inflated root into a two-slot
 * array, with slot 0 the root ConstraintLayout and slot 1 the binding of the included toolbar
 * layout, and from then on hands every rebind to that toolbar. A single dirty bit records a full
 * invalidation; executeBindings clears it under the object lock and then runs the toolbar's
 * pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class ActivityCustomerServiceBindingImpl extends ActivityCustomerServiceBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // Declares that the view in slot 0 includes layout_stoolbar, whose binding mapBindings places
    // in slot 1.
    sIncludes.setIncludes(0, new String[] {"layout_stoolbar"}, new int[] {1}, new int[] {R.layout.layout_stoolbar});
    sViewsWithIds = null;
  }

  public ActivityCustomerServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ActivityCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, matching the one included binding.
    super(bindingComponent, root, 1
        , (app.databinding.LayoutStoolbarBinding) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Must come after the super call, because invalidateAll also invalidates toolbar, which the
    // superclass constructor assigns.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
}
