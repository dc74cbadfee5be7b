package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_address_setting_sub_view. No code reads its views, so only the root is bound.
 */
public class LayoutAddressSettingSubViewBinding extends RootOnlyBinding {

    public LayoutAddressSettingSubViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
