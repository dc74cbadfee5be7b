/*
 * Backs a gift-collection screen: it loads a gift's content and availability by id, loads the
 * areas and the towns of an area, and submits delivery info. Each result is published in its own
 * LiveData. initRepositories must run before any load or submit, because both repository fields
 * start null, and disposeRepositories cancels whichever of them exist. A null single-object reply
 * is replaced by an empty instance, and a null or empty list by an empty list. Errors from
 * delivery submission go to this class's errorMessage, and errors from every other request go to
 * the base error data.
 */
package com.syvaro.stayfun_dev.viewmodel.giftbox;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.CollectGiftContent;
import com.syvaro.stayfun.option.data.CollectGiftDeliveryInfo;
import com.syvaro.stayfun.option.data.CollectGiftState;
import com.syvaro.stayfun.option.data.GiftAvailable;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import repository.GiftRepository;
import repository.AreaPresenter;

import app.repository.contracts.GiftApi;
import app.repository.contracts.AreaApi;

import app.logging.Logger;

public class GiftBoxIndexViewModel extends BaseViewModel {

    /**
     * Both repository fields are null until initRepositories assigns them, and the fetch and send
     * methods use them without a null check.
     */
    public AreaApi areaRepository;
    public GiftApi giftRepository;
    public MutableLiveData<CollectGiftContent> giftContent = new MutableLiveData<>();
    public MutableLiveData<GiftAvailable> giftAvailable = new MutableLiveData<>();
    public MutableLiveData<List<AreaEntity>> areas = new MutableLiveData<>();
    public MutableLiveData<ArrayList<TownEntity>> towns = new MutableLiveData<>();
    public MutableLiveData<CollectGiftState> giftState = new MutableLiveData<>();
    /**
     * Only sendDeliveryInfo posts to this field, so a screen that also wants the load errors must
     * observe the base error data as well.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public GiftBoxIndexViewModel(Application application) {
        super(application);
    }

    public void loadGiftContent(String id) {
        fetchGiftContent(id);
    }

    public void observeGiftContent(LifecycleOwner owner, Observer<CollectGiftContent> observer) {
        giftContent.observe(owner, observer);
    }

    public void observeAreas(LifecycleOwner owner, Observer<List<AreaEntity>> observer) {
        areas.observe(owner, observer);
    }

    public void observeTowns(LifecycleOwner owner, Observer<ArrayList<TownEntity>> observer){
        towns.observe(owner,observer);
    }

    public void observeGiftAvailable(LifecycleOwner owner, Observer<GiftAvailable> observer) {
        giftAvailable.observe(owner, observer);
    }

    public void observeGiftState(LifecycleOwner owner, Observer<CollectGiftState> observer) {
        giftState.observe(owner, observer);
    }

    public void observeErrorMessage(LifecycleOwner owner, Observer<String> observer) {
        errorMessage.observe(owner, observer);
    }

    public void initRepositories(Context context) {
        giftRepository = new GiftRepository(context);
        areaRepository = new AreaPresenter(context);
    }

    /**
     * The null checks let this run even when initRepositories was never called.
     */
    public void disposeRepositories() {
        if (giftRepository != null) {
            giftRepository.cancel();
        }
        if (areaRepository!=null){
            areaRepository.cancel();
        }
    }

    /**
     * This request never touches the loading data, because its onStart and onComplete are empty.
     * The county number is passed unchanged to the area repository.
     */
    public void fetchTowns(String countyNo){
        areaRepository.getTowns(countyNo, new IApiCallback<List<TownEntity>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<TownEntity> data) {
                // The reply is copied into a fresh ArrayList, so a null or empty reply still posts
                // an empty list.
                ArrayList<TownEntity> list = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    list.clear();
                    list.addAll(data);
                }
                towns.postValue(list);
            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable instanceof ApiException){
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                }else{
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void submitDeliveryInfo(CollectGiftDeliveryInfo info) {
        sendDeliveryInfo(info);
    }

    /**
     * The base loading data goes false at start and true at completion. The returned state, or an
     * empty CollectGiftState when the reply is null, is posted to giftState.
     */
    public void sendDeliveryInfo(CollectGiftDeliveryInfo info) {
        giftRepository.collectGiftDelivery(info, new IApiCallback<CollectGiftState>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(CollectGiftState data) {
                if (data == null) {
                    giftState.postValue(new CollectGiftState());
                } else {
                    giftState.postValue(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Of all the requests in this class, this is the only one whose errors go to
                // errorMessage instead of the base error data.
                if(throwable instanceof ApiException){
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                }else{
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    public void loadAreas() {
        fetchAreas();
    }

    /**
     * The country's areas are posted to areas as a fresh list, with the base loading data set to
     * false and then true around the request.
     */
    public final void fetchAreas() {
        areaRepository.getAreasByCountry(new IApiCallback<List<AreaEntity>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(List<AreaEntity> data) {
                List<AreaEntity> list = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    list.clear();
                    list.addAll(data);
                }
                areas.postValue(list);
            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable instanceof ApiException){
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                }else{
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    public void loadTowns(String areaId){
        fetchTowns(areaId);
    }

    public void loadGiftAvailable(String id) {
        fetchGiftAvailable(id);
    }

    /**
     * A null availability is replaced by an empty GiftAvailable before it is posted, and the
     * loading data flips false and then true around the request.
     */
    public final void fetchGiftAvailable(String id) {
        giftRepository.getGiftAvailable(id, new IApiCallback<GiftAvailable>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(GiftAvailable data) {
                if (data == null) {
                    giftAvailable.postValue(new GiftAvailable());
                } else {
                    giftAvailable.postValue(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable instanceof ApiException){
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                }else{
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
     * This request posts no loading value at start. Instead, onError sets loading to false before
     * it posts the message, and onComplete sets it to true. The reply, or an empty
     * CollectGiftContent when the reply is null, goes to giftContent.
     */
    public final void fetchGiftContent(String id) {
        giftRepository.getGiftContent(id, new IApiCallback<CollectGiftContent>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CollectGiftContent data) {
                if (data == null) {
                    giftContent.postValue(new CollectGiftContent());
                } else {
                    giftContent.postValue(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The throwable is logged at debug level in its string form before the loading and
                // error posts.
                Logger.logDebug(String.valueOf(throwable));
                getLoadingData().postValue(false);
                if(throwable instanceof ApiException){
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                }else{
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }
}
