/*
 * Abstract binding base that exposes a single RecyclerView, stored once by the constructor after
 * the ViewDataBinding superclass is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    public BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
            this.list = list;
    }

    public final androidx.recyclerview.widget.RecyclerView list;
}
