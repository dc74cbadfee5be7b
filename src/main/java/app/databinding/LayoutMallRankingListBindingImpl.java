/*
 * Binds a ranking list layout: a ConstraintLayout root with a RecyclerView, a text view, a
 * ConstraintLayout and a plain View, none of them driven by variables. The static block fills the
 * id map that mapBindings uses to build a five-slot array. The three-argument constructor casts
 * those slots into the base class in its own order. Rebinding only clears a dirty flag, so
 * invalidateAll, hasPendingBindings and executeBindings just set, test and reset it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutMallRankingListBindingImpl extends LayoutMallRankingListBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    public final ConstraintLayout rootLayout;
    
    public long mDirtyFlags = -1L;

    public LayoutMallRankingListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
    
    public LayoutMallRankingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 4 as the RecyclerView, slot 3 as the text view, slot 1 as
        // the ConstraintLayout and slot 2 as the plain View. Changing the id map's slot numbers
        // would therefore change which view each field holds.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[1], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        this.invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_list, 1);
        sViewsWithIds.put(R.id.list_header, 2);
        sViewsWithIds.put(R.id.order_caption, 3);
        sViewsWithIds.put(R.id.list_caption, 4);
    }
}
