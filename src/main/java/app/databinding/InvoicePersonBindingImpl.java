/*
 * Maps a three-slot view tree onto InvoicePersonBinding and binds no variables, so a binding pass
 * only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

public class InvoicePersonBindingImpl extends InvoicePersonBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout, and the two ids fill slots 1 and 2; slot 2 becomes
        // editText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297744, 1);
        sViewsWithIds.put(R.id.edit_input, 2);
    }

    /**
     * Starts at -1; the constructor's invalidateAll sets it to 0x1, and executeBindings returns it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public InvoicePersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public InvoicePersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0, (android.widget.EditText) bindings[2], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1]);
        this.inputLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
