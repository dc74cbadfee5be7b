/*
 * Abstract binding for a field item. It holds four views, each set once by the constructor, and an
 * editable flag. The subclass's setEditable stores that flag, and its executeBindings then uses it
 * to pick the input field's background.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FunActivityUserDropdownlistFieldItemBinding extends ViewDataBinding {

    /**
     * Assigning this field directly sets no dirty bit, so only setEditable triggers a rebind.
     */
    public boolean editable;

    public final AppCompatEditText inputField;

    public final AppCompatTextView countText;

    public final AppCompatTextView hintText;

    public final View divider;

    public FunActivityUserDropdownlistFieldItemBinding(Object component,
                                 View root,
                                 int localFieldCount,
                                 AppCompatEditText editText,
                                 AppCompatTextView countText,
                                 AppCompatTextView hintText,
                                 View divider) {
        super(component, root, localFieldCount);
        // The constructor parameter editText is stored as inputField.
        this.inputField = editText;
        this.countText = countText;
        this.hintText = hintText;
        this.divider = divider;
    }

    public abstract void setEditable(boolean editable);

}
