/*
 * Binds the banner layout, which has no variables. The one-argument constructor maps three slots
 * using the id map. The three-argument one passes the image and slot 2 to the base, keeps the root
 * as rootLayout and invalidates; the flags only record whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchCategoryBannerLayoutBindingImpl extends SearchCategoryBannerLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 and 2; slot 0, the root, is found by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131296408, 1);
        sViewsWithIds.put(2131298164, 2);
    }

    public SearchCategoryBannerLayoutBindingImpl(DataBindingComponent _bindingComponent_, View _root_) {
        this(_bindingComponent_, _root_,
                ViewDataBinding.mapBindings(_bindingComponent_, _root_, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the pending flag.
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
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public SearchCategoryBannerLayoutBindingImpl(DataBindingComponent _bindingComponent_, View _root_, Object[] _bindings_) {
        super(_bindingComponent_, _root_, 0, (AppCompatImageView) _bindings_[1], (View) _bindings_[2]);
        rootLayout = (ConstraintLayout) _bindings_[0];
        // Clears the root's binding tag once the root has been located.
        rootLayout.setTag(null);
        setRootTag(_root_);
        invalidateAll();
    }
}
