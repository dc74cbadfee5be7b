/*
 * Builds a two-tab pager screen with a banner carousel above it and pull-to-refresh, all driven by
 * one shared view model. onCreateView inflates the binding, and onActivityCreated then runs
 * initViewModel, initTabs, setupViewPager and observeAll in that order. That order matters: the
 * tab views and pages must exist before they are added to the TabLayout and the pager adapter. The
 * observers put banners into the banner container, switch the waiting dialog and pull-to-refresh
 * spinner, and pop an error dialog. selectedTab comes from the "type" argument or from tab taps,
 * and is re-selected after a 100 ms delay on resume and on refresh.
 */
package app.pritevia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.PublicBannerEntity;
import com.syvaro.stayfun_dev.option.braveren.index.viewmodel.JiuTuanIndexViewModel;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import app.R;
import app.banner.BannerPresenter;
import app.banner.BannerView;
import app.base.fragment.BaseFragment;
import app.databinding.ImageLayoutTextBinding;
import app.databinding.FragmentJiuTuanLePresentBinding;
import app.braveren.BraveRenKindFragment;
import app.braveren.MyProductFragment;
import app.logging.Logger;
import app.pager.FragmentListPagerAdapter;
import compat.ColorResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 優惠系列 Fragment (首頁)
 * */
public class BraveRenIndexFragment extends BaseFragment {

    /**
     * Obtained in initViewModel and handed to both child pages, so the pages and the banner share
     * its loading and banner state.
     */
    public JiuTuanIndexViewModel viewModel;

    /**
     * Index-aligned with tab: position 0 is the product page and 1 the service page;
     * refreshFragment and the pager adapter both read from it.
     */
    public List<Fragment> pages;                                   // 優惠Fragments
    /**
     * Custom tab views in the same order as pages; updateTabImages assumes index 0 is the product
     * tab.
     */
    public List<ImageLayoutTextBinding> tab;                                     // tab 畫面
    public FragmentJiuTuanLePresentBinding binding;
    public BannerView bannerAdapter;
    /**
     * Tab re-selected on resume and refresh; stays 1, the service tab, unless the "type" argument
     * or a tab tap changes it.
     */
    public int selectedTab = 1;
    /**
     * Created lazily by getLoadingDialog and dismissed in onDestroy.
     */
    public MessageDialogProvider loadingDialog3;

    /**
     * The lists are created here so initTabs can clear them without a null check.
     */
    public BraveRenIndexFragment() {
        pages = new ArrayList<>();
        tab = new ArrayList<>();
    }

    /**
     * Needs binding already set, which onCreateView does before onActivityCreated, because
     * BannerPresenter takes binding.tabContainer.
     */
    public final void initViewModel() {

        // Arguments are read first so selectedTab already holds the "type" value before any tab is
        // selected.
        readArguments();

        // 初始化 viewModel
        viewModel = ViewModelProviders.of(this).get(JiuTuanIndexViewModel.class);
        // Paired with releaseRepositories in onDestroy.
        viewModel.initRepositories(getContext());

        // 輪播圖
        bannerAdapter = new BannerPresenter(binding.tabContainer, getLoadingDialog());
    }

    /**
     * Relies on initTabs having filled tab and pages; run earlier, no tabs are added and the pager
     * adapter gets an empty list.
     */
    public final void setupViewPager() {

        /* 設置 Tab */
        addTabs(binding);

        /* 設置 PagerAdapter */
        setupTabs(binding, new FragmentListPagerAdapter(getChildFragmentManager(), pages));

        /* 群組 Logo */
        loadImage(binding.toolbarBinding.iconView, StayFunApplication.getProfile().getAppGroupLogo());

        /* 下拉重整 */
        setupSwipeRefresh(getContext(), binding.refreshLayout);

    }

    public final void initTabs() {

        // Clearing first keeps both lists at exactly two entries if this runs again, instead of
        // growing to four.
        pages.clear();
        tab.clear();
        /* 找商品Fragment */
        MyProductFragment productFragment = new MyProductFragment(getContext().getString(R.string.product_text), viewModel);

        /* 找服務Fragment */
        BraveRenKindFragment serviceFragment = new BraveRenKindFragment(getContext().getString(R.string.system_ctegory_service), viewModel);

        // Order is significant: index 0 must stay the product page because refreshFragment and
        // updateTabImages pick by position.
        pages.add(productFragment);
        pages.add(serviceFragment);

        /* 設置 Tab */
        tab.add(createTabView(binding.tabLayout, ColorResolver.getDrawable(getContext(), R.drawable.icon_midedu_product_gray), getString(R.string.product_text)));
        // The initial icons are both gray; updateTabImages swaps in the colored icon once a tab is
        // selected.
        tab.add(createTabView(binding.tabLayout, ColorResolver.getDrawable(getContext(), R.drawable.icon_midedu_kind_gray), getString(R.string.system_ctegory_service)));
    }

