package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_billboard. No code reads its views, so only the root is bound.
 */
public class ToolbarLayoutBinding extends RootOnlyBinding {

    public ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
