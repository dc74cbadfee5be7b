package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_member_point_item. No code reads its views, so only the root is bound.
 */
public class LayoutMemberPointItemBinding extends RootOnlyBinding {

    public LayoutMemberPointItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
