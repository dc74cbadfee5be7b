/*
 * Concrete binding for a header layout whose one mapped child is an image view. The static table
 * puts that id in slot 1, and mapBindings fills a two-slot array from the root. The long
 * constructor hands slot 1 to the parent and keeps slot 0 as rootLayout. With no variables,
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutMallDefaultHeaderBindingImpl extends LayoutMallDefaultHeaderBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image view's id to slot 1; slot 0 is taken by the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true before the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131296990, 1);
    }

    public LayoutMallDefaultHeaderBindingImpl(DataBindingComponent _bindingComponent_, View _root_) {
        this(_bindingComponent_, _root_,
                ViewDataBinding.mapBindings(_bindingComponent_, _root_, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public LayoutMallDefaultHeaderBindingImpl(DataBindingComponent _bindingComponent_, View _root_, Object[] _bindings_) {
        super(_bindingComponent_, _root_, 0, (AppCompatImageView) _bindings_[1]);
        rootLayout = (ConstraintLayout) _bindings_[0];
        rootLayout.setTag(null);
        // Tags the root with this binding before invalidateAll, so the requested rebind runs on a
        // finished binding.
        setRootTag(_root_);
        invalidateAll();
    }
}
