/*
 * Binds a search screen with a KeyBoardEventEditText input, two RecyclerViews, a button, two image
 * views and several text views, all under a CoordinatorLayout root. It also holds an included
 * layout_sort_category_btn layout with its own TitleBinding. mapBindings fills seventeen slots:
 * slot 0 is the root, slot 1 the included binding and slots 2 to 16 come from the id table. No
 * variables are bound here. executeBindings, hasPendingBindings and invalidateAll handle this
 * binding's single flag and then forward to titleBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.view.ui.KeyBoardEventEditText;

public class SortFilterBinding extends ActivityTicketSearchBinding {

    /**
     * Declares one include inside slot 0 whose binding fills slot 1; built together with the id
     * table in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_INT_ARRAY;
    public final CoordinatorLayout rootLayout;

    /**
     * Pending flag for this binding only, guarded by the object lock.
     */
    public long dirtyBits;

    public SortFilterBinding(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 17, INCLUDES, SPARSE_INT_ARRAY));
    }

    public SortFilterBinding(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        // The casts follow the superclass parameter order, so slot numbers jump: slot 7 is passed
        // first and slot 16 third.
        super(component, root, 1, (AppCompatTextView) outBuffers[7], (AppCompatImageView) outBuffers[4], (AppCompatButton) outBuffers[16], (TitleBinding) outBuffers[1], (AppCompatTextView) outBuffers[10], (KeyBoardEventEditText) outBuffers[3], (AppCompatImageView) outBuffers[14], (ConstraintLayout) outBuffers[5], (ConstraintLayout) outBuffers[13], (ConstraintLayout) outBuffers[8], (RecyclerView) outBuffers[11], (RecyclerView) outBuffers[12], (AppCompatTextView) outBuffers[2], (AppCompatTextView) outBuffers[6], (AppCompatTextView) outBuffers[15], (AppCompatTextView) outBuffers[9]);
        this.dirtyBits = -1;
        // Makes titleBinding a child, so its rebind requests go through this binding.
        setContainedBinding(titleBinding);
        rootLayout = (CoordinatorLayout) outBuffers[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
        // The child's pending bindings run in the same pass, after this binding's flag is cleared.
        executeBindingsOn(this.titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending if either binding has work.
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyBits = 2;
        }
        // Invalidating the parent also invalidates titleBinding, so one call queues both for the
        // next pass.
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(17)).setIncludes(0, new String[]{"layout_sort_category_btn"}, new int[]{1}, new int[]{R.layout.layout_sort_category_btn});
        (SPARSE_INT_ARRAY = new SparseIntArray()).put(2131297952, 2);
        // Each of slots 2 to 16 is assigned once; the array size 17 passed to mapBindings must
        // cover the highest slot.
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131296707, 3);
        SortFilterBinding.SPARSE_INT_ARRAY.put(R.id.back_icon, 4);
        SortFilterBinding.SPARSE_INT_ARRAY.put(R.id.submit_panel, 5);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131298011, 6);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131296458, 7);
        SortFilterBinding.SPARSE_INT_ARRAY.put(R.id.edit_layout, 8);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131298088, 9);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131296495, 10);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131297510, 11);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131297511, 12);
        SortFilterBinding.SPARSE_INT_ARRAY.put(R.id.empty_view, 13);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131297037, 14);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131298043, 15);
        SortFilterBinding.SPARSE_INT_ARRAY.put(2131296485, 16);
    }
}
