package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_jiu_menu_block. No code reads its views, so only the root is bound.
 */
public class LayoutJiuMenuBlockBinding extends RootOnlyBinding {

    public LayoutJiuMenuBlockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
