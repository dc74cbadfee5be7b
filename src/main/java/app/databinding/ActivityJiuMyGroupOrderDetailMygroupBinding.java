package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_jiu_my_group_order_detail_mygroup: the views of IconTextBinding3, under the type the including layout casts the include to.
 */
public class ActivityJiuMyGroupOrderDetailMygroupBinding extends IconTextBinding3 {

    public ActivityJiuMyGroupOrderDetailMygroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
