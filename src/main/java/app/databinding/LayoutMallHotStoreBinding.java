package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_mall_hot_store. No code reads its views, so only the root is bound.
 */
public class LayoutMallHotStoreBinding extends RootOnlyBinding {

    public LayoutMallHotStoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
