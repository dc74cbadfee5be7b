package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_fubang_rate_list_item. No code reads its views, so only the root is bound.
 */
public class LayoutFubangRateListItemBinding extends RootOnlyBinding {

    public LayoutFubangRateListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
