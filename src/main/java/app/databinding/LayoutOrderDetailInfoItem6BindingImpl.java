/*
 * Concrete binding that fills the GuidelineImageTextBinding shape. Four ids map to slots 1 to 4,
 * mapBindings fills a five-slot array from the root, and the long constructor passes a guideline,
 * an icon and two text views up to the parent. invalidateAll sets a single dirty flag and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailInfoItem6BindingImpl extends GuidelineImageTextBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending bindings until executeBindings
     * runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131298120, 1);
        sViewsWithIds.put(2131296893, 2);
        sViewsWithIds.put(2131296998, 3);
        sViewsWithIds.put(2131297980, 4);
    }

    public LayoutOrderDetailInfoItem6BindingImpl(DataBindingComponent _bindingComponent_, View _root_) {
        // 5 is the array length: the root plus the four mapped ids; the constructor reads up to
        // slot 4.
        this(_bindingComponent_, _root_,
                ViewDataBinding.mapBindings(_bindingComponent_, _root_, 5, sIncludes, sViewsWithIds));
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

    public LayoutOrderDetailInfoItem6BindingImpl(DataBindingComponent _bindingComponent_, View _root_, Object[] _bindings_) {
        // Slot 1 is passed last and becomes textLong, slot 4 becomes textLat and slot 3 becomes
        // iconLat. Change this order only together with the id table above.
        super(_bindingComponent_, _root_, 0, (Guideline) _bindings_[2], (AppCompatImageView) _bindings_[3],
                (AppCompatTextView) _bindings_[4], (AppCompatTextView) _bindings_[1]);
        rootLayout = (ConstraintLayout) _bindings_[0];
        rootLayout.setTag(null);
        setRootTag(_root_);
        invalidateAll();
    }
}
