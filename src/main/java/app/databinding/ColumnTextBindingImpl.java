/*
 * Wraps a layout whose ConstraintLayout root holds two TextViews and passes both to
 * ColumnTextBinding. Nothing is bound to them, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear bit 0x1 under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ColumnTextBindingImpl extends ColumnTextBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131297774, 1);
        viewsWithIds.put(2131297749, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ColumnTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 3 is the root plus the two ids listed above. A larger id table needs a
        // matching count here, or its slots fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, viewsWithIds));
    }
    public ColumnTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
