/*
 * Concrete toolbar-banner binding with no bound expressions. A static id table feeds mapBindings,
 * which locates the views, and the constructor passes them to ToolbarBaseBinding. A dirty flag
 * tracks only whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutStoolbarBannerBindingImpl extends ToolbarBaseBinding {

    /**
     * The layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 3 of the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit starts set, so a binding reports pending work before its first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131297867, 1);
        sViewsWithIds.put(2131297868, 2);
        sViewsWithIds.put(2131297161, 3);
    }

    public LayoutStoolbarBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests four slots: the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutStoolbarBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (Toolbar) bindings[1], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first binding pass once construction is done.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only clears the pending flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
