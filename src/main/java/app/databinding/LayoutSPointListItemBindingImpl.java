/*
 * Maps the views of a point list card into its base binding type and keeps the root card itself.
 * No variables are bound: invalidateAll sets a single dirty bit and requests a rebind, and
 * executeBindings only clears it, so the views keep whatever the layout or other code gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutSPointListItemBindingImpl extends LayoutSPointListItemBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    public final CardView cardRoot;
    
    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LayoutSPointListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: index 0 is the root card, and indices 1 to 9 are located through the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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
    
    public LayoutSPointListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[2], (Guideline) bindings[1], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5]);
        this.cardRoot = (CardView) bindings[0];
        // setRootTag stores this binding on the root, so the binding can be found again from the
        // view.
        this.cardRoot.setTag(null);
        setRootTag(root);

        this.invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_guide, 1);
        sViewsWithIds.put(R.id.card_caption, 2);
        sViewsWithIds.put(R.id.card_image, 3);
        sViewsWithIds.put(R.id.order_caption, 4);
        sViewsWithIds.put(R.id.order_text, 5);
        sViewsWithIds.put(R.id.card_text, 6);
        sViewsWithIds.put(R.id.first_guide, 7);
        sViewsWithIds.put(R.id.card_title, 8);
        sViewsWithIds.put(R.id.center_guide, 9);
    }
}
