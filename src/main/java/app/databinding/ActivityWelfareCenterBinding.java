/*
 * Base binding for the welfare center screen. It holds the action button, two included layout
 * bindings, the refresh container, a tab layout and a pager. It also declares two flags whose
 * setters the subclass implements to drive view visibility.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class ActivityWelfareCenterBinding extends ViewDataBinding {

  public ActivityWelfareCenterBinding(Object component, View root, int localFieldCount, AppCompatButton button, TitleBinding include, LayoutStoolbarBinding layout, VpSwipeRefreshLayout refreshLayout, TabLayout tabLayout, ViewPager viewPager) {
    super(component, root, localFieldCount);
    buttonAction = button;
    summaryInclude = include;
    toolbarInclude = layout;
    swipeRefresh = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Last value given to setLoading; the subclass reads it when it binds.
   */
  public boolean loading;

  /**
   * Last value given to setRefreshing; the subclass reads it when it binds.
   */
  public boolean refreshing;

  public final AppCompatButton buttonAction;

  public final TitleBinding summaryInclude;

  public final LayoutStoolbarBinding toolbarInclude;

  public final VpSwipeRefreshLayout swipeRefresh;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public abstract void setRefreshing(boolean refreshing);

  public abstract void setLoading(boolean loading);

}
