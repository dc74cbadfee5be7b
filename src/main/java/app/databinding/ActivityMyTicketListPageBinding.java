/*
 * Holds direct references to the ticket list page's views so callers can reach them without
 * lookups. The concrete subclass finds the views in the inflated layout and passes them to the
 * constructor. The constructor stores the button, avatar image, list, refresh layout, toolbar
 * binding, tab strip and title text in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class ActivityMyTicketListPageBinding extends ViewDataBinding {
    /**
     * Every field is final, so each one is assigned exactly once in the constructor and stays
     * fixed for the binding's lifetime.
     */
    public final Button actionButton;

    public final ImageView avatarImage;

    /**
     * 列表
     */
    public final RecyclerView listView;

    /**
     * 下拉刷新佈局
     */
    public final VpSwipeRefreshLayout swipeRefresh;

    /**
     * 工具列布局
     */
    public final LayoutStoolbarBinding toolbarInclude;

    /**
     * Set before the constructor returns, like every other field, so callers can read it right
     * after construction.
     */
    public final TabLayout tabLayout;

    public final TextView titleText;

    /**
     * The recyclerView argument is stored as listView. The argument order must match what
     * ActivityMyTicketListPageBindingImpl passes.
     */
    public ActivityMyTicketListPageBinding(Object component,
                                  View root,
                                  int localFieldCount,
                                  Button actionButton,
                                  ConstraintLayout contentLayout,
                                  ImageView avatarImage,
                                  RecyclerView recyclerView,
                                  VpSwipeRefreshLayout swipeRefresh,
                                  LayoutStoolbarBinding toolbarInclude,
                                  TabLayout tabLayout,
                                  TextView titleText) {
        // The base constructor runs first, as Java requires; the subclass shown here passes 1 as
        // localFieldCount.
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.listView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        // This is a binding for the included toolbar layout, not a view. The subclass registers it
        // as a contained binding so that rebinds reach it.
        this.toolbarInclude = toolbarInclude;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

}
