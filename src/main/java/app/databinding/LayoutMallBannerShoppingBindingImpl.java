/*
 * Binds a banner layout's six views and ties the visibility of its image and divider to the
 * superclass's mPendingFlag. Construction maps the views, then invalidateAll sets bit 1 and
 * requests a rebind. executeBindings takes and clears the dirty word under the lock. When bit 0 or
 * 1 was set, it shows both views if the flag is true and hides them with GONE if it is false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutMallBannerShoppingBindingImpl extends BasePhotoBannerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys map to slots 3 to 5; slots 0, 1 and 2 are not keyed here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131298190, 3);
    sViewsWithIds.put(2131297565, 4);
    sViewsWithIds.put(2131297002, 5);
  }
  // bit 0: visibility flag changed, bit 1: full rebind
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout mboundView0;

  public LayoutMallBannerShoppingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public LayoutMallBannerShoppingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.jude.rollviewpager.RollPagerView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.view.View) bindings[1]
        );
    // Only the two views that executeBindings updates, plus the root, have their tags cleared.
    this.image.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 forces a full rebind without claiming the flag changed; executeBindings treats
        // both bits alike through the 0x3 mask.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag is read once, outside the lock, so one value is applied to both views even if
        // the field changes during the pass.
        boolean pendingFlag = mPendingFlag;
        int dlBoolean2Visible = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // Bits 2 and 3 record the chosen branch in the local copy only; they are never
                // written back to mDirtyFlags.
                if (pendingFlag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            // read pendingFlag ? View.VISIBLE : View.GONE
            dlBoolean2Visible = pendingFlag ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: after construction the word is 0x2, and 0x2 & 0x3 is nonzero, so with the flag
        // false both views get GONE; a later pass with the word at 0 leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.image.setVisibility(dlBoolean2Visible);
            this.divider.setVisibility(dlBoolean2Visible);
        }
    }
}
