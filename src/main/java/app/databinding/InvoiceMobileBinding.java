/*
 * Declares the base binding for a layout with an EditText inside a LinearLayout; the constructor
 * forwards component, root and field count to ViewDataBinding and keeps those two views as public
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class InvoiceMobileBinding extends ViewDataBinding {

    public final EditText editField;
    public final android.widget.LinearLayout container;

    public InvoiceMobileBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editField, android.widget.LinearLayout container, androidx.appcompat.widget.AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.editField = editField;
        this.container = container;
    }

}
