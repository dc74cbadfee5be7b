package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout gift_receive_fragment. No code reads its views, so only the root is bound.
 */
public class GiftReceiveFragmentBinding extends RootOnlyBinding {

    public GiftReceiveFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
