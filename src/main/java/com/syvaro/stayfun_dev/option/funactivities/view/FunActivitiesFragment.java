/*
 * Drives the fun-activities list screen: a banner area, a swipe-to-refresh list and endless
 * scrolling, all fed by FunActivitiesViewModel through LiveData. onActivityCreated wires the view
 * model, toolbar, refresh layout and RecyclerView, registers the observers, then triggers the
 * first load. Swipe refresh reuses loadData, while the scroll listener asks for further pages. The
 * host must be a FunActivitiesActivity, because both load paths cast getActivity() to it to read
 * the point model. Lifecycle callbacks pause, resume and clear the banner panel and release the
 * view model's repositories.
 */
package com.syvaro.stayfun_dev.option.funactivities.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.FunListAdapter;

import home.banner.BannerPanel;
import home.banner.HomeBannerPanelImpl;

import app.base.fragment.BaseFragment;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.fun_activity.checked_in_out.FunActivitySignInEventListActivity;
import com.syvaro.stayfun_dev.entity.FunActivitiesHomeEntity;
import com.syvaro.stayfun_dev.entity.PublicBannerEntity;
import com.syvaro.stayfun_dev.option.funactivities.viewmodel.FunActivitiesViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import app.databinding.FragmentFunActivitiesPresentBinding;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import java.util.List;

import app.logging.Logger;

import scroll.EndlessScrollListener;

import compat.ColorResolver;

public class FunActivitiesFragment extends BaseFragment implements View.OnClickListener {
    public FragmentFunActivitiesPresentBinding binding;
    public FunListAdapter funListAdapter;