    /**
     * Also called from onResume, so when "type" is present it resets selectedTab on every resume;
     * without a bundle or that key, the last tapped tab is kept.
     */
    public final void readArguments() {

        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("type")) {
                selectedTab = bundle.getInt("type", 1);
            }
        }
    }

    /**
     * Swipe-refresh handler: it reloads banners, then re-selects the current tab. Because that tab
     * is usually already selected, TabLayout reports a reselect, which asks the page for data when
     * the view model is not loading.
     */
    private void reloadData() {
        loadIndex();
        selectTabDelayed(selectedTab);
    }

    public final void selectTabDelayed(final int index) {
        // new Handler() binds to the calling thread's looper, here the main thread, so the
        // selection runs after the current lifecycle callback has returned.
        new Handler().postDelayed(() -> selectTab(index), 100);
    }

    private void selectTab(int index) {
        // Skipped when no view has been inflated yet.
        if (binding != null) {
            try {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
                // getTabAt returns null for an index outside the tabs, for example 5, and
                // requireNonNull then throws; the catch prints it and no tab changes.
                Objects.requireNonNull(tab).select();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void loadIndex() {
        // Only the banners are reloaded here; page content is requested separately through
        // refreshFragment.
        viewModel.loadBanners();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
        initTabs();
        setupViewPager();
        // Observers are registered last, once viewModel and the banner presenter exist for their
        // callbacks to use.
        observeAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.tab_pager3, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what initRepositories set up, before the view cleanup below.
        viewModel.releaseRepositories();

        // Each cleanup step sits inside one try, so an exception in any of them is printed and
        // skips the remaining steps instead of crashing teardown.
        try {
            binding.tabContainer.removeAllViews();
            if (loadingDialog3 != null) {
                loadingDialog3.dismissDialog();
            }
            bannerAdapter.clearCache();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerAdapter.startRolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新讀取資料
        loadIndex();

        bannerAdapter.pauseRolling();

        // Re-read on each resume so a "type" argument re-applies every time the screen returns.
        readArguments();

        selectTabDelayed(selectedTab);
    }

    /**
     * Each observer uses getViewLifecycleOwner, so it stops with the view; this runs once, from
     * onActivityCreated.
     */
    public final void observeAll() {
        observeBanners();
        observeRefresh();
        observeMessages();
    }

    public final void observeBanners() {
        viewModel.observeBanners(getViewLifecycleOwner(), new Observer<List<PublicBannerEntity>>() {
            @Override
            public void onChanged(List<PublicBannerEntity> publicBannerEntities) {
                // 轉換成畫面輪播圖物件
                Logger.logDebug("GetBannerList" + publicBannerEntities.size());
                // Cleared on every emission so banner views never stack up across reloads.
                binding.tabContainer.removeAllViews();
                // With, for example, 3 entries, one carousel view is added and any click-through
                // is removed; with 0 entries a default view is shown and the whole container opens
                // a web page.
                if (publicBannerEntities.size() > 0) {
                    binding.tabContainer.removeAllViews();
                    binding.tabContainer.addView(bannerAdapter.createBannerView(publicBannerEntities));
                    binding.tabContainer.setOnClickListener(null);
                } else {
                    binding.tabContainer.addView(bannerAdapter.createView());
                    binding.tabContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the fixed promotion page in WebViewActivity with an empty
                            // title and a fixed screen name.
                            startActivity(WebViewActivity.createIntentWithScreenName(getContext(),
                                    "https://www.portal.example/promo/plaza/",
                                    "",
                                    false,
                                    "揪團樂banner連結"));

                        }
                    });
                }


            }
        });
    }

    public final void observeRefresh() {
        viewModel.observeLoading(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Any loading change stops the pull-to-refresh spinner, leaving the waiting dialog
                // as the only progress indicator.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
                // The Boolean is unboxed here, so the view model must never post null.
                if (isLoading) {
                    showWaitingDialog();
                } else {
                    dismissWaitingDialog();
                }
            }
        });
    }

    public final void observeMessages() {
        viewModel.observeErrorMessage(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored; both callbacks are empty, so the dialog only
                // informs the user.
                if (message != null && !message.isEmpty()) {
                    showLoadingDialog(message, new DialogCallback() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
                }
            }
        });
    }

    public final MessageDialogProvider getLoadingDialog() {
        // Built once and reused; requireContext throws IllegalStateException if the fragment is
        // not attached when first called.
        if (loadingDialog3 == null) {
            loadingDialog3 = new MessageDialogProvider(requireContext(), R.mipmap.ic_dialog_alert, getString(R.string.dialog_title_error), "",
                    getString(R.string.dialog_button_ok),
                    getString(R.string.dialog_button_cancel));
        }
        return loadingDialog3;
    }

    public final void addTabs(FragmentJiuTuanLePresentBinding binding) {
        // Nothing is added when the binding or context is gone; otherwise one TabLayout tab is
        // created per entry of tab, in list order.
        if (binding != null && getContext() != null) {
            for (int index = 0; index < tab.size(); index++) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tab.get(index).getRoot()));
            }
        }
    }

    public final void setupTabs(FragmentJiuTuanLePresentBinding binding, FragmentListPagerAdapter pagerAdapter) {

        // Returns early when there is no binding, leaving the pager without an adapter.
        if (binding == null) {
            return;
        }

        // 設定
        binding.viewPager.setAdapter(pagerAdapter);
        // This listener and the next keep pager swipes and tab taps in sync in both directions;
        // the third listener below only restyles tabs and loads data.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));

        // 點擊切換
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tabItem) {

                // A reselect while loading is ignored, so repeated taps do not stack requests;
                // onTabSelected has no such check.
                if (!viewModel.isLoading()) {
                    selectedTab = tabItem.getPosition();
                    updateTabImages(selectedTab);
                    updateTabTexts(selectedTab);
                    refreshFragment(selectedTab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabItem) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tabItem) {
                // Every selection restyles all tabs and asks the newly shown page to request its
                // data.
                selectedTab = tabItem.getPosition();
                updateTabImages(selectedTab);
                updateTabTexts(selectedTab);
                refreshFragment(selectedTab);
            }
        });
    }

    public final void setupSwipeRefresh(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(ColorResolver.getColor(context, R.color.store_green));
        // A pull reloads banners and re-selects selectedTab; the spinner is cleared by the loading
        // observer.
        swipeRefreshLayout.setOnRefreshListener(() -> reloadData());
    }

    public final void refreshFragment(int index) {
        Logger.logDebug("ApiRequest" + index);
        // Dispatch is by runtime type, not by index; a page of any other type does nothing, and an
        // index outside pages throws.
        if (pages.get(index) instanceof MyProductFragment) {
            Logger.logDebug("instanceof:JiuTuanLeMyProductFragment");
            // 產品Fragments
            ((MyProductFragment) pages.get(index)).requestData();
        } else if (pages.get(index) instanceof BraveRenKindFragment) {
            Logger.logDebug("instanceof:JiuTuanLeBrowseItemFragment");
            // 服務Fragments
            ((BraveRenKindFragment) pages.get(index)).requestData();
        }
    }

    public final void updateTabImages(int selectedPosition) {
        Logger.logDebug("Update_Tab_Image_Style" + selectedPosition);
        // Only index 0 gets the product icons; every other index gets the kind icons. Example,
        // selectedPosition 1: tab 0 shows the gray product icon and tab 1 the green kind icon.
        if (tab.size() > 0) {
            for (int index = 0; index < tab.size(); index++) {
                if (selectedPosition == index) {
                    tab.get(index).image.setImageDrawable(ColorResolver.getDrawable(getContext(), index == 0 ? R.drawable.icon_midedu_product_read : R.drawable.icon_midedu_kind_green));
                } else {
                    tab.get(index).image.setImageDrawable(ColorResolver.getDrawable(getContext(), index == 0 ? R.drawable.icon_midedu_product_gray : R.drawable.icon_midedu_kind_gray));
                }
                // The same root view is set on the tab again after its image changes.
                binding.tabLayout.getTabAt(index).setCustomView(tab.get(index).getRoot());
            }
        }
    }

    public final void updateTabTexts(int selectedPosition) {
        Logger.logDebug("Update_Tab_Text_Style" + selectedPosition);
        if (tab.size() > 0) {
            for (int index = 0; index < tab.size(); index++) {
                // The selected tab gets green text on the selected-tab background; all others get
                // black text on the default tab background.
                if (selectedPosition == index) {
                    tab.get(index).text.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.store_green));
                    tab.get(index).container.setBackgroundColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.store_tab_select_color));
                } else {
                    tab.get(index).container.setBackgroundColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.colorTabBackground));
                    tab.get(index).text.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.colorTextBlack));
                }
                binding.tabLayout.getTabAt(index).setCustomView(tab.get(index).getRoot());
            }
        }
    }

    public final ImageLayoutTextBinding createTabView(ViewGroup parent, Drawable image, String text) {
        // Inflated with the parent only for layout params (attachToRoot false); addTabs attaches
        // it later as a tab's custom view.
        ImageLayoutTextBinding view = DataBindingUtil.inflate(getLayoutInflater(), R.layout.card_image_horizontal_text_tab, parent, false);
        view.container.setBackground(getContext().getResources().getDrawable(R.drawable.button_tab_selector));
        view.image.setImageDrawable(image);
        view.text.setText(text);
        return view;
    }

}
