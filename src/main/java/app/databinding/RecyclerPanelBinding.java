/*
 * Binding for a panel made of a LinearLayout that wraps a RecyclerView, with both kept as final
 * fields; the expanded and refreshing setters are left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
public final LinearLayout container;
public final RecyclerView recycler;
public boolean expanded;
public abstract void setExpanded(boolean expanded);
public boolean loading;
public abstract void setRefreshing(boolean refreshing);
public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
, LinearLayout recyclerPanel, RecyclerView recycler) {
super(_bindingComponent, _root, _localFieldCount);
// The recyclerPanel argument becomes container.
this.container = recyclerPanel;
this.recycler = recycler;
}
}