    public FunActivitiesViewModel viewModel;
    public EndlessScrollListener loadMoreListener;
    public BannerPanel bannerViewFactory;
    public MessageDialogProvider loadingDialog2;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_fun_activities_with_appbar,
                container,
                false
        );
        // The banner panel is built with the lazily created message dialog; requireContext inside
        // getLoadingDialog needs the fragment attached, which holds during onCreateView.
        bannerViewFactory = new HomeBannerPanelImpl(binding.contentLayout, getLoadingDialog());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters here. Repositories must exist before initViews reads the page size and
        // before loadData uses them. Observers are registered before loadData so the first posted
        // values are delivered.
        initViewModel();
        initViews();

        observeViewModel();

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks each repository to cancel before the views are torn down.
        viewModel.releaseRepositories();
        // View and dialog cleanup is wrapped so that an exception here is only printed and does
        // not escape onDestroy.
        try{
            binding.contentLayout.removeAllViews();
            if(loadingDialog2 != null){
                loadingDialog2.dismissDialog();
            }
            bannerViewFactory.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner rotation is stopped while the fragment is not visible and restarted in onResume.
        bannerViewFactory.stopRolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerViewFactory.resumeRolling();
    }

    @Override
    public void onClick(View v) {
        // Only the view with this id opens the sign-in event list; other clicks passed to this
        // listener do nothing.
        if (v.getId() == R.id.id_7f090748) {
            openSignInEventList();
        }
    }

    public final void initViewModel() {
        // The view model is scoped to this fragment, so it survives configuration changes.
        // initRepositories still runs on every call and assigns new repositories each time.
        viewModel = ViewModelProviders.of(this).get(FunActivitiesViewModel.class);
        viewModel.initRepositories(getContext());
    }

    public final void initViews() {
        initToolbar();
        setupSwipeRefresh(getContext(), binding.refreshLayout);
        initRecyclerView();
    }

    public final void initRecyclerView() {
        funListAdapter = new FunListAdapter();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(funListAdapter);

        // The listener is given the view model's current page size, so it must be created after
        // initViewModel.
        loadMoreListener = createLoadMoreListener((LinearLayoutManager) binding.recyclerView.getLayoutManager(), viewModel.getPageSize());
        binding.recyclerView.addOnScrollListener(loadMoreListener);
    }

    public final EndlessScrollListener createLoadMoreListener(LinearLayoutManager layoutManager, int defaultPageSize) {
        EndlessScrollListener moreListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // hasMoreData reflects the paging state updated by the last page result; when it
                // returns false, the scroll only logs.
                if (viewModel.hasMoreData()) {
                    Logger.logDebugWithTag("Robin_Logger", "Get_Load_More");
                    // The point model is read from the host activity on each load, so every page
                    // uses the same value as the refresh.
                    viewModel.loadMoreFunList(((FunActivitiesActivity) getActivity()).getPointModel());
                } else {
                    Logger.logDebugWithTag("Robin_Logger", "Last_Data");
                }
            }
        };
        moreListener.setStartingPage(defaultPageSize);
        return moreListener;
    }

    public final void initToolbar() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // Only a BaseActivity host gets the toolbar binding, title, home button and secondary
            // button. The title starts hidden, and observePermission reveals it.
            baseActivity.setBinding(binding.toolbarInclude);
            baseActivity.setToolbarTitle(getContext().getString(R.string.function_text_fun_activities));
            baseActivity.setHomeButtonEnabled(true);
            baseActivity.setSecondaryButton("管理", this);
            baseActivity.setTitleVisible(false);
        }
    }

    public final void setupSwipeRefresh(Context context, final SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(ColorResolver.getColor(context, R.color.colorPrimary));
        // A pull triggers the same three requests as the first load.
        refreshLayout.setOnRefreshListener(() -> reloadData());
    }

    private void reloadData() {
        loadData();
    }

    public final void loadData() {
        viewModel.loadBanners();
        viewModel.loadPermission();
        // Banners, permission and the first page are requested independently, and each result
        // arrives through its own observer.
        viewModel.refreshFunList(((FunActivitiesActivity) getActivity()).getPointModel());
    }

    public final void observeViewModel() {
        observeLoading();
        observeAlertDialog();
        observeBanners();
        observePermission();
        observeFunList();
    }

    public final void observeFunList() {
        viewModel.observeFunList(this, new Observer<List<FunActivitiesHomeEntity.Activity>>() {
            @Override
            public void onChanged(List<FunActivitiesHomeEntity.Activity> infos) {
                Logger.logDebug("GetFunListData:" + infos.size());
                // The binding's expanded flag is true only when the delivered list is empty.
                if (infos.size() > 0) {
                    binding.setExpanded(false);
                } else {
                    binding.setExpanded(true);
                }
                // The view model posts the same accumulated list after every page, so the adapter
                // always receives every item loaded since the last refresh.
                funListAdapter.setData(infos);
                if(null != loadMoreListener){
                    // The scroll listener is reset after each delivery, refreshes included.
                    loadMoreListener.reset();
                }
            }
        });
    }

    public final void observePermission() {
        viewModel.observePermission(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean hasPermission) {
                Logger.logDebugWithTag("Robin_Logger", "SetPermissionState:" + hasPermission);
                if (getActivity() instanceof BaseActivity) {
                    // Holding the permission shows the toolbar title. Every failure path in the
                    // view model posts false, which keeps the title hidden.
                    if (hasPermission) {
                        ((BaseActivity) getActivity()).setTitleVisible(true);
                    } else {
                        ((BaseActivity) getActivity()).setTitleVisible(false);
                    }
                }
            }
        });
    }

    public final void observeBanners() {
        viewModel.observeBanners(this, new Observer<List<PublicBannerEntity>>() {
            @Override
            public void onChanged(final List<PublicBannerEntity> bannerEntityList) {
                Logger.logDebugWithTag("Robin_Logger", "GetBannerList" + bannerEntityList.size());
                // The container is emptied on each delivery so it holds exactly one banner view.
                binding.contentLayout.removeAllViews();
                if (bannerEntityList.size() > 0) {
                    // With banners present, the large banner view is shown and the container's own
                    // click is cleared, so the handler set in the empty case no longer fires.
                    binding.contentLayout.addView(bannerViewFactory.getBigBannerView(bannerEntityList));
                    binding.contentLayout.setOnClickListener(null);
                } else {
                    // With no banners, including after a failed request, a default view is shown
                    // and tapping the container opens a fixed web page.
                    binding.contentLayout.addView(bannerViewFactory.createView());
                    binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(WebViewActivity.createIntentWithScreenName(getContext(),
                                    "https://www.hrvendor.example/fun-activities/",
                                    "", false, "瘋活動banner連結"
                            ));
                        }
                    });
                }
            }
        });
    }

    public final void observeAlertDialog() {
        viewModel.observeAlertDialog(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                Logger.logDebugWithTag("Robin_Logger", "AlertDialogShow:\n" + errorMessage);
                // Null or empty messages are ignored. The dialog's confirm and dismiss callbacks
                // do nothing.
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    showLoadingDialog(errorMessage, new DialogCallback() {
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

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                Logger.logDebugWithTag("Robin_Logger", "isLoading:" + isLoading);
                // Any loading change stops the swipe-refresh spinner, whether or not the load came
                // from a pull.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
                if (isLoading) {
                    showWaitingDialog();
                } else {
                    dismissWaitingDialog();
                }
            }
        });
    }

    public final void openSignInEventList() {
        Logger.logDebug("ActionToPerMissionManagerAct_Click");
        getContext().startActivity(
                FunActivitySignInEventListActivity.newIntent(
                        getContext()
                )
        );
    }

    public final MessageDialogProvider getLoadingDialog(){
        // Created once per fragment and then reused: onCreateView hands it to the banner panel,
        // and onDestroy dismisses it.
        if(loadingDialog2 == null){
            loadingDialog2 = new MessageDialogProvider(
                    requireContext(),
                    R.mipmap.ic_dialog_alert,
                    getString(R.string.loading_text_empty),
                    "",
                   getString(R.string.error_dialog_button),
                    getString(R.string.error_dialog_cancel)
            );
        }
        return loadingDialog2;
    }
}
