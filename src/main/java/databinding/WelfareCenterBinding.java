/*
 * Declares the view handles and two state flags of the welfare center screen for a binding
 * subclass to fill in. The subclass constructor passes each view it finds in the layout, and its
 * setters store a flag and schedule a rebind that applies the flag to the views.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import app.databinding.BaseActionBinding;
import app.databinding.LayoutStoolbarBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Base of the welfare center screen: toolbar include, tabs over a refreshable pager, a summary
 * include and an action button.
 */
public abstract class WelfareCenterBinding extends ViewDataBinding {

    public final LayoutStoolbarBinding toolbarInclude;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final BaseActionBinding summaryInclude;
    public final AppCompatButton buttonAction;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because it
     * observes no observable fields.
     */
    protected WelfareCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LayoutStoolbarBinding toolbarInclude
            , SwipeRefreshLayout swipeRefresh
            , TabLayout tabLayout
            , ViewPager viewPager
            , BaseActionBinding summaryInclude
            , AppCompatButton buttonAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.summaryInclude = summaryInclude;
        this.buttonAction = buttonAction;
    }

    /**
     * Read by the subclass's executeBindings, so a new value reaches the views only after the
     * rebind that the setter requests.
     */
    protected boolean refreshing;
    protected boolean loading;

    public abstract void setRefreshing(boolean refreshing);

    public abstract void setLoading(boolean loading);
}
