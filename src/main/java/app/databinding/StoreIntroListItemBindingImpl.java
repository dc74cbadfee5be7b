/*
 * Binds the store intro list item. mapBindings fills a three-slot array, with the root at 0,
 * price_new at 1 and price_old at 2. The constructor passes the two price views up to the
 * superclass and keeps the root. invalidateAll sets the dirty flag and requests a rebind, and
 * executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StoreIntroListItemBindingImpl extends StoreIntroListItemBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    public final ConstraintLayout rootLayout;
    
    public long mDirtyFlags = -1L;

    public StoreIntroListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots: the root and the two price views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    public StoreIntroListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (price_old) is passed before slot 1 (price_new); swapping them would hand each
        // view to the other parameter.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Starts dirty, so the first frame runs executeBindings.
        this.invalidateAll();
    }
    static {
        // The layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_new, 1);
        sViewsWithIds.put(R.id.price_old, 2);
    }
}
