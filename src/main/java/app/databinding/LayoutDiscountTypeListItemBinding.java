package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_discount_type_list_item. No code reads its views, so only the root is bound.
 */
public class LayoutDiscountTypeListItemBinding extends RootOnlyBinding {

    public LayoutDiscountTypeListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
