package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_jiu_new_choose_product_spec_dialog. No code reads its views, so only the root is bound.
 */
public class LayoutJiuNewChooseProductSpecDialogBindingImpl extends RootOnlyBinding {

    public LayoutJiuNewChooseProductSpecDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
