/*
 * Binds a food menu list item whose only bound value is the checked flag, which controls
 * badgeText's visibility. mDirtyFlags uses bit 0x2 for a checked change and 0x4 for a full
 * refresh. setChecked and invalidateAll set those bits and request a rebind, and executeBindings
 * consumes them. Flags are read and cleared under the instance lock, while the view update runs
 * outside it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutFoodMenuItemListBindingImpl extends LayoutFoodMenuItemListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 to 6 come from these ids; slot 1, badgeText, has no entry and is the view
    // executeBindings changes.
    sViewsWithIds.put(2131296610, 2);
    sViewsWithIds.put(2131297027, 3);
    sViewsWithIds.put(2131297901, 4);
    sViewsWithIds.put(2131297898, 5);
    sViewsWithIds.put(2131297906, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout3;

  public LayoutFoodMenuItemListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public LayoutFoodMenuItemListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
    );
    this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
    this.badgeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setChecked(boolean Checked) {
    // Written outside the lock; executeBindings reads this field only after it has swapped the
    // flags out.
    this.checked = Checked;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Tells registered property-change callbacks about the change before the rebind is requested.
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and resets the flags in one locked step, so a change that arrives during the
        // update is kept for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean checked = this.checked;
    int checkedViewImageViewImageViewGONEViewVISIBLE = 0;

    // Either bit triggers a recompute. After setChecked(true) the flags hold 0x2, 0x2 & 0x6 is
    // nonzero, and the badge becomes VISIBLE. After the constructor's invalidateAll they hold 0x4
    // and checked is still false, so the badge becomes GONE.
    if ((dirtyFlags & 0x6L) != 0) {
        if((dirtyFlags & 0x6L) != 0) {
            if(checked) {
                    dirtyFlags |= 0x10L;
            } else {
                    dirtyFlags |= 0x8L;
            }
        }
        if(checked) {
            checkedViewImageViewImageViewGONEViewVISIBLE = android.widget.ImageView.VISIBLE;
        } else {
            checkedViewImageViewImageViewGONEViewVISIBLE = android.widget.ImageView.GONE;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.badgeText.setVisibility(checkedViewImageViewImageViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
