package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fun_activity_event_payment_fragment. No code reads its views, so only the root is bound.
 */
public class InvoiceFormBinding extends RootOnlyBinding {

    public InvoiceFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
