/*
 * Binds a fragment layout with an app bar, a collapsing toolbar, a tab layout, a
 * VpSwipeRefreshLayout and a JiuTuanTabViewPager. It also holds one included toolbar layout that
 * has its own binding. mapBindings fills eight slots: slot 0 is the root LinearLayout, slot 1 the
 * included ToolbarBaseBinding, and slots 2 to 7 come from the id table. executeBindings,
 * hasPendingBindings and invalidateAll each handle this binding's own flag first and then pass the
 * call on to toolbarBinding, so parent and child are refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.option.braveren.index.view.ui.pager.JiuTuanTabViewPager;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public class FragmentJiuTuanLePresentBindingImpl extends FragmentJiuTuanLePresentBinding {

    /**
     * Declares that slot 0 contains one layout_stoolbar_banner include whose binding fills slot 1;
     * built in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_INT_ARRAY;
    public final LinearLayout rootLayout;

    /**
     * Pending flag for this binding only; the child binding keeps its own.
     */
    public long dirtyBits;

    public FragmentJiuTuanLePresentBindingImpl(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 8, INCLUDES, SPARSE_INT_ARRAY));
    }

    public FragmentJiuTuanLePresentBindingImpl(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        super(component, root, 1, (AppBarLayout) outBuffers[4], (LinearLayout) outBuffers[6], (CollapsingToolbarLayout) outBuffers[5], (ToolbarBaseBinding) outBuffers[1], (VpSwipeRefreshLayout) outBuffers[2], (TabLayout) outBuffers[7], (JiuTuanTabViewPager) outBuffers[3]);
        this.dirtyBits = -1;
        rootLayout = (LinearLayout) outBuffers[0];
        rootLayout.setTag(null);
        // Registers the included binding as a child, so rebind requests from the child go through
        // this binding.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
        // The child's pending bindings run in the same pass, after this binding's flag is cleared.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released; this binding counts as pending if
        // either it or the toolbar has work.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyBits = 2;
        }
        // Invalidating the parent also invalidates the child, so one call queues both.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(8)).setIncludes(0, new String[]{"layout_stoolbar_banner"}, new int[]{1}, new int[]{R.layout.layout_stoolbar_banner});
        (SPARSE_INT_ARRAY = new SparseIntArray()).put(2131297712, 2);
        // Ids map to slots 2 to 7; the array size 8 passed to mapBindings must cover the highest
        // slot.
        FragmentJiuTuanLePresentBindingImpl.SPARSE_INT_ARRAY.put(2131298250, 3);
        FragmentJiuTuanLePresentBindingImpl.SPARSE_INT_ARRAY.put(R.id.app_bar_layout, 4);
        FragmentJiuTuanLePresentBindingImpl.SPARSE_INT_ARRAY.put(R.id.toolbar_layout, 5);
        FragmentJiuTuanLePresentBindingImpl.SPARSE_INT_ARRAY.put(R.id.collection_tab_layout, 6);
        FragmentJiuTuanLePresentBindingImpl.SPARSE_INT_ARRAY.put(2131297724, 7);
    }
}
