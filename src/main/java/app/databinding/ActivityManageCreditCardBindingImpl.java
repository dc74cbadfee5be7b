/*
 * Binds a screen's view tree to typed fields. The two-argument constructor lets
 * ViewDataBinding.mapBindings collect six views into an array, using the ID-to-slot table, and the
 * three-argument constructor passes slots 1 to 5 to the superclass and keeps slot 0 as the root
 * layout. invalidateAll sets the dirty-flag word, hasPendingBindings reads it and executeBindings
 * clears it. No variables are bound, so clearing is the only work executeBindings does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityManageCreditCardBindingImpl extends ActivityManageCreditCardBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to slot indices in the bindings array; slot 0, the root layout read in the
   * constructor, is not keyed here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297867, 1);
    sViewsWithIds.put(2131297873, 2);
    sViewsWithIds.put(2131297509, 3);
    sViewsWithIds.put(R.id.empty_view, 4);
    sViewsWithIds.put(2131296993, 5);
  }
  /**
   * Starts at -1 so every bit reads dirty until invalidateAll in the constructor narrows it to bit
   * 0; any nonzero value means a rebind is pending.
   */
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout mboundView0;

  public ActivityManageCreditCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast throws ClassCastException if its slot holds a view of another type, so the table's
   * indices and these casts must change together.
   */
  public ActivityManageCreditCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's plain tag is only needed to locate it during mapping, and it is cleared once the
    // view has been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

    /**
     * There is no variable to push into views, so this method only clears the flags, which makes
     * hasPendingBindings return false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
