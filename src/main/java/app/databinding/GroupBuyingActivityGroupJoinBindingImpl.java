/*
 * Wires a twelve-slot view tree with four included layouts into
 * GroupBuyingActivityGroupJoinBinding and drives the nested bindings along with itself. The static
 * tables tell mapBindings which includes sit under slots 0 and 1 and which view ids go to slots 6
 * to 11. invalidateAll, executeBindings and hasPendingBindings each handle this binding's own flag
 * first and then contentPanel, infoPanel, headerPanel and tabsPager, in that order. There are no
 * variables of its own, so its part of each pass only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public class GroupBuyingActivityGroupJoinBindingImpl extends GroupBuyingActivityGroupJoinBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slot 0, the root, includes one layout whose binding lands in slot 2.
        includedLayouts.setIncludes(0, new String[] {"layout_stoolbar"},
                new int[] {2},
                new int[] {R.layout.layout_stoolbar});
        // Slot 1, the container, includes three layouts whose bindings land in slots 3, 4 and 5,
        // in the order the names are listed.
        includedLayouts.setIncludes(1, new String[] {"layout_jiu_mall_new_order_summary", "how_does_group_shopping_work",
                        "layout_jiu_mall_item_order_view_pager"},
                new int[] {3, 4, 5},
                new int[] {R.layout.layout_jiu_mall_new_order_summary, R.layout.how_does_group_shopping_work, R.layout.layout_jiu_mall_item_order_view_pager});
        // view id -> index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131297712, 6);
        viewIdMap.put(2131297590, 7);
        viewIdMap.put(2131297722, 8);
        viewIdMap.put(2131296518, 9);
        viewIdMap.put(2131298167, 10);
        viewIdMap.put(2131296455, 11);
    }

    /**
     * Holds this binding's own dirty state: -1 at creation and 0x10 after the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public GroupBuyingActivityGroupJoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // batch finished
        executeBindingsOn(contentPanel);
        // Nested bindings run their own passes here, so a full rebind of this screen also
        // refreshes all four included layouts.
        executeBindingsOn(infoPanel);
        executeBindingsOn(headerPanel);
        executeBindingsOn(tabsPager);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding makes this binding report pending too, so a caller
        // polling the parent sees changes made inside an include.
        if (contentPanel.hasPendingBindings()) {
            return true;
        }
        if (infoPanel.hasPendingBindings()) {
            return true;
        }
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        if (tabsPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // Each nested binding is dereferenced without a null check, so all four includes must be
        // present in the inflated tree.
        contentPanel.invalidateAll();
        infoPanel.invalidateAll();
        headerPanel.invalidateAll();
        tabsPager.invalidateAll();
        requestRebind();
    }

    public GroupBuyingActivityGroupJoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 4
                , (Button) bindings[11]
                , (CardView) bindings[9]
                , (HowDoesGroupShoppingWorkBinding) bindings[4]
                , (NestedScrollView) bindings[7]
                , (LayoutStoolbarBinding) bindings[2]
                , (LayoutJiuMallNewOrderSummaryBinding) bindings[3]
                , (VpSwipeRefreshLayout) bindings[6]
                , (TabLayout) bindings[8]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (SimpleTabPagerBinding) bindings[5]
        );
        // Registers each nested binding as contained by this one, so the library routes their
        // rebind requests through this parent.
        setContainedBinding(this.headerPanel);
        setContainedBinding(this.contentPanel);
        setContainedBinding(this.infoPanel);
        this.container.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.tabsPager);
        setRootTag(root);
        invalidateAll();
    }

}
