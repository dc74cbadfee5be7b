/*
 * Abstract holder for a points screen: a tab layout and a ViewPager inside a swipe refresh
 * container, an included toolbar binding and two boolean variables. setSelected and setExpanded
 * are the setters a subclass implements to change those variables. The constructor only stores
 * views, under renamed fields: contentLayout becomes toolbarInclude and titleText becomes
 * titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class ActivityMySpointBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final LayoutStoolbarBinding toolbarInclude;
    @NonNull
    public final VpSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ViewPager viewPager;
    // variables
    public boolean refreshing;
    /**
     * In the implementation this is written by setSelected.
     */
    public boolean loading;

    /**
     * The order must match the implementation's casts, which take the slots out of numeric order.
     */
    public ActivityMySpointBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , @NonNull androidx.appcompat.widget.AppCompatImageView iconView
        , @NonNull LayoutStoolbarBinding contentLayout
        , @NonNull VpSwipeRefreshLayout swipeRefresh
        , @NonNull TabLayout tabLayout
        , @NonNull TextView titleText
        , @NonNull ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarInclude = contentLayout;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.titleView = titleText;
        this.viewPager = viewPager;
    }

    public abstract void setSelected(boolean Selected);

    public abstract void setExpanded(boolean Expanded);

}
