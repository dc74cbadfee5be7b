package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_exchange_rate_list. No code reads its views, so only the root is bound.
 */
public class ActivityExchangeRateListBinding extends RootOnlyBinding {

    public ActivityExchangeRateListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
