/*
 * Shows the user's e-tickets in two tabs, usable at position 0 and used at position 1, with data
 * from MyETicketViewModel. onCreate binds the layout, creates the view model and its repository,
 * builds the views and tabs, then subscribes to the loading, error and coupon LiveData. Selecting
 * or reselecting a tab sets the view model's usable flag, reloads the list, bolds the tab title
 * and stores the position under TAB_POSITION through KeyboardUtils. onResume reads that position
 * back to pick the tab. Coupon updates either fill the CouponBoxAdapter or show an empty state
 * whose text and button depend on the usable flag.
 */
package com.syvaro.stayfun_dev.option.my_e_tickets.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.DialogCallback;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.coupon.present.view.CouponListActivity;
import com.syvaro.stayfun_dev.entity.CouponBoxItemEntity;
import com.syvaro.stayfun_dev.option.my_e_tickets.viewmodel.MyETicketViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import app.coupon.CouponBoxAdapter;
import app.databinding.ActivityMyTicketListPageBinding;

import java.util.List;
import java.util.Objects;

import ui.spacing.DensityConverter;

import compat.ColorResolver;

import utils.KeyboardUtils;

import constants.ETicketsIntentKeys;

public class MyETicketActivity extends BaseActivity {

    public ActivityMyTicketListPageBinding contentBinding;

    public MyETicketViewModel viewModel;
    public CouponBoxAdapter adapter;

