/*
 * Binds a layout holding five child views found by resource id, with no data variables, so the
 * dirty flag only records whether a rebind is pending. The first constructor finds the views and
 * hands them to the second, which passes them to the superclass and then calls invalidateAll to
 * schedule a first binding. executeBindings just clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ButtonRowBinding extends ButtonBarBindingBase {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is the root, and ids
     * map to slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296460, 1);
        sViewsWithIds.put(2131296978, 2);
        sViewsWithIds.put(2131298120, 3);
        sViewsWithIds.put(2131297980, 4);
        sViewsWithIds.put(2131296469, 5);
    }
    // views
    public final ConstraintLayout root;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root at index 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means the binding observes no local fields.
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (AppCompatButton) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                // There are no expressions to evaluate, so only the pending flag is cleared.
                mDirtyFlags = 0;
        }
    }

    /**
     * Indicates if the layout or one of its included layouts has pending
     * data binding updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
