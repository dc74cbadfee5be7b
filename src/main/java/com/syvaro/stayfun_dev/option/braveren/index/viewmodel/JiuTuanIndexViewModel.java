/*
 * Holds the index screen's data and loads it through two repositories, publishing each result in a
 * LiveData that a LifecycleOwner subscribes to with the observe methods. initRepositories must run
 * before any load or request, because every request dereferences apiService or bannerRepository;
 * releaseRepositories detaches them. List loads append to in-memory lists and then post the whole
 * accumulated list, and failures post a display message. The group-product and discount lists
 * share one paginator, so resetting or advancing one changes the page the other will request next.
 */
package com.syvaro.stayfun_dev.option.braveren.index.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.repository.contracts.PublicBannerApi;
import com.syvaro.stayfun.R;
import repository.PublicBannerRepository;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.BraveRenCloseRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenKindProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductDiscountEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductEntity;
import com.syvaro.stayfun_dev.entity.PublicBannerEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import app.braveren.api.BraveRenService;
import data.braveren.BraveRenRemoteSource;
import app.logging.Logger;
import ui.spacing.ValueRange;

import java.util.ArrayList;
import java.util.List;

public class JiuTuanIndexViewModel extends ViewModel {

    /**
     * Both are null until initRepositories runs.
     */
    public BraveRenService apiService;
    public PublicBannerApi bannerRepository;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> joinResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> closeResult = new MutableLiveData<>();
    public MutableLiveData<List<PublicBannerEntity>> banners = new MutableLiveData<>();
    public MutableLiveData<JiuTuanMyProductEntity> myProduct = new MutableLiveData<>();
    public MutableLiveData<List<JiuTuanMyProductDiscountEntity.Results>> discountProducts = new MutableLiveData<>();
    public MutableLiveData<List<JiuBraveRenKindProductsEntity.Results>> kindProducts = new MutableLiveData<>();
    public MutableLiveData<List<JiuBraveRenProductsEntity>> groupProducts = new MutableLiveData<>();

    /**
     * Accumulates across loads, so only reloadBrowseKinds clears it before fetching again.
     */
    public List<JiuBraveRenKindProductsEntity.Results> browseKindList = new ArrayList<>();
    /**
     * The type sent by the discount-list calls, which never take a type as an argument.
     */
    public int productTypeId = 1;
    public List<JiuBraveRenProductsEntity> groupProductList = new ArrayList<>();
    /**
     * Shared page cursor for both paged lists: getCurrent is the next page to request and getMax
     * is the page size.
     */
    public ValueRange paginator = new ValueRange();
    public ArrayList<JiuTuanMyProductDiscountEntity.Results> discountList = new ArrayList<>();

    public void observeErrorMessage(LifecycleOwner ownerActivity, Observer<String> observer) {
        errorMessage.observe(ownerActivity, observer);
    }

    public void observeLoading(LifecycleOwner ownerActivity, Observer<Boolean> observer) {
        loading.observe(ownerActivity, observer);
    }

    public void observeKindProducts(LifecycleOwner ownerActivity, Observer<List<JiuBraveRenKindProductsEntity.Results>> observer) {
        kindProducts.observe(ownerActivity, observer);
    }

    public void observeGroupProducts(LifecycleOwner ownerActivity, Observer<List<JiuBraveRenProductsEntity>> observer) {
        groupProducts.observe(ownerActivity, observer);
    }

    public void observeDiscountProducts(LifecycleOwner ownerActivity, Observer<List<JiuTuanMyProductDiscountEntity.Results>> observer) {
        discountProducts.observe(ownerActivity, observer);
    }

    public void observeMyProduct(LifecycleOwner ownerActivity, Observer<JiuTuanMyProductEntity> observer) {
        myProduct.observe(ownerActivity, observer);
    }

    public void observeBanners(LifecycleOwner ownerActivity, Observer<List<PublicBannerEntity>> observer) {
        banners.observe(ownerActivity, observer);
    }

    public void observeJoinResult(LifecycleOwner ownerActivity, Observer<Boolean> observer) {
        joinResult.observe(ownerActivity, observer);
    }

    public void observeCloseResult(LifecycleOwner ownerActivity, Observer<Boolean> observer) {
        closeResult.observe(ownerActivity, observer);
    }

    /**
     * Builds fresh remote sources from the given context and replaces any earlier ones without
     * releasing them.
     */
    public void initRepositories(Context context) {
        apiService = new BraveRenRemoteSource(context);
        bannerRepository = new PublicBannerRepository(context);
    }

    /**
     * Null checks allow a call before initRepositories or a second call.
     */
    public void releaseRepositories() {
        if (apiService != null)
            apiService.detach();
        if (bannerRepository != null)
            bannerRepository.cancel();
    }

