/*
 * Binds the filter-and-sort panel, which includes layout_filter_group_item twice. mapBindings
 * fills an 8-slot array: slot 0 is the ConstraintLayout root, slot 1 is the LinearLayout holding
 * the includes, slots 2 and 3 are the include bindings, and slots 4 to 7 are the views in
 * sViewsWithIds. This parent drives both children: invalidateAll invalidates them,
 * hasPendingBindings queries them, and executeBindings runs them after clearing its own flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class LayoutFilterAndSortOrderBindingImpl extends LayoutFilterAndSortOrderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Describes includes for all 8 slots; setIncludes on slot 1 says that view holds
        // layout_filter_group_item twice, bound into slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"layout_filter_group_item", "layout_filter_group_item"}
            , new int[] {2, 3}
            , new int[] {R.layout.layout_filter_group_item
                , R.layout.layout_filter_group_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_title, 4);
        sViewsWithIds.put(R.id.filter_close, 5);
        sViewsWithIds.put(R.id.reset, 6);
        sViewsWithIds.put(R.id.apply, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public LayoutFilterAndSortOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutFilterAndSortOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (filter_close) becomes backButton and slot 7 (apply) becomes actionButton; the
        // include bindings in slots 2 and 3 become leftItem and rightItem.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (LayoutFilterGroupItemBinding) bindings[2]
            , (LayoutFilterGroupItemBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // leftItem and rightItem were assigned by the super constructor, so they can be registered
        // here as bindings contained by this one.
        setContainedBinding(this.leftItem);
        setContainedBinding(this.rightItem);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated in the same call, so a full refresh reaches the included
        // layouts too.
        leftItem.invalidateAll();
        rightItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftItem.hasPendingBindings()) {
            return true;
        }
        if (rightItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // children binding executions
        // number of children:2
        ViewDataBinding.executeBindingsOn(leftItem);
        ViewDataBinding.executeBindingsOn(rightItem);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
