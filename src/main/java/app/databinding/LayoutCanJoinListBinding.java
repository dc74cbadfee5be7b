/*
 * Declares the binding for a refreshable list screen in which a RecyclerView sits inside a scroll
 * view, with an icon and an empty-state text. The constructor receives the layout's views in a
 * fixed parameter order and stores the list, scroll view, refresh layout, icon and empty text as
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class LayoutCanJoinListBinding extends ViewDataBinding {

    public final ImageView icon;
    public final RecyclerView list;
    public final NestedScrollView scrollView;
    public final VpSwipeRefreshLayout refreshLayout;
    public final TextView emptyText;

    public LayoutCanJoinListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon, RecyclerView list, ConstraintLayout empty, ConstraintLayout progress
            , NestedScrollView scrollView, VpSwipeRefreshLayout refreshLayout, TextView text
            , TextView text1, TextView text2, TextView emptyText) {
        // The base constructor runs first; the final fields below can only be assigned here, once.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.list = list;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
}
