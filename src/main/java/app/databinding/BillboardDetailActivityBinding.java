package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout billboard_detail_activity. No code reads its views, so only the root is bound.
 */
public class BillboardDetailActivityBinding extends RootOnlyBinding {

    public BillboardDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
