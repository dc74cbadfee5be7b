/*
 * Binds a layout whose LinearLayout root holds one image view and one text view, and it has no
 * bound variables. The static id map tells mapBindings which child goes into which slot of a
 * three-slot array. The second constructor passes slots 1 and 2 to the base class and keeps slot 0
 * as the root. One dirty flag records whether a rebind is due: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public class LayoutMallHotStoreItemBindingImpl extends LayoutMallHotStoreItemBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the two child ids map to slots 1 and 2, which matches
        // the size 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297066, 1);
        sViewsWithIds.put(R.id.label_view, 2);
    }
    // views
    public final LinearLayout root;
    /**
     * Starts with every bit set, and the constructor's call to invalidateAll then replaces it with
     * 1.
     */
    public long mDirtyFlags = -1L;

    public LayoutMallHotStoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutMallHotStoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Indicates if the layout or one of its included layouts has pending
     * data binding updates.
     */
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
     * Marks all bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
