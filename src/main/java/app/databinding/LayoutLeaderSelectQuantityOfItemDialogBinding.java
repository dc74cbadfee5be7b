/*
 * Concrete data binding for a layout with no variables. The static table maps six view ids to
 * binding slots, and mapBindings fills a seven-element array from the inflated view. The
 * constructors then hand those views to the base class and keep the root FrameLayout. mDirtyFlags
 * is the only state: invalidateAll sets it and requests a rebind, executeBindings clears it
 * without touching a view, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;

public class LayoutLeaderSelectQuantityOfItemDialogBinding extends LayoutLeaderSelectQuantityOfItemDialogBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout root;

    static {
        // Slot 0 is not listed because the constructor reads the root FrameLayout from
        // bindings[0]; the six ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_btn, 1);
        sViewsWithIds.put(R.id.action_btn, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.refresh_btn, 6);
    }

    public LayoutLeaderSelectQuantityOfItemDialogBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is the array length: the root slot plus the six ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public LayoutLeaderSelectQuantityOfItemDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views go to LayoutLeaderSelectQuantityOfItemDialogBaseBinding by slot. For example, add_btn (slot 1) becomes menuButton
        // and refresh_btn (slot 6) becomes actionButton.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (AppCompatImageButton) bindings[1], (AppCompatButton) bindings[6], (RecyclerView) bindings[5], (AppCompatTextView) bindings[3], (View) bindings[4]);
        // Every bit is set so the binding reads as pending until invalidateAll, called below,
        // replaces the value with 1.
        this.mDirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag; with no variables there is nothing to push into the views.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true; requestRebind is called
            // after the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
