package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout shopping_mall_fragment. No code reads its views, so only the root is bound.
 */
public class ShoppingMallFragmentBinding extends RootOnlyBinding {

    public ShoppingMallFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
