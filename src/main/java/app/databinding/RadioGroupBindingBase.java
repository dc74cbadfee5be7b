/*
 * Base for a radio-group form field binding that keeps the group, an error text, a title text and
 * a divider as public fields. It leaves to subclasses how the two enabled flags change those
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.radio.RadioCustomGroup;

public abstract class RadioGroupBindingBase extends ViewDataBinding {

    public final RadioCustomGroup radioGroup;
    public final AppCompatTextView errorText;
    public final AppCompatTextView titleText;
    public final View divider;
    /**
     * Public and mutable, unlike the view fields, so code outside the class can read or write it
     * directly.
     */
    public boolean primaryEnabled;

    public RadioGroupBindingBase(Object bindingComponent, View root, int localFieldCount
        , RadioCustomGroup radioGroup
        , LinearLayout container
        , AppCompatTextView errorText
        , AppCompatTextView titleText
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioGroup = radioGroup;
        this.errorText = errorText;
        this.titleText = titleText;
        this.divider = divider;
    }
    /**
     * Subclasses define what each flag does to the views; this class keeps no secondary flag of
     * its own.
     */
    public abstract void setPrimaryEnabled(boolean primaryEnabled);
    public abstract void setSecondaryEnabled(boolean secondaryEnabled);

}
