package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab strip plus pager with no variables. It also serves as an included layout, as
 * GroupBuyingActivityGroupJoinBinding.tabsPager shows.
 */
public abstract class SimpleTabPagerBinding extends ViewDataBinding {

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public SimpleTabPagerBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TabLayout tabLayout, final ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
