/*
 * Abstract binding for a mall order screen that brings together five included layout bindings, two
 * buttons, a scroll container, a swipe-refresh layout and several containers. The constructor
 * receives seventeen views and bindings positionally after component, root and localFieldCount,
 * and keeps thirteen of them in final fields. MallOrderBindingImpl fills these arguments from its
 * mapBindings array and then drives the five include fields.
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

public abstract class MallOrderBinding extends ViewDataBinding  {


    /**
     * banner
     */
    public final RollPagerBinding bannerInclude;

    /**
     * Set from participateButton; rightButton comes from createGroupButton.
     */
    public final Button leftButton;

    public final Button rightButton;

    /**
     * Included binding that MallOrderBindingImpl runs, checks and invalidates together with the
     * other four includes.
     */
    public final LayoutJiuMallGroupsWaitingListBinding orderSummaryInclude;

    /**
     * Taken from the buttonsSection argument, not from buttonContainer or groupCard.
     */
    public final ConstraintLayout contentLayout;

    public final HowDoesGroupShoppingWorkBinding groupsInclude;

    public final NestedScrollView scrollContainer;


    public final PriceSummaryBinding pagerInclude;

    public final VpSwipeRefreshLayout swipeRefresh;

    /**
     * Filled from statsFooter; actionLayout comes from actionButtons and emptyLayout from
     * emptyState.
     */
    public final LinearLayout footerLayout;


    public final LinearLayout actionLayout;

    public final ConstraintLayout emptyLayout;

    public final SimpleTabPagerBinding waitingInclude;

    /**
     * Several parameters share a type: two Buttons, three ConstraintLayouts and three
     * LinearLayouts. A caller that shifts these arguments by one still compiles but fills the
     * wrong fields, so the order must match exactly.
     */
    public MallOrderBinding(Object component,
                               View root,
                               int localFieldCount,
                               RollPagerBinding banner,
                               Button participateButton,
                               Button createGroupButton,
                               LayoutJiuMallGroupsWaitingListBinding summaryHeader,
                               CardView buttonContainer,
                               ConstraintLayout buttonsSection,
                               ConstraintLayout groupCard,
                               HowDoesGroupShoppingWorkBinding groupsHeader,
                               NestedScrollView scrollContainer,
                               PriceSummaryBinding pagerSummary,
                               VpSwipeRefreshLayout pulltoReshLayout,
                               TabLayout multipleSection,
                               LinearLayout waitingSection,
                               LinearLayout statsFooter,
                               LinearLayout actionButtons,
                               ConstraintLayout emptyState,
                               SimpleTabPagerBinding pagerSection) {
        super(component, root, localFieldCount);
        this.bannerInclude = banner;
        this.leftButton = participateButton;
        this.rightButton = createGroupButton;
        this.orderSummaryInclude = summaryHeader;
        this.contentLayout = buttonsSection;
        this.groupsInclude = groupsHeader;
        this.scrollContainer = scrollContainer;
        this.pagerInclude = pagerSummary;
        this.swipeRefresh = pulltoReshLayout;
        this.footerLayout = statsFooter;
        this.actionLayout = actionButtons;
        this.emptyLayout = emptyState;
        this.waitingInclude = pagerSection;
    }

}
