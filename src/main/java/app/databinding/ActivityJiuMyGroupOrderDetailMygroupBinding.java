package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_jiu_my_group_order_detail_mygroup: the views of ActivityJiuMyGroupOrderDetailMygroupBaseBinding, under the type the including layout casts the include to.
 */
public class ActivityJiuMyGroupOrderDetailMygroupBinding extends ActivityJiuMyGroupOrderDetailMygroupBaseBinding {

    public ActivityJiuMyGroupOrderDetailMygroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
