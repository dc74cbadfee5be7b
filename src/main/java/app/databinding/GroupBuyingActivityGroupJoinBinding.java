/*
 * Declares the base binding for a screen made of a scroll view, a swipe-refresh container, an
 * action button and four included layouts, each exposed as its own nested binding. The constructor
 * forwards component, root and local field count to ViewDataBinding and stores nine of its
 * arguments in public final fields, which GroupBuyingActivityGroupJoinBindingImpl fills from its
 * bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class GroupBuyingActivityGroupJoinBinding extends ViewDataBinding {

  public final Button actionButton;

  /**
   * A nested binding of an included layout; the subclass invalidates, executes and polls it
   * together with the other three nested bindings.
   */
  public final HowDoesGroupShoppingWorkBinding headerPanel;

  public final NestedScrollView scrollView;

  public final LayoutStoolbarBinding contentPanel;

  public final LayoutJiuMallNewOrderSummaryBinding infoPanel;

  public final VpSwipeRefreshLayout swipeRefresh;

  /**
   * The parent view that holds three of the included layouts.
   */
  public final LinearLayout container;

  public final ConstraintLayout rootLayout;

  public final SimpleTabPagerBinding tabsPager;

  public GroupBuyingActivityGroupJoinBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Button actionButton, final CardView cardCover,
      final HowDoesGroupShoppingWorkBinding headerPanel, final NestedScrollView scrollView,
      final LayoutStoolbarBinding contentPanel, final LayoutJiuMallNewOrderSummaryBinding infoPanel,
      final VpSwipeRefreshLayout swipeRefresh, final TabLayout swipeProgress,
      final LinearLayout offlineIndicator, final LinearLayout container,
      final ConstraintLayout rootLayout, final SimpleTabPagerBinding tabsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerPanel = headerPanel;
    this.scrollView = scrollView;
    this.contentPanel = contentPanel;
    this.infoPanel = infoPanel;
    this.swipeRefresh = swipeRefresh;
    this.container = container;
    this.rootLayout = rootLayout;
    this.tabsPager = tabsPager;
  }
}
