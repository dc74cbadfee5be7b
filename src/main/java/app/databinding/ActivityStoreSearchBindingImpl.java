/*
 * Builds the store search binding from the inflated layout. The first constructor has mapBindings
 * fill a seventeen-slot array, using the static tables. The root goes in slot 0, an included
 * sort-button layout in slot 1, and fifteen views found by id in slots 2 to 16. The second
 * constructor casts those slots into the parent's arguments and registers the included binding.
 * Invalidate, pending and execute each work on dirtyFlags under the monitor, then forward to the
 * included binding, as this binding has no expressions of its own.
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

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.ui.KeyBoardEventEditText;

public class ActivityStoreSearchBindingImpl extends SearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        // 17 is one more than the highest slot, 16, and must equal the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits in the root view at index 0 and its binding is placed in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"layout_sort_category_btn"}
            , new int[] {1}
            , new int[] {R.layout.layout_sort_category_btn});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide where each view lands in the bindings array, and the
        // constructor's casts must use the same numbers. For example, searchEdit at slot 3 is cast
        // to the edit text type.
        sViewsWithIds.put(R.id.searchText, 2);
        sViewsWithIds.put(R.id.searchEdit, 3);
        sViewsWithIds.put(R.id.searchCloseBtn, 4);
        sViewsWithIds.put(R.id.categoryList, 5);
        sViewsWithIds.put(R.id.categoryText, 6);
        sViewsWithIds.put(R.id.searchNextText, 7);
        sViewsWithIds.put(R.id.searchPreviewText, 8);
        sViewsWithIds.put(R.id.filterBtn, 9);
        sViewsWithIds.put(R.id.filter, 10);
        sViewsWithIds.put(R.id.clearBtn, 11);
        sViewsWithIds.put(R.id.clearText, 12);
        sViewsWithIds.put(R.id.filterList, 13);
        sViewsWithIds.put(R.id.searchTitleText, 14);
        sViewsWithIds.put(R.id.searchNextBtn, 15);
        sViewsWithIds.put(R.id.previewBtn, 16);
    }
    // views
    public final CoordinatorLayout root;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long dirtyFlags = -1L;

    public ActivityStoreSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityStoreSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so slot 16 is passed
        // third and slot 1 fourth. Changing a slot here without changing the table above would
        // hand a view to the wrong field or fail the cast.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[4]
            , (AppCompatButton) bindings[16]
            , (TitleBinding) bindings[1]
            , (AppCompatTextView) bindings[10]
            , (KeyBoardEventEditText) bindings[3]
            , (AppCompatImageView) bindings[14]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[8]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[12]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[9]
            );
        // toolbarInclude is set by the parent from slot 1. Registering it sends its rebind
        // requests through this binding.
        setContainedBinding(toolbarInclude);
        // The constructor's root parameter hides this field, so the field is reached through
        // this.root, while setRootTag below gets the View parameter.
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, after the included binding is registered, so the rebind it requests covers
        // both bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets this binding's own bit 0x2 and also calls the include's invalidateAll(), so
                // invalidating this one marks both.
                dirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; a pending include alone still makes
        // this return true.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses means a concurrent invalidate
            // either lands before this and is cleared, or lands after and stays pending with a new
            // rebind request.
            this.dirtyFlags = 0;
        }
        // run the pending bindings of the included sort button
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
}
