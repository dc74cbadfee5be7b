/*
 * Concrete binding for a header with two text views in a ConstraintLayout root. mapBindings fills
 * three slots, the two texts go to LayoutJiuChooseSpecHeaderBinding, and one dirty bit tracks
 * pending rebinds that have nothing to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class HeaderTextBinding extends LayoutJiuChooseSpecHeaderBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, which is why the
     * ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_top_text, 1);
        sViewsWithIds.put(R.id.header_bottom_text, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HeaderTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public HeaderTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (header_bottom_text) goes before slot 1 (header_top_text) to follow the
        // superclass parameter order. A view in either slot that is not an AppCompatTextView makes
        // the cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // marks every binding dirty so the first executeBindings() applies them
        invalidateAll();
    }
    /**
     * Java runs this initializer before the constructor body, so the field first holds -1 with
     * every bit set. invalidateAll then leaves 0x1, and it stays there until executeBindings
     * writes 0.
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
