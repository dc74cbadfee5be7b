/*
 * An abstract base binding for a layout with tabs, swipe refresh and a scroll area. It keeps three
 * included layouts as nested bindings, a LinearLayout header view and a ConstraintLayout root, all
 * as final fields set in its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

public abstract class TabRefreshBinding extends ViewDataBinding {

    /**
     * Each included layout is exposed as its own binding object. Views inside it are reached
     * through that binding's fields, not through this class.
     */
    @NonNull
    public final LayoutJiuCheckShoppingCartBtnBinding captionLayout;
    @NonNull
    public final LayoutJiuInviteBtnBinding emptyLayout;
    @NonNull
    public final LayoutStoolbarBinding toolbarLayout;
    /**
     * The tab header is a LinearLayout, so its children are arranged in a single row or column.
     */
    @NonNull
    public final LinearLayout tabHeaderView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TabRefreshBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @NonNull LayoutJiuCheckShoppingCartBtnBinding captionLayout
        , @NonNull LayoutJiuInviteBtnBinding emptyLayout
        , @NonNull CardView errorContainerView
        , @NonNull androidx.appcompat.widget.AppCompatImageView errorIcon
        , @NonNull NestedScrollView contentScrollView
        , @NonNull LayoutStoolbarBinding toolbarLayout
        , @NonNull SwipeRefreshLayout swipeRefresh
        , @NonNull TabLayout tabLayout
        , @NonNull androidx.appcompat.widget.AppCompatTextView titleText
        , @NonNull androidx.appcompat.widget.AppCompatTextView subtitleText
        , @NonNull LinearLayout tabHeaderView
        , @NonNull LinearLayout tabLayoutContainer
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        // The superclass call must come first; only after it are the nested bindings and views
        // recorded.
        super(_bindingComponent, _root, _localFieldCount);
        this.captionLayout = captionLayout;
        this.emptyLayout = emptyLayout;
        this.toolbarLayout = toolbarLayout;
        this.tabHeaderView = tabHeaderView;
        this.rootLayout = rootLayout;
    }

}
