/*
 * Abstract binding base pairing a RecyclerView with a TextView. A concrete subclass passes both
 * views in after mapping the inflated layout, and the final fields then keep them fixed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutSortedListColumnBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final TextView emptyText;

    public LayoutSortedListColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.listView = listView;
        this.emptyText = emptyText;
    }

}
