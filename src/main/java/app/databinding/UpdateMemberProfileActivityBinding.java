/*
 * Abstract binding holder for a profile form whose constructor passes the component, root and
 * local field count to ViewDataBinding and keeps 22 of its 40 view arguments as public final
 * fields. The 18 dropped ones are seven of the eight LinearLayouts (optionsLayout is kept), the
 * Toolbar, the imagePickerButton ImageView and nine TextViews such as taxText, totalAmount and
 * jobTitle. There are no methods or mutable state.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.spinner.SFSpinner;

public abstract class UpdateMemberProfileActivityBinding extends ViewDataBinding {
    public final Button addressInput;
    public final EditText cityInput;
    public final EditText codeInput;
    public final SFSpinner countrySpinner;
    public final EditText descText;
    public final EditText emailInput;
    public final TextView errorText;
    public final TextView footerText;
    public final EditText hintText;
    public final TextView labelText;
    public final EditText nameInput;
    public final TextView noteText;
    public final LinearLayout optionsLayout;
    public final TextView phoneText;
    public final TextView priceText;
    public final SFSpinner regionSpinner;
    public final EditText stateInput;
    /**
     * Declared as SFSpinner like countrySpinner and regionSpinner, while addressInput is a Button
     * and descText and hintText are EditTexts.
     */
    public final SFSpinner submitButton;
    public final TextView titleText;
    public final TextView typeText;
    public final TextView valueText;
    public final EditText zipInput;

    /**
     * The first nine arguments match RegisterFormBinding's in order and type, but the two classes
     * share no parent below ViewDataBinding, so code written for one cannot take the other.
     * Adjacent same-typed arguments also still compile when shifted, so argument order must be
     * checked by hand.
     */
    public UpdateMemberProfileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout nameLayout, EditText nameInput, LinearLayout emailLayout, EditText emailInput, SFSpinner countrySpinner, ImageView imagePickerButton, SFSpinner submitButton, Button addressInput, TextView errorText, EditText cityInput, LinearLayout codeLayout, EditText codeInput, SFSpinner regionSpinner, LinearLayout stateLayout, EditText stateInput, LinearLayout zipLayout, EditText zipInput, LinearLayout optionsLayout, EditText descText, LinearLayout hintLayout, EditText hintText, TextView titleText, TextView selectedCount, TextView totalLabel, TextView labelText, TextView valueText, TextView taxText, TextView priceText, TextView phoneText, TextView shippingText, TextView totalAmount, TextView typeText, TextView fileInfoLabel, TextView footerText, TextView fileHint, TextView noteText, Toolbar toolbar, TextView modalTitle, TextView jobTitle, LinearLayout jobCategoryLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.countrySpinner = countrySpinner;
        this.submitButton = submitButton;
        this.addressInput = addressInput;
        this.errorText = errorText;
        this.cityInput = cityInput;
        this.codeInput = codeInput;
        this.regionSpinner = regionSpinner;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.optionsLayout = optionsLayout;
        this.descText = descText;
        this.hintText = hintText;
        this.titleText = titleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.priceText = priceText;
        this.phoneText = phoneText;
        this.typeText = typeText;
        this.footerText = footerText;
        this.noteText = noteText;
    }
}
