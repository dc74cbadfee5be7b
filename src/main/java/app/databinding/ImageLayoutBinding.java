/*
 * Concrete SingleImageBinding for a layout with one image view inside a ConstraintLayout root. The
 * two-argument constructor maps the inflated tree into a two-slot array, passes slot 1 up as the
 * image and keeps slot 0 as rootLayout. After that, dirtyFlags only tracks whether a rebind is
 * pending, because executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageLayoutBinding extends SingleImageBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131296990, 1);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public ImageLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
    // Two slots: 0 for the root and 1 for the single id registered in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  public ImageLayoutBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0]; 
    this.rootLayout.setTag(null);
    // setRootTag ties root to this binding before invalidateAll requests the first pass.
    setRootTag(root);
    invalidateAll();
  }
}
