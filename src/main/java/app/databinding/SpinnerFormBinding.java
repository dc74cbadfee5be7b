package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a form with two spinners and two edit texts.
 */
public abstract class SpinnerFormBinding extends ViewDataBinding {
public final LinearLayout container;
public final Spinner spinner;
public final EditText firstEditor;
public final EditText secondEditor;
public final Spinner secondSpinner;
/**
 * editTextRate and addUserNameTxt are dropped. exchangeRateLayout becomes container; the spinners
 * and editors keep their argument order as first and second.
 */
public SpinnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount
, TextView editTextRate, LinearLayout exchangeRateLayout, Spinner mSpinnerBalanceCurrency
, EditText addUserName, EditText addEmail, Spinner mSpinnerCurrency
, AppCompatTextView addUserNameTxt) {
super(_bindingComponent, _root, _localFieldCount);
this.container = exchangeRateLayout;
this.spinner = mSpinnerBalanceCurrency;
this.firstEditor = addUserName;
this.secondEditor = addEmail;
this.secondSpinner = mSpinnerCurrency;
}
}
