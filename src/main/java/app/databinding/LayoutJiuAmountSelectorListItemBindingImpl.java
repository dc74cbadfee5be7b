/*
 * Finds the amount input, guideline, hint and divider by id and passes them to the base class,
 * which keeps only the input and the hint. This class keeps the root ConstraintLayout itself. With
 * no bound variables, the flag methods only mark a single pending pass and clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_jiu_amount_selector_list_item: an amount counter with its label.
 */
public class LayoutJiuAmountSelectorListItemBindingImpl extends LayoutJiuAmountSelectorListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers must match the casts in the three-argument constructor: 1 is the custom
        // input view, 2 the Guideline, 3 the hint and 4 the divider.
        sViewsWithIds.put(R.id.input_view, 1);
        sViewsWithIds.put(R.id.divider_guideline, 2);
        sViewsWithIds.put(R.id.hint_view, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public LayoutJiuAmountSelectorListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root is slot 0, and slots 1 to 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutJiuAmountSelectorListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched. Passes are scheduled through
        // invalidateAll and requestRebind.
        super(bindingComponent, root, 0
                , (com.syvaro.stayfun_dev.view.ui.EditTextWithPositiveNegativeView) bindings[1]
                , (Guideline) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so a pass stays pending until executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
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
            // Any nonzero value makes hasPendingBindings true, and 1 is the only bit this class
            // uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
