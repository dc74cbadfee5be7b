/*
 * Shopping cart header binding: mapBindings fills five slots from sViewsWithIds. The second
 * constructor gives slots 2, 1, 4 and 3 to the base class and keeps the ConstraintLayout root from
 * slot 0. With no bound variables, dirtyFlags only records a pending rebind: invalidateAll sets it
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class LayoutJiuShoppingCartHeaderBindingImpl extends LayoutJiuShoppingCartHeaderBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_wrap, 1);
        sViewsWithIds.put(R.id.text_start, 2);
        sViewsWithIds.put(R.id.text_center, 3);
        sViewsWithIds.put(R.id.text_end, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutJiuShoppingCartHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutJiuShoppingCartHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (text_start) is cast to AppCompatImageView and slot 1 (text_wrap) to
        // AppCompatTextView, so those ids must name views of those types.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // marks every binding dirty so the first executeBindings() applies them
        invalidateAll();
    }
    /**
     * Declared after the constructor but set before its body runs, because field initializers run
     * right after super(); so -1 is in place when invalidateAll sets 0x1.
     */
    public long dirtyFlags = -1;


    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
