/*
 * Concrete binding for a layout whose root ConstraintLayout holds one image view. The two-argument
 * constructor has ViewDataBinding.mapBindings fill a two-slot array, passes slot 1 to the
 * superclass and keeps slot 0. It then calls invalidateAll, which sets the dirty flag and requests
 * a rebind; executeBindings only clears the flag, and hasPendingBindings reports whether the flag
 * is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageContainerBinding extends LayoutMallBannnerItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings places the view found under this key in slot 1, which the array constructor
        // casts to AppCompatImageView.
        sViewsWithIds.put(2131296990, 1);
    }

    public final ConstraintLayout imageContainer;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1. Any
     * nonzero value makes hasPendingBindings return true.
     */
    public long mDirtyFlags = -1;

    public ImageContainerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    public ImageContainerBinding(DataBindingComponent component, View root, Object[] binding) {
        super(component, root, 0, (AppCompatImageView) binding[1]);
        this.imageContainer = (ConstraintLayout) binding[0];
        this.imageContainer.setTag(null);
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
