/*
 * Binds the alert dialog layout without any variables. The constructor maps six slots from the
 * root, keeps the card root, and triggers one rebind. The dirty state is a single flag that
 * invalidateAll sets and executeBindings clears, so executeBindings never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public class LayoutAlertDialogBindingImpl extends LayoutAlertDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Has all bits set until the constructor's invalidateAll replaces it with 1; either value
     * makes hasPendingBindings return true.
     */
    public long mDirtyFlags = -1L;
    public final CardView cardView;


    public LayoutAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the card root, and indexes 1 to 5 match the values in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed as okButton, 4 as cancelButton, 1 as iconView, 3 as messageView and 2
        // as counterView.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[5]
                , (AppCompatButton) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executeBindings() only clears the flags.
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
            // A single bit covers the whole binding. hasPendingBindings() reports true until executeBindings() runs.
            mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    static {
        // Runs when the class loads, before any constructor reads sViewsWithIds, even though it
        // sits below the methods.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(2131298120, 2);
        sViewsWithIds.put(R.id.negative_text, 3);
        sViewsWithIds.put(R.id.first_button, 4);
        sViewsWithIds.put(R.id.second_button, 5);
    }
}
