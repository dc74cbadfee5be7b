/*
 * Binds a toast layout with a root ConstraintLayout and two text views. mapBindings fills a
 * three-slot array, and the array constructor passes all three slots to the superclass before
 * clearing the root's tag and calling invalidateAll. invalidateAll sets the dirty flag to 1,
 * executeBindings clears it and hasPendingBindings reads it, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutToastStyleBindingImpl extends LayoutToastStyleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297922, 1);
        sViewsWithIds.put(2131297897, 2);
    }

    public long mDirtyFlags = -1;

    public LayoutToastStyleBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    public LayoutToastStyleBindingImpl(DataBindingComponent component, View root, Object[] binding) {
        // Slot 2 is passed before slot 1, so the superclass's first TextView parameter receives
        // the view keyed to slot 2 in sViewsWithIds.
        super(component, root, 0, (ConstraintLayout) binding[0], (TextView) binding[2], (TextView) binding[1]);
        // rootLayout is declared in the superclass, so it can only be touched after super returns.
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
