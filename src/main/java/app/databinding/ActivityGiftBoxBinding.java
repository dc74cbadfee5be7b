/*
 * Abstract binding for a gift box screen that exposes an icon, a title, a tab layout, a pager, a
 * swipe-refresh container and the included toolbar's binding, plus two boolean variables. The
 * constructor stores the views once; the booleans are read by the subclass when it rebinds.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class ActivityGiftBoxBinding extends ViewDataBinding {
public final AppCompatImageView icon;
public final LayoutStoolbarBinding toolbarInclude;
public final VpSwipeRefreshLayout refresher;
public final TabLayout tabs;
public final AppCompatTextView title;
public final ViewPager pager;
/**
 * Writing these fields directly marks nothing dirty; the abstract setters are what record a change
 * and schedule a rebind.
 */
public boolean expanded;
public abstract void setExpanded(boolean expanded);
public boolean loading;
public abstract void setRefreshing(boolean refreshing);
public ActivityGiftBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatImageView imageView, LayoutStoolbarBinding topbar, VpSwipeRefreshLayout refresher
, TabLayout tablayout, AppCompatTextView title, ViewPager viewpager
) {
super(_bindingComponent, _root, _localFieldCount);
this.icon = imageView;
this.toolbarInclude = topbar;
this.refresher = refresher;
this.tabs = tablayout;
this.title = title;
this.pager = viewpager;
}
}
