package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_sort_category_btn: the views of CardImageTextBinding, under the type the including layout casts the include to.
 */
public class LayoutSortCategoryBtnBaseBinding extends CardImageTextBinding {

    public LayoutSortCategoryBtnBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
