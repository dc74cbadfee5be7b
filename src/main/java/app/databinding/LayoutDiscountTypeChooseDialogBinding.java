package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_discount_type_choose_dialog. No code reads its views, so only the root is bound.
 */
public class LayoutDiscountTypeChooseDialogBinding extends RootOnlyBinding {

    public LayoutDiscountTypeChooseDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
