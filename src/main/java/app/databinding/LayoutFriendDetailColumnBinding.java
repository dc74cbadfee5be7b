package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_friend_detail_column: the close button, icon, title, subtitle and action button of
 * ButtonRowBinding, which is the type the friend detail screen declares.
 */
public class LayoutFriendDetailColumnBinding extends ButtonRowBinding {

    public LayoutFriendDetailColumnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
