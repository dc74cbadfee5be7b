/*
 * Builds the ticket list page binding from an inflated layout and keeps its included toolbar in
 * step. The first constructor maps the view tree into a nine-slot array using the static include
 * and id tables. The second constructor unpacks those slots into the parent's fields.
 * Invalidating, checking and executing bindings each act on this binding's dirty flags under its
 * monitor, then forward to the included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public class ActivityMyTicketListPageBindingImpl extends ActivityMyTicketListPageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: slot 0 is the root, slot 1 the included toolbar, and slots 2 to 8 the views
        // found by id. The count must equal the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view at slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_stoolbar"}, new int[]{1}, new int[]{R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slots 2 to 8 are filled
        // this way.
        sViewsWithIds.put(2131297723, 2);
        sViewsWithIds.put(2131297514, 3);
        sViewsWithIds.put(2131296580, 4);
        sViewsWithIds.put(2131297483, 5);
        sViewsWithIds.put(2131297011, 6);
        sViewsWithIds.put(2131297909, 7);
        sViewsWithIds.put(2131296470, 8);
    }

    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending from the start. The
     * constructor's invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1;

    public ActivityMyTicketListPageBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityMyTicketListPageBindingImpl(DataBindingComponent component, View root, Object[] binding) {
        // Arguments are matched to the parent's parameters by position, so slot 5 goes to the
        // recyclerView argument and slot 8 to the button. A slot whose view has a different type
        // throws ClassCastException here.
        super(component, root, 1, (Button) binding[8], (ConstraintLayout) binding[4], (ImageView) binding[6], (RecyclerView) binding[5], (VpSwipeRefreshLayout) binding[3], (LayoutStoolbarBinding) binding[1], (TabLayout) binding[2], (TextView) binding[7]);
        this.rootLayout = (LinearLayout) binding[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarInclude);
        // setRootTag receives the View parameter, which ties this binding to the inflated root.
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the views are bound once even if
        // nothing has been set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // This binding has no expressions of its own, so clearing the flags is the whole local
            // step.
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
        // Checked after the lock is released. A pending toolbar makes the whole page report
        // pending even when this binding's own flags are zero.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The include is invalidated before requestRebind, so the coming pass also re-runs the
        // toolbar's bindings.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

}
