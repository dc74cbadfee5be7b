/*
 * Abstract binding base for a form field built on a RadioCustomGroup, with an edit text, a
 * required marker, a title and a divider. The constructor stores these views in fields. The
 * editable and loading variables are set through setEditable and setLoading, which a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.radio.RadioCustomGroup;

public abstract class RadioFormBinding extends ViewDataBinding {
    public boolean editable;
    public boolean loading;
    public final AppCompatEditText input;
    public final RadioCustomGroup radioGroup;
    public final AppCompatTextView required;
    public final AppCompatTextView title;
    public final View radioDivider;

    public RadioFormBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, AppCompatEditText input_,
            RadioCustomGroup radioGroup_, LinearLayout radioLayout_, AppCompatTextView required_,
            AppCompatTextView title_, View radioDivider_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        // Each stored view keeps its parameter name without the trailing underscore, so the fields
        // line up with the layout arguments.
        this.input = input_;
        this.radioGroup = radioGroup_;
        this.required = required_;
        this.title = title_;
        this.radioDivider = radioDivider_;
    }

    public abstract void setEditable(boolean editable);

    public abstract void setLoading(boolean loading);
}
