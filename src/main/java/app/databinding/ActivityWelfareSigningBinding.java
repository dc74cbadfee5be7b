/*
 * Holds typed references to a confirm button, an input field, a radio group with three radio
 * buttons, an included toolbar binding and a divider, and declares one boolean variable. The
 * constructor only stores what it receives, and a concrete subclass supplies setChecked.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWelfareSigningBinding extends ViewDataBinding {

  public final AppCompatButton confirmButton;

  public final AppCompatEditText inputField;

  public final RadioButton optionOne;

  public final RadioGroup optionGroup;

  public final RadioButton optionTwo;

  public final RadioButton optionThree;

  public final LayoutStoolbarBinding panel;

  public final View divider;

  /**
   * This class never assigns checked, so its value depends on how the subclass implements
   * setChecked or on code that writes the public field.
   */
  public boolean checked;

  /**
   * Views arrive in layout order from a concrete subclass. The first three arguments go straight
   * to ViewDataBinding, which uses _localFieldCount to size its observable-field tracking.
   */
  public ActivityWelfareSigningBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatButton confirmButton,
      final AppCompatEditText inputField, final Guideline startEdge, final Guideline endEdge,
      final RadioButton optionOne, final RadioGroup optionGroup, final RadioButton optionTwo,
      final RadioButton optionThree, final LayoutStoolbarBinding panel,
      final AppCompatTextView caption, final AppCompatTextView labelOne,
      final AppCompatTextView labelThree, final View divider, final ConstraintLayout rootLayout,
      final ConstraintLayout form) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.inputField = inputField;
    this.optionOne = optionOne;
    this.optionGroup = optionGroup;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.panel = panel;
    this.divider = divider;
  }

  public abstract void setChecked(final boolean checked);
}
