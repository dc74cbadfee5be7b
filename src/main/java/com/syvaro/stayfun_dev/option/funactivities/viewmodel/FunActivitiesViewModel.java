/*
 * Loads the fun-activities screen's data and publishes it through LiveData that the fragment
 * observes. initRepositories must run first. refreshFunList resets paging and the accumulated
 * list, while loadMoreFunList continues from the page stored in pagingState; the items of each
 * successful page are appended to funActivities and posted. Banner and permission requests run
 * separately and turn null results and errors into an empty list or false. All results go out
 * through postValue, so the callbacks may run off the main thread.
 */
package com.syvaro.stayfun_dev.option.funactivities.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.FunActivitiesHomeEntity;
import com.syvaro.stayfun_dev.entity.FunctionPermissionEntity;
import com.syvaro.stayfun_dev.entity.PublicBannerEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import constants.BannerType;

import app.repository.contracts.AccountApi;
import app.repository.contracts.PublicBannerApi;

import home.FunActivitiesHomePresenter;

import java.util.ArrayList;
import java.util.List;

import activities.ActivitiesHomeLoader;

import app.logging.Logger;

import ui.spacing.ValueRange;

import repository.AuthRepository;
import repository.PublicBannerRepository;

public class FunActivitiesViewModel extends ViewModel {
    /**
     * Set by initRepositories. fetchBanners and requestFunActivities use their repositories
     * without null checks, so neither may run before that call.
     */
    public ActivitiesHomeLoader homeRepository;
    public PublicBannerApi bannerRepository;
    public AccountApi permissionRepository;

    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PublicBannerEntity>> bannerLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> permissionLiveData = new MutableLiveData<>();
    public MutableLiveData<List<FunActivitiesHomeEntity.Activity>> funListLiveData = new MutableLiveData<>();

    /**
     * Holds the items gathered since the last refresh; this same list instance is posted after
     * every page.
     */
    public ArrayList<FunActivitiesHomeEntity.Activity> funActivities = new ArrayList<>();
    /**
     * Holds the current page, the page size (its max) and the bounds that the offset calculation
     * and hasMoreData read; each successful response updates it.
     */
    public ValueRange pagingState = new ValueRange();

    public boolean hasMoreData(){
        Logger.logDebug("CheckLoadMore"+pagingState.isChanged());
        return pagingState.isChanged();
    }

    public void loadBanners() {
        new BannerType();
        Logger.logDebug("GetBannerList:"+7);

        new BannerType();
        // Banners are requested for a fixed type code.
        int type = 7;
        fetchBanners(type);
    }

    public void refreshFunList(Integer pointModel) {
        Logger.logDebug("GetFunList");
        // Reset runs first, so the request uses the reset page and default size and the list
        // starts empty.
        resetPaging();
        requestFunActivities(pagingState.getCurrent(), pagingState.getMax(), pointModel);
    }

    public void loadMoreFunList(Integer pointModel) {
        Logger.logDebug("GetFunListMore");
        // No reset happens here, so the request uses the page advanced by the previous full page,
        // and results append to funActivities.
        requestFunActivities(pagingState.getCurrent(), pagingState.getMax(), pointModel);
    }

    public void loadPermission() {
        Logger.logDebug("GetPermission");
        fetchPermission();
    }

    public final void resetPaging() {
        Logger.logDebug("Init_Page_Data");
        funActivities.clear();
        // The current page returns to the paging state's step value and the page size to its
        // default maximum.
        pagingState.setCurrent(pagingState.getStep());
        pagingState.setMax(pagingState.getDefaultMax());

    }

