/*
 * Concrete binding for a menu row with a ConstraintLayout root holding a wrap text, start and end
 * images, a center text and an end RelativeLayout. mapBindings fills six slots, five of them go to
 * LayoutJiuMenuOrderShorteningBinding, and the root stays here. Its one dirty bit is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class LayoutJiuMenuOrderShorteningBindingImpl extends LayoutJiuMenuOrderShorteningBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_wrap, 1);
        sViewsWithIds.put(R.id.text_start, 2);
        sViewsWithIds.put(R.id.text_center, 3);
        sViewsWithIds.put(R.id.layout_end, 4);
        sViewsWithIds.put(R.id.image_end, 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutJiuMenuOrderShorteningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 6 is the size of the bindings array: slot 0 for the root plus the five ids
        // registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutJiuMenuOrderShorteningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the order image_end, text_start, text_wrap, text_center, layout_end,
        // which is slots 5, 2, 1, 3, 4. Swapping two of them hands the superclass the wrong view
        // or fails a cast at runtime.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root. setRootTag then records
        // this binding on the root view so it can be retrieved from there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // marks every binding dirty so the first executeBindings() applies them
        invalidateAll();
    }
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
