/*
 * Binds the rate view item layout, which has no bound variables. mapBindings fills an 8-slot
 * array, with slot 0 as the ConstraintLayout root and slots 1 to 7 as the views keyed in
 * sViewsWithIds. The constructor casts those slots and passes them to
 * LayoutFubangRateViewItemBinding. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutFubangRateViewItemBindingImpl extends LayoutFubangRateViewItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set at first; the constructor's invalidateAll leaves 1, and executeBindings
     * leaves 0.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public LayoutFubangRateViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LayoutFubangRateViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (caption) becomes headerView, slot 7 the RecyclerView, and slot 1 (spec_view) the
        // specView argument, so argument order does not follow slot order.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (RecyclerView) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[1]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executeBindings() only clears the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    static {
        // Runs at class initialization, before the first constructor call passes this map to
        // mapBindings; a slot added here also needs its cast added in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spec_view, 1);
        sViewsWithIds.put(R.id.caption, 2);
        sViewsWithIds.put(2131298206, 3);
        sViewsWithIds.put(R.id.product_view, 4);
        sViewsWithIds.put(R.id.caption_view, 5);
        sViewsWithIds.put(R.id.secondary_view, 6);
        sViewsWithIds.put(2131297501, 7);
    }
}
