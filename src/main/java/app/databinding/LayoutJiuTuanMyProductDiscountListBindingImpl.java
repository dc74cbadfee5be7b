/*
 * Binds the discount list item layout to the views kept by
 * LayoutJiuTuanMyProductDiscountListBinding. mapBindings fills a six-slot array: slot 0 with the
 * root and slots 1 to 5 from the id table. The constructor hands out these slots, clears the
 * root's tag and registers the binding on the root. Because no view depends on a variable,
 * executeBindings has nothing to apply and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class LayoutJiuTuanMyProductDiscountListBindingImpl extends LayoutJiuTuanMyProductDiscountListBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297419, 1);
        sViewsWithIds.put(2131297417, 2);
        sViewsWithIds.put(2131297420, 3);
        sViewsWithIds.put(R.id.value_view, 4);
        sViewsWithIds.put(2131297424, 5);
    }
    // views
    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    public LayoutJiuTuanMyProductDiscountListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutJiuTuanMyProductDiscountListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers differ from the parameter order: the icon is slot 2, the container slot 1,
        // the value view slot 4 and the subtitle slot 5.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here setRootTag receives the constructor parameter, which shadows the root field inside
        // this constructor.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Indicates if the layout or one of its included layouts has pending
     * data binding updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2 alone, so hasPendingBindings stays true until the requested rebind zeroes
            // the flags.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