    public final void loadBrowseKinds() {
        Logger.logDebug("getBrowseProductKindList");
        apiService.getBraveRenKinds(new IApiCallback<JiuBraveRenKindProductsEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onSuccess(JiuBraveRenKindProductsEntity entity) {
                // A null response adds nothing, but the list is still posted so observers get an
                // update.
                if (entity != null)
                    browseKindList.addAll(entity.getResults());
                // Posts the same list instance each time, not a copy.
                kindProducts.postValue(browseKindList);
            }

            @Override
            public void onError(Throwable e) {
                loading.postValue(false);
                if (e instanceof ApiException)
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                else
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
            }
        });
    }

    /**
     * Results are appended to groupProductList, so callers reset paging first when a fresh list is
     * wanted.
     */
    public final void loadGroupProducts(int productTypeId, int currentPage, int pageSize) {
        Logger.logDebug(
                "getProductDisCountList" + "\n"
                        + "type_id:" + productTypeId
                        + "currentPage\n" + currentPage
                        + "pageSize" + pageSize
        );
        apiService.getBraveRenProducts(productTypeId, currentPage, pageSize, new IApiCallback<List<JiuBraveRenProductsEntity>>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onSuccess(List<JiuBraveRenProductsEntity> entity) {
                if (entity != null){
                    if (entity.size() > 0) {
                        groupProductList.addAll(entity);
                    }

                    // A full page suggests more data: with a max of 20, receiving 20 items moves
                    // current from 1 to 2, while receiving 7 sends current back to the minimum.
                    if (entity.size() == paginator.getMax()) {
                        paginator.setCurrent(paginator.getCurrent() + 1);
                    }else{
                        paginator.setCurrent(paginator.getMinimum());
                    }
                }else{
                    // A null response also resets the cursor, so the next load-more starts over at
                    // the minimum page.
                    paginator.setCurrent(paginator.getMinimum());
                }
                // Posted on every success, even when nothing new arrived.
                groupProducts.postValue(groupProductList);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException)
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                else
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
            }
        });
    }

    /**
     * isDialogShow only decides whether this request touches loading. Both callers pass false, so
     * discount loads never change it.
     */
    public final void loadDiscountProducts(final boolean isDialogShow, int productTypeId, int currentPage, int pageSize) {
        Logger.logDebug(
                "getProductDisCountList" + ":" + productTypeId + "\n" +
                "currentPage:" + currentPage + "\n" +
                "pageSize" + pageSize
        );

        apiService.getProductDiscounts(productTypeId, currentPage, pageSize, new IApiCallback<JiuTuanMyProductDiscountEntity>() {
            @Override
            public void onStart() {
                if (isDialogShow)
                    loading.postValue(false);
            }

            @Override
            public void onComplete() {
                if (isDialogShow)
                    loading.postValue(true);
            }

            @Override
            public void onSuccess(JiuTuanMyProductDiscountEntity entity) {
                if (entity != null) {
                    // Here the server's next-page value drives the cursor, unlike the group list,
                    // which counts pages itself.
                    paginator.setCurrent(entity.getNextPage());
                    // 接著便判斷，資料有沒有得到
                    if (entity.getResults().size() > 0) {
                        discountList.addAll(entity.getResults());
                    }
                }
                // Posts the accumulated list even when the response was null.
                discountProducts.postValue(discountList);
            }

            @Override
            public void onError(Throwable e) {
                // 這邊是處理其他API失敗or Exception的Alert提示
                if (e instanceof ApiException)
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                else
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
            }
        });
    }

    public final void requestMyProducts() {
        Logger.logDebug("getProductList");

        apiService.getMyProducts(new IApiCallback<JiuTuanMyProductEntity>() {
            @Override
            public void onStart() {
               loading.postValue(false);
            }

            @Override
            public void onComplete() {
               loading.postValue(true);
            }

            @Override
            public void onSuccess(JiuTuanMyProductEntity entity) {
                // Observers always receive an entity, since a null response becomes an empty one.
                if (entity == null)
                    myProduct.postValue(new JiuTuanMyProductEntity());
                else
                    myProduct.postValue(entity);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException)
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                else
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
            }
        });
    }

    public final void requestJoinGroup(String requestNumber) {
        Logger.logDebug(
                "getjoinGroup" +
                ":" + requestNumber
        );

        // On success only joinResult is set to true, and the response body is ignored.
        apiService.cancelBraveRenOrder(requestNumber, new IApiCallback<Object>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onSuccess(Object result) {
                joinResult.postValue(true);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException)
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                else
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
            }
        });
    }

    /**
     * Unlike the other requests, onStart leaves loading untouched and the success and error paths
     * post to it directly.
     */
    public final void requestCloseGroup(BraveRenCloseRequestEntity requestEntity) {
        Logger.logDebug("requestSendCloseGroup");

        apiService.closeBraveRen(requestEntity, new IApiCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onSuccess(Object result) {
                // Posted before closeResult, so observers see the loading change first.
                loading.postValue(false);
                closeResult.postValue(true);
            }

            @Override
            public void onError(Throwable e) {
                loading.postValue(false);
                if (e instanceof ApiException)
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                else
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
            }
        });
    }


    public List<JiuBraveRenKindProductsEntity.Results> getBrowseKindList() {
        return browseKindList;
    }

    public int getPageSize() {
        return paginator.getMax();
    }

    /**
     * Returns false until any value has been posted, since a fresh MutableLiveData holds null.
     */
    public boolean isLoading() {
        if (loading.getValue() != null)
            return loading.getValue();
        else return false;
    }

    /**
     * Delegates entirely to the paginator's own change flag.
     */
    public boolean hasNextPage() {
        return paginator.isChanged();
    }

    public void loadMyProducts() {
        Logger.logDebug("GetProduct");
        requestMyProducts();
    }

    public void loadBanners() {
        // Always asks for banner type 6.
        Logger.logDebug("GetBannerList:" + 6);
        requestBannerList(6);
    }

    /**
     * 合買商品種類
     */
    public void reloadBrowseKinds() {
        // Clearing first keeps repeated reloads from duplicating kinds, because loadBrowseKinds
        // appends.
        browseKindList.clear();
        loadBrowseKinds();
    }

    /**
     * Puts the cursor on the paginator's step value and restores the default page size. The
     * discount list shares this cursor, so its position resets too.
     */
    public final void resetGroupPaging() {
        groupProductList.clear();
        paginator.setCurrent(paginator.getStep());
        paginator.setMax(paginator.getDefaultMax());
    }

    /**
     * 合買商品列表連續滾動最新
     *
     * @param productTypeId 取得種類編號
     */
    public void refreshGroupProducts(int productTypeId) {
        // The reset must come before the request, so that page 1 and the default size are what get
        // sent.
        resetGroupPaging();
        loadGroupProducts(productTypeId, paginator.getCurrent(), paginator.getMax());
    }

    /**
     * 合買商品列表連續滾動>找更多
     * @param productTypeId 取得種類編號
     */
    public void loadMoreGroupProducts(int productTypeId) {
        // Uses whatever cursor the previous response left, which may have been moved by a discount
        // load.
        loadGroupProducts(productTypeId, paginator.getCurrent(), paginator.getMax());
    }


    /**
     * Same cursor reset as resetGroupPaging, but it clears the discount list instead.
     */
    public final void resetDiscountPaging() {
        discountList.clear();
        paginator.setCurrent(paginator.getStep());
        paginator.setMax(paginator.getDefaultMax());
    }

    /**
     * 得到優惠商品
     */
    public void refreshDiscountProducts() {
        Logger.logDebug("GetDisCount");
        resetDiscountPaging();
        // Sends the stored productTypeId field, not a parameter.
        loadDiscountProducts(false, productTypeId, paginator.getCurrent(), paginator.getMax());
    }

    public void loadMoreDiscountProducts() {
        // With no reset, the results are appended after the existing discountList.
        loadDiscountProducts(false, productTypeId, paginator.getCurrent(), paginator.getMax());

    }

    /**
     * 得到廣告橫幅內容
     * @param bannerType 橫幅編號
     */
    public void requestBannerList(int bannerType) {
        Logger.logDebug("RequestGetBannerList:" + bannerType);

        bannerRepository.getPublicBanners(bannerType,
                new IApiCallback<List<PublicBannerEntity>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(List<PublicBannerEntity> bannerEntities) {
                        // A null response becomes an empty list, so observers never receive null.
                        if (bannerEntities == null)
                            banners.postValue(new ArrayList<>());
                        else
                            banners.postValue(bannerEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are swallowed: no message is posted, and observers just see an
                        // empty banner list.
                        List<PublicBannerEntity> emptyList = new ArrayList<>();
                        banners.postValue(emptyList);
                    }
                });
    }

    /**
     * 參加合買
     */
    public void joinGroup(String txNumber) {
        Logger.logDebug("joinGroup" + ":" + txNumber);
        requestJoinGroup(txNumber);
    }

    /**
     * Wraps the id in a request entity as its group id before sending.
     */
    public void closeGroup(int productId) {
        BraveRenCloseRequestEntity requestEntity = new BraveRenCloseRequestEntity();
        requestEntity.setGroupId(productId);
        requestCloseGroup(requestEntity);
    }
}
