package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_jiu_my_group_order_detail_item_info: the views of ActivityJiuMyGroupOrderDetailItemInfoBaseBinding, under the type the including layout casts the include to.
 */
public class ActivityJiuMyGroupOrderDetailItemInfoBinding extends ActivityJiuMyGroupOrderDetailItemInfoBaseBinding {

    public ActivityJiuMyGroupOrderDetailItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
