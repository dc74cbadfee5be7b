/*
 * Binds a form layout of three edit texts, two spinners, three text views and two linear layouts,
 * and binds no variables. mapBindings collects ten views: slot 0 is the root LinearLayout and the
 * static table assigns slots 1 to 9 by view id. The constructor passes them to the superclass in
 * its parameter order. invalidateAll sets a single flag and schedules a rebind, and
 * executeBindings only clears it, so hasPendingBindings is true from construction until the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormSpinnerBinding extends InvoicePaperBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray SPARSE_INT_ARRAY;
    /**
     * Single pending flag: -1 at construction, 1 after invalidateAll, 0 after executeBindings;
     * only read or written under the lock.
     */
    public long dirtyFlags;

    public FormSpinnerBinding(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 10, INCLUDES, SPARSE_INT_ARRAY));
    }

    public FormSpinnerBinding(final DataBindingComponent component, final View root, final Object[] outBuffers) {
        // The casts follow the superclass parameter order, not slot order; for example slot 2 is
        // passed first and slot 1 last.
        super(component, root, 0, (EditText) outBuffers[2], (EditText) outBuffers[3], (AppCompatTextView) outBuffers[6], (LinearLayout) outBuffers[0], (LinearLayout) outBuffers[4], (TextView) outBuffers[5], (Spinner) outBuffers[7], (EditText) outBuffers[9], (Spinner) outBuffers[8], (AppCompatTextView) outBuffers[1]);
        this.dirtyFlags = -1;
        // Clears the tag mapBindings used to locate this view, after the superclass holds the
        // reference.
        labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        (SPARSE_INT_ARRAY = new SparseIntArray()).put(2131297744, 1);
        FormSpinnerBinding.SPARSE_INT_ARRAY.put(R.id.name_edit, 2);
        FormSpinnerBinding.SPARSE_INT_ARRAY.put(R.id.phone_edit, 3);
        FormSpinnerBinding.SPARSE_INT_ARRAY.put(2131297102, 4);
        FormSpinnerBinding.SPARSE_INT_ARRAY.put(2131297103, 5);
        FormSpinnerBinding.SPARSE_INT_ARRAY.put(2131297093, 6);
        FormSpinnerBinding.SPARSE_INT_ARRAY.put(R.id.title_spinner, 7);
        FormSpinnerBinding.SPARSE_INT_ARRAY.put(R.id.gender_spinner, 8);
        FormSpinnerBinding.SPARSE_INT_ARRAY.put(R.id.email_edit, 9);
    }
}
