/*
 * Binds a layout of six views and drives the container's visibility from the showLoading variable.
 * setShowLoading stores the value, sets bit 0, notifies property observers and requests a rebind,
 * while invalidateAll in the constructor sets bit 1. executeBindings takes and clears the flags
 * under the lock. If either bit was set, it shows the container for true and hides it with GONE
 * for false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToggleRecyclerBinding extends BaseActionBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 5 are found by ID; slot 0 is the root and slot 1 is not keyed here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297508, 2);
    sViewsWithIds.put(2131297010, 3);
    sViewsWithIds.put(2131297991, 4);
    sViewsWithIds.put(2131296466, 5);
  }
  // bit 0: showLoading changed, bit 1: full rebind
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout mboundView0;

  public ToggleRecyclerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ToggleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The container is the only view executeBindings writes to, so its tag is cleared along with
    // the root's.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    public void setShowLoading(boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, outside the lock. A setShowLoading call racing this pass sets bit 0 again
        // after clearing, so its value is applied on the next pass.
        boolean showLoading = mShowLoading;
        int showLoadingBooleanViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // Bits 2 and 3 mark the chosen branch in the local copy only and are not read
                // afterwards.
                if (showLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            // read ShowLoading ? View.VISIBLE : View.GONE
            showLoadingBooleanViewVISIBLEViewGONE = showLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: after setShowLoading(true) the flags hold 0x1, and 0x1 & 0x3 is nonzero, so the
        // container becomes VISIBLE; with no bits set it is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setVisibility(showLoadingBooleanViewVISIBLEViewGONE);
        }
    }
}
