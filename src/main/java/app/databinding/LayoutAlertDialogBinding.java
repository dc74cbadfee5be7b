/*
 * Declares the five typed views of an alert dialog layout as public final fields, each set once in
 * the constructor. The subclass supplies the layout mapping and the rebind logic.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAlertDialogBinding extends ViewDataBinding {

    public final AppCompatTextView counterView;
    public final AppCompatTextView messageView;
    public final AppCompatButton cancelButton;
    public final AppCompatImageView iconView;
    public final AppCompatButton okButton;

    /**
     * The parameter order is ok, cancel, icon, message, counter, which differs from the order the
     * fields are declared in. Subclasses must pass views in this order.
     */
    public LayoutAlertDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton okButton, AppCompatButton cancelButton, AppCompatImageView iconView, AppCompatTextView messageView, AppCompatTextView counterView) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.iconView = iconView;
        this.messageView = messageView;
        this.counterView = counterView;
    }
}
