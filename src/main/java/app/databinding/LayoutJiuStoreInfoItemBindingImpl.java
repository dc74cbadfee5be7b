/*
 * Binds a store-info item with a ConstraintLayout root, a guideline and two text views. The
 * constructor maps four slots, passes them to LayoutJiuStoreInfoItemBinding and calls
 * invalidateAll, and since nothing is bound each pass only zeroes the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutJiuStoreInfoItemBindingImpl extends LayoutJiuStoreInfoItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 3 go to the guideline and the two texts; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.text_guideline, 1);
        viewsWithIds.put(2131298120, 2);
        viewsWithIds.put(2131298133, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public LayoutJiuStoreInfoItemBindingImpl(DataBindingComponent component, View view) {
        // Four slots are the root and three mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
    }


    /**
     * Only resets the flags; no view values are written in this pass.
     */
    public @Override void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public @Override boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public @Override void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty so hasPendingBindings returns true until the scheduled pass
            // runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public LayoutJiuStoreInfoItemBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The 0 means no observable fields; each cast must match the slot assigned in
        // viewsWithIds.
        super(bindingComponent, root_, 0
            , (Guideline) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root_);

        invalidateAll();
    }
}
