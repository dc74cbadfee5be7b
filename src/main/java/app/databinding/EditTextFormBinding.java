/*
 * Abstract binding holding four input fields, two error text views and a footer view, plus four
 * boolean validity variables, one for each input. The constructor only stores view references, and
 * a concrete subclass implements the four setters that update the variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextFormBinding extends ViewDataBinding {

  public final AppCompatEditText nameField;

  public final AppCompatEditText emailField;

  public final AppCompatEditText phoneField;

  public final AppCompatTextView nameError;

  public final AppCompatTextView emailError;

  public final AppCompatEditText passwordField;

  public final View footer;

  /**
   * All four flags start false, and nothing in this class sets them. Only nameField and emailField
   * have a matching error view here.
   */
  public boolean nameValid;

  public boolean emailValid;

  public boolean phoneValid;

  public boolean passwordValid;

  public EditTextFormBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatEditText nameField,
      final AppCompatEditText emailField, final AppCompatEditText phoneField,
      final AppCompatTextView nameError, final AppCompatTextView emailError,
      final AppCompatEditText passwordField, final View footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameField = nameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.nameError = nameError;
    this.emailError = emailError;
    this.passwordField = passwordField;
    this.footer = footer;
  }

  public abstract void setNameValid(final boolean nameValid);

  public abstract void setEmailValid(final boolean emailValid);

  public abstract void setPhoneValid(final boolean phoneValid);

  public abstract void setPasswordValid(final boolean passwordValid);
}