    /**
     * Refresh 相關
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads the tab that is currently chosen, because it reads the flag
            // that the tab listener last set.
            viewModel.reload(viewModel.isUsable());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left
        );

        contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_ticket_list_page);

        // The view model must exist before setupViews and observeData, because the tab listener
        // and the observers all use it.
        initViewModel();

        setupViews();

        observeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both this activity's writes store 0 or 1, so the tab is found. Selecting the tab that is
        // already current fires onTabReselected, so each resume reloads the list for that tab.
        final TabLayout.Tab tab = contentBinding.tabLayout.getTabAt(KeyboardUtils.getInt(ETicketsIntentKeys.TAB_POSITION,0, this));
        tab.select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any repository request still in flight, so it cannot post results to a screen
        // that is gone.
        viewModel.cancelRequests();
    }

    // SetupView 功能

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get( MyETicketViewModel.class );
        viewModel.initRepository(this);

        // Resets the stored tab to 0 on each creation, so the onResume that follows onCreate opens
        // the usable tab and not one left from an earlier visit.
        KeyboardUtils.putInt(ETicketsIntentKeys.TAB_POSITION, 0, this);
    }

    public final void setupViews() {
        setupRecyclerView();
        setupToolbar();
        setupSwipeRefresh();
        initTabs();
        setupCouponButton();
    }

    public final void setupRecyclerView() {
        this.adapter = new CouponBoxAdapter(this);
        contentBinding.listView.setAdapter( this.adapter );
        contentBinding.listView.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void observeData() {
        observeLoading();
        observeAlertMessage();
        observeCoupons();
    }

    public final void initTabs() {
        setupTabLayout();
        addTabs();

        // The listener is added only after both tabs exist. Adding tab 0 first already selected it
        // without a listener, so the select() below arrives as a reselection, which is why
        // onTabReselected also loads data.
        contentBinding.tabLayout.addOnTabSelectedListener(createTabListener());

        contentBinding.tabLayout.getTabAt(0).select();
    }

    public final TabLayout.OnTabSelectedListener createTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 means usable tickets and any other position means used ones; the flag
                // is set before reload so that reload and the adapter see the same value.
                viewModel.setUsable(tab.getPosition() == 0);
                viewModel.reload(viewModel.isUsable());

                setTabTextStyle(tab, Typeface.BOLD);
                KeyboardUtils.putInt(ETicketsIntentKeys.TAB_POSITION, tab.getPosition(), MyETicketActivity.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //取消點擊事件
                setTabTextStyle(tab, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewModel.setUsable(tab.getPosition() == 0);
                viewModel.reload(viewModel.isUsable());

                setTabTextStyle(tab, Typeface.BOLD);
                KeyboardUtils.putInt(ETicketsIntentKeys.TAB_POSITION, tab.getPosition(), MyETicketActivity.this);
            }
        };
    }

    // The tab views sit in the TabLayout's first child; child 1 of a tab view is its title text
    public final void setTabTextStyle(
            final TabLayout.Tab tab,
            final int style
    ) {
        ViewGroup vg = (ViewGroup) contentBinding.tabLayout.getChildAt(0);
        LinearLayout tabLayout = (LinearLayout) vg.getChildAt(tab.getPosition());
        TextView tabTextView = (TextView) tabLayout.getChildAt(1);
        // A null family with a style gives the default typeface in that style, for example
        // Typeface.BOLD for the chosen tab.
        tabTextView.setTypeface(null, style);
    }

    public final void setupSwipeRefresh() {
        // 下拉要重新取得資料
        contentBinding.swipeRefresh.setColorSchemeResources(
                R.color.accent_orange,
                R.color.refresh_blue);

        contentBinding.swipeRefresh.setOnRefreshListener(refreshListener);
    }


    public final void setupToolbar() {
        setBinding(this.contentBinding.toolbarInclude);
        setTitleVisible(false);

        // Makes the current background drawable fully opaque before it is replaced by the white
        // color below.
        this.contentBinding.toolbarInclude.toolbar.getBackground().setAlpha(255);
        this.contentBinding.toolbarInclude.toolbar.setBackgroundColor(
                ColorResolver.getColor(
                        this.contentBinding.getRoot().getContext(),
                        R.color.foreground_white
                )
        );

        // The divider and menu of the shared toolbar layout are hidden on this screen.
        this.contentBinding.toolbarInclude.divider.setVisibility(View.GONE);
        this.contentBinding.toolbarInclude.menu.setVisibility(View.GONE);
        this.contentBinding.toolbarInclude.title.setTextColor(
                getResources().getColor(R.color.title_text_dark)
        );
        this.contentBinding.toolbarInclude.title.setText(R.string.my_e_tickets);
        this.contentBinding.toolbarInclude.title.setTextSize(17);

        this.setHomeButtonEnabled(true);

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_icon_nav_back);
        // SRC_ATOP tints only the arrow's opaque pixels grey, so its shape stays.
        upArrow.setColorFilter(
                getResources().getColor(R.color.icon_tint_grey),
                PorterDuff.Mode.SRC_ATOP
        );

        ActionBar actionBar = getSupportActionBar();
        // Throws a NullPointerException at once if no support action bar has been set by this
        // point.
        Objects.requireNonNull(actionBar).setHomeAsUpIndicator(upArrow);
    }

    public final void addTabs() {
        TabLayout.Tab tabGroup = contentBinding.tabLayout.newTab().setText(StayFunApplication.getAppContext().getString(R.string.e_ticket_tab_usable));
        contentBinding.tabLayout.addTab(tabGroup);

        tabGroup = contentBinding.tabLayout.newTab().setText(StayFunApplication.getAppContext().getString(R.string.e_ticket_tab_used));
        contentBinding.tabLayout.addTab(tabGroup);
    }

    public final void setupTabLayout() {
        // Child 0 of the TabLayout is the strip holding the tab views. SHOW_DIVIDER_MIDDLE draws
        // the vertical divider only between the two tabs, with a 15 dp inset cut to whole pixels.
        LinearLayout tabStrip = ((LinearLayout)contentBinding.tabLayout.getChildAt(0));
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ColorResolver.getDrawable(this, R.drawable.layout_divider_vertical));
        tabStrip.setDividerPadding((int) new DensityConverter(this).dpToPx(15));

        contentBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public final void observeCoupons() {
        viewModel.observeCoupons(this, new Observer<List<CouponBoxItemEntity>>() {
            @Override
            public void onChanged(List<CouponBoxItemEntity> coupons) {

                // The view model never posts null, so an empty list is the only way to reach the
                // empty state.
                updateContentVisibility(coupons.size() > 0);
                // The adapter also gets the usable flag, so rows can differ between the two tabs.
                adapter.setCoupons(coupons, viewModel.isUsable());

            }
        });
    }

    public final void observeAlertMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // Null or empty messages are ignored. Confirming the dialog leaves the screen
                // through onBackPressed, while dismissing it takes no further action.
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    showAlertDialog(errorMessage, new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {
                            onBackPressed();
                        }
                    });
                }
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The Boolean is unboxed here, so a null value would throw. On true, the
                // pull-to-refresh spinner is set to stop in 400 ms, whether or not the request has
                // ended.
                if (isLoading) {
                    scheduleRefresh();
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    public final void scheduleRefresh() {
        // Handler() binds to the calling thread's looper; this is the main thread, because
        // LiveData observers run there.
        new Handler().postDelayed(
                () -> stopRefreshingOnUiThread(),
                400L
        );
    }

    private void stopRefreshingOnUiThread() {
        try {
            // runOnUiThread runs the action at once when already on the UI thread and otherwise
            // posts it; if that throws, the spinner is stopped directly.
            runOnUiThread(() -> stopRefreshing());
        } catch (final Exception e) {
            e.printStackTrace();
            contentBinding.swipeRefresh.setRefreshing(false);
        }
    }

    private void stopRefreshing() {
        contentBinding.swipeRefresh.setRefreshing(false);
    }

    public final void setupCouponButton() {
        contentBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer type = null;
                // The coupon list gets a type only when the profile's group has exactly one point
                // model. For example, a single model with code "3" gives type 3; with zero or
                // several models, type stays null. A non-numeric code makes Integer.valueOf throw.
                if (StayFunApplication.getProfile().getGroup().getPointModels().size() == 1) {
                    type = Integer.valueOf(StayFunApplication.getProfile().getGroup().getPointModels().get(0).getCode());
                }

                // The intent from createIntent is copied into a new Intent before it is started.
                startActivity( new Intent(CouponListActivity.createIntent(MyETicketActivity.this, type)));
            }
        });
    }

    public final void updateContentVisibility(final boolean isContentVisible) {

        // With content, the list is shown and every empty-state view, the button included, is
        // hidden.
        if(isContentVisible) {

            contentBinding.listView.setVisibility(View.VISIBLE);
            contentBinding.titleText.setVisibility(View.GONE);
            contentBinding.avatarImage.setVisibility(View.GONE);
            contentBinding.actionButton.setVisibility(View.GONE);
        } else {

            contentBinding.listView.setVisibility(View.GONE);
            contentBinding.titleText.setVisibility(View.VISIBLE);
            contentBinding.avatarImage.setVisibility(View.VISIBLE);

            // On the usable tab, the empty state prompts a visit to the e-ticket shop and shows
            // the button that opens the coupon list. On the used tab, it reports no ticket history
            // and hides the button.
            if (viewModel.isUsable()) {

                contentBinding.titleText.setText("沒票可用嗎？來去逛逛電子票券商城");
                contentBinding.avatarImage.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ic_icon_empty_shop_cart));
                contentBinding.actionButton.setVisibility(View.VISIBLE);
            } else {

                contentBinding.titleText.setText("尚無歷史票券");
                contentBinding.avatarImage.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ic_icon_empty_coupon));
                contentBinding.actionButton.setVisibility(View.GONE);
            }
        }
    }

}
