package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_web_view. No code reads its views, so only the root is bound.
 */
public class WebPageBinding2 extends RootOnlyBinding {

    public WebPageBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
