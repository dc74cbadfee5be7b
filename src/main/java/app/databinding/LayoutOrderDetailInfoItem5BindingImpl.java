/*
 * Concrete AutoSizeTextBinding whose layout holds one AutoSizingTextView in a ConstraintLayout
 * root. Inflation maps the view tree into two slots, and the array constructor passes slot 1 to
 * the parent as the text view and keeps slot 0 as rootLayout. invalidateAll then schedules a pass
 * in which executeBindings only resets dirtyFlags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.AutoSizingTextView;

public class LayoutOrderDetailInfoItem5BindingImpl extends AutoSizeTextBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131298120, 1);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public LayoutOrderDetailInfoItem5BindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // A count of 2 covers slot 0 for the root and slot 1 for the single id in sViewsWithIds.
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

  public LayoutOrderDetailInfoItem5BindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (AutoSizingTextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0]; 
    // The root's tag is cleared before setRootTag ties root to this binding, so later lookups from
    // the view return it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
