/*
 * Concrete gift box binding: mapBindings fills an eight-slot array, with slot 0 the
 * CoordinatorLayout root, 1 the ConstraintLayout holding the include, 2 and 3 the icon and title,
 * 4 the toolbar binding and 5 to 7 views found by id. Each setter stores a boolean, sets one dirty
 * bit and requests a rebind; executeBindings then redoes only what changed, choosing the gift
 * drawable from expanded and the icon and title visibility from loading, before running the
 * toolbar's bindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageAdapters;
import resources.ContextDrawables;

public class ActivityGiftBoxBindingImpl extends ActivityGiftBoxBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(1
            , new String[] {"layout_stoolbar"}
            , new int[] {4}
            , new int[] {R.layout.layout_stoolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131297721, 5);
        viewsWithIds.put(2131297712, 6);
        viewsWithIds.put(2131298250, 7);
    };
    
    public long dirtyFlags = -1;
    
    public final CoordinatorLayout rootCoordinator;
    public final ConstraintLayout rootLayout;
    
    public ActivityGiftBoxBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 8,
                includedLayouts, viewsWithIds));
        
    }

    public ActivityGiftBoxBindingImpl(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // Local field count 1 covers the included toolbar; following the superclass order, slot 6
        // becomes the refresher, 5 the tabs and 7 the pager.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (LayoutStoolbarBinding) bindings[4]
            , (com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        
        this.icon.setTag(null);
        this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarInclude);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Setter for the variable */
    @Override
    public void setExpanded(boolean expanded) {
        // Stores its argument in loading and sets bit 0x4, which the 0xc mask in executeBindings
        // turns into new visibility for the icon and title.
        this.loading = expanded;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Stores its argument in expanded and sets bit 0x2, which the 0xa mask in executeBindings
     * turns into a new gift drawable.
     */
    @Override public void setRefreshing(boolean refreshing) {
        this.expanded = refreshing;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xa and 0xc, so a full invalidation recomputes both the
                // drawable and the visibility.
                dirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable iconDrawable = null;
        boolean expanded = this.expanded;
        boolean loading = this.loading;
        int iconVisibility = 0;

        // Mask 0xa is bits 0x2 and 0x8; for example, after setRefreshing alone the flags are 0x2,
        // so the drawable is rebuilt, while 0x2 & 0xc is 0 and the visibility is left alone.
        long expandedDirty = dirtyFlags & 0xaL;
        if (expandedDirty != 0) {
            if (expandedDirty != 0) {
                dirtyFlags |= expanded ? 0x20L : 0x10L;
            }
            iconDrawable = ContextDrawables.getDrawable(icon.getContext(), expanded ? R.drawable.ic_gift_open : R.drawable.ic_gift_empty);
        }
        // Mask 0xc is bits 0x4 and 0x8, so only setExpanded or invalidateAll lead here.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= loading ? 0x80L : 0x40L;
            }
            // icon and title are hidden while loading
            iconVisibility = (loading) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Views are touched only for parts whose bits were set, using the values computed above,
        // so an unchanged part keeps its current drawable or visibility.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageAdapters.setImageDrawable(this.icon, iconDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.title.setVisibility(iconVisibility);
        }
        // Runs last, after this layout's own views, so the toolbar's pending work is flushed in
        // the same pass.
        executeBindingsOn(toolbarInclude);
    }
}
