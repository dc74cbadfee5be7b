/*
 * Shows the user's point records with one tab per point model passed in the launching intent, plus
 * pull-to-refresh and paging per tab. MySPointViewModel holds the point type, the selected index,
 * the models and the LiveData for loading, empty, message and results. The activity keeps three
 * parallel lists (tab items, adapters, scroll listeners) whose index matches both the model list
 * and the tab position. onCreate must run initViewModel, loadPointTabs, setupViews,
 * observeViewModel and refreshCurrentTab in that order, because each step reads what the one
 * before filled in. Selecting a tab sets the point type and refreshes, and incoming results go to
 * the selected tab's adapter.
 */
package com.syvaro.stayfun_dev.view.point;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.DialogCallback;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Group;
import com.syvaro.stayfun_dev.entity.PointTimeLimitEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.viewmodel.point.MySPointViewModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.ActivityMySpointBinding;
import app.databinding.LayoutPointListSubBinding;

import ui.point.TabItem;
import ui.point.PointAdapter;
import ui.point.TabPagerAdapter;

import repository.PointRepository;

import app.repository.contracts.PointApi;

import enums.PointType;

import scroll.EndlessScrollListener;

import app.logging.Logger;

import compat.ColorResolver;

public class MySPointActivity extends BaseActivity {
    public ActivityMySpointBinding binding;
    public PointApi callback;/* ViewModel */
    public MySPointViewModel viewModel;

    /**
     * Parallel to pageViews, loadMoreListeners and the view model's point models: entry i belongs
     * to tab i, and loadPointTabs fills all three together.
     */
    public List<TabItem> tabViews = new ArrayList<>();
    public List<PointAdapter> pageViews = new ArrayList<>();
    public List<EndlessScrollListener> loadMoreListeners = new ArrayList<>();

    /**
     * 刷新tab，並重新設定tab為當前的選項
     */
    public final void refreshCurrentTab() {
        // Selecting a tab that is already selected fires onTabReselected, which does not refresh,
        // so in that case the refresh is requested here. For example, with tab 0 selected and a
        // stored index of 0, this refreshes and then reselects. With a stored index of 2, the
        // selection change fires onTabSelected, which refreshes.
        if (this.viewModel.getSelectedIndex() == binding.tabLayout.getSelectedTabPosition()) {
            this.viewModel.refresh();
        }
        selectTab(this.viewModel.getSelectedIndex());
    }

    /**
     * 監聽 ViewModel 的各項狀態與列表資料
     */
    public final void observeViewModel() {
        // Called before refreshCurrentTab in onCreate so the first loading, empty and result
        // values already reach the views.
        observeLoading();
        observeRefreshing();
        observeErrorMessage();
        observePointList();
    }

