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

    public final EditText firstEdit;
    public final EditText secondEdit;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final Spinner firstSpinner;
    public final EditText thirdEdit;
    public final Spinner secondSpinner;
    public final AppCompatTextView labelText;

    public InvoicePaperBinding(Object component, View view, int count, EditText nameEdit, EditText phoneEdit, AppCompatTextView titleText, LinearLayout nameLayout, LinearLayout phoneLayout, TextView emailText, Spinner titleSpinner, EditText emailEdit, Spinner genderSpinner, AppCompatTextView infoText) {
        super(component, view, count);

        // The generic field names map to named parameters: firstEdit, secondEdit and thirdEdit
        // take nameEdit, phoneEdit and emailEdit.
        this.firstEdit = nameEdit;
        this.secondEdit = phoneEdit;
        // The containers and spinners follow the same rule: name and phone layouts, then title and
        // gender spinners.
        this.firstContainer = nameLayout;
        this.secondContainer = phoneLayout;
        this.firstSpinner = titleSpinner;
        this.thirdEdit = emailEdit;
        this.secondSpinner = genderSpinner;
        this.labelText = infoText;
    }
}
