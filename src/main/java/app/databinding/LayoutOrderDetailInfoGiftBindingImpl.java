/*
 * Binds the expanded flag to the visibility of the gift card's icon and title. setExpanded records
 * the value, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock, and it applies the visibility only when one of the two relevant bits is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailInfoGiftBindingImpl extends LayoutOrderDetailInfoGiftBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 3 to 8 are found by view id. Indices 0 to 2, the root card, icon and title, are not
     * in this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131298120, 3);
        sViewsWithIds.put(2131298209, 4);
        sViewsWithIds.put(2131298196, 5);
        sViewsWithIds.put(2131296519, 6);
        sViewsWithIds.put(2131297040, 7);
        sViewsWithIds.put(2131298047, 8);
    }

    public final CardView cardView;
    public long mDirtyFlags = -1L;

    public LayoutOrderDetailInfoGiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setExpanded(boolean value) {
        this.expanded = value;
        synchronized (this) {
            // Bit 1 marks expanded as changed. invalidateAll uses bit 2, and executeBindings tests
            // both bits with the mask 3.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public LayoutOrderDetailInfoGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[6], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[5], (View) bindings[4]);
        this.iconView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Example: after setExpanded(false) the flags are 1, so isVisible becomes 8 (View.GONE)
        // and both views are hidden. With true, isVisible stays 0 (View.VISIBLE). The first rebind
        // after construction sees only bit 2 and the default false, so the views start hidden.
        boolean dynamicExpanded = this.expanded;
        long expandedFlags = dirtyFlags & 3L;
        int isVisible = 0;

        if (expandedFlags != 0L) {
            if (expandedFlags != 0L) {
                dirtyFlags |= dynamicExpanded ? 8L : 4L;
            }
            if (!dynamicExpanded) {
                isVisible = 8;
            }

        }

        if ((dirtyFlags & 3L) != 0L) {
            this.iconView.setVisibility(isVisible);
            this.titleView.setVisibility(isVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

}
