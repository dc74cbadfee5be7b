package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout layout_jiu_sample_block. No code reads its views, so only the root is bound.
 */
public class LayoutJiuSampleBlockBinding extends RootOnlyBinding {

    public LayoutJiuSampleBlockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
