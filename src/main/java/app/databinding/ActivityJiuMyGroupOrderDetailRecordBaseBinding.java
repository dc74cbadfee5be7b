/*
 * Binds a title, a list and a container panel inside a root LinearLayout, turning two boolean
 * variables into visibility changes. Each setter stores its value, sets a dirty bit under the
 * object lock and requests a rebind. executeBindings later takes a copy of the bits, clears them
 * and applies only the visibility updates whose bits were set. Bit 0x1 tracks the value stored in
 * loading, 0x2 the value stored in expanded, and 0x4 is the full-invalidate bit that forces every
 * update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityJiuMyGroupOrderDetailRecordBaseBinding extends RecyclerPanelBinding {
    
    /**
     * Both tables are null, so mapBindings finds all four views (slots 0 to 3) through their
     * binding tags rather than by resource id.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = null;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with only 0x4.
     */
    public long dirtyFlags = -1;
    
    public final LinearLayout rootLayout;
    public final AppCompatTextView titleText;
    
    public ActivityJiuMyGroupOrderDetailRecordBaseBinding(
            DataBindingComponent bindingComponent,
            View root) {
        // Four slots: root layout at 0, title at 1, recycler at 2 and container at 3.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4,
                includedLayouts, viewsWithIds));
        
    }

    public ActivityJiuMyGroupOrderDetailRecordBaseBinding(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Setter for the variable */
    @Override
    public void setExpanded(boolean expanded) {
        // Stores into the inherited loading field, which executeBindings reads to decide the
        // container's visibility.
        this.loading = expanded;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override public void setRefreshing(boolean refreshing) {
        // Stores into the inherited expanded field, which drives the visibility of the title and
        // the list.
        this.expanded = refreshing;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so pending single-variable bits are
                // dropped; 0x4 already covers both updates.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a setter running during this pass marks bits
        // for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int containerVisibility = 0;
        boolean expanded = this.loading;
        boolean refreshing = this.expanded;
        int recyclerVisibility = 0;
        int titleTextVisibility = 0;

        // 0x5 matches the loading bit or the full-invalidate bit; for example, flags of 0x2 alone
        // give 0 here, so the container is left untouched.
        long loadingDirty = dirtyFlags & 0x5L;
        if (loadingDirty != 0) {
            if (loadingDirty != 0) {
                dirtyFlags |= expanded ? 0x40L : 0x20L;
            }
            containerVisibility = (expanded) ? android.view.View.VISIBLE: android.view.View.GONE;
        }
        // 0x6 matches the expanded bit or the full-invalidate bit; with expanded true the title
        // becomes VISIBLE and the recycler GONE, and the reverse happens when it is false.
        long expandedDirty = dirtyFlags & 0x6L;
        if (expandedDirty != 0) {
            if (expandedDirty != 0) {
                dirtyFlags |= refreshing ? 0x10L | 0x100L : 0x8L | 0x80L;
            }
            // the title replaces the list while this flag is set
            titleTextVisibility = (refreshing) ? android.view.View.VISIBLE: android.view.View.GONE;
            recyclerVisibility = (refreshing) ? android.view.View.GONE: android.view.View.VISIBLE;
        }
        // Views are written only when their bits were set, so a change to one variable never
        // resets the views driven by the other.
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
            this.recycler.setVisibility(recyclerVisibility);
        }
    }
}
