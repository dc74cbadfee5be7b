/*
 * Declares the base binding for a layout with an EditText inside a LinearLayout; the constructor
 * passes component, root and field count to ViewDataBinding and stores the input and its layout,
 * which InvoicePersonBindingImpl fills from slots 2 and 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InvoicePersonBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.LinearLayout inputLayout;

    protected InvoicePersonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editInput, android.widget.LinearLayout editInputLayout, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editInput;
        this.inputLayout = editInputLayout;
    }
}
