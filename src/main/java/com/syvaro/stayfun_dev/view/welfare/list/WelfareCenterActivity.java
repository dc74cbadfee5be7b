/*
 * Runs the welfare form center screen: a tabbed pager whose tab set depends on whether the view
 * model reports the user as an approver. Approvers get three tabs (signing list, applied forms,
 * form categories) and other users two (applied forms, categories), and every position-based
 * switch below relies on that order. Creation wires the view model, repository, toolbar, swipe
 * refresh and observers, then asks for the sign status. The answer drives onRoleLoaded, which
 * builds adapters and tabs, attaches paging listeners, applies any function the start intent asks
 * for and hooks tab selection. Lists arrive through LiveData observers that fill the adapters and
 * update tab empty states, while filter dialogs and pull-to-refresh ask the view model for fresh
 * data.
 */
package com.syvaro.stayfun_dev.view.welfare.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.view.webview.FileChooserWebViewActivity;
import com.syvaro.stayfun_dev.view.webview.WebUrl;
import com.syvaro.stayfun_dev.view.welfare.sign.WelfareSigningActivity;
import com.syvaro.stayfun_dev.viewmodel.welfare.WelfareViewModel;

import app.repository.contracts.WelfareApi;
import app.databinding.BaseActionBinding;
import databinding.WelfareCenterBinding;
import dialog.FilterDialog;
import filter.DateRange;
import filter.SheetFilter;
import filter.StatusFilter;
import welfare.WelfareAppliedAdapter;
import welfare.WelfareSigningAdapter;
import pager.WelfareTab;
import pager.WelfareTabAdapter;
import repository.WelfareApiImpl;
import compat.ColorResolver;
import scroll.EndlessScrollListener;
import app.welfare.sheets.WelfareCategoryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the role flag, adapters, tabs, filters and scroll listeners as shared fields. Most of them
 * stay null until onRoleLoaded runs, so several methods check for null before using them.
 */
public class WelfareCenterActivity extends BaseActivity {
    /**
     * Key of the function to open, e.g. approvallist or reportlist
     */
    private final static String KEY_FUNC = "KEY_FUNC";
    /**
     * Key of the search text for the filter
     */
    private final static String KEY_SEARCH_TEXT = "KEY_SEARCH_TEXT";
    /**
     * Data binding
     */
    public WelfareCenterBinding binding;
    /**
     * View model scoped to this activity; its LiveData streams feed every list as well as the
     * loading, error and sign status UI.
     */
    public WelfareViewModel viewModel;
    /**
     * Is current logged in user is approver
     */
    public boolean isApprover = false;
    /**
     * My signing list adapter, only available when user is approver
     */
    public WelfareSigningAdapter signingAdapter;
    /**
     * Welfare list adapter
     */
    public WelfareCategoryAdapter allSheetAdapter;
    /**
     * Applied list adapter
     */
    public WelfareAppliedAdapter appliedAdapter;
    /**
     * Tab pages in display order, built by initAdapters: three entries for an approver and two
     * otherwise. They are indexed by the selected tab position throughout.
     */
    public ArrayList<WelfareTab> tabs;

    /**
     * Created lazily by getSigningFilter and getAppliedFilter; refreshCurrentTab reads their date
     * range, search text and status.
     */
    public FilterDialog signingFilter, appliedFilter;
    /**
     * Paging listener for the signing tab, only set for approvers; it is reset whenever a
     * refreshed signing list arrives.
     */
    public EndlessScrollListener mySigningCallback;
    /**
     * Paging listener for the applied forms tab, which sits at index 1 for approvers and 0
     * otherwise.
     */
    public EndlessScrollListener appliedCallback;
    /**
     * The same WelfareApiImpl instance that is given to the view model; it is kept so onDestroy
     * can call clearWelfare on it.
     */
    public WelfareApi controller;

