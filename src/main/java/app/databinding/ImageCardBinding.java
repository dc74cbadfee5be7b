/*
 * Concrete binding for an image card. mapBindings walks the root view into a two-slot array: slot
 * 0 holds the root ConstraintLayout, and slot 1 holds the view whose id sViewsWithIds maps there,
 * which is passed to IconBinding as an AppCompatImageView. A single dirty flag, guarded by the
 * object lock, tracks pending rebinds; with no bound variables, executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageCardBinding extends IconBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
public static final SparseIntArray sViewsWithIds;
static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296990, 1);
  }

  /**
   * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
   * it to 1.
   */
  public long dirtyFlags = -1L;

public final ConstraintLayout rootLayout;

  public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

public ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (AppCompatImageView) bindings[1]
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
