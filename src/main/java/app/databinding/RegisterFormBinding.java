/*
 * Abstract binding holder for a form built from text inputs and three SFSpinner views. The
 * constructor passes the component, root and local field count to ViewDataBinding, then keeps 18
 * of its 30 view arguments as public final fields. The 12 unstored ones are five of the six
 * LinearLayouts (formLayout is kept), the imagePickerButton ImageView and six TextViews such as
 * priceText, shippingText and modalTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.spinner.SFSpinner;

public abstract class RegisterFormBinding extends ViewDataBinding {
    public final Button addressInput;
    public final EditText cityInput;
    public final SFSpinner countrySpinner;
    public final EditText emailInput;
    public final TextView errorText;
    public final LinearLayout formLayout;
    public final TextView footerText;
    public final EditText nameInput;
    public final TextView noteText;
    public final TextView phoneInput;
    public final SFSpinner regionSpinner;
    public final EditText stateInput;
    /**
     * Declared as SFSpinner, like countrySpinner and regionSpinner. Likewise addressInput is a
     * Button, phoneInput a plain TextView and subtitleText an EditText, so casts and listeners
     * must match these types.
     */
    public final SFSpinner submitButton;
    public final EditText subtitleText;
    public final TextView summaryText;
    public final TextView titleText;
    public final TextView totalText;
    public final EditText zipInput;

    /**
     * Many neighbouring arguments share a type, such as the runs of EditText and TextView, so a
     * caller that shifts one argument still compiles but stores the wrong view.
     */
    public RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout nameLayout, EditText nameInput, LinearLayout headerLayout, EditText emailInput, SFSpinner countrySpinner, ImageView imagePickerButton, SFSpinner submitButton, Button addressInput, TextView errorText, LinearLayout topLayout, EditText cityInput, SFSpinner regionSpinner, LinearLayout stateLayout, EditText stateInput, LinearLayout zipLayout, EditText zipInput, LinearLayout formLayout, EditText subtitleText, TextView priceLabel, TextView priceText, TextView titleText, TextView summaryText, TextView shippingText, TextView phoneInput, TextView noteText, TextView fileHint, TextView modalTitle, TextView footerText, TextView categoryHint, TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.countrySpinner = countrySpinner;
        this.submitButton = submitButton;
        this.addressInput = addressInput;
        this.errorText = errorText;
        this.cityInput = cityInput;
        this.regionSpinner = regionSpinner;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.formLayout = formLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.phoneInput = phoneInput;
        this.noteText = noteText;
        this.footerText = footerText;
        this.totalText = totalText;
    }
}
