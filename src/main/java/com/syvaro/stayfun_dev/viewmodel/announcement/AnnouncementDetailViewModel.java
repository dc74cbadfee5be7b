/*
 * Holds the detail screen's announcement and gift-detail LiveData and fills them from callbacks on
 * the announcement repository. A caller must run initServices before any request, because the
 * request methods call announceService directly. Each request posts false to the inherited loading
 * channel in onStart and true in onComplete, and sends failures to the inherited error channel. On
 * success it posts the result, or a freshly constructed empty entity when the body is null, so
 * each success delivers a non-null value to observers.
 */
package com.syvaro.stayfun_dev.viewmodel.announcement;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Announce;
import com.syvaro.stayfun_dev.entity.GiftDetailEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.AnnouncementRepository;
import repository.GiftRepository;

import app.repository.contracts.AnnouncementApi;
import app.repository.contracts.GiftApi;

/**
 * Detail screen state for one announcement and its gift. The loading and error channels come from
 * BaseViewModel. loadingData is true while a request runs and false once it has answered (the
 * repositories call onComplete before the request and onStart after it).
 */
public class AnnouncementDetailViewModel extends BaseViewModel {

    /**
     * Written only by requestAnnouncement's onSuccess; once a success arrives it holds a non-null
     * Announce.
     */
    public MutableLiveData<Announce> announceData;
    /**
     * Written only by requestGiftDetail's onSuccess, with the same null-to-empty substitution.
     */
    public MutableLiveData<GiftDetailEntity> giftDetailData;

    public AnnouncementApi announceService;
    public GiftApi secondaryService;

    public AnnouncementDetailViewModel(@NonNull Application application) {
        super(application);

        announceData = new MutableLiveData<>();
        giftDetailData = new MutableLiveData<>();

    }

    /**
     * 觀察者
     */

    public void observeAnnouncement(LifecycleOwner owner, Observer<Announce> observer) {
        announceData.observe(owner, observer);
    }

    public void observeGiftDetail(LifecycleOwner owner, Observer<GiftDetailEntity> callback) {
        giftDetailData.observe(owner, callback);
    }

    /**
     * Service
     */

    public void initServices(Context context) {
        // Both repositories get the same Context. Calling this again replaces them without
        // cancelling the requests the old instances started.
        announceService = new AnnouncementRepository(context);
        secondaryService = new GiftRepository(context);
    }

    public void cancelRequests() {
        // The null checks let cancelRequests run before initServices, for example when a screen
        // closes early, without throwing.
        if (announceService != null) {
            announceService.cancel();
        }

        if (secondaryService != null) {
            secondaryService.cancel();
        }
    }

    /**
     * API
     */

    public void loadAnnouncement(String id) {
        requestAnnouncement(id);
    }

    /**
     * The gift detail is fetched through announceService using the announcement id. Only the gift
     * channel and the shared loading and error channels change.
     */
    public void requestGiftDetail(String an_id) {

        announceService.getGiftDetail(an_id, new IApiCallback<GiftDetailEntity>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An ApiException supplies its own display message. Any other Throwable maps to
                // the generic err_unknown string, read through the application context.
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.err_unknown));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(GiftDetailEntity giftDetailEntity) {

                // A null body still posts an empty GiftDetailEntity, so every success produces
                // exactly one emission.
                if (giftDetailEntity != null) {
                    giftDetailData.postValue(giftDetailEntity);
                } else {
                    giftDetailData.postValue(new GiftDetailEntity());
                }
            }
        });

    }

    /**
     * Declared final, so subclasses cannot replace it; loadAnnouncement reaches the repository
     * only through this method.
     */
    public final void requestAnnouncement(String id) {

        announceService.getAnnounceDetail(id, new IApiCallback<Announce>() {
            @Override
            public void onError(Throwable e) {
                // Same error mapping as requestGiftDetail, except no stack trace is printed here.
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.err_unknown));
                }
            }

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(Announce announce) {

                // As with gifts, a null body becomes an empty Announce rather than leaving the
                // previous value in place.
                if (announce == null) {
                    Announce newAnnounce = new Announce();
                    announceData.postValue(newAnnounce);
                } else {
                    announceData.postValue(announce);
                }
            }
        });

    }
}
