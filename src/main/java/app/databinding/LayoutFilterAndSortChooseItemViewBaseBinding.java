/*
 * Concrete binding for a filter-and-sort choice item with a ConstraintLayout root, two guidelines,
 * a left icon, a text and a RecyclerView, exposed through GuidedListBinding's fields. Construction
 * maps six slots with no includes, hands the typed views to the superclass and invalidates so the
 * first pass runs. The layout binds no variables, so executeBindings only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutFilterAndSortChooseItemViewBaseBinding extends GuidedListBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings relies on viewsWithIds
     * alone.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is the root; the five ids take slots 1 to 5, and the constructor casts by these
        // indices.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.left_guideline, 1);
        viewsWithIds.put(R.id.right_guideline, 2);
        viewsWithIds.put(R.id.left_icon, 3);
        viewsWithIds.put(2131298006, 4);
        viewsWithIds.put(2131297175, 5);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set so hasPendingBindings reports true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public LayoutFilterAndSortChooseItemViewBaseBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, viewsWithIds));
    }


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
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings; with no variables, that pass only brings the flags back to
        // zero.
        requestRebind();
    }

    public LayoutFilterAndSortChooseItemViewBaseBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The 0 means no observable fields are tracked. Slots 5 and 4 are passed out of table
        // order, so changing either the table or the argument order means changing both.
        super(bindingComponent, root_, 0
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (RecyclerView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);

        invalidateAll();
    }
}
