/*
 * Loads order details of several kinds, fetches refund data and refund amounts, and submits member
 * updates. Each result is published on its own LiveData, which views subscribe to through the
 * observe methods. initApis builds the five repositories from a Context and must run before any
 * request method, and cancelRequests calls cancel on each repository that exists. Every request
 * uses the same IApiCallback shape: onStart and onComplete post a loading flag, onSuccess posts
 * the result, and onError turns the throwable into a display string. getRefundCalculation also
 * offers the latest refund calculation synchronously, alongside its LiveData.
 */
package com.syvaro.stayfun_dev.viewmodel.order;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.RefundData;
import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun_dev.entity.FunActivityOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.GiftOrderEntity;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.PurchasingOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.RefundCalculateEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import app.repository.contracts.FunActivityApi;
import app.repository.contracts.GiftApi;
import app.repository.contracts.ProfileApi;
import app.repository.contracts.PurchasingOrderApi;
import app.repository.contracts.RefundApi;
import repository.AccountRepositoryImpl;
import repository.FunActivityPresenter;
import repository.GiftRepository;
import repository.PurchasingRepository;
import repository.RefundRepository;
import utils.KeyboardUtils;

/**
 * Holds the detail state for gift, coupon, fun activity and purchasing orders, plus refund data
 * and calculation. Most callbacks post loading and error state to the inherited
 * getLoadingData() and getErrorData(). Only the refund calculation posts to this class's
 * own errorMessage, which observeErrorMessage exposes.
 */
public class OrderDetailViewModel extends BaseViewModel {


    /**
     * Each of these result holders is fed only by the onSuccess of one request method. profile is
     * fed by submitMemberUpdate.
     */
    private MutableLiveData<GiftOrderEntity> giftOrder = new MutableLiveData<>();
    private MutableLiveData<List<OrderCouponInfoEntity>> couponOrders = new MutableLiveData<>();
    private MutableLiveData<OrderCouponInfoEntity> couponOrder = new MutableLiveData<>();
    private MutableLiveData<FunActivityOrderDetailEntity> funActivityOrder = new MutableLiveData<>();
    private MutableLiveData<PurchasingOrderDetailEntity> purchasingOrder = new MutableLiveData<>();
    private MutableLiveData<RefundData> refundData = new MutableLiveData<>();
    private MutableLiveData<ProfileInfoEntity> profile = new MutableLiveData<>();
    /**
     * Separate from the inherited getLoadingData(). It is exposed through observeLoading5.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private MutableLiveData<RefundCalculateEntity> refundCalculate = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Starts as an empty entity and is replaced only by non-null calculation results, so it is
     * never null.
     */
    private RefundCalculateEntity refundCalculation = new RefundCalculateEntity();

    private GiftApi giftApi;
    private RefundApi refundApi;
    private FunActivityApi funActivityApi;
    private PurchasingOrderApi purchaseApi;
    private ProfileApi profileApi;

    public OrderDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Creates new concrete repositories on each call, replacing any earlier ones. Request methods
     * dereference these fields directly, so this must be called first.
     */
    public void initApis(Context context) {
        profileApi = new AccountRepositoryImpl(context);
        giftApi = new GiftRepository(context);
        refundApi = new RefundRepository(context);
        funActivityApi = new FunActivityPresenter(context);
        purchaseApi = new PurchasingRepository(context);
    }

    /**
     * Skips any API that has not been created yet, so it can be called before initApis without
     * failing.
     */
    public void cancelRequests() {
        if(giftApi != null) { giftApi.cancel();}
        if(refundApi != null) { refundApi.cancel();}
        if(funActivityApi != null) { funActivityApi.cancel();}
        if(purchaseApi != null) { purchaseApi.cancel();}
        if(profileApi != null) { profileApi.cancel();}
    }

