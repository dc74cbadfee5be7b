/*
 * Binds a theme item layout whose ConstraintLayout root holds a FrameLayout, an image view and
 * three text views, with no bound variables. The id map lets mapBindings build a six-slot array,
 * and the second constructor casts slots 1 to 5 into the base class and keeps slot 0 as the root.
 * One dirty flag tracks pending work: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutMallThemeItemBindingImpl extends LayoutMallThemeItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Created in its initializer so the static block below can fill it. The ids map to slots 1 to
     * 5, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_frame, 1);
        sViewsWithIds.put(2131297047, 2);
        sViewsWithIds.put(2131298068, 3);
        sViewsWithIds.put(2131298063, 4);
        sViewsWithIds.put(2131298086, 5);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1;

    public LayoutMallThemeItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutMallThemeItemBindingImpl(DataBindingComponent component, View root, Object[] binding) {
        // The three text slots are passed as 4, 3 and 5, not in the id map's order.
        super(component, root, 0, (FrameLayout) binding[1], (AppCompatImageView) binding[2], (AppCompatTextView) binding[4], (AppCompatTextView) binding[3], (AppCompatTextView) binding[5]);
        this.rootLayout = (ConstraintLayout) binding[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
