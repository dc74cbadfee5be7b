package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_welfare_filter_form. No code reads its views, so only the root is bound.
 */
public class LayoutWelfareFilterFormBinding extends RootOnlyBinding {

    public LayoutWelfareFilterFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
