/*
 * Binds an order detail ad layout whose CardView root holds one image view and no bound variables.
 * mapBindings fills a two-slot array from the single id entry. The constructor passes slot 1 to
 * the base class and keeps slot 0 as the card. A dirty flag, set by invalidateAll and cleared by
 * executeBindings, is the only rebind state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailAdBindingImpl extends LayoutOrderDetailAdBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    public final CardView cardContainer;
    
    public long mDirtyFlags = -1L;

    public LayoutOrderDetailAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    public LayoutOrderDetailAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image_view id from the static map, and slot 0 is the CardView root.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        this.cardContainer = (CardView) bindings[0];
        this.cardContainer.setTag(null);
        setRootTag(root);

        this.invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
    }
}
