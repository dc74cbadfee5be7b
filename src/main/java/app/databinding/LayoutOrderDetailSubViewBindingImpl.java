/*
 * Builds the sub view binding by mapping six views from the root, clearing one view's tag and
 * registering itself on the root. With no variables, a binding pass does no view work:
 * invalidateAll sets one dirty bit and requests a rebind, and executeBindings only clears the flag
 * that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_order_detail_sub_view as the order detail factory uses it (LayoutOrderDetailSubViewBinding):
 * a section title, its rows, and a payment section with its own title and rows.
 */
public class LayoutOrderDetailSubViewBindingImpl extends LayoutOrderDetailSubViewBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // These ids fill slots 1 to 5, in the order the constructor passes them to the base. Slot
        // 0 has no id entry and is the view whose tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297935, 1);
        sViewsWithIds.put(2131298170, 2);
        sViewsWithIds.put(2131296356, 3);
        sViewsWithIds.put(2131298113, 4);
        sViewsWithIds.put(2131296355, 5);
    }

    public long mDirtyFlags = -1L;

    public LayoutOrderDetailSubViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutOrderDetailSubViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (LinearLayout) bindings[2],
                (LinearLayout) bindings[3], (AppCompatTextView) bindings[4], (LinearLayout) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with bit 1, so a fresh binding reports pending until its first
        // pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
