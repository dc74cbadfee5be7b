/*
 * Binds a two-text row with no variables, so a rebind only clears its dirty flag. The two-argument
 * constructor maps views into slots, and the three-argument one passes them to the base, then
 * schedules the first pass.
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
 * Binding of layout layout_order_detail_info_item7: a key and a value beside a guideline.
 */
public class LayoutOrderDetailInfoItem7Binding extends LayoutOrderDetailInfoItem7BaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root takes slot 0, and these ids fill slots 1 to 3, which gives the 4 slots passed
        // to mapBindings.
        sViewsWithIds.put(R.id.middle_guide, 1);
        sViewsWithIds.put(R.id.primary_text, 2);
        sViewsWithIds.put(R.id.secondary_text, 3);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts as all ones, so hasPendingBindings is true before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public LayoutOrderDetailInfoItem7Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutOrderDetailInfoItem7Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled pass runs on a fully built object.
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
            // 1 is the only bit used, since zero local fields go to the base.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