    /**
     * 更新當前TAB的title
     */
    public final void updateTabTitle(int page) {
        // -1 is the state used before any tab is chosen: the header is expanded and the generic
        // title is shown.
        if (page == -1) {
            binding.setExpanded(true);
            binding.titleView.setText(getString(R.string.point_view_title1) + "資料");
        } else {
            if (tabViews.size() > 0) {
                // The label is a dollar sign plus the grouped count, e.g. 12500 becomes "$12,500"
                // in a locale that uses commas. Color and icon come from the view model's current
                // point type, which the tab listener sets just before calling this.
                tabViews.get(page).setLabel(String.format("$%s", formatPoint(viewModel.getPointModels().get(page).getPointcount())));
                tabViews.get(page).setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), PointType.Get_Color(viewModel.getPointType())));
                tabViews.get(page).setIcon(PointType.Get_Point_Total_Icon(viewModel.getPointType()));
                tabViews.get(page).setCount(viewModel.getPointModels().get(page).getMarketingPointAmount());
            }
            binding.titleView.setText(getString(R.string.point_view_title1) + viewModel.getPointModels().get(page).getName());
        }
    }

    public final void addLoadMoreListener(RecyclerView recyclerView, LinearLayoutManager layoutManager, int index) {
        // The index must equal the list size before this add, so tabs have to be registered in
        // order 0, 1, 2, as loadPointTabs does. Each listener takes the view model's page at the
        // time it is created.
        loadMoreListeners.add(createLoadMoreListener(layoutManager, viewModel.getCurrentPage()));
        recyclerView.addOnScrollListener(loadMoreListeners.get(index));
    }

    public final TabLayout.OnTabSelectedListener createTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection updates the type and label but, unlike onTabSelected, does not
                // reload.
                viewModel.setPointType(viewModel.getPointModels().get(tab.getPosition()).getCode());
                updateTabTitle(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.setPointType(viewModel.getPointModels().get(tab.getPosition()).getCode());
                updateTabTitle(tab.getPosition());
                // Results arrive through observePointList and are placed in the adapter of the tab
                // selected at that moment.
                viewModel.refresh();
            }
        };
    }

    public final EndlessScrollListener createLoadMoreListener(LinearLayoutManager layoutManager, int currentPage) {
        EndlessScrollListener mScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                /* Check if more results can be loaded */
                if (viewModel.hasMore()) {
                    Logger.logDebugWithTag("Robin_Logger", "Get_Load_More_Point");
                    /* Load the results from the next page index */
                    viewModel.loadNextTimeLimitResults();
                } else {
                    /* No more data to load */
                    Logger.logDebugWithTag("Robin_Logger", "Last_Point_Data");
                }
            }
        };

        mScrollListener.setCurrentPage(currentPage);
        return mScrollListener;
    }

    public final LayoutPointListSubBinding createPointView(Context context, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false: the view pager only supplies layout parameters, and
        // the view is handed on unattached.
        return DataBindingUtil.inflate(layoutInflater, R.layout.list_header3, viewGroup, false);
    }

    public final void initViewModel() {
        /* Initialize the repository */
        callback = new PointRepository(this);
        /* Initialize the view model for the activity */
        viewModel = ViewModelProviders.of(this).get(MySPointViewModel.class);
        /* Set the repository in the view model */
        viewModel.setPointRepository(callback);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            /* Get the point code to show */
            viewModel.setPointType(bundle.getInt("Point_Code", PointType.POINT.getCode()));
            // Unchecked cast: the extra must be a serialized ArrayList of Group.PointModel.
            viewModel.setPointModels((ArrayList<Group.PointModel>) bundle.getSerializable("Point_List_Data"));
        }
    }

    public final void setupViews() {
        /* sets the app bar binding */
        setBinding(binding.toolbarInclude);
        setHomeButtonEnabled(true);
        /* Set the toolbar title */
        setToolbarTitle(viewModel.getKeyword());
        /* Setup the swipe refresh */
        setupSwipeRefresh(binding.swipeRefresh);
        /* Setup the tab layout */
        setupTabLayout(binding, new TabPagerAdapter(getApplicationContext(), tabViews));
        /* Show the default title */
        updateTabTitle(-1);
    }

    public final void loadPointTabs() {
        // With several models the bar shows a shared title and the selected state. With one model
        // the title is point_view_title2 followed by that model's name.
        if (viewModel.getPointModels().size() > 0) {
            if (viewModel.getPointModels().size() > 1) {
                binding.setSelected(true);
                viewModel.setKeyword(getString(R.string.point_view_title));
            } else {
                viewModel.setKeyword(getString(R.string.point_view_title2) + viewModel.getPointModels().get(0).getName());
            }
        }

        if (viewModel.getPointModels().size() > 0) {
            // Creates one adapter, one tab item with its own list view and one load-more listener
            // per model, in the same order, so index i lines up across the lists.
            for (int i = 0; i < viewModel.getPointModels().size(); i++) {
                pageViews.add(new PointAdapter());
                tabViews.add(new TabItem(getApplicationContext(), viewModel.getPointModels().get(i).getName(), createPointView(getApplicationContext(), binding.viewPager), pageViews.get(i)));
                addLoadMoreListener(tabViews.get(i).getBinding().recyclerView, tabViews.get(i).getLayoutManager(), i);
            }
        }

        // Picks the tab whose code matches the requested point type. With no match, the selected
        // index is left as the view model had it.
        for (int i = 0; i < viewModel.getPointModels().size(); i++) {
            if (viewModel.getPointType() == viewModel.getPointModels().get(i).getCode()) {
                viewModel.setSelectedIndex(i);
                break;
            }
        }

    }

    /* Observe the message */
    public final void observeErrorMessage() {
        this.viewModel.observeMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored. Confirming a real message leaves the screen
                // through onBackPressed.
                if (message == null || message.isEmpty()) return;
                showAlertDialog(message, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        onBackPressed();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
    }

    /* Observe the empty flag */
    public final void observeLoading() {
        this.viewModel.observeEmpty(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean empty) {
                // The empty flag drives the header: an empty result expands it.
                binding.setExpanded(empty);
            }
        });
    }

    /* Observe the loading flag */
    public final void observeRefreshing() {
        this.viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading == null) return;
                // The loading dialog shows only while loading is true and the refresh indicator is
                // not spinning. When loading ends, the dialog and the refresh indicator are both
                // cleared.
                if (!loading) {
                    dismissLoadingDialog();
                    binding.swipeRefresh.setRefreshing(false);
                } else if (!binding.swipeRefresh.isRefreshing()) {
                    showLoadingDialog();
                }
            }
        });
    }

    /**
     * 初始化設定列表結果
     * 監聽列表結果的變化
     */
    public final void observePointList() {
        this.viewModel.observeTimeLimitResults(this, new Observer<List<PointTimeLimitEntity.Results>>() {
            @Override
            public void onChanged(List<PointTimeLimitEntity.Results> results) {
                // The target adapter is the one at the tab position selected when the results
                // arrive, paired with the current point type.
                pageViews.get(binding.tabLayout.getSelectedTabPosition()).setData(viewModel.getPointType(), results);

                if (loadMoreListeners.get(binding.tabLayout.getSelectedTabPosition()) != null) {
                    // Resets that tab's load-more listener whenever its data changes.
                    loadMoreListeners.get(binding.tabLayout.getSelectedTabPosition()).reset();
                }
            }
        });
    }

    public final void setupSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        /* Set up listeners for refresh from the swipe layouts */
        swipeRefresh.setColorSchemeColors(ColorResolver.getColor(this, R.color.colorPrimary));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off by observeRefreshing when loading becomes false. While
                // it spins, the loading dialog is not shown.
                viewModel.refresh();
            }
        });
    }

    public final void setupTabLayout(ActivityMySpointBinding binding, TabPagerAdapter adapter) {
        // Fewer than four models fit as fixed tabs, e.g. three are fixed, while four or more
        // scroll.
        if (viewModel.getPointModels().size() < 4) {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(createTabSelectedListener());
    }

    public final String formatPoint(int price) {
        // Uses the default locale's number format, so grouping follows the device settings, e.g.
        // 1234567 becomes "1,234,567" in English.
        NumberFormat nf = NumberFormat.getNumberInstance();
        return nf.format(price);
    }

    public final void selectTab(int selectedIndex) {
        if (tabViews.size() > 0) {
            Logger.logDebug("Get_Tab_Index" + selectedIndex);
            if (binding != null) {
                try {
                    /* Select the tab by index */
                    Objects.requireNonNull(binding.tabLayout.getTabAt(selectedIndex)).select();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so this exit animation replaces the default one for the finishing
        // activity.
        overridePendingTransition(R.anim.activity_start, R.anim.activity_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Override the transition effect for the activity */
        overridePendingTransition(R.anim.activity_start2, R.anim.activity_finished);
        /* Bind the content view */
        binding = DataBindingUtil.setContentView(this, R.layout.view_pager_refresh);
        /* Initialize the view model */
        initViewModel();
        /* Load the tab models */
        loadPointTabs();
        /* Initialize the views */
        setupViews();
        /* Start observing for states */
        observeViewModel();
        /* Refresh the current tab */
        refreshCurrentTab();
    }
}
