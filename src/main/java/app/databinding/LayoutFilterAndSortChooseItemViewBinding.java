package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_filter_and_sort_choose_item_view: the views of LayoutFilterAndSortChooseItemViewBaseBinding, under the type the including layout casts the include to.
 */
public class LayoutFilterAndSortChooseItemViewBinding extends LayoutFilterAndSortChooseItemViewBaseBinding {

    public LayoutFilterAndSortChooseItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
