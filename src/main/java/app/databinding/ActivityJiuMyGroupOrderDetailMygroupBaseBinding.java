/*
 * Wraps a layout whose LinearLayout root holds two id-matched children, an AppCompatImageView and
 * an AppCompatTextView, and passes both up to IconTextBinding. No variables are bound, so the
 * dirty flag only records that a rebind is pending. The constructor maps the views, tags the root
 * and calls invalidateAll to queue the first pass, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityJiuMyGroupOrderDetailMygroupBaseBinding extends IconTextBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Each entry maps a view id to a slot in the bindings array. Slot 0 is kept for the root,
        // so these children take slots 1 and 2, and mapBindings is asked for 3 slots.
        viewsWithIds.put(2131296877, 1);
        viewsWithIds.put(2131296878, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityJiuMyGroupOrderDetailMygroupBaseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, viewsWithIds));
    }
    public ActivityJiuMyGroupOrderDetailMygroupBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
