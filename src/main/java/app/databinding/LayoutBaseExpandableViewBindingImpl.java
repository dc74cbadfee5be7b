/*
 * Binds the expandable view layout without any variables. Three slots are mapped, with the card as
 * slot 0 and both frames found by id. A single dirty bit marks the one pending pass, which
 * executeBindings clears without changing any view.
 */
package app.databinding;

import android.view.View;

public class LayoutBaseExpandableViewBindingImpl extends LayoutBaseExpandableViewBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.end_frame, 1);
        sViewsWithIds.put(R.id.start_frame, 2);
    }

    public long mDirtyFlags = -1L;

    public LayoutBaseExpandableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots because the highest registered slot is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LayoutBaseExpandableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The card is the root at slot 0; slot 2 (start_frame) becomes startFrame and slot 1
        // (end_frame) becomes endFrame.
        super(bindingComponent, root_, 0, (androidx.cardview.widget.CardView) bindings[0], (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[1]);
        this.cardView.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
