/*
 * Binds the welfare center layout and applies the two flags to its views through a bit mask of
 * pending changes. The constructor maps the inflated views into seven slots, casts them into the
 * base fields and marks everything dirty. Each setter ORs in its own bit and requests a rebind.
 * executeBindings then takes the mask, clears it, updates only the views whose bits are set, and
 * flushes both included layouts.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import app.databinding.BaseActionBinding;
import app.databinding.LayoutStoolbarBinding;
import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.R;

/**
 * Binding of layout welfare_center: toolbar, tabs over a refreshable pager, the summary include and the
 * action button. refreshing (selection mode) turns pull-to-refresh off and shows the action button; loading enables the tabs.
 */
public class WelfareCenterBindingImpl extends WelfareCenterBinding {

    /**
     * Seven slots: 0 is the root, 1 and 5 are the included toolbar and summary layouts, and 2, 3,
     * 4 and 6 are the views with IDs mapped below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"layout_stoolbar", "layout_order_list_sub"}, new int[] {1, 5}, new int[] {R.layout.layout_stoolbar, R.layout.layout_order_list_sub});
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.button_action, 6);
    }

    public final CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set, so the first executeBindings runs all branches. Bit 1 means
     * everything, bit 2 means refreshing and bit 4 means loading.
     */
    public long mDirtyFlags = -1L;

    public WelfareCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public WelfareCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LayoutStoolbarBinding) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
                , (TabLayout) bindings[3]
                , (ViewPager) bindings[4]
                , (BaseActionBinding) bindings[5]
                , (AppCompatButton) bindings[6]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag the layout carried for mapping; setRootTag then ties this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarInclude);
        setContainedBinding(this.summaryInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            // Example: setRefreshing(true) leaves the mask at 2. In executeBindings, 2 & 3 is
            // nonzero and 2 & 5 is zero, so only the refresh and button views change and the tabs
            // keep their state.
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is read and cleared under the same lock the setters use. A flag set while
            // binding is in progress therefore marks a new bit for the next pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 3L) != 0) {
            this.swipeRefresh.setEnabled(!refreshing);
            this.buttonAction.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.tabLayout.setEnabled(loading);
        }
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(summaryInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (summaryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 1 alone matches both the 3 and the 5 masks, so every
            // binding runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
