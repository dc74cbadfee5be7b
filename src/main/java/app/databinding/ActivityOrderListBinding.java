/*
 * Abstract binding base for an order list screen that holds a header binding, a toolbar binding, a
 * swipe-refresh layout, tabs and a view pager. The constructor stores each argument as given, and
 * the progressLoader_ argument is kept as swipeRefresh. Setting the visible variable is left to a
 * subclass through setVisible.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class ActivityOrderListBinding extends ViewDataBinding {
    public boolean visible;
    public final TitleBinding header;
    public final LayoutStoolbarBinding toolbar;
    public final VpSwipeRefreshLayout swipeRefresh;
    public final TabLayout tabs;
    public final ViewPager pager;

    public ActivityOrderListBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, TitleBinding header_,
            LayoutStoolbarBinding toolbar_, VpSwipeRefreshLayout progressLoader_, TabLayout tabs_, ViewPager pager_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.header = header_;
        this.toolbar = toolbar_;
        this.swipeRefresh = progressLoader_;
        this.tabs = tabs_;
        this.pager = pager_;
    }

    public abstract void setVisible(boolean visible);
}
