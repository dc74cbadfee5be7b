/*
 * Quantity selection dialog binding: mapBindings gathers nine views, eight by id plus the
 * FrameLayout root at slot 0. The second constructor passes the eight views to the base class in
 * its parameter order. No variables are bound, so invalidateAll sets bit 1 and requests a rebind,
 * executeBindings clears the flags and hasPendingBindings reports them, each under the instance
 * lock.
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

public class LayoutJiuSelectQuantityOfItemDialogBindingImpl extends LayoutJiuSelectQuantityOfItemDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Has no initializer; the constructor sets it to -1 right after super(), then invalidateAll
     * sets it to 1.
     */
    public long mDirtyFlags;
    public final FrameLayout rootView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_btn, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.discover_more_btn, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.refresh_btn, 8);
    }

    public LayoutJiuSelectQuantityOfItemDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public LayoutJiuSelectQuantityOfItemDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base-class order, not slot order: slots 1 (add_btn), 8
        // (refresh_btn), 4, 7, 5, 3 and 2, then 6 (loading) cast to plain View.
        super(bindingComponent, view, 0, (AppCompatImageButton) bindings[1], (AppCompatButton) bindings[8], (ImageView) bindings[4], (RecyclerView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[6]);
        this.mDirtyFlags = -1L;
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked inside the lock so a concurrent write cannot tear the 64-bit read.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
