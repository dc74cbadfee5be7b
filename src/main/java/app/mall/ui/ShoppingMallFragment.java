/*
 * Shows the mall page in a swipe-to-refresh list. The first onCreateView inflates the layout,
 * builds the view model with its mall and module APIs, and creates a section renderer over the
 * content container; later calls return that same root. onActivityCreated attaches the LiveData
 * observers and the module_update receiver once per lifecycle (guarded by observersAttached, reset
 * in onDestroy), then requests modules and mall data on every call. Each mall emission clears the
 * container and rebuilds it in the order of the mall data list, through add*Section methods that
 * ask the renderer for views.
 */
package app.mall.ui;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.FirebaseEventLogger;
import app.base.fragment.BaseFragment;
import app.databinding.RefreshList9Binding;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.logging.Logger;
import app.mall.MallSectionBuilder;
import app.mall.MallSectionRenderer;
import app.settings.AppSettings;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.MallAnnouncementEntity;
import com.syvaro.stayfun_dev.entity.MallAnnouncementTagEntity;
import com.syvaro.stayfun_dev.entity.MallBannerEntity;
import com.syvaro.stayfun_dev.entity.MallEntity;
import com.syvaro.stayfun_dev.entity.MallEntity.MallData;
import com.syvaro.stayfun_dev.entity.MallHotStoreEntity;
import com.syvaro.stayfun_dev.entity.MallRankingEntity;
import com.syvaro.stayfun_dev.entity.MallTabEntity;
import com.syvaro.stayfun_dev.entity.MallThemeShopEntity;
import com.syvaro.stayfun_dev.entity.ModuleEntity;
import com.syvaro.stayfun_dev.viewmodel.shopping_mall.ShoppingMallViewModel;

import java.util.List;

import repository.AuthRepository;
import repository.MallPresenter;

