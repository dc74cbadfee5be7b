/*
 * Binds a screen with a toolbar, a RecyclerView, text views and a RelativeLayout root, and toggles
 * one view's visibility from the isRefreshing variable. setRefreshing stores the value, sets dirty
 * bit 1, notifies property observers and requests a rebind. invalidateAll sets bit 2 instead.
 * executeBindings snapshots and clears the flags under the lock. When either bit is present, it
 * shows titleText while refreshing and hides it otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class MoneyDetailActivityBindingImpl extends ToolbarListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps ids to slots 2 to 5; slot 1 is not listed and is found by mapBindings from its tag.
     */
    public static final SparseIntArray SPARSE_INT_ARRAY = new SparseIntArray();
    public long dirtyFlags = -1;

    public MoneyDetailActivityBindingImpl(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 6, INCLUDES, SPARSE_INT_ARRAY));
    }

    public MoneyDetailActivityBindingImpl(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        super(component, root, 0, (TextView) outBuffers[1], (AppCompatTextView) outBuffers[3], (RecyclerView) outBuffers[2], (Toolbar) outBuffers[4], (RelativeLayout) outBuffers[0], (TextView) outBuffers[5]);
        this.dirtyFlags = -1;
        titleText.setTag(null);
        emptyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRefreshing(final boolean isRefreshing) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.isRefreshing = isRefreshing;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // binding id of this variable
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the test and the applied visibility see the same value.
        final boolean isRefreshing = this.isRefreshing;
        int emptyContainerVisibility = 0;
        // Example: setRefreshing(false) leaves the flags at 1, and 1 & 0x3 = 1, so visibility
        // becomes 8 and titleText is hidden; setRefreshing(true) gives 0 and it is shown.
        if ((dirtyFlags & 0x3) != 0) {
            if ((dirtyFlags & 0x3) != 0) {
                if (isRefreshing) {
                    dirtyFlags |= 0x8;
                }
                else {
                    dirtyFlags |= 0x4;
                }
            }
            // hidden (View.GONE) unless refreshing
            if (!isRefreshing) {
                emptyContainerVisibility = 8;
            }
        }
        // When neither bit is set the view is left untouched.
        if ((dirtyFlags & 0x3) != 0) {
            this.titleText.setVisibility(emptyContainerVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 lies inside the 0x3 mask, so a full rebind reapplies the visibility even if
            // setRefreshing was never called.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        SPARSE_INT_ARRAY.put(2131297508, 2);
        SPARSE_INT_ARRAY.put(2131297313, 3);
        SPARSE_INT_ARRAY.put(2131297867, 4);
        SPARSE_INT_ARRAY.put(2131298120, 5);
    }
}
