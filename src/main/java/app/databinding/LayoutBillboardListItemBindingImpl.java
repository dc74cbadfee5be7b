/*
 * Binds a billboard list item from two booleans. Each setter stores its value, sets one dirty bit
 * under the lock, notifies observers and requests a rebind. invalidateAll sets bit value 4, which
 * both masks in executeBindings include. executeBindings takes and clears the bits. It recolors
 * iconImage and totalText from priceVisible when mask 5 matches, and shows or hides priceText from
 * discountVisible when mask 6 matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutBillboardListItemBindingImpl extends LayoutBillboardListItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Three ids map to slots 4 to 6; the constructor also reads slots 0 to 3, which have no id entry
   * here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131298207, 4);
    sViewsWithIds.put(2131297060, 5);
    sViewsWithIds.put(2131297941, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public LayoutBillboardListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover indexes 0 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public LayoutBillboardListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconImage.setTag(null);
    this.priceText.setTag(null);
    this.totalText.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer runs before this constructor body, so this call leaves the flags
    // at 4 rather than all ones.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit value 4 alone matches both masks, 5 and 6, so every bound view is refreshed on the
        // next pass.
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

  /**
   * Sets bit value 1, which is only in mask 5, so only the colors are recomputed.
   */
  @Override
  public void setPriceVisible(boolean PriceVisible) {
    this.priceVisible = PriceVisible;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  /**
   * Sets bit value 2, which is only in mask 6, so only the visibility of priceText is recomputed.
   */
  @Override
  public void setDiscountVisible(boolean DiscountVisible) {
    this.discountVisible = DiscountVisible;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a setter called during this pass
    // schedules another pass instead of being dropped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean priceVisible = this.priceVisible;
    boolean discountVisible = this.discountVisible;
    int colorBorderColor = 0;
    int totalcolorTotalColor = 0;
    int priceVisibleViewVISIBLEViewGONE = 0;

    // Example: setPriceVisible(true) leaves the flags at 1, and 1 & 5 is nonzero. totalText gets
    // spinner_hint_grey and iconImage is filtered with spinner_hint_grey. With false, totalText
    // uses text_primary_black and iconImage uses highlight_orange.
    if ((dirtyFlags & 0x5L) != 0) {
        if((dirtyFlags & 0x5L) != 0) {
            if(priceVisible) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
            }
        }
        if(priceVisible) {
            // getColorFromResource resolves the color id through the given view's context.
            colorBorderColor = getColorFromResource(this.totalText, R.color.spinner_hint_grey);
        } else {
            colorBorderColor = getColorFromResource(this.totalText, R.color.text_primary_black);
        }
        if(priceVisible) {
            totalcolorTotalColor = getColorFromResource(this.iconImage, R.color.spinner_hint_grey);
        } else {
            totalcolorTotalColor = getColorFromResource(this.iconImage, R.color.highlight_orange);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        if((dirtyFlags & 0x6L) != 0) {
            if(discountVisible) {
                    dirtyFlags |= 0x40L;
            } else {
                    dirtyFlags |= 0x20L;
            }
        }
        if(discountVisible) {
            // The value comes from discountVisible: true shows priceText, and false sets it to
            // GONE so it takes no space.
            priceVisibleViewVISIBLEViewGONE = View.VISIBLE;
        } else {
            priceVisibleViewVISIBLEViewGONE = View.GONE;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.priceText.setVisibility(priceVisibleViewVISIBLEViewGONE);
    }
    // Views are updated only when their mask matched, so each setter leaves the other group
    // untouched.
    if ((dirtyFlags & 0x5L) != 0) {
        this.iconImage.setColorFilter(totalcolorTotalColor);
        this.totalText.setTextColor(colorBorderColor);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
