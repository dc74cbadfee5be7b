/*
 * Holds typed references to the views of an invoice form. The constructor fills them once from
 * positional arguments and passes the component, root and count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a form with three text inputs, two spinners and two input containers.
 */
public abstract class InvoicePaperBinding extends ViewDataBinding {

    public final EditText companyNameInput;
    public final EditText companyCodeInput;
    public final LinearLayout container;
    public final LinearLayout secondContainer;
    public final Spinner citySpinner;
    public final EditText addressInput;
    public final Spinner townSpinner;
    public final AppCompatTextView labelText;

    /**
     * Views are matched by position. titleText and emailText are accepted but not stored, so the
     * eight fields come from the other eight view arguments.
     */
    public InvoicePaperBinding(Object component, View view, int count, EditText companyNameInput, EditText companyCodeInput, AppCompatTextView titleText, LinearLayout container, LinearLayout phoneLayout, TextView emailText, Spinner citySpinner, EditText addressInput, Spinner townSpinner, AppCompatTextView infoText) {
        super(component, view, count);

        this.companyNameInput = companyNameInput;
        this.companyCodeInput = companyCodeInput;
        this.container = container;
        // secondContainer takes the argument named phoneLayout.
        this.secondContainer = phoneLayout;
        this.citySpinner = citySpinner;
        this.addressInput = addressInput;
        this.townSpinner = townSpinner;
        // labelText takes infoText, not titleText. Both have the same type, so swapping them still
        // compiles.
        this.labelText = infoText;
    }
}
