/*
 * Binds the filter group item layout, which has no bound variables. mapBindings builds a 6-slot
 * array from sViewsWithIds, with slot 0 as the ConstraintLayout root. The constructor casts slots
 * 1 to 5 into the superclass's guideline, image, list and label parameters. mDirtyFlags records a
 * pending full refresh until executeBindings clears it.
 */
package app.databinding;

import android.view.View;

public class LayoutFilterGroupItemBindingImpl extends LayoutFilterGroupItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are raw view ids, and each value is the slot the constructor reads, so changing a
        // value needs the matching cast changed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296902, 1);
        sViewsWithIds.put(2131296903, 2);
        sViewsWithIds.put(2131297019, 3);
        sViewsWithIds.put(2131298006, 4);
        sViewsWithIds.put(2131297175, 5);
    }

    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutFilterGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutFilterGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slot 5 becomes the RecyclerView and slot 4 the label, the reverse of their slot order.
        super(bindingComponent, root_, 0, (androidx.constraintlayout.widget.Guideline) bindings[1], (androidx.constraintlayout.widget.Guideline) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track individually.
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