    public final void fetchPermission() {
        // Returns silently when initRepositories has not run, leaving permissionLiveData unset.
        if (permissionRepository == null) {
            return;
        }
        permissionRepository.getFunctionPermissions(new IApiCallback<FunctionPermissionEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(FunctionPermissionEntity data) {
                if (data != null) {
                    // Only the FUN_ACTIVITY flag decides the result; a null payload or any error
                    // posts false.
                    boolean hasPermission = data.isFunctionEnable(FunctionPermissionEntity.FunctionPermissionEnum.FUN_ACTIVITY);
                    permissionLiveData.postValue(hasPermission);
                } else {
                    permissionLiveData.postValue(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                permissionLiveData.postValue(false);
            }
        });
    }

    /**
     * The page index is one-based: offset = (index − 1) × pageSize. For example, with a page size
     * of 10, page 1 gives offset 0 and page 3 gives offset 20.
     */
    public final void requestFunActivities(int index, int pageSize, Integer pointModel) {
        // 計算分頁載入
        int startOffset = (index * pageSize) - pageSize;

        Logger.logDebug("requestHomeData:\npage:" + index + "\npageSize:" + pageSize + "\noffset" + startOffset);
        homeRepository.fetchHomeActivities(
                startOffset,
                pageSize,
                pointModel,
                new IApiCallback<FunActivitiesHomeEntity>() {
                    @Override
                    public void onStart() {
                        loadingLiveData.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                        loadingLiveData.postValue(true);
                    }

                    @Override
                    public void onSuccess(FunActivitiesHomeEntity data) {
                        if (data != null) {
                            // Items are appended, never replaced, so the list grows on each
                            // load-more and only resetPaging clears it.
                            if (data.getList().size() > 0) {
                                funActivities.addAll(data.getList());
                            }

                            // 上次取得資料size 與 pageSize 相同 ,則要增加分頁
                            if (data.getList().size() == pagingState.getMax()) {
                                // For example, with a page size of 10, a page of 10 items moves
                                // page 2 to 3 (next offset 20), while a page of 4 items sets the
                                // page to the minimum.
                                pagingState.setCurrent(pagingState.getCurrent() + 1);
                            } else {
                                pagingState.setCurrent(pagingState.getMinimum());
                            }
                            // Even when a page brings no items, the accumulated list is posted
                            // again so observers still fire.
                            funListLiveData.postValue(funActivities);
                        } else {
                            // A null response also drops to the minimum page and posts a fresh
                            // empty list, leaving funActivities unchanged.
                            pagingState.setCurrent(pagingState.getMinimum());
                            List<FunActivitiesHomeEntity.Activity> activities = new ArrayList<>();
                            funListLiveData.postValue(activities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException supplies its own display message; any other failure
                        // posts a generic string resource read through the application context.
                        if (e instanceof ApiException) {
                            errorLiveData.postValue(((ApiException) e).getDisplayMessage());
                        } else {
                            errorLiveData.postValue(StayFunApplication.getAppContext().getString(R.string.global_error_message));
                        }
                    }
                }
        );
    }

    public void fetchBanners(int tabIndex) {
        bannerRepository.getPublicBanners(tabIndex, new IApiCallback<List<PublicBannerEntity>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(List<PublicBannerEntity> data) {
                // Null data and errors both post an empty list, so the fragment falls back to its
                // default banner view.
                if (data == null) {
                    List<PublicBannerEntity> entities = new ArrayList<>();
                    bannerLiveData.postValue(entities);
                } else {
                    bannerLiveData.postValue(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                List<PublicBannerEntity> entities = new ArrayList<>();
                bannerLiveData.postValue(entities);
            }
        });
    }

    /**
     * Each observe method binds its LiveData to the owner's lifecycle, so the observer receives
     * updates only while the owner is active and is removed when the owner is destroyed.
     */
    public void observeFunList(LifecycleOwner owner, Observer<List<FunActivitiesHomeEntity.Activity>> observer) {
        funListLiveData.observe(owner, observer);
    }

    public void observeBanners(LifecycleOwner owner, Observer<List<PublicBannerEntity>> observer) {
        bannerLiveData.observe(owner, observer);
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loadingLiveData.observe(owner, observer);
    }

    public void observeAlertDialog(LifecycleOwner owner, Observer<String> observer) {
        errorLiveData.observe(owner, observer);
    }

    public void observePermission(LifecycleOwner owner, Observer<Boolean> observer) {
        permissionLiveData.observe(owner, observer);
    }

    public void releaseRepositories() {
        Logger.logDebug("destroyrepositoryAllEvent");
        // Each repository is null-checked because this may run before initRepositories has
        // assigned them.
        if (homeRepository != null) {
            homeRepository.cancel();
        }
        if (bannerRepository != null) {
            bannerRepository.cancel();
        }
        if (permissionRepository != null) {
            permissionRepository.cancel();
        }
    }

    public int getPageSize() {
        Logger.logDebug("getmPageSize:" + pagingState.getMax());
        // The page size equals pagingState's max, which resetPaging restores to the default.
        return pagingState.getMax();
    }

    public void initRepositories(Context context) {
        // Each call assigns new repository instances bound to the given context.
        homeRepository = new FunActivitiesHomePresenter(context);
        permissionRepository = new AuthRepository(context);
        bannerRepository = new PublicBannerRepository(context);
    }

}
