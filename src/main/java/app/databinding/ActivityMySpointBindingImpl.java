/*
 * Concrete points binding, and in this set the only one that pushes variable values into views.
 * setExpanded and setSelected each store a boolean, set their own dirty bit (0x2 or 0x4) and
 * schedule a rebind. executeBindings takes and clears the flags under the lock. It then sets
 * rootLayout and tabLayout to VISIBLE or GONE from those booleans, but only where the matching bit
 * is set, and afterwards runs the toolbar include. invalidateAll sets 0x8, which falls in both
 * masks, so a full rebind updates both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public class ActivityMySpointBindingImpl extends ActivityMySpointBinding {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
            // Eight slots: 0 is the outer root, 1 the tab layout, 2 the inner root layout, 3 the
            // toolbar include, and 4 to 7 come from the id table below.
            includes =new IncludedLayouts(8);
            includes.setIncludes(0,
                    new String[] {"layout_stoolbar"},
                    new int[] {3},
                    new int[] {R.layout.layout_stoolbar});
        viewIdMap =new SparseIntArray();
        viewIdMap.put(2131297712, 4);
        viewIdMap.put(2131298250, 5);
        viewIdMap.put(2131296946, 6);
        viewIdMap.put(2131298011, 7);
    }

    /**
     * This is slot 0, the outer root; the superclass's rootLayout is slot 2, a separate view.
     */
    public final ConstraintLayout rootLayout5;

    public ActivityMySpointBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    public ActivityMySpointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2]
                , (AppCompatImageView) bindings[6]
                , (LayoutStoolbarBinding) bindings[3]
                , (VpSwipeRefreshLayout) bindings[4]
                , (TabLayout) bindings[1]
                , (TextView) bindings[7]
                , (ViewPager) bindings[5]
        );
        // Slots 2, 0 and 1 have their tags cleared; slots 2 and 1 are the two views whose
        // visibility executeBindings sets.
        this.rootLayout.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setContainedBinding(this.toolbarInclude);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with 0x8 alone, and 0x8 falls in both the 0xa and
            // 0xc masks.
            dirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void setExpanded(boolean Expanded) {
        // setExpanded writes refreshing, and its bit 0x2 drives rootLayout's visibility.
        this.refreshing = Expanded;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Observers are notified before the rebind is scheduled.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        // setSelected writes loading, and its bit 0x4 drives tabLayout's visibility.
        this.loading = Selected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // A local snapshot, so setters that run during this pass set bits that are kept for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean Expanded = this.refreshing;
        // Both booleans are read after the lock is released.
        boolean Selected = this.loading;
            // These start at 0, which is View.VISIBLE, but each is recomputed before use whenever
            // its mask matches.
            int ExpandedViewVISIBLEViewGONE = 0;
            int SelectedViewVISIBLEViewGONE = 0;

        // 0xa is 0x2 (setExpanded) or 0x8 (invalidateAll). For example, after only
        // setExpanded(true) the flags are 0x2, so this block runs and the 0xc block below does
        // not.
        if ((dirtyFlags & 0xaL) != 0) {

                if (Expanded) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }


                // read Expanded ? View.VISIBLE : View.GONE
                ExpandedViewVISIBLEViewGONE = (Expanded) ? View.VISIBLE : View.GONE;
        }
        // 0xc is 0x4 (setSelected) or 0x8 (invalidateAll). After only setSelected(false) the flags
        // are 0x4, so tabLayout becomes GONE and rootLayout is left as it was.
        if ((dirtyFlags & 0xcL) != 0) {

                if (Selected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }


                // read Selected ? View.VISIBLE : View.GONE
                SelectedViewVISIBLEViewGONE = (Selected) ? View.VISIBLE : View.GONE;
        }
        // Visibility is written in a second step under the same masks, so a view is touched only
        // when its input changed or everything was invalidated.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setVisibility(ExpandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tabLayout.setVisibility(SelectedViewVISIBLEViewGONE);
        }
        // The include runs on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

}
