/*
 * Shows or hides the title of a member function type item according to the visible flag.
 * setVisible stores the flag, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2
 * for a full rebind. executeBindings takes and clears the flags under the lock. If bit 1 or 2 was
 * set, it gives the title VISIBLE when visible is true and GONE otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutMemberFuncTypeItemBindingImpl extends LayoutMemberFuncTypeItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Slot 1 has no id entry; the title in that slot is the view whose tag the constructor
        // clears.
        sViewsWithIds.put(R.id.icon_tintable_image_view, 2);
        sViewsWithIds.put(2131297076, 3);
        sViewsWithIds.put(2131298128, 4);
    }

    public LayoutMemberFuncTypeItemBindingImpl(DataBindingComponent _bindingComponent_, View _root_) {
        this(_bindingComponent_, _root_,
                ViewDataBinding.mapBindings(_bindingComponent_, _root_, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean visible = this.visible;
        long visibleDirty = dirtyFlags & 3L;
        // 0 is View.VISIBLE, so only a false flag changes it. Example: visible false with flags 2
        // gives GONE, while visible true with flags 1 keeps VISIBLE.
        int visibleInt = 0;
        if (visibleDirty != 0L) {
            if (visibleDirty != 0L) {
                dirtyFlags |= visible ? 8L : 4L;
            }
            if (!visible) {
                visibleInt = View.GONE;
            }
        }
        // the title is shown only while visible is set
        if ((dirtyFlags & 3L) != 0L) {
            title.setVisibility(visibleInt);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public LayoutMemberFuncTypeItemBindingImpl(DataBindingComponent _bindingComponent_, View _root_, Object[] _bindings_) {
        // Slot 3 becomes the icon, slot 2 the tintable image, slot 1 the title and slot 4 the
        // subtitle.
        super(_bindingComponent_, _root_, 0, (AppCompatImageView) _bindings_[3], (AppCompatImageView) _bindings_[2],
                (AppCompatTextView) _bindings_[1], (AppCompatTextView) _bindings_[4]);
        rootLayout = (ConstraintLayout) _bindings_[0];
        rootLayout.setTag(null);
        title.setTag(null);
        setRootTag(_root_);
        invalidateAll();
    }
}
