/*
 * Binds the collection layout, whose only mapped parts are the root ConstraintLayout and one
 * included toolbar layout. Its own dirty-flag word only records that a rebind is due; each
 * invalidate, pending check and execute also reaches the toolbar binding held in content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCollectionBindingImpl extends ActivityCollectionBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
public static final SparseIntArray sViewsWithIds;
static  {
    // Two slots: 0 for the root and 1 for the toolbar include; sViewsWithIds is null because no
    // other view is looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"layout_stoolbar"}, new int[] {1}, new int[]{R.layout.layout_stoolbar});
    sViewsWithIds = null;
  }

  public long dirtyFlags = -1L;

public final ConstraintLayout rootLayout;

  public ActivityCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

public ActivityCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 1
, (LayoutStoolbarBinding) bindings[1]
);
this.rootLayout = (ConstraintLayout) bindings[0];
this.rootLayout.setTag(null);
// Registers the included toolbar binding, held as content, as a child of this binding.
setContainedBinding(this.content);
setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

@Override
public void executeBindings() {
    synchronized(this) {
            this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.content);
  }

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
  if (this.content.hasPendingBindings()) {
            return true;
        }
    return false;
}

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The value 2 is only a nonzero marker; executeBindings resets it to 0 without reading it.
        this.dirtyFlags = 2;
    }
    this.content.invalidateAll();
    requestRebind();
  }
}
