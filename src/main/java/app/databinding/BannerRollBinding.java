/*
 * Binds a layout holding a RollPagerView banner, two image views and two plain views, and shows or
 * hides two of them from the inherited isLoading value. The constructors let mapBindings collect
 * six views into an array and hand them to the superclass. They then clear the lookup tags and
 * queue a first pass through invalidateAll. executeBindings reads and zeroes dirtyBits under the
 * object lock, then applies one visibility value to closeButton and divider.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jude.rollviewpager.RollPagerView;

public class BannerRollBinding extends RollPagerBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray SPARSE_INT_ARRAY = new SparseIntArray();

    /**
     * Dirty flags guarded by this object's lock; executeBindings acts only when one of the two low
     * bits (mask 0x3) is set.
     */
    public long dirtyBits;

    public BannerRollBinding(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 6, INCLUDES, SPARSE_INT_ARRAY));
    }

    public BannerRollBinding(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        super(component, root, 0, (AppCompatImageView) outBuffers[4], (AppCompatImageView) outBuffers[2], (RollPagerView) outBuffers[3], (View) outBuffers[5], (ConstraintLayout) outBuffers[0], (View) outBuffers[1]);
        // -1 marks every bit dirty until invalidateAll below overwrites it with 2.
        this.dirtyBits = -1;
        closeButton.setTag(null);
        rootLayout.setTag(null);
        divider.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        boolean isEnabled;
        long longValue;
        int visibility = 0;
        // Snapshot and clear under the lock, so a flag set by another thread after this point
        // starts a new pass instead of being lost.
        synchronized (this) {
            longValue = dirtyBits;
            dirtyBits = 0;
        }
        isEnabled = isLoading;
        // Example: after invalidateAll the flags are 2, and 2 & 0x3 = 2, so isLoading false gives
        // visibility 8 and isLoading true leaves it 0.
        if ((longValue & 0x3) != 0) {
            if ((longValue & 0x3) != 0) {
                longValue |= isEnabled ? 0x8 : 0x4;
            }
            // hidden (View.GONE) unless the flag is set
            if (!isEnabled) {
                visibility = 8;
            }
        }
        // Both views take the same value, so they are always shown or hidden together.
        if ((longValue & 0x3) != 0) {
            closeButton.setVisibility(visibility);
            divider.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 lies inside the 0x3 mask, so the next executeBindings reapplies the visibility.
            dirtyBits = 2;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    static {
        SPARSE_INT_ARRAY.put(2131297565, 3);
        SPARSE_INT_ARRAY.put(2131297002, 4);
        SPARSE_INT_ARRAY.put(2131298164, 5);
    }
}
