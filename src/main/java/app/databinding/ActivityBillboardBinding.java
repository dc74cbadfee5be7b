package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_billboard. No code reads its views, so only the root is bound.
 */
public class ActivityBillboardBinding extends RootOnlyBinding {

    public ActivityBillboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
