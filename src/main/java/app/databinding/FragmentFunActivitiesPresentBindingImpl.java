/*
 * Binds the present fun activities layout and switches between two panels based on the Expanded
 * flag. setExpanded stores the flag, sets dirty bit 0x2 and requests a rebind. executeBindings
 * takes and clears the flags, and when 0x2 or the full-invalidate bit 0x4 is set, it shows exactly
 * one of the two panels. The included toolbar binding is invalidated, checked and executed along
 * with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syvaro.stayfun_dev.R;

public class FragmentFunActivitiesPresentBindingImpl extends FragmentFunActivitiesPresentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Ten slots: 0 to 2 are the root and the two panels, 3 is the toolbar include placed
        // inside the root, and 4 to 9 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"layout_stoolbar"}
            , new int[] {3}
            , new int[] {R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.collapsingList, 5);
        sViewsWithIds.put(R.id.headerText, 6);
        sViewsWithIds.put(R.id.sortCategory, 7);
        sViewsWithIds.put(R.id.sortText, 8);
        sViewsWithIds.put(R.id.titleLayout, 9);
    }
    // views
    public final ConstraintLayout root;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;

    public long dirtyFlags = -1L;

    public FragmentFunActivitiesPresentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentFunActivitiesPresentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from the id table reach the base in a different order. 7 (sortCategory) becomes
        // appBar, 9 (titleLayout) slideIn, 8 (sortText) collapsingToolbar and 5 (collapsingList)
        // listView. 4 becomes refreshLayout and 6 (headerText) titleText.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (CollapsingToolbarLayout) bindings[8]
            , (RecyclerView) bindings[5]
            , (LayoutStoolbarBinding) bindings[3]
            , (SwipeRefreshLayout) bindings[4]
            , (AppCompatTextView) bindings[6]
            );
        // The root and both panels are not in the id table, so their tags are cleared once the
        // views are held in fields.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.leftPanel = (LinearLayout) bindings[1];
        this.leftPanel.setTag(null);
        this.rightPanel = (LinearLayout) bindings[2];
        this.rightPanel.setTag(null);
        setContainedBinding(toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.Expanded = expanded;
        synchronized(this) {
            // The expanded change uses bit 0x2. No code in this class sets bit 0x1, and invalidateAll() uses
            // 0x4.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces any pending 0x2. Because 0x4 is in
                // the 0x6 mask, the next pass still applies the current Expanded value.
                dirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // This local copy shadows the field, so the field is reached through this.dirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int leftPanelViewVisible = 0;
        int rightPanelViewVisible = 0;
        boolean expanded = this.Expanded;
        // Example: Expanded true gives rightPanel VISIBLE and leftPanel GONE, and false gives the
        // reverse. Exactly one panel is therefore shown after any pass that sees 0x2 or 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
            }

                // read expanded ? View.VISIBLE : View.GONE
                rightPanelViewVisible = expanded ? View.VISIBLE : View.GONE;

                // read expanded ? View.GONE : View.VISIBLE
                leftPanelViewVisible = expanded ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.leftPanel.setVisibility(leftPanelViewVisible);
            this.rightPanel.setVisibility(rightPanelViewVisible);
        }
        // run the pending bindings of the included toolbar
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
}
