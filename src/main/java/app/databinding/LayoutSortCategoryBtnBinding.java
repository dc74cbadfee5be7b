package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_sort_category_btn: the views of LayoutSortCategoryBtnBaseBinding, under the type the including layout casts the include to.
 */
public class LayoutSortCategoryBtnBinding extends LayoutSortCategoryBtnBaseBinding {

    public LayoutSortCategoryBtnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
