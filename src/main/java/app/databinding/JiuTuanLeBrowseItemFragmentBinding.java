/*
 * Abstract binding for a scroll container holding a tab strip and a view pager, with one boolean
 * loading variable. The constructor only stores the three views, and setLoading is left to a
 * concrete subclass. Nothing in this class assigns loading, so it stays false until something
 * writes it.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class JiuTuanLeBrowseItemFragmentBinding extends ViewDataBinding {

  public final NestedScrollView scrollContainer;

  public final TabLayout tabs;

  public final ViewPager pager;

  public boolean loading;

  public JiuTuanLeBrowseItemFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final NestedScrollView scrollContainer, final TabLayout tabs,
      final ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContainer = scrollContainer;
    this.tabs = tabs;
    this.pager = pager;
  }

  public abstract void setLoading(final boolean loading);
}
