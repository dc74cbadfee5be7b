/*
 * Abstract base binding that holds a RecyclerView fixed at construction and a refreshing flag
 * whose changes a subclass setter records.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutJiuTuanBrowseListSubBinding extends ViewDataBinding {

    /**
     * Plain field, which the subclass setter writes before it marks the binding dirty.
     */
    public boolean refreshing;
    public final RecyclerView list;

    public LayoutJiuTuanBrowseListSubBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    /**
     * Setting the refreshing field directly schedules no rebind; go through this setter.
     */
    public abstract void setRefreshing(boolean value);
}
