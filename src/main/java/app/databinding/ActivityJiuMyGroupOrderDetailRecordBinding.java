package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_jiu_my_group_order_detail_record: the views of ListBinding2, under the type the including layout casts the include to.
 */
public class ActivityJiuMyGroupOrderDetailRecordBinding extends ListBinding2 {

    public ActivityJiuMyGroupOrderDetailRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
