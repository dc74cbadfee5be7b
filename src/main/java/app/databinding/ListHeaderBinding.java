package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the address block included at the top of an order detail.
 */
public abstract class ListHeaderBinding extends ViewDataBinding {


    protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
