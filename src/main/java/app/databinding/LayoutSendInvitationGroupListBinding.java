/*
 * Abstract holder for a list screen whose constructor stores four of its five views, including the
 * included LayoutStoolbarBinding, and drops the ConstraintLayout root argument.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

/**
 * List screen with a swipe-refresh layout, a LayoutStoolbarBinding header and an empty-state text.
 */
public abstract class LayoutSendInvitationGroupListBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final LayoutStoolbarBinding header;
    public boolean loading;
    public final RecyclerView recyclerView;
    public final VpSwipeRefreshLayout refreshLayout;

    /**
     * Left to a subclass; nothing in this class links the loading field to this setter or to
     * refreshLayout.
     */
    public abstract void setLoading(boolean loading);

    public LayoutSendInvitationGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LayoutStoolbarBinding header, VpSwipeRefreshLayout refreshLayout, TextView emptyText, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
}