public class ShoppingMallFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls; once non-null, the view, view model and renderer are not
     * rebuilt, and onCreateView returns the existing root.
     */
    public RefreshList9Binding binding;
    public MallSectionRenderer controller;
    public ShoppingMallViewModel viewModel;
    public MessageDialogProvider messageDialog;
    /**
     * Prevents a second onActivityCreated on the same instance from registering the receiver twice
     * or adding duplicate observers, which would make every emission be handled more than once.
     */
    private boolean observersAttached;

    /**
     * Handles only the module_update action by reloading modules; the receiver is registered and
     * unregistered through the fragment's context.
     */
    public final BroadcastReceiver moduleUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "module_update":
                    getViewModel(ShoppingMallFragment.this).loadModules();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs the analytics event on every onCreateView, including the reuse path below.
        FirebaseEventLogger.getInstance().logEvent(
                getString(R.string.analytics_item_guid),
                "開啟頁面",
                ""
        );
        // Reuse the already inflated view, detached from its previous parent
        if (binding != null) {
            // A view can have only one parent, and adding an attached view to another container
            // throws IllegalStateException, so the root is detached from its old container before
            // being returned.
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(binding.getRoot());
            }
            return binding.getRoot();
        }

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.refresh_list_9, container, false);
        // Animates section views as observeMallData removes and adds them.
        binding.content.setLayoutTransition(new LayoutTransition());
        // The view model is scoped to this fragment, and both APIs are set before any load method
        // is called from onActivityCreated.
        viewModel = ViewModelProviders.of(this).get(ShoppingMallViewModel.class);
        viewModel.setMallApi(new MallPresenter(getContext()));
        viewModel.setModuleApi(new AuthRepository(getContext()));

        // The renderer is created once together with the binding; building it here also creates
        // the message dialog through getMessageDialog, which needs an attached context.
        controller = new MallSectionBuilder(
                binding.content,
                viewModel,
                getProgressPopup(),
                getMessageDialog()

        );
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On the first call after creation or after onDestroy, the receiver and all observers are
        // attached; on a later call only the logo and the loads below run again.
        if (!observersAttached) {
            observersAttached = true;
            registerModuleReceiver();
            observeRefreshState();
            setupRefresh();
            observeMessages();
            observeBillBoard();
            observeMallData();
            observeLoadingState();
        }
        // The header logo is reloaded from the current profile on every call.
        loadImage(binding.header.iconView, StayFunApplication.getProfile().getAppGroupLogo());

        // Both loads run after the observers exist, so their results reach observeBillBoard and
        // observeMallData; the mall load also drives the loading stream that shows and hides the
        // waiting dialog.
        viewModel.loadModules();
        viewModel.loadMall();
    }

    /**
     * Registration failures are logged and not rethrown, so onActivityCreated still goes on to
     * load data.
     */
    public final void registerModuleReceiver() {
        try {
            AppSettings appSettings = new AppSettings();
            new IntentFilter("module_update");
            IntentFilter intentFilter = createModuleUpdateFilter();
            // Must be balanced by unregisterModuleReceiver in onDestroy; the observersAttached
            // flag keeps this from running twice in one lifecycle.
            requireContext().registerReceiver(moduleUpdateReceiver, intentFilter);

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logDebugWithTag("Robin_Logger", "註冊廣播失敗: " + ex.getMessage());
        }
    }

    /**
     * Builds a filter matching only the module_update action, the single action the receiver's
     * switch handles.
     */
    public static IntentFilter createModuleUpdateFilter() {
        IntentFilter intentFilter = new IntentFilter();
        new AppSettings();
        intentFilter.addAction("module_update");
        return intentFilter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Errors from clearing views, dismissing the dialog or clearing the renderer are caught
        // here, so the receiver is still unregistered and the flag is still reset.
        try {
            binding.content.removeAllViews();
            if (messageDialog != null) {
                messageDialog.dismissDialog();
            }
            controller.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        unregisterModuleReceiver();
        // The tab host reuses this instance; its next onActivityCreated attaches the observers
        // and the receiver again.
        observersAttached = false;
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * and requireContext throws IllegalStateException when detached; both are logged instead of
     * crashing onDestroy.
     */
    public final void unregisterModuleReceiver() {
        try {
            requireContext().unregisterReceiver(moduleUpdateReceiver);

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logDebugWithTag("Robin_Logger", "解除註冊廣播失敗: " + ex.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts the renderer into its loading state while paused; onResume hides it again.
        controller.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.hideLoading();
        // Requests a new layout pass for the reused root after resuming.
        binding.getRoot().requestLayout();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    //region Setups

    public final MessageDialogProvider getMessageDialog() {
        // Created lazily on the first call and reused after that; onDestroy dismisses it only if
        // it was created.
        if (messageDialog == null) {
            messageDialog = new MessageDialogProvider(
                    requireContext(),
                    R.mipmap.ic_dialog_alert,
                    getString(R.string.mall_notice),
                    "",
                    getString(R.string.dialog_ok),
                    getString(R.string.dialog_cancel)
            );
        }
        return messageDialog;
    }

    //endregion

    //region Observers

    public final void observeMessages() {
        // Null or empty messages are ignored; any other message is shown through showLoadingDialog
        // with callbacks that do nothing.
        viewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (message == null || message.isEmpty()) {
                    return;
                }
                showLoadingDialog(message, new DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
    }

    public final void observeBillBoard() {
        // Stops at the first module whose isBillBoard() is true and reads only that module's
        // unread count; an empty list skips the loop.
        viewModel.observeModules(this, new Observer<List<ModuleEntity>>() {
            @Override
            public void onChanged(List<ModuleEntity> modules) {
                if (modules.size() > 0) {
                    for (ModuleEntity module : modules) {
                        if (module.isBillBoard() == false) {
                            continue;
                        }
                        int unreadCount = module.getUnreadCount();

                        break;
                    }
                }
            }
        });
    }

    public final void observeLoadingState() {
        // Mirrors the view model's refreshing stream onto the binding's refreshing variable; null
        // values are ignored.
        viewModel.observeRefreshing(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading != null) {
                    getBinding(ShoppingMallFragment.this).setRefreshing(isLoading);
                }
            }
        });
    }

    public final void observeRefreshState() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                // True shows the waiting dialog unless refreshLayout.isRefreshing() returns true; false hides
                // the refresh indicator after a delay and dismisses the dialog.
                if (state == null) {
                    // don't care
                }
                else if (state == true) {
                    // A swipe already shows the refresh spinner, so the waiting dialog is shown
                    // only for loads that did not start from a swipe.
                    if (!getBinding(ShoppingMallFragment.this).refreshLayout.isRefreshing()) {
                        showWaitingDialog();
                    }
                }
                else {
                    hideRefresh(ShoppingMallFragment.this);
                    dismissWaitingDialog();
                }
            }
        });
    }

    public final void observeMallData() {
        viewModel.observeMall(this, new Observer<MallEntity>() {
            @Override
            public void onChanged(MallEntity mall) {
                if (mall == null) {
                    return;
                }
                // Clearing first keeps sections from piling up when a refresh delivers a new mall
                // object.
                getBinding(ShoppingMallFragment.this).content.removeAllViews();
                // The list sets the on-screen order, and each entry's type only picks which
                // payload to draw from the mall object; for types [BANNER, TAB, RANKING] the
                // banner view comes first, then one view per tab, then one per ranking. A type
                // listed twice draws its section twice, and unknown types are skipped.
                for (MallData mallData: mall.getMallDataList()) {
                    int type = mallData.getType();
                    switch (type) {
                        case MallEntity.TYPE_BANNER: {
                            addBannersOf(ShoppingMallFragment.this, mall.getBanner());
                            break;
                        }
                        case MallEntity.TYPE_ANNOUNCEMENTTAG: {
                            addAnnouncementTagsOf(ShoppingMallFragment.this, mall.getAnnoucementTag());
                            break;
                        }
                        case MallEntity.TYPE_ANNOUNCEMENT: {
                            addAnnouncementsOf(ShoppingMallFragment.this, mall.getAnnoucement());
                            break;
                        }
                        case MallEntity.TYPE_HOTSTORE: {
                            addHotStoresOf(ShoppingMallFragment.this, mall.getHotStore());
                            break;
                        }
                        case MallEntity.TYPE_TAB: {
                            addTabsOf(ShoppingMallFragment.this, mall.getTab());
                            break;
                        }
                        case MallEntity.TYPE_SCEOND_BANNER: {
                            addSecondBannersOf(ShoppingMallFragment.this, mall.getSecondBanner());
                            break;
                        }
                        case MallEntity.TYPE_THEME: {
                            addThemeShopsOf(ShoppingMallFragment.this, mall.getTheme());
                            break;
                        }
                        case MallEntity.TYPE_RANKING: {
                            addRankingsOf(ShoppingMallFragment.this, mall.getRanking());
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
    }

    //endregion

    public final void setupRefresh() {
        // A swipe reloads only the mall data; modules are reloaded only by onActivityCreated and
        // the module_update broadcast.
        binding.refreshLayout.setColorSchemeResources(R.color.toolbarText, R.color.nav_back_color);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getViewModel(ShoppingMallFragment.this).loadMall();
            }
        });
    }

    public final void hideRefreshAfterDelay() {
        // The Handler binds to the calling thread's looper; callers here run on the main thread
        // because LiveData observers do.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    // requireActivity throws IllegalStateException once the fragment is detached;
                    // the catch then stops the spinner directly on the handler's thread.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBinding(ShoppingMallFragment.this).refreshLayout.setRefreshing(false);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    getBinding(ShoppingMallFragment.this).refreshLayout.setRefreshing(false);
                }
            }
        }, 400);
    }

    /**
     * A null payload or an empty list adds no view, so the section is missing from the page.
     */
    public final void addAnnouncementTagSection(MallData<MallAnnouncementTagEntity> mallData) {
        if (mallData == null || mallData.getDataList() == null || mallData.getDataList().isEmpty()) {
            return;
        }
        binding.content.addView(controller.bindAnnouncementTags(mallData));
    }

    public final void addAnnouncementSection(MallData<MallAnnouncementEntity> mallData) {
        if (mallData == null || mallData.getDataList() == null || mallData.getDataList().isEmpty()) {
            return;
        }
        binding.content.addView(controller.bindAnnouncement(mallData));
    }

    /**
     * Unlike the other sections, an empty or missing banner still adds controller.getView(), so
     * the banner slot is always present in the layout.
     */
    public final void addBannerSection(MallData<MallBannerEntity> mallData) {
        if (mallData == null || mallData.getDataList() == null || mallData.getDataList().isEmpty()) {
            binding.content.addView(controller.getView());

        } else {
            binding.content.addView(controller.bindBanner(mallData));
        }
    }

    public final void addHotStoreSection(MallData<MallHotStoreEntity> mallData) {
        if (mallData == null || mallData.getDataList() == null || mallData.getDataList().isEmpty()) {
            return;
        }
        binding.content.addView(controller.bindHotStore(mallData));
    }

    public final void addRankingSection(MallData<MallRankingEntity> mallData) {
        // Only a null list is skipped; an empty list adds nothing, and each ranking gets its own
        // view in list order.
        if (mallData == null || mallData.getDataList() == null) {
            return;
        }
        for (MallRankingEntity ranking: mallData.getDataList()) {
            binding.content.addView(controller.bindRanking(ranking));
        }
    }

    public final void addTabSection(MallData<MallTabEntity> mallData) {
        // Only a null list is skipped; each tab gets its own view, so three tabs add three views.
        if (mallData == null || mallData.getDataList() == null) {
            return;
        }
        for (MallTabEntity tab: mallData.getDataList()) {
            binding.content.addView(controller.bindTab(tab));
        }
    }

    public final void addSecondBannerSection(MallData<MallBannerEntity> mallData) {
        if (mallData == null || mallData.getDataList() == null || mallData.getDataList().isEmpty()) {
            return;
        }
        binding.content.addView(controller.bindSecondBanner(mallData));
    }

    public final void addThemeShopListSection(MallData<MallThemeShopEntity> mallData) {
        // Only a null list is skipped; each theme shop is added through addThemeShopSection in
        // list order.
        if (mallData == null || mallData.getDataList() == null) {
            return;
        }
        for (MallThemeShopEntity themeShop: mallData.getDataList()) {
            addThemeShopSection(themeShop);
        }
    }

    public final void addThemeShopSection(MallThemeShopEntity themeShop) {
        binding.content.addView(controller.bindThemeShop(themeShop));
    }

    /**
     * These static helpers forward to the fragment's fields and methods and are what the anonymous
     * observers, listeners and runnables above call.
     */
    public static RefreshList9Binding getBinding(ShoppingMallFragment fragment) {
        return fragment.binding;
    }

    public static ShoppingMallViewModel getViewModel(ShoppingMallFragment fragment) {
        return fragment.viewModel;
    }

    public static void hideRefresh(ShoppingMallFragment fragment) {
        fragment.hideRefreshAfterDelay();
    }

    public static void addAnnouncementTagsOf(ShoppingMallFragment fragment, MallData<MallAnnouncementTagEntity> mallData) {
        fragment.addAnnouncementTagSection(mallData);
    }

    public static void addAnnouncementsOf(ShoppingMallFragment fragment, MallData<MallAnnouncementEntity> mallData) {
        fragment.addAnnouncementSection(mallData);
    }

    public static void addBannersOf(ShoppingMallFragment fragment, MallData<MallBannerEntity> mallData) {
        fragment.addBannerSection(mallData);
    }

    public static void addHotStoresOf(ShoppingMallFragment fragment, MallData<MallHotStoreEntity> mallData) {
        fragment.addHotStoreSection(mallData);
    }

    public static void addRankingsOf(ShoppingMallFragment fragment, MallData<MallRankingEntity> mallData) {
        fragment.addRankingSection(mallData);
    }

    public static void addTabsOf(ShoppingMallFragment fragment, MallData<MallTabEntity> mallData) {
        fragment.addTabSection(mallData);
    }

    public static void addSecondBannersOf(ShoppingMallFragment fragment, MallData<MallBannerEntity> mallData) {
        fragment.addSecondBannerSection(mallData);
    }

    public static void addThemeShopsOf(ShoppingMallFragment fragment, MallData<MallThemeShopEntity> mallData) {
        fragment.addThemeShopListSection(mallData);
    }

}
