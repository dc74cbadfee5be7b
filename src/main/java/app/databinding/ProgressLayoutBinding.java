/*
 * Concrete binding for a ConstraintLayout that holds one ProgressBar. The static table puts the
 * bar's id in slot 1, and mapBindings fills a two-slot array from the root. The long constructor
 * hands the bar to ProgressBarBinding and keeps slot 0 as rootLayout. There are no variables, so
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressLayoutBinding extends ProgressBarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131297436, 1);
    }

    public ProgressLayoutBinding(DataBindingComponent _bindingComponent_, View _root_) {
        // The array must be at least 2 long, because the constructor reads the root from slot 0
        // and the bar from slot 1.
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
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public ProgressLayoutBinding(DataBindingComponent _bindingComponent_, View _root_, Object[] _bindings_) {
        super(_bindingComponent_, _root_, 0, (ProgressBar) _bindings_[1]);
        // The cast expects the layout's root element to be a ConstraintLayout.
        rootLayout = (ConstraintLayout) _bindings_[0];
        rootLayout.setTag(null);
        setRootTag(_root_);
        invalidateAll();
    }
}
