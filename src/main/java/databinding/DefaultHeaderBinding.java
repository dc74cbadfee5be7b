package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import app.databinding.RootOnlyBinding;

/**
 * Binding of layout layout_jiu_tuan_default_header. No code reads its views, so only the root is bound.
 */
public class DefaultHeaderBinding extends RootOnlyBinding {

    public DefaultHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
