package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fun_activity_user_input_field_item_radio. No code reads its views, so only the root is bound.
 */
public class RadioGroupBinding extends RootOnlyBinding {

    public RadioGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
