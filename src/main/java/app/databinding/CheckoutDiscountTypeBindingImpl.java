/*
 * Maps the layout's root and four id-tagged views into five binding slots, keeps the root here and
 * hands the other four to the base class. With no variables and no included layouts, the dirty
 * flag only records that a rebind was asked for: invalidateAll sets it, executeBindings clears it,
 * and no view is ever written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout checkout_discount_type: the point row included in checkout headers.
 */
public class CheckoutDiscountTypeBindingImpl extends CheckoutDiscountTypeBinding {

    /**
     * Null because mapBindings is given no included layouts for this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbering starts at 1 because slot 0 is read back as the root in the constructor.
        sViewsWithIds.put(R.id.point_selector, 1);
        sViewsWithIds.put(R.id.point_text, 2);
        sViewsWithIds.put(R.id.point_arrow, 3);
        sViewsWithIds.put(R.id.no_point_label, 4);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts as all ones, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public CheckoutDiscountTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CheckoutDiscountTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings return false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
