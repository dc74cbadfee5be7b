/*
 * Binds a tabbed, refreshable screen layout: its views are located once and handed to the
 * TabRefreshBinding base, and three included layouts become child bindings. The static tables tell
 * mapBindings where each include and each id-only view goes in a 13-slot array, and the
 * constructor casts those slots into the base's fields. Invalidation, pending checks and execution
 * each act on this binding's own dirty flags first and then on the three children, because the
 * layout sets no view values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

public class ActivityJiuMallGroupBuyingBindingImpl extends TabRefreshBinding {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
            // Slot 0 (the root) holds the layout_stoolbar include, stored at slot 2, and slot 1
            // holds the two button includes, stored at slots 3 and 4; the last array gives the
            // layout each include inflates.
            includes =new IncludedLayouts(13);
            includes.setIncludes(0,
                    new String[] {"layout_stoolbar"},
                    new int[] {2},
                    new int[] {R.layout.layout_stoolbar});
            includes.setIncludes(1,
                    new String[] {"layout_jiu_invite_btn", "layout_jiu_check_shopping_cart_btn"},
                    new int[] {3, 4},
                    new int[] {R.layout.layout_jiu_invite_btn, R.layout.layout_jiu_check_shopping_cart_btn});
        // Each view id maps to the array slot its view is stored in; slots 5 to 12 come after the
        // include slots, so no index is shared.
        viewIdMap =new SparseIntArray();
        viewIdMap.put(2131297712, 5);
        viewIdMap.put(2131297590, 6);
        viewIdMap.put(2131298170, 7);
        viewIdMap.put(2131297722, 8);
        viewIdMap.put(2131296518, 9);
        viewIdMap.put(R.id.error_icon, 10);
        viewIdMap.put(2131298008, 11);
        viewIdMap.put(2131298005, 12);
    }

    public ActivityJiuMallGroupBuyingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills an array of 13 entries, since the highest
        // slot used is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    public ActivityJiuMallGroupBuyingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 and every cast must match the slot layout above; a slot in
        // the wrong position would put a view in the wrong field or throw ClassCastException.
        super(bindingComponent, root, 3
                , (LayoutJiuCheckShoppingCartBtnBinding) bindings[4]
                , (LayoutJiuInviteBtnBinding) bindings[3]
                , (CardView) bindings[9]
                , (AppCompatImageView) bindings[10]
                , (NestedScrollView) bindings[6]
                , (LayoutStoolbarBinding) bindings[2]
                , (SwipeRefreshLayout) bindings[5]
                , (TabLayout) bindings[8]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[11]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
        );
        // Clearing the tags removes the binding markers from the two tagged views once they have
        // been mapped.
        this.tabHeaderView.setTag(null);
        this.rootLayout.setTag(null);
        // Each included binding is registered with this one as its container, so the child calls
        // below reach all three.
        setContainedBinding(this.captionLayout);
        setContainedBinding(this.emptyLayout);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is this binding's only invalidate bit; the children are invalidated and then a
            // single rebind request covers all four bindings.
            dirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        emptyLayout.invalidateAll();
        captionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first, so any nonzero value reports pending work without
            // asking the children; otherwise the first child with pending work decides.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (captionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so an invalidation that arrives while
            // they execute sets them again for the next pass.
            this.dirtyFlags = 0;
        }
        // Each call runs the included binding's pending work in the same order as invalidateAll.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
        ViewDataBinding.executeBindingsOn(emptyLayout);
        ViewDataBinding.executeBindingsOn(captionLayout);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

}
