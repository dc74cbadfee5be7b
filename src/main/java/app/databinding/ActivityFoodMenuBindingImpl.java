/*
 * Builds the binding for a refresh-list screen: a toolbar include plus four views found by id (app
 * bar, banner, refresh layout and recycler view), all handed to the RefreshListBinding superclass.
 * The binding has no variables of its own. Its dirty flag only records that a pass is due, and
 * executeBindings(), hasPendingBindings() and invalidateAll() each also forward to the included
 * toolbar binding. The static tables are filled when the class loads, and both constructors pass
 * them to mapBindings(), which fills a six-slot view array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ActivityFoodMenuBindingImpl extends RefreshListBinding {
    /**
     * Slots 2 to 5 are looked up by view id, slot 0 is the root and slot 1 holds the include, so
     * ids are needed only for the last four.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Sized 6 to match the slot count given to mapBindings(). Index 0 is the root layout that
     * contains the include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    /**
     * Starts with every bit set, then the constructor's invalidateAll() replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Places the layout_stoolbar include inside slot 0 and stores its binding in slot 1, which
        // the constructor casts to LayoutStoolbarBinding.
        sIncludes.setIncludes(0, new String[]{"layout_stoolbar"},
                new int[]{1}, new int[]{R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public ActivityFoodMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 6 is the highest slot index plus one (5 + 1). The array returned here feeds
        // the three-argument constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityFoodMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (RecyclerView) bindings[5]
                , (LayoutStoolbarBinding) bindings[1]
                , (SwipeRefreshLayout) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that was only needed to find the view, before setRootTag() stores
        // this binding on the root.
        this.rootLayout.setTag(null);
        // Registers this binding as the toolbar binding's container, so a rebind the toolbar
        // requests is routed through this binding.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // Sets flag 2 and asks for the first pass, which also invalidates the toolbar.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no local values to apply, so clearing the flag is the whole local step.
            // Running the toolbar binding next updates its views in the same pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Called after the lock is released, so this monitor is not held while the included
        // binding runs its own hasPendingBindings().
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 2 is the only bit this binding uses.
            mDirtyFlags = 2;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

}
