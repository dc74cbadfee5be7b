/*
 * Adds no fields or methods; a subclass passes the root and local field count straight to the base
 * binding.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of an included rate block.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {


    protected IncludedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
