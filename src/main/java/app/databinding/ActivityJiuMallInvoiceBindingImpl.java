/*
 * Concrete data binding for an invoice screen layout. A static table maps eleven view ids to slots
 * 1 to 11, and the short constructor has ViewDataBinding.mapBindings fill a 12-slot array from the
 * root view. The long constructor casts each slot into the parent's typed fields. The binding has
 * no variables, so executeBindings only clears the dirty flags; invalidateAll sets them and
 * requests a rebind, and hasPendingBindings reports whether any flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityJiuMallInvoiceBindingImpl extends ActivityJiuMallInvoiceBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is a view id from the layout and value is its slot in the array that mapBindings
     * returns; slot 0 is left for the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so a new binding reports pending bindings until its first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131298116, 1);
        sViewsWithIds.put(2131297156, 2);
        sViewsWithIds.put(2131298170, 3);
        sViewsWithIds.put(R.id.progress_layout, 4);
        sViewsWithIds.put(2131298134, 5);
        sViewsWithIds.put(2131296404, 6);
        sViewsWithIds.put(2131296257, 7);
        sViewsWithIds.put(2131297935, 8);
        sViewsWithIds.put(2131296355, 9);
        sViewsWithIds.put(2131296356, 10);
        sViewsWithIds.put(2131296598, 11);
    }

    public ActivityJiuMallInvoiceBindingImpl(DataBindingComponent _bindingComponent_, View _root_) {
        // 12 is the array length: the root in slot 0 plus the eleven ids mapped above.
        this(_bindingComponent_, _root_,
                ViewDataBinding.mapBindings(_bindingComponent_, _root_, 12, sIncludes, sViewsWithIds));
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
            // Any nonzero value, here 4, makes hasPendingBindings return true until
            // executeBindings clears it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public ActivityJiuMallInvoiceBindingImpl(DataBindingComponent _bindingComponent_, View _root_, Object[] _bindings_) {
        // Slots go in the parent's parameter order, not index order; for example, slot 7 comes
        // first as the CardView. Each cast must match the view type in the layout, or a
        // ClassCastException is thrown.
        super(_bindingComponent_, _root_, 0, (CardView) _bindings_[7], (View) _bindings_[9],
                (LinearLayout) _bindings_[10], (ImageView) _bindings_[6], (AppCompatButton) _bindings_[11],
                (View) _bindings_[2], (AppCompatTextView) _bindings_[8], (AppCompatTextView) _bindings_[1],
                (AppCompatTextView) _bindings_[5], (LinearLayout) _bindings_[3], (ConstraintLayout) _bindings_[4]);
        rootLayout = (ConstraintLayout) _bindings_[0];
        // Clears the root's own tag, then setRootTag tags the root view with this binding so the
        // binding can be looked up from the view.
        rootLayout.setTag(null);
        setRootTag(_root_);
        // Runs after every field is assigned, so the requested rebind sees a fully built binding.
        invalidateAll();
    }
}