    /**
     * getLoadingData() receives false in onStart and true in onComplete. The other order and
     * refund requests use the same sequence, so an observer sees false while a request runs and
     * true once it ends.
     */
    public void requestGiftOrder(String orderId) {
        giftApi.getGiftOrder(orderId,new IApiCallback<GiftOrderEntity>() {

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(GiftOrderEntity orderEntity) {
                // Logs every response through logErrorWithTag, including a null one.
                Logger.logErrorWithTag("OrderDetailViewModel", "request gift order info: " + orderEntity);
                // A null order posts nothing, so observers keep any earlier order.
                if (orderEntity != null) {
                    giftOrder.postValue(orderEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The stack trace is printed, then an ApiException's display message is posted, or
                // else the generic try-again text.
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

        });
    }

    /**
     * Coupon details for a single order come from refundApi, using the same callback sequence as
     * requestGiftOrder.
     */
    public void requestCouponOrder(String orderId) {
        refundApi.getCouponInfo(orderId, new IApiCallback<OrderCouponInfoEntity>() {

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(OrderCouponInfoEntity infoEntity) {
                Logger.logErrorWithTag("OrderDetailViewModel", "request coupon order info: " + infoEntity);
                if (infoEntity != null) {
                    couponOrder.postValue(infoEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

        });
    }


    /**
     * A null list is dropped, but an empty list is posted, so observers are still called when
     * there are no coupons.
     */
    public void requestCouponOrders(String[] orderIds) {
        refundApi.getCouponInfos(orderIds, new IApiCallback<List<OrderCouponInfoEntity>>() {

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(List<OrderCouponInfoEntity> list) {
                Logger.logErrorWithTag("OrderDetailViewModel", "request coupon orders info: " + list);
                if (list != null) {
                    couponOrders.postValue(list);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

        });
    }


    /**
     * Same callback sequence as requestGiftOrder; non-null results go to funActivityOrder.
     */
    public void requestFunActivityOrder(String orderId) {
        funActivityApi.getFunActivityOrder(orderId, new IApiCallback<FunActivityOrderDetailEntity>() {

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(FunActivityOrderDetailEntity orderDetailEntity) {
                Logger.logErrorWithTag("OrderDetailViewModel", "request fun event order info: " + orderDetailEntity);
                if (orderDetailEntity != null) {
                    funActivityOrder.postValue(orderDetailEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

        });
    }


    /**
     * Same callback sequence as requestGiftOrder; non-null results go to purchasingOrder.
     */
    public void requestPurchasingOrder(String orderId) {
        purchaseApi.getPurchasingOrderDetail(orderId, new IApiCallback<PurchasingOrderDetailEntity>() {

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(PurchasingOrderDetailEntity orderEntity) {
                Logger.logErrorWithTag("OrderDetailViewModel", "request purchasing order info: " + orderEntity);
                if (orderEntity != null) {
                    purchasingOrder.postValue(orderEntity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

        });
    }

    /**
     * orderType is passed to refundApi unchanged; this class gives it no meaning.
     */
    public void requestRefund(String orderId, int orderType) {
        refundApi.getRefundData(orderId, orderType, new IApiCallback<RefundData>() {

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(RefundData refundData) {

                if (refundData != null) {
                    // The qualified name is needed because the parameter refundData shadows the
                    // field.
                    OrderDetailViewModel.this.refundData.postValue(refundData);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

        });
    }

    /**
     * Delegates to submitMemberUpdate, which posts the saved profile to profile observers.
     */
    public void updateMember(UpdateMemberData updateMemberData) {
        submitMemberUpdate(updateMemberData);
    }



    /**
     * The coupons list is passed to the repository as the vouchers argument.
     */
    public void calculateRefund(String orderId, int orderType, ArrayList<String> coupons) {
        requestRefundCalculation(orderId, orderType, coupons);
    }

    /**
     * Returns the last non-null calculation, or the empty initial entity if none has succeeded
     * yet. It does not wait for a request in progress.
     */
    public RefundCalculateEntity getRefundCalculation() {
        return refundCalculation;
    }

    public void observeRefundData(LifecycleOwner lifecycleOwner, Observer<RefundData> observer) {
        refundData.observe(lifecycleOwner, observer);
    }

    public void observeFunActivityOrder(LifecycleOwner lifecycleOwner, Observer<FunActivityOrderDetailEntity> observer) {
        funActivityOrder.observe(lifecycleOwner, observer);
    }

    public void observeGiftOrder(LifecycleOwner lifecycleOwner, Observer<GiftOrderEntity> observer) {
        giftOrder.observe(lifecycleOwner, observer);
    }

    public void observeCouponOrder(LifecycleOwner lifecycleOwner, Observer<OrderCouponInfoEntity> observer) {
        couponOrder.observe(lifecycleOwner, observer);
    }

    public void observeRefundCalculate(LifecycleOwner lifecycleOwner, Observer<RefundCalculateEntity> observer) {
        refundCalculate.observe(lifecycleOwner, observer);
    }

    public void observeCouponOrders(LifecycleOwner lifecycleOwner, Observer<List<OrderCouponInfoEntity>> observer) {
        couponOrders.observe(lifecycleOwner, observer);
    }

    public void observePurchasingOrder(LifecycleOwner lifecycleOwner, Observer<PurchasingOrderDetailEntity> observer) {
        purchasingOrder.observe(lifecycleOwner, observer);
    }

    public void observeProfile(LifecycleOwner lifecycleOwner, Observer<ProfileInfoEntity> observer) {
        profile.observe(lifecycleOwner, observer);
    }

    /**
     * Exposes this class's own loading field, not the inherited getLoadingData().
     */
    public void observeLoading5(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        loading.observe(lifecycleOwner, observer);
    }

    /**
     * Receives only refund calculation errors. The other requests post their errors to
     * getErrorData().
     */
    public void observeErrorMessage(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        errorMessage.observe(lifecycleOwner, observer);
    }

    /**
     * Uses the same loading sequence as the order requests. A result replaces the cached
     * refundCalculation before it is posted, so getRefundCalculation and observers agree.
     */
    private void requestRefundCalculation(String orderId, int orderType, ArrayList<String> vouchers) {
        refundApi.calculateRefund(orderId, orderType, vouchers, new IApiCallback<RefundCalculateEntity>() {

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(RefundCalculateEntity calculateEntity) {
                if (calculateEntity != null) {
                    refundCalculation = calculateEntity;
                }

                // Posts even when the server returned null. In that case it re-sends the previous
                // result or, before any success, the empty initial entity.
                refundCalculate.postValue(refundCalculation);
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike the order and refund data requests, no stack trace is printed here.
                if (throwable instanceof ApiException) {
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }

            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

        });
    }

    /**
     * Loading is posted in the reverse order of the order requests: true on start and false on
     * complete.
     */
    private void submitMemberUpdate(UpdateMemberData updateMemberData) {
        profileApi.updateMemberDetail(updateMemberData, new IApiCallback<ProfileInfoEntity>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(ProfileInfoEntity profileInfoEntity) {

                // A null result still posts a new empty ProfileInfoEntity, so profile observers
                // are called either way.
                if (profileInfoEntity != null) {
                    profile.postValue(profileInfoEntity);
                } else {
                    profile.postValue(new ProfileInfoEntity());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Shows the data-load-failed text through KeyboardUtils.showMessage, using the
                // application context from BaseViewModel, in addition to posting the error string.
                KeyboardUtils.showMessage(getAppContext().getApplicationContext(), getAppContext().getApplicationContext().getString(R.string.data_load_failed));
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }

            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(false);
            }

        });
    }


}
