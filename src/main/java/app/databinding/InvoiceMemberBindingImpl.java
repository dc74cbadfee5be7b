/*
 * Wires a form of two spinners, two text fields and text views inside a LinearLayout root, without
 * binding any data. Six views are found by resource id and, together with the root, passed to the
 * superclass in its parameter order. The root is held by the superclass as container, so no view
 * field is added here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InvoiceMemberBindingImpl extends SpinnerFormBinding {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 6 are filled from these ids, and slot 0 is left for the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131297744, 1);
        viewsWithIds.put(R.id.add_email, 2);
        viewsWithIds.put(2131297093, 3);
        viewsWithIds.put(R.id.city_spinner, 4);
        viewsWithIds.put(R.id.town_spinner, 5);
        viewsWithIds.put(R.id.add_user_name, 6);
    };
    
    public long dirtyFlags = -1;
    
    public InvoiceMemberBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 7,
                includedLayouts, viewsWithIds));
        
    }

    public InvoiceMemberBindingImpl(DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // Slot 0 is passed as the container argument, so the root LinearLayout and container are
        // the same view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Spinner) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        
        // Since container is the root, this clears the root's binding tag before setRootTag
        // attaches this binding to it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A first pass is owed until executeBindings clears this bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
