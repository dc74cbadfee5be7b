/*
 * Builds the category list binding. mapBindings fills a seven-slot array (root, included
 * sort-button layout, and five views found by id), which the second constructor casts into the
 * parent's arguments. invalidateAll, hasPendingBindings and executeBindings work on mDirtyFlags
 * under the monitor, then forward to the header binding. mDirtyFlags is declared last, but as an
 * instance field its initializer runs right after the super constructor, before invalidateAll in
 * the constructor body.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySpecificCategoryListBindingImpl extends ActivitySpecificCategoryListBinding {

    /**
     * Seven slots, which must match the count passed to mapBindings.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(7);
    public static final SparseIntArray viewsWithIds;
    static {
        // The sort-button layout is included in the root at slot 0 and bound into slot 1, which
        // the parent keeps as header.
        INCLUDES.setIncludes(0,
            new String[] {"layout_sort_category_btn"},
            new int[] {1},
            new int[] {R.layout.layout_sort_category_btn});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131297508, 2);
        viewsWithIds.put(2131297310, 3);
        viewsWithIds.put(2131297037, 4);
        viewsWithIds.put(2131297867, 5);
        viewsWithIds.put(2131297873, 6);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ActivitySpecificCategoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, viewsWithIds));
    }
    public ActivitySpecificCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to the image argument, and slots 3, 2, 5 and 6 become the container, list,
        // toolbar and title.
        super(bindingComponent, root, 1
            , (TitleBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        setContainedBinding(this.header);

        // The coordinator layout at slot 0 is the root of the inflated tree.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2; hasPendingBindings only needs a non-zero
                // value.
                mDirtyFlags = 0x2L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only when this binding's own flags are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header keeps its own flags, so its bindings run even when this binding had nothing
        // to do.
        executeBindingsOn(header);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
