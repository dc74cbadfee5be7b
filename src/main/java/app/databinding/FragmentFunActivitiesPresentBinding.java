/*
 * Base binding for the present fun activities fragment. It keeps the content layout, list, toolbar
 * include and refresh layout from its constructor. It also declares setExpanded, which the
 * subclass implements to store the Expanded flag and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFunActivitiesPresentBinding extends ViewDataBinding {

    /**
     * Set through setExpanded; the subclass reads it when binding to choose which panel is
     * visible.
     */
    public boolean Expanded;
    public final android.widget.LinearLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final LayoutStoolbarBinding toolbarInclude;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public FragmentFunActivitiesPresentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, android.widget.LinearLayout slideIn, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, RecyclerView listView, LayoutStoolbarBinding toolbarInclude, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        // contentLayout is the slideIn argument, and recyclerView is the listView argument.
        this.contentLayout = slideIn;
        this.recyclerView = listView;
        this.toolbarInclude = toolbarInclude;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setExpanded(boolean Expanded);

}