    /**
     * handleIncomingIntent matches funcName against approvallist and reportlist, and copies
     * searchKeyword into the matching filter dialog.
     */
    public static Intent createIntent(Context context, String funcName, String searchKeyword) {
        Intent intent = new Intent(context, WelfareCenterActivity.class);
        intent.putExtra(KEY_FUNC, funcName);
        intent.putExtra(KEY_SEARCH_TEXT, searchKeyword);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the entry slide animation; onBackPressed plays the matching exit animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        binding = DataBindingUtil.setContentView(this, R.layout.welfare_center);
        viewModel = ViewModelProviders.of(this).get(WelfareViewModel.class);
        // inject
        WelfareApiImpl repository = new WelfareApiImpl(this);
        controller = repository;
        // The repository is handed to the view model here, before checkSignStatus is called at the
        // end of onCreate.
        viewModel.setRepository(repository);

        setupToolbar();
        observeErrors();
        observeRefreshing();
        setupSwipeRefresh(binding.swipeRefresh);
        setupFilterButton();
        // The sign status observer is registered before checkSignStatus so that the answer reaches
        // onRoleLoaded; the three list observers are also in place before any list is requested.
        observeRoleChange();
        // Observe data update
        observeSigningList();
        observeAllSheetList();
        observeAppliedList();
        viewModel.checkSignStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning RESULT_OK refreshes the selected tab, whatever its request
        // code; other results leave the lists as they are.
        if (resultCode == RESULT_OK) {
            try {
                // Refresh the current tab
                refreshCurrentTab(isApprover,binding.tabLayout.getSelectedTabPosition());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Backward animation
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls clearWelfare on the same repository instance the view model uses.
        controller.clearWelfare();
    }

    /**
     * Maps a tab position to the view model call for that tab. For a signer, 0 is the signing
     * list, 1 the applied forms and 2 the categories; otherwise 0 is the applied forms and 1 the
     * categories. List refreshes take their start date, search text and status from that tab's
     * filter dialog, so a refresh keeps the last chosen filter.
     */
    public final void refreshCurrentTab(boolean isSigner, int position) {
        try {
            if (isSigner) {
                switch (position) {
                    case 0: {
                        // My signing tab
                        viewModel.refreshSigningList(
                                getSigningFilter().getSelectedDateRange().getStartDateStr(),
                                getSigningFilter().getSearchText(),
                                getSigningFilter().getSelectedStatus().getStatus()
                        );
                    }
                    break;
                    case 1: {
                        // Applied tab
                        viewModel.refreshAppliedForms(
                                getAppliedFilter().getSelectedDateRange().getStartDateStr(),
                                getAppliedFilter().getSearchText(),
                                getAppliedFilter().getSelectedStatus().getStatus()
                        );
                    }
                    break;
                    case 2:
                        // All sheet tab
                        viewModel.loadCategories();
                        break;
                    // A position outside the tab set starts no load, so no loading-false event
                    // would arrive to stop the spinner; it is stopped here directly.
                    default:
                        binding.swipeRefresh.setRefreshing(false);
                        break;
                }
            } else {
                switch (position) {
                    case 0: {
                        // Applied tab
                        viewModel.refreshAppliedForms(
                                getAppliedFilter().getSelectedDateRange().getStartDateStr(),
                                getAppliedFilter().getSearchText(),
                                getAppliedFilter().getSelectedStatus().getStatus()
                        );

                    }
                    break;
                    case 1:
                        // All sheet tab
                        viewModel.loadCategories();
                        break;
                    default:
                        binding.swipeRefresh.setRefreshing(false);
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // For the same reason as the default cases, a request that fails to start would
            // otherwise leave the swipe spinner running.
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Need to call after {@link #binding} injected
     */
    public final void setupToolbar() {
        // Hands the included toolbar binding to the base activity before the home button and title
        // are set on it.
        setBinding(binding.toolbarInclude);
        setHomeButtonEnabled(true);
        setToolbarTitle("表單中心");
    }

    /**
     * Show error messages
     */
    public final void observeErrors() {
        viewModel.getErrorMessage().observe(this, this::showErrorDialog);
    }

    /**
     * Show error
     * @param error Error message
     */
    private void showErrorDialog(String error){
        // Null or empty messages are ignored, so an error value that has been cleared shows no
        // dialog.
        if (error != null && !error.isEmpty()){
            showAlertDialog(error,null);
        }
    }

    /**
     * Show or hide the loading state
     */
    public final void observeRefreshing() {
        viewModel.getLoading().observe(this, data -> {
            if (data == null) return;
            // While a load runs, the blocking loading dialog is shown only if the pull-to-refresh
            // spinner is not already visible, so a user-started refresh shows one indicator. When
            // loading ends, both indicators are cleared.
            if (data) {
                if (!binding.swipeRefresh.isRefreshing())
                    showLoadingDialog();
            } else {
                binding.swipeRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    public final void setupSwipeRefresh(SwipeRefreshLayout view) {
        // The spinner uses the accent color; a pull calls onRefresh, which reloads the selected
        // tab.
        view.setColorSchemeColors(ColorResolver.resolveColor(this, R.color.colorAccent));
        view.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Set up the filter button
     */
    public final void setupFilterButton() {
        binding.summaryInclude.button.setText(R.string.welfare_date_status);
        // The whole summary row acts as the filter button; setActionEnabled enables and disables
        // it.
        binding.summaryInclude.getRoot().setOnClickListener(this::onFilterClick);
    }

    public final void observeRoleChange() {
        if (viewModel == null) return;
        viewModel.getSignStatus().observe(this, this::onRoleLoaded);
    }

    /**
     * Builds the role-dependent UI in a fixed order: adapters and tabs first, then the pager, then
     * the scroll listeners that need the tabs' recycler views, then the intent handling that
     * checks the tab count. The tab listener is added last, so the tab selections made here do not
     * trigger its first-visit load.
     */
    private void onRoleLoaded(Boolean isApprover) {
        this.isApprover = isApprover;
        initAdapters(this.isApprover);
        setupTabs(binding, new WelfareTabAdapter(this, tabs));
        if (this.isApprover) {
            // Approvers need paging on both the signing tab and the applied tab; other users only
            // on the applied tab at index 0.
            setupMySigningCallback();
            setupRefreshCallback();
        } else {
            setupRefreshCallback();
        }
        // Handle the incoming intent , navigate to the correct position
        if (!handleIncomingIntent(getIntent(), this.isApprover)) {
            // When the intent names no function this role can show, tab 0 is marked loaded and
            // refreshed here, because the tab listener added below only loads tabs that are
            // selected later.
            tabs.get(0).load();
            refreshCurrentTab(this.isApprover, 0);
        }
        setupTabListener();
        // Update UI
        updateTabUi(this.isApprover, binding.tabLayout.getSelectedTabPosition());
    }

    /**
     * The bottom actions are active only on an approver's tab 0; every other role and position
     * combination passes false.
     */
    public final void updateTabUi(boolean isApprover, int position) {
        // Update filter action
        updateActionEnabled(isApprover, position);
        // Update bottom buttons
        updateBottomActions(isApprover && position == 0);
    }

    /**
     * The filter button is enabled only on tabs that have a filter dialog: positions 0 and 1 for
     * an approver, position 0 otherwise. onFilterClick uses the same mapping.
     */
    public final void updateActionEnabled(boolean isApprover, int position) {
        if (isApprover) {
            // Approver - Enable filter button at tab 0, 1
            if (position == 0 || position == 1) {
                setActionEnabled(true);
            } else {
                setActionEnabled(false);
            }
        } else {
            // Applicant
            // Enable filter button at tab 0
            if (position == 0) {
                setActionEnabled(true);
            } else {
                setActionEnabled(false);
            }
        }
    }

    /**
     * The flag is true only for an approver's signing tab. In that case the sign button follows
     * the adapter's selection and the secondary button toggles batch selection. Otherwise the
     * title is hidden, any selection mode is left and the binding's refreshing flag is cleared.
     */
    public final void updateBottomActions(boolean isApprover) {
        if (isApprover) {
            // Approver - When tab at 0
            // Enable signing button
            observeSignEnabled();
            setupSignButton();
            setSecondaryButton("批次簽核", this::onSelectAllClick);
        } else {
            // Not on the signing tab
            setTitleVisible(false);
            // Leave selection mode
            if (signingAdapter != null) {
                signingAdapter.setSelectionMode(false);
            }
            binding.setRefreshing(false);
        }
    }

    /**
     * Flips selection mode on the signing adapter; this button is only installed on an approver's
     * signing tab.
     */
    private void onSelectAllClick(View view) {
        // Toggle selection mode
        setSelectionMode(!signingAdapter.isSelectionMode());
    }

    /**
     * Entering selection mode switches the secondary text to a cancel label, sets the binding's
     * refreshing flag and disables the filter row. Leaving it restores the batch label, clears the
     * flag and enables the filter row again. The method does nothing before the signing adapter or
     * the binding exists.
     */
    public final void setSelectionMode(boolean isEnabled) {
        if (signingAdapter == null) return;
        if (binding == null) return;
        signingAdapter.setSelectionMode(isEnabled);
        if (isEnabled) {
            setSecondaryText("取消");
            binding.setRefreshing(true);
            setActionEnabled(false);
        } else {
            setSecondaryText("批次簽核");
            binding.setRefreshing(false);
            setActionEnabled(true);
        }
    }

    public final void setupTabs(WelfareCenterBinding binding, WelfareTabAdapter adapter) {
        // setupWithViewPager takes the tab titles from the pager adapter and keeps the selected
        // tab and the shown page in step.
        binding.viewPager.setAdapter(adapter);
        // Bind view pager and tab layout together
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Observe the signing list
     */
    public final void observeSigningList() {
        if (viewModel == null) return;
        viewModel.getSigningList().observe(this, this::onSigningListLoaded);
    }

    /**
     * Reset paging and show the loaded signing list
     */
    private void onSigningListLoaded(List entries) {
        // Does nothing until an approver's signing adapter exists. The paging listener is reset
        // before the new entries replace the old ones, and the empty state is updated only for the
        // tab selected at that moment.
        if (signingAdapter != null) {
            if (mySigningCallback != null) mySigningCallback.reset();
            signingAdapter.setEntries(entries);
            updateTabBadges(isApprover, binding.tabLayout.getSelectedTabPosition());
        }
    }

    public final void observeAllSheetList() {
        if (viewModel == null) return;
        viewModel.getCategoryList().observe(this, this::onAllSheetLoaded);
    }

    private void onAllSheetLoaded(List entries) {
        // The category list replaces the adapter content; this tab has no paging listener to
        // reset.
        if (allSheetAdapter != null) {
            allSheetAdapter.setCategories(entries);
            updateTabBadges(isApprover, binding.tabLayout.getSelectedTabPosition());
        }
    }

    public final void observeAppliedList() {
        if (viewModel == null) return;
        viewModel.getAppliedFormList().observe(this, this::onAppliedListLoaded);
    }

    private void onAppliedListLoaded(List forms) {
        if (appliedAdapter != null) {
            // As with the signing list, paging is reset before the new forms are set.
            if (appliedCallback != null) appliedCallback.reset();
            appliedAdapter.setForms(forms);
            updateTabBadges(isApprover, binding.tabLayout.getSelectedTabPosition());
        }
    }

    /**
     * Attaches endless paging to tab 0 so that each scroll to the end asks the view model for the
     * next signing page. It does nothing unless tabs exist and the user is an approver; exceptions
     * are only logged, which leaves the tab without paging.
     */
    public final void setupMySigningCallback() {
        try {
            if (tabs == null || tabs.size() < 1)
                return;

            if (!isApprover) return;
            WelfareTab tab;
            tab = tabs.get(0);
            mySigningCallback = new EndlessScrollListener(tab.getRecyclerView()) {
                @Override
                public void onLoadMore() {
                    viewModel.loadMoreSigningList();
                }

            };
            tab.setScrollListener(mySigningCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Attaches endless paging to the applied forms tab: index 1 for an approver, since the signing
     * tab comes first, and index 0 otherwise. Each scroll to the end asks the view model for more
     * applied forms.
     */
    public final void setupRefreshCallback() {
        try {
            if (tabs == null || tabs.size() < 1)
                return;

            WelfareTab tab;
            if (isApprover) {
                tab = tabs.get(1);
            } else {
                tab = tabs.get(0);
            }
            appliedCallback = new EndlessScrollListener(tab.getRecyclerView()) {
                @Override
                public void onLoadMore() {
                    viewModel.loadMoreAppliedForms();
                }

            };
            tab.setScrollListener(appliedCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the filter dialog that belongs to the selected tab. The categories tab and unknown
     * positions do nothing, which matches the disabled filter button on those tabs.
     */
    private void onFilterClick(View view) {
        int position = binding.tabLayout.getSelectedTabPosition();
        if (isApprover) {
            switch (position) {
                case 0:
                    getSigningFilter().show();
                    break;
                case 1:
                    getAppliedFilter().show();
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    getAppliedFilter().show();
                    break;
            }
        }
    }

    public final void setupSignButton() {
        binding.buttonAction.setOnClickListener(this::onSignClick);
    }

    public final void setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On the first visit to a tab, the spinner is shown, the tab is marked loaded and
                // its data is requested. Later visits only update the filter button, bottom
                // actions and empty state, and keep the data already shown.
                int position = tab.getPosition();
                WelfareTab welfareTab = tabs.get(position);
                if (!welfareTab.isLoaded()) {
                    binding.swipeRefresh.setRefreshing(true);
                    welfareTab.load();
                    // Refresh only first time
                    refreshCurrentTab(isApprover, position);
                }
                updateTabUi(isApprover, position);
                updateTabBadges(isApprover, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets the empty state of the tab at the given position from its adapter's item count; other
     * tabs are left as they are. The size check (3 for an approver, 2 otherwise) keeps an index
     * from landing on the wrong tab if the tabs were built for the other role.
     */
    public final void updateTabBadges(boolean isApprover, int position) {
        try {
            if (isApprover) {
                switch (position) {
                    case 0:
                        if (signingAdapter != null && tabs != null && tabs.size() == 3)
                            tabs.get(0).setEmpty(signingAdapter.getItemCount() <= 0);
                        break;
                    case 1:
                        if (appliedAdapter != null && tabs != null && tabs.size() == 3)
                            tabs.get(1).setEmpty(appliedAdapter.getItemCount() <= 0);
                        break;
                    case 2:
                        if (allSheetAdapter != null && tabs != null && tabs.size() == 3)
                            tabs.get(2).setEmpty(allSheetAdapter.getItemCount() <= 0);
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        if (appliedAdapter != null && tabs != null && tabs.size() == 2)
                            tabs.get(0).setEmpty(appliedAdapter.getItemCount() <= 0);
                        break;
                    case 1:
                        if (allSheetAdapter != null && tabs != null && tabs.size() == 2)
                            tabs.get(1).setEmpty(allSheetAdapter.getItemCount() <= 0);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setSignButtonEnabled(boolean isEnabled) {
        binding.buttonAction.setEnabled(isEnabled);
    }

    /**
     * Sets the binding's loading variable to the same flag as the summary row's enabled state.
     */
    public final void setActionEnabled(boolean isEnabled) {
        binding.setLoading(isEnabled);
        binding.summaryInclude.getRoot().setEnabled(isEnabled);
    }

    /**
     * Enable the sign button according to the selection
     */
    public final void observeSignEnabled() {
        // Hands the adapter's boolean selection callback to setSignButtonEnabled, so the sign
        // button follows the selection.
        if (signingAdapter != null) {
            signingAdapter.setSelectionListener(this::setSignButtonEnabled);
        }
    }

    /**
     * Opens the signing screen for the selected ids with request code 0, so onActivityResult
     * refreshes the tab after a successful result, and leaves selection mode at once. With no
     * selection, or no signing adapter, it only clears the refreshing flag.
     */
    private void onSignClick(View view) {
        if (signingAdapter != null) {
            ArrayList<Long> signIdList = signingAdapter.getSelectedIds();
            if (!signIdList.isEmpty()) {
                startActivityForResult(WelfareSigningActivity.newIntent(this, signIdList), 0);
                setSelectionMode(false);
            } else {
                binding.setRefreshing(false);
            }
        } else {
            binding.setRefreshing(false);
        }
    }

    /**
     * Pull-to-refresh handler; reloads the selected tab using its current filter.
     */
    private void onRefresh() {
        int tabPosition = binding.tabLayout.getSelectedTabPosition();
        refreshCurrentTab(isApprover, tabPosition);
    }

    /**
     * Inflates a tab's empty view against the pager without attaching it. Each branch first sets a
     * type-specific icon, title and button visibility, then sets them again to the empty-filter
     * icon, the fixed no-result title and a hidden button, so those later values are the ones
     * shown. An unknown type keeps the layout's defaults, with the loading flag on.
     */
    public final BaseActionBinding createEmptyState(SheetFilter type) {
        BaseActionBinding empty = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.base_action, binding.viewPager, false);
        empty.setShowLoading(true);
        if (type == SheetFilter.MY_SIGNING) {
            empty.icon.setImageResource(R.drawable.ic_pencil_alt);
            empty.title.setText(StayFunApplication.getAppContext().getString(R.string.welfare_empty_signing));
            empty.button.setVisibility(View.GONE);
            empty.icon.setImageDrawable(ColorResolver.resolveDrawable(this, R.drawable.ic_empty_filter));
            empty.title.setText("查無搜尋結果");
            empty.button.setVisibility(View.GONE);
        } else if (type == SheetFilter.ALL_SHEET) {
            empty.icon.setImageResource(R.drawable.ic_sigin_welfare_sheet);
            empty.title.setText(R.string.welfare_empty_sheet);
            empty.button.setVisibility(View.VISIBLE);
            empty.icon.setImageDrawable(ColorResolver.resolveDrawable(this, R.drawable.ic_empty_filter));
            empty.title.setText("查無搜尋結果");
            empty.button.setVisibility(View.GONE);
        } else if (type == SheetFilter.APPLIED) {
            empty.icon.setImageResource(R.drawable.ic_sigin_welfare_book);
            empty.title.setText(StayFunApplication.getAppContext().getString(R.string.welfare_empty_applied));
            empty.button.setVisibility(View.VISIBLE);
            empty.icon.setImageDrawable(ColorResolver.resolveDrawable(this, R.drawable.ic_empty_filter));
            empty.title.setText("查無搜尋結果");
            empty.button.setVisibility(View.GONE);
        }
        return empty;
    }

    /**
     * Created on first use and then reused, so its date, text and status carry over between
     * refreshes. Applying it calls searchApplied, which refreshes the signing list.
     */
    public final FilterDialog getSigningFilter() {
        if (signingFilter == null) {
            signingFilter = new FilterDialog(this, "篩選", R.drawable.ic_filter, "日期區間",
                    DateRange.values(), R.drawable.ic_email, "狀態",
                    StatusFilter.getSigningFilterArrays(), this::searchApplied
            );
        }
        return signingFilter;
    }

    /**
     * Reused the same way; applying it calls searchSigning, which refreshes the applied forms.
     */
    public final FilterDialog getAppliedFilter() {
        if (appliedFilter == null) {
            appliedFilter = new FilterDialog(this, "篩選", R.drawable.ic_filter, "日期區間",
                    DateRange.values(), R.drawable.ic_email, "狀態",
                    StatusFilter.getAppliedFilterArrays(), this::searchSigning
            );
        }
        return appliedFilter;
    }

    /**
     * Called by the applied filter dialog; passes the chosen start date, keyword and status to
     * refreshAppliedForms.
     */
    private void searchSigning(String keyword, DateRange dateRange, StatusFilter statusFilter) {
        viewModel.refreshAppliedForms(
                dateRange.getStartDateStr(),
                keyword,
                statusFilter.getStatus()
        );
    }

    /**
     * Called by the signing filter dialog; passes the chosen start date, keyword and status to
     * refreshSigningList.
     */
    private void searchApplied(String keyword, DateRange dateRange, StatusFilter statusFilter) {
        viewModel.refreshSigningList(
                dateRange.getStartDateStr(),
                keyword,
                statusFilter.getStatus()
        );
    }

    /**
     * Init all adapters
     */
    public final void initAdapters(boolean isApprover) {
        // Init ui adapters
        allSheetAdapter = new WelfareCategoryAdapter();
        // The category and applied adapters are replaced on every call, while the tabs list and
        // the signing adapter are created only while tabs is null.
        appliedAdapter = new WelfareAppliedAdapter();

        // Bind all events
        bindAllSheetAdapter(allSheetAdapter);

        // Setup tabs
        if (tabs == null) {
            // The tab order added here fixes every position mapping in this class: signing first
            // for an approver, then applied forms, then categories.
            tabs = new ArrayList<>();
            if (isApprover) {
                signingAdapter = new WelfareSigningAdapter();
                tabs.add(new WelfareTab(this, "我的簽核", createEmptyState(SheetFilter.MY_SIGNING), signingAdapter));
            }
            tabs.add(new WelfareTab(this, "申請紀錄", createEmptyState(SheetFilter.APPLIED), appliedAdapter));
            tabs.add(new WelfareTab(this, "表單申請", createEmptyState(SheetFilter.ALL_SHEET), allSheetAdapter));
        }
    }

    public final void bindAllSheetAdapter(WelfareCategoryAdapter allSheetAdapter) {
        if (allSheetAdapter == null) return;
        // A category click goes to viewSignedDetail. Each id published by the view model's
        // removed-id LiveData opens a form through openWelfareForm.
        allSheetAdapter.setOnCategoryClickListener(this::viewSignedDetail);
        viewModel.getRemovedId().observe(this, this::openWelfareForm);
    }

    private void openWelfareForm(Long id) {
        // Example: id 42 becomes the string 42, replaces the %s in the application form url, and
        // that whole url is url-encoded into the redirectUrl parameter of the redirect page.
        startActivity(FileChooserWebViewActivity.createIntent(this,
                WebUrl.WELFARE_APPLICATION.getWelfarelUrl(String.valueOf(id)), "表單申請", false, true, "表單申請"));
    }

    private void viewSignedDetail(Long id) {
        // Passes the clicked category id to the view model's deleteForm.
        viewModel.deleteForm(id);
    }

    /**
     * Returns true only when the intent names a function this role can show and the tab layout has
     * that role's tab count. In that case it copies the keyword into the matching filter, selects
     * the tab and refreshes it. Every other case returns false, so onRoleLoaded loads tab 0
     * instead.
     */
    public final boolean handleIncomingIntent(Intent intent, boolean isApprover) {
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey(KEY_FUNC)) {
            // Because the key was just found, these defaults apply only when it maps to null. The
            // function default matches neither handled name, so the method then returns false.
            String funcName = bundle.getString(KEY_FUNC, "approval");
            String searchKeyword = bundle.getString(KEY_SEARCH_TEXT, "");
            if (isApprover) {
                // For an approver, approvallist opens the signing tab at position 0 and reportlist
                // opens the applied tab at position 1.
                if (funcName.equals("approvallist") && binding.tabLayout.getTabCount() == 3) {
                    getSigningFilter().setSearchText(searchKeyword);
                    Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
                    refreshCurrentTab(true, 0);
                    return true;
                } else if (funcName.equals("reportlist") && binding.tabLayout.getTabCount() == 3) {
                    getAppliedFilter().setSearchText(searchKeyword);
                    Objects.requireNonNull(binding.tabLayout.getTabAt(1)).select();
                    refreshCurrentTab(true, 1);
                    return true;
                }
            } else {
                // Other users have no signing tab, so only reportlist is handled, at position 0.
                if (funcName.equals("reportlist") && binding.tabLayout.getTabCount() == 2) {
                    getAppliedFilter().setSearchText(searchKeyword);
                    Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
                    refreshCurrentTab(false, 0);
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
