/*
 * Shows the user's gifts in two tabs, unclaimed and claimed, each with its own list adapter inside
 * a view pager. onCreate builds the tabs before the pager is wired to them, then creates the view
 * model and hands it the announcement API, and only after that registers observers for the loading
 * state and both gift lists. Reloads happen in onResume and on swipe-to-refresh. Each list
 * observer refills its adapter and, only while its own tab is selected, sets the binding's
 * expanded flag from whether the adapter has items; the tab listener recomputes the same flag when
 * the selection changes. Loading emissions show a loading dialog unless the swipe spinner is
 * already showing.
 */
package com.syvaro.stayfun_dev.view.giftbox;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.GiftAnnouncementEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.viewmodel.giftbox.GiftBoxViewModel;

import java.util.ArrayList;
import java.util.List;

import app.order.OrderPagerAdapter;
import app.order.OrderTab;

import app.databinding.ActivityGiftBoxBinding;
import app.databinding.BaseActionBinding;

import app.repository.contracts.AnnouncementApi;
import repository.AnnouncementRepository;

import adapter.GiftBoxListAdapter;
import compat.ColorResolver;

public class GiftBoxActivity extends BaseActivity {

    // binding
    public ActivityGiftBoxBinding binding;

    // tabs
    public List<OrderTab> tabs;

    // items
    public GiftBoxListAdapter unclaimedAdapter;
    /**
     * Both adapters are created in initTabs and shared by the tab pages, the list observers and
     * the tab listener, so they must exist before any observer runs.
     */
    public GiftBoxListAdapter claimedAdapter;

    // view model
    public GiftBoxViewModel viewModel;

    /**
     * Created in initViewModel and passed to the view model in onCreate, so initViewModel has to
     * run before setApi or this is still null.
     */
    public AnnouncementApi presenter;

    /**
     * Tabを表現するViewを作成する
     *
     * @return
     */
    public final BaseActionBinding createPageBinding() {
        // Passes the pager as parent with attachToRoot false, so the page gets the pager's layout
        // parameters but is not added to the pager here.
        return DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_order_list_sub, binding.pager, false);
    }

    /**
     * ViewModelの設定を行う
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(GiftBoxViewModel.class);
        presenter = new AnnouncementRepository(this);
    }

    /**
     * Tabの初期化を行う
     */
    public final void setupTabs(final ActivityGiftBoxBinding binding, OrderPagerAdapter pagerAdapter) {
        // アダプタの設定
        binding.pager.setAdapter(pagerAdapter);

        // ViewPagerとの連携
        binding.tabs.setupWithViewPager(binding.pager);

        // リスナーの設定
        binding.tabs.addOnTabSelectedListener(new TabSelectedListener());
    }

    /**
     * The adapters are replaced on every call, while the tab list is built only when tabs is still
     * null.
     */
    public final void initTabs() {
        // 未獲得
        unclaimedAdapter = new GiftBoxListAdapter();
        claimedAdapter = new GiftBoxListAdapter();
        // タブの作成
        if(tabs == null) {
            tabs = new ArrayList<>();
            // The order of adds fixes the tab positions used elsewhere: index 0 is unclaimed and
            // index 1 is claimed, matching the position checks in the observers and
            // TabSelectedListener.
            tabs.add(new OrderTab(this, getString(R.string.gift_unclaimed), createPageBinding(), unclaimedAdapter));
            tabs.add(new OrderTab(this, getString(R.string.gift_claimed), createPageBinding(), claimedAdapter));
        }
    }

    /**
     * 取得済みギフトを監視する
     */
    public final void observeClaimedGifts() {
        viewModel.observeConsumedGifts(this, new Observer<List<GiftAnnouncementEntity>>() {
            @Override
            public void onChanged(List<GiftAnnouncementEntity> giftAnnouncementEntities) {
                // A null list empties the adapter, and if the claimed tab (position 1) is selected
                // the content is collapsed.
                if(giftAnnouncementEntities == null) {
                    // クリア
                    claimedAdapter.clear();
                    if(binding.tabs.getSelectedTabPosition() == 1) binding.setExpanded(false);
                } else {
                    // 挿入
                    claimedAdapter.setItems(giftAnnouncementEntities);
                    // Example: three claimed gifts with tab 1 selected gives setExpanded(true), an
                    // empty list gives false; with tab 0 selected the flag is left for the tab
                    // listener to set on the next switch.
                    if(binding.tabs.getSelectedTabPosition() == 1) binding.setExpanded(claimedAdapter.getItemCount() > 0);
                }
            }
        });
    }

    /**
     * 更新中の状態を監視する
     */
    public final void observeRefreshing() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // Null emissions are ignored, so neither the dialog nor the spinner changes.
                if(loading == null) return;
                //ローディング中でなければローディングを表示する
                if (loading) {
                    // After a pull-to-refresh the swipe spinner already shows progress, so the
                    // dialog is skipped.
                    if (!binding.refresher.isRefreshing()) showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                    // The spinner is stopped on every finished load, whether the load came from a
                    // swipe or from onResume.
                    binding.refresher.setRefreshing(false);
                }
            }
        });
    }

    /**
     * swipe refreshの設定を行う
     */
    public final void setupSwipeRefresh(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(ColorResolver.getColor(this, R.color.highlight_orange));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Triggers the same reload as onResume; the loading observer later stops the
                // spinner.
                viewModel.loadAnnouncements();
            }
        });
    }

    /**
     * 未取得ギフトを監視する
     */
    public final void observeUnclaimedGifts() {
        viewModel.observeUnconsumedGifts(this, new Observer<List<GiftAnnouncementEntity>>() {
            @Override
            public void onChanged(List<GiftAnnouncementEntity> giftAnnouncementEntities) {
                if(giftAnnouncementEntities == null) {
                    // クリア
                    unclaimedAdapter.clear();
                    if(binding.tabs.getSelectedTabPosition() == 0) binding.setExpanded(false);
                } else {
                    // 挿入
                    unclaimedAdapter.setItems(giftAnnouncementEntities);
                    if(binding.tabs.getSelectedTabPosition() == 0) binding.setExpanded(unclaimedAdapter.getItemCount() > 0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_box);
        setBinding(binding.toolbarInclude);
        // ActionBarの設定
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.gift_box));
        // タブとViewPagerの設定
        initTabs();
        // initTabs must run first because the pager adapter is built from the tabs list.
        setupTabs(binding, new OrderPagerAdapter(this, tabs));
        // ViewModelの設定
        initViewModel();
        // The view model only receives the API after initViewModel has created both objects.
        viewModel.setApi(presenter);
        // 監視とSwipeの設定
        observeRefreshing();
        observeUnclaimedGifts();
        observeClaimedGifts();
        setupSwipeRefresh(binding.refresher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including the first show after
        // onCreate.
        viewModel.loadAnnouncements();
    }

    /**
     * タブの選択状態を監視する
     */
    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    // ファーストビューの表示の状態、ロード状況を設定
                    binding.setExpanded(unclaimedAdapter.getItemCount() > 0);
                    // This sets the layout binding's refreshing variable, not the
                    // SwipeRefreshLayout's own state.
                    binding.setRefreshing(false);
                    break;
                case 1:
                    // ファーストビューの表示の状態、ロード状況を設定
                    binding.setExpanded(claimedAdapter.getItemCount() > 0);
                    binding.setRefreshing(true);
                    break;
                default:
                    binding.setExpanded(true);
                    break;
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    }
}
