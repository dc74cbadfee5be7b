/*
 * Binds an order history list row made of two plain views, two text views and an image view inside
 * a ConstraintLayout root, and binds no variables. mapBindings fills six slots: the root in slot 0
 * and slots 1 to 5 by view id. The constructor passes them to the superclass in that class's own
 * order. invalidateAll sets one flag and schedules a rebind, and executeBindings only clears it,
 * so no view changes after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderHistoryListItemBindingImpl extends DividerPairBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray SPARSE_INT_ARRAY;
    public final ConstraintLayout rootLayout;

    /**
     * Pending flag, read and written only under this object's lock.
     */
    public long dirtyBits;

    public LayoutOrderHistoryListItemBindingImpl(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 6, INCLUDES, SPARSE_INT_ARRAY));
    }

    public LayoutOrderHistoryListItemBindingImpl(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        // The casts follow the superclass parameters, not slot order: slot 3 is passed first and
        // slot 1 second.
        super(component, root, 0, (View) outBuffers[3], (View) outBuffers[1], (AppCompatTextView) outBuffers[4], (AppCompatTextView) outBuffers[5], (AppCompatImageView) outBuffers[2]);
        this.dirtyBits = -1;
        rootLayout = (ConstraintLayout) outBuffers[0];
        // Clears the lookup tag on the root once the reference is held in rootLayout.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyBits = 1;
        }
        requestRebind();
    }

    static {
        (SPARSE_INT_ARRAY = new SparseIntArray()).put(R.id.bottom_divider, 1);
        LayoutOrderHistoryListItemBindingImpl.SPARSE_INT_ARRAY.put(R.id.dot_view, 2);
        LayoutOrderHistoryListItemBindingImpl.SPARSE_INT_ARRAY.put(R.id.top_divider, 3);
        LayoutOrderHistoryListItemBindingImpl.SPARSE_INT_ARRAY.put(2131297971, 4);
        LayoutOrderHistoryListItemBindingImpl.SPARSE_INT_ARRAY.put(2131298104, 5);
    }
}
