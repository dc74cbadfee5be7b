/*
 * Abstract binding base for a layout with two text inputs, each paired with its own included
 * layout binding. The constructor passes the binding component, root and local field count up to
 * ViewDataBinding. It keeps three references: the layoutEditText_ LinearLayout as container, and
 * the two included bindings as phoneLayout and cpLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DualEditBinding extends ViewDataBinding {
    public boolean visible;
    public final LinearLayout container;
    public final IncludedLayoutBinding phoneLayout;
    public final IncludedLayoutBinding cpLayout;

    public DualEditBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, AppCompatEditText cp_,
            AppCompatEditText phone_, AppCompatImageView imageView_, AppCompatImageView icArrowDown_,
            AppCompatTextView label_, AppCompatTextView formatHintNumber_, AppCompatTextView hint_,
            AppCompatTextView errorPhone_, AppCompatTextView errorCp_, LinearLayout layoutEditText_,
            LinearLayout layoutEditError_, IncludedLayoutBinding phoneLayout_, IncludedLayoutBinding cpLayout_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        // container is the edit-text row, not the error row that arrives separately as
        // layoutEditError_.
        this.container = layoutEditText_;
        this.phoneLayout = phoneLayout_;
        this.cpLayout = cpLayout_;
    }
}
