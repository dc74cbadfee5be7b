/*
 * Keeps the views of a refreshable list screen and lets callers start or stop the refresh
 * indicator directly. Five arguments fill five fields. Two more fields alias them, so both names
 * of the list and both names of the refresh layout refer to one object.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base of a refreshable list screen with a toolbar include. Some screens call the list recycler and
 * the refresh layout refresher.
 */
public abstract class RefreshListBinding extends ViewDataBinding {

    public final AppCompatImageView emptyIcon;
    public final ConstraintLayout emptyLayout;
    public final RecyclerView recyclerList;
    public final LayoutStoolbarBinding toolbarInclude;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout refresher;

    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView emptyIcon
            , ConstraintLayout emptyLayout
            , RecyclerView recyclerList
            , LayoutStoolbarBinding toolbarInclude
            , SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.recyclerList = recyclerList;
        this.toolbarInclude = toolbarInclude;
        this.refreshLayout = refreshLayout;
        this.recycler = recyclerList;
        this.refresher = refreshLayout;
    }

    /**
     * Not routed through a binding pass: the value goes straight to refreshLayout and takes effect
     * at once, with no dirty flag recording it.
     */
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }
}
