/*
 * Holds the state of a group order screen and runs its two network requests: loading an order
 * detail and closing a group. Results reach the UI only through LiveData fields for loading,
 * messages, order detail and close success, which screens subscribe to through the observe
 * helpers. initApis must be called before either request, because the API fields stay null until
 * then. The remaining fields are plain screen flags and values that are kept only through their
 * setters and getters.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.BraveRenCloseRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import jiu.order.JiuOrderDetailLoader;
import app.braveren.api.BraveRenService;
import data.braveren.BraveRenRemoteSource;
import orderapi.OrderDetailApiImpl;
import app.logging.Logger;

public class JiuMyGroupDetailViewModel extends ViewModel {

    public JiuOrderDetailLoader orderDetailApi;
    public BraveRenService braveRenApi;

    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    public MutableLiveData<JiuGroupOrderDetailEntity> orderDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> closeSuccessLiveData = new MutableLiveData<>();

    /**
     * Only a successful requestOrderDetail sets this field, and it does so separately from
     * orderDetailLiveData; setOrderDetail leaves it unchanged.
     */
    public JiuGroupOrderDetailEntity currentOrder = new JiuGroupOrderDetailEntity();

    public boolean enabled = false;

    public String orderNumber = "";
    public int status = 0;
    /**
     * Stays at -1 until setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    public String statusText = "";

    public boolean closing = false;
    public boolean cancelable = false;
    public boolean paid = false;
    public String contactPhone = "";
    /**
     * Starts as null; hasReferralCode treats null and an empty string the same way.
     */
    public String referralCode = null;

    public boolean isPaid() {
        return paid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Callers must run initApis first, because braveRenApi is null until then. On success
     * closeSuccessLiveData becomes true; errors become a message instead.
     */
    public final void requestCloseGroup(BraveRenCloseRequestEntity braveRenCloseRequestEntity) {
        Logger.logDebugWithTag("Jordan_Logger", "requestSendCloseGroup");
        braveRenApi.closeBraveRen(braveRenCloseRequestEntity, new IApiCallback<Object>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                // postValue may be called from any thread, and the value is delivered to observers
                // on the main thread.
                loadingLiveData.postValue(false);
                closeSuccessLiveData.postValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                loadingLiveData.postValue(false);
                // Only an ApiException supplies its own display message; every other error shows
                // the generic string resource.
                if (throwable instanceof ApiException) {
                    messageLiveData.postValue(((ApiException) throwable).getDisplayMessage());
                }
                else {
                    messageLiveData.postValue(StayFunApplication.getAppContext().getString(R.string.message_api_error));
                }
            }

            @Override
            public void onComplete() {
                loadingLiveData.postValue(true);
            }

        });
    }

    /**
     * Builds a request that carries only the group id and sends it through requestCloseGroup, so
     * initApis must already have run.
     */
    public void closeGroupById(int groupId) {
        BraveRenCloseRequestEntity braveRenCloseRequestEntity = new BraveRenCloseRequestEntity();
        braveRenCloseRequestEntity.setGroupId(groupId);
        requestCloseGroup(braveRenCloseRequestEntity);
    }

    public boolean showRetry = false;
    public boolean showEmptyView = false;

    public void setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setClosing(boolean closing) {
        this.closing = closing;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setReferralCode(String code) {
        this.referralCode = code;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean isStatusConfirmed() {
        // True only when status equals 2; status is 0 until setStatus is called.
        return status == 2;
    }

    /**
     * Never returns null. When no detail is stored, each call builds a new empty entity, so
     * changes made to that object are not kept.
     */
    public JiuGroupOrderDetailEntity getOrderDetail() {
        if (orderDetailLiveData.getValue() != null)
            return orderDetailLiveData.getValue();
        else
            return new JiuGroupOrderDetailEntity();
    }

    public void loadOrderDetail(int orderDetailID) {

        requestOrderDetail(orderDetailID);
    }

    /**
     * orderDetailApi is null until initApis runs, so that call must come first.
     */
    public void requestOrderDetail(int orderDetailID) {
        Logger.logDebug("RequestGetOrderDetail" + orderDetailID);

        orderDetailApi.loadOrderDetail(orderDetailID, new IApiCallback<JiuGroupOrderDetailEntity>() {
            @Override
            public void onStart() {
                loadingLiveData.postValue(false);
            }

            @Override
            public void onSuccess(JiuGroupOrderDetailEntity entity) {
                // currentOrder always ends up non-null here, while the LiveData still receives the
                // raw entity, which may be null; getOrderDetail hides that null from readers.
                currentOrder = null;
                if (entity != null) {
                    currentOrder = entity;
                }
                else {
                    currentOrder = new JiuGroupOrderDetailEntity();
                }
                // postValue is asynchronous, so a getOrderDetail call right after this may still
                // return the old value. If several values are posted before the main thread runs,
                // only the last one is delivered.
                orderDetailLiveData.postValue(entity);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    messageLiveData.postValue(((ApiException) throwable).getDisplayMessage());
                }
                else {
                    messageLiveData.postValue(StayFunApplication.getAppContext().getString(R.string.message_api_error));
                }
            }

            @Override
            public void onComplete() {
                loadingLiveData.postValue(true);
            }

        });
    }

    public void setOrderDetail(JiuGroupOrderDetailEntity entity) {

        // setValue updates the LiveData at once and must run on the main thread. The entity must
        // not be null, because the next line calls toString on the stored value.
        orderDetailLiveData.setValue(entity);
        Logger.logDebug("SetData:" + orderDetailLiveData.getValue().toString());
    }

    public void observeMessage(LifecycleOwner owner, Observer<String> observer)
    {
        // The observer is removed automatically when the owner's lifecycle is destroyed, and it
        // receives values only while the owner is at least started.
        messageLiveData.observe(owner, observer);
    }

    public void observeCloseSuccess(LifecycleOwner owner, Observer<Boolean> observer)
    {
        closeSuccessLiveData.observe(owner, observer);
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer)
    {
        loadingLiveData.observe(owner, observer);
    }

    public void observeOrderDetail(LifecycleOwner owner, Observer<JiuGroupOrderDetailEntity> observer)
    {
        orderDetailLiveData.observe(owner, observer);
    }

    public boolean hasReferralCode() {
        return !TextUtils.isEmpty(referralCode);
    }

    /**
     * The null checks let this method run safely before initApis, when neither API has been
     * created yet.
     */
    public void cancelPendingRequests() {
        if (orderDetailApi != null)
            orderDetailApi.refresh();
        if (braveRenApi != null)
            braveRenApi.detach();
    }

    public JiuGroupOrderDetailEntity getCurrentOrder() {
        return currentOrder;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void initApis(Context context) {
        // Each call replaces both API instances, so any request already running on the old
        // instances is no longer reachable through cancelPendingRequests.
        this.orderDetailApi = new OrderDetailApiImpl(context);
        this.braveRenApi = new BraveRenRemoteSource(context);
    }

    public boolean isShowRetry() {
        return showRetry;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isClosing() {
        return closing;
    }
}
