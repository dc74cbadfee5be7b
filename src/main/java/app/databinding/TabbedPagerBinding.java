/*
 * Binds a screen with a toolbar include, a sort-button header include, a tab strip, a
 * swipe-refresh wrapper and a view pager. setVisible stores a flag, sets bit 4 and requests a
 * rebind; executeBindings then hides or shows the header include without removing its space, and
 * always runs both child bindings afterwards. invalidateAll, hasPendingBindings and the pass
 * itself cascade to the toolbar and the header, so this binding stands for the whole tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public class TabbedPagerBinding extends ActivityOrderListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout coordinatorRoot;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        // Slot 0, the CoordinatorLayout root, contains the sort-button include at slot 3; slot 1,
        // the ConstraintLayout, contains the toolbar include at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_sort_category_btn"}, new int[]{3}, new int[]{R.layout.layout_sort_category_btn});
        sIncludes.setIncludes(1, new String[]{"layout_stoolbar"}, new int[]{2}, new int[]{R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    public TabbedPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (LayoutSortCategoryBtnBaseBinding) bindings[3]
                , (LayoutStoolbarBinding) bindings[2]
                , (VpSwipeRefreshLayout) bindings[5]
                , (TabLayout) bindings[4]
                , (ViewPager) bindings[6]
        );
        // header is registered as contained before the root fields are read and toolbar after;
        // both then route their rebind requests through this binding.
        this.setContainedBinding(this.header);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag((Object) null);
        this.setContainedBinding(this.toolbar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit and shares mask 12 with the setVisible bit 4, so the
            // header visibility is applied on the first pass.
            this.mDirtyFlags = 8L;
        }

        this.toolbar.invalidateAll();
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // The dirty bit is set under the lock before observers are notified with property id 3 and
        // the pass is scheduled, so the pass sees the change.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean visible = this.visible;
        long flag = dirtyFlags & 12L;
        int visibility = 0;
        if (flag != 0L) {
            if ((dirtyFlags & 12L) != 0L) {
                if (visible) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if (!visible) {
                // INVISIBLE keeps the header's space in the layout, unlike GONE. Example:
                // setVisible(false) makes dirtyFlags 4; 4 & 12 is nonzero, so the header root
                // becomes INVISIBLE.
                visibility = View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.header.getRoot().setVisibility(visibility);
        }

        // Toolbar then header run on every pass, after the header's visibility has been set.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
