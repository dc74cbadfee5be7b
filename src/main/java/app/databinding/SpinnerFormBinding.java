/*
 * Exposes the inputs of an address form as public final fields: a LinearLayout container, city and
 * town spinners, and address and name text inputs.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFormBinding extends ViewDataBinding {
public final LinearLayout container;
/**
 * citySpinner and townSpinner are both Spinners, and addressInput and nameInput are both
 * EditTexts, so only the constructor's parameter order keeps each field on the right view.
 */
public final Spinner citySpinner;
public final EditText addressInput;
public final EditText nameInput;
public final Spinner townSpinner;
/**
 * editTextRate and addUserNameTxt are dropped.
 */
public SpinnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount
, TextView editTextRate, LinearLayout container, Spinner citySpinner
, EditText addressInput, EditText nameInput, Spinner townSpinner
, AppCompatTextView addUserNameTxt) {
super(_bindingComponent, _root, _localFieldCount);
this.container = container;
this.citySpinner = citySpinner;
this.addressInput = addressInput;
this.nameInput = nameInput;
this.townSpinner = townSpinner;
}
}
