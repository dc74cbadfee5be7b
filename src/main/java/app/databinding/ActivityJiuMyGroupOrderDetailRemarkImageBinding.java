package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_jiu_my_group_order_detail_remark_image: the views of ActivityJiuMyGroupOrderDetailRemarkImageBaseBinding, under the type the including layout casts the include to.
 */
public class ActivityJiuMyGroupOrderDetailRemarkImageBinding extends ActivityJiuMyGroupOrderDetailRemarkImageBaseBinding {

    public ActivityJiuMyGroupOrderDetailRemarkImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
