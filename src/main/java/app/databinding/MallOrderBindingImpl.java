/*
 * Concrete binding for the mall order screen. mapBindings walks the root view into a
 * seventeen-slot array, using sIncludes to bind included layouts and sViewsWithIds to place views
 * by key, and the array constructor hands the slots to MallOrderBinding. This binding's dirty flag
 * and the five included bindings move together. invalidateAll marks this binding and every
 * include; executeBindings clears the flag and then runs each include's pending work.
 * hasPendingBindings is true if this binding or any include still has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public class MallOrderBindingImpl extends MallOrderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // 17 matches the slot count given to mapBindings. Each setIncludes call names a container
        // slot and the slots that receive bindings for the layouts included inside it.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The view in slot 1 includes one layout, whose binding lands in slot 7 and becomes
        // waitingInclude; the constructor keeps slot 1 itself as footerLayout.
        sIncludes.setIncludes(
                1, new String[]{"layout_jiu_mall_item_order_view_pager"},
                new int[]{7}, new int[]{R.layout.layout_jiu_mall_item_order_view_pager});
        // The view in slot 2 includes four layouts, bound into slots 3 to 6. They become
        // bannerInclude, pagerInclude, groupsInclude and orderSummaryInclude, and slot 2 itself
        // becomes actionLayout.
        sIncludes.setIncludes(
                2, new String[]{"layout_mall_banner", "layout_jiu_mall_item_order_summary", "how_does_group_shopping_work", "layout_jiu_mall_groups_waiting_list"},
                new int[]{3, 4, 5, 6}, new int[]{R.layout.layout_mall_banner, R.layout.layout_jiu_mall_item_order_summary,
                R.layout.how_does_group_shopping_work, R.layout.layout_jiu_mall_groups_waiting_list
        });
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 16 are filled from the views found under these keys; slots 0 to 2 are not
        // keyed here.
        sViewsWithIds.put(R.id.buttons_section, 8);
        sViewsWithIds.put(R.id.create_group_button, 9);
        sViewsWithIds.put(2131297712, 10);
        sViewsWithIds.put(2131297590, 11);
        sViewsWithIds.put(R.id.group_card, 12);
        sViewsWithIds.put(2131297722, 13);
        sViewsWithIds.put(2131296518, 14);
        sViewsWithIds.put(2131298167, 15);
        sViewsWithIds.put(2131296455, 16);
    }

    /**
     * Any nonzero value counts as pending; the constructor's invalidateAll replaces the initial
     * all-ones value with 32.
     */
    public long mDirtyFlags = -1;

    public MallOrderBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn flushes each include's pending work now, in this order, after this
        // binding's own flag is already cleared.
        ViewDataBinding.executeBindingsOn(bannerInclude);
        ViewDataBinding.executeBindingsOn(pagerInclude);
        ViewDataBinding.executeBindingsOn(groupsInclude);
        ViewDataBinding.executeBindingsOn(orderSummaryInclude);
        ViewDataBinding.executeBindingsOn(waitingInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own-flag check holds the lock. The include checks below run unlocked and stop
        // at the first one that reports pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerInclude.hasPendingBindings()) {
            return true;
        }
        if (pagerInclude.hasPendingBindings()) {
            return true;
        }
        if (groupsInclude.hasPendingBindings()) {
            return true;
        }
        if (orderSummaryInclude.hasPendingBindings()) {
            return true;
        }
        if (waitingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 5 set alone. With five local fields declared to super, bits 0 to 4 stay
            // clear, and any nonzero value makes hasPendingBindings true.
            mDirtyFlags = 32;
        }
        bannerInclude.invalidateAll();
        pagerInclude.invalidateAll();
        groupsInclude.invalidateAll();
        orderSummaryInclude.invalidateAll();
        waitingInclude.invalidateAll();
        // requestRebind comes after the includes are invalidated, so the scheduled pass finds all
        // of them dirty.
        requestRebind();
    }

    public MallOrderBindingImpl(DataBindingComponent component, View root, Object[] binding) {
        // The order follows MallOrderBinding's parameters. For example, slot 16 becomes
        // leftButton, slot 9 becomes rightButton, slot 10 becomes swipeRefresh and slot 0 becomes
        // emptyLayout.
        super(component, root, 5, (RollPagerBinding) binding[3], (Button) binding[16], (Button) binding[9], (LayoutJiuMallGroupsWaitingListBinding) binding[6], (CardView) binding[14],
                (ConstraintLayout) binding[8], (ConstraintLayout) binding[12], (HowDoesGroupShoppingWorkBinding) binding[5], (NestedScrollView) binding[11],
                (PriceSummaryBinding) binding[4], (VpSwipeRefreshLayout) binding[10], (TabLayout) binding[13], (LinearLayout) binding[15],
                (LinearLayout) binding[1], (LinearLayout) binding[2], (ConstraintLayout) binding[0], (SimpleTabPagerBinding) binding[7]);
        // setContainedBinding links each include to this binding, so a rebind request from an
        // include is handled through this parent.
        setContainedBinding(this.bannerInclude);
        setContainedBinding(this.orderSummaryInclude);
        setContainedBinding(this.groupsInclude);
        setContainedBinding(this.pagerInclude);
        // Views that mapBindings located by tag have that tag cleared once they sit in their
        // slots.
        this.footerLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.emptyLayout.setTag(null);
        setContainedBinding(this.waitingInclude);
        setRootTag(root);
        // invalidateAll must run last. It dereferences all five include fields and requests a
        // rebind, so the fields must be set and the includes contained first.
        invalidateAll();
    }

}
