/*
 * Binds a layout made of a root, two images and three text views that has no bound variables. Its
 * dirty flag only shows whether the first pass, or one forced by invalidateAll(), is still due.
 * executeBindings() just clears that flag and writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class IconLabelsBindingImpl extends IconLabelsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is found by the badge_view id and slots 2 to 5 by numeric ids. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set until the constructor's invalidateAll() sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.badge_view, 1);
        sViewsWithIds.put(2131296963, 2);
        sViewsWithIds.put(2131297908, 3);
        sViewsWithIds.put(2131297902, 4);
        sViewsWithIds.put(2131297904, 5);
    }

    public IconLabelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 6 is the highest slot index, 5, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public IconLabelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes 0 local fields and receives the views in its own parameter order,
        // which differs from slot order: slot 2 comes before slot 1, and slots 4 and 5 come before
        // 3.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        // The root is the only tag-located view, so it is the only tag cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables, clearing the flag is the whole bind pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. hasPendingBindings() stays true until the next executeBindings() clears it.
            mDirtyFlags = 1L;
        }
        // Schedules the pass that clears bit 1.
        requestRebind();
    }
}
