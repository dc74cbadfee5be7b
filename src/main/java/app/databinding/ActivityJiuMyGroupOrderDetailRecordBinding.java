package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_jiu_my_group_order_detail_record: the views of ActivityJiuMyGroupOrderDetailRecordBaseBinding, under the type the including layout casts the include to.
 */
public class ActivityJiuMyGroupOrderDetailRecordBinding extends ActivityJiuMyGroupOrderDetailRecordBaseBinding {

    public ActivityJiuMyGroupOrderDetailRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
