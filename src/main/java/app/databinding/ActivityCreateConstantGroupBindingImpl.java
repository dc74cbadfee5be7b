/*
 * Binds an activity layout whose root is a LinearLayout, with an included toolbar layout held as a
 * child binding and no variables of its own. The static tables tell mapBindings which views to
 * collect into a ten-slot array. The constructor hands those slots to the superclass fields and
 * then registers the toolbar binding. invalidateAll, hasPendingBindings and executeBindings each
 * handle this binding's own dirty flag and then forward to the toolbar.
 */
package app.databinding;

import android.view.View;

public class ActivityCreateConstantGroupBindingImpl extends ActivityCreateConstantGroupBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots: index 0 is the root, 1 holds the included toolbar's binding, and 2 to 9 hold
        // the views listed by id below; setIncludes attaches layout_stoolbar under the root at
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_stoolbar"},
            new int[] {1},
            new int[] {R.layout.layout_stoolbar});
        // Maps each view id to its slot in the bindings array; mapBindings stores every found view
        // at that slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297712, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.contents, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(2131296979, 6);
        sViewsWithIds.put(2131298159, 7);
        sViewsWithIds.put(2131297914, 8);
        sViewsWithIds.put(R.id.recycler, 9);
    }

    /**
     * Starts with all bits set so the binding counts as dirty before the constructor runs;
     * invalidateAll then replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public ActivityCreateConstantGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityCreateConstantGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slots are cast in the order of the superclass parameters, not in slot order, so a slot
        // number changed in sViewsWithIds must be changed here too, or the cast throws
        // ClassCastException.
        super(bindingComponent, root_, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (android.widget.EditText) bindings[3], (android.widget.ImageView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[9], (LayoutStoolbarBinding) bindings[1], (com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout) bindings[2], (android.widget.TextView) bindings[8], (android.view.View) bindings[7]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar as a contained binding so it shares this binding's lifecycle
        // owner.
        setContainedBinding(this.toolbar);
        setRootTag(root_);
        // Runs last, after every field is assigned, so that the scheduled first rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar, so a full refresh reaches the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding updates no views of its own, so a pass only clears its flag and runs the
        // toolbar's bindings.
        executeBindingsOn(toolbar);
    }
}
