/*
 * Loads one gift's detail by id and publishes it through this class's own loading, error and
 * detail LiveData. initRepository must be called before loadGiftDetail, because the repository
 * field is null until then. observeError is overridden, so error observers registered through the
 * base method receive the errors this class posts.
 */
package com.syvaro.stayfun_dev.viewmodel.giftbox;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.GiftDetailEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.AnnouncementRepository;

import app.repository.contracts.AnnouncementApi;

public class GiftBoxDetailViewModel extends BaseViewModel {

    public AnnouncementApi giftRepository;
    /**
     * This field is set to false when the detail request starts and to true when it completes, and
     * it is observed through observeLoading3.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<GiftDetailEntity> giftDetail = new MutableLiveData<>();

    public GiftBoxDetailViewModel(Application application) {
        super(application);
    }


    /**
     * Observers registered here listen to errorMessage, which loadGiftDetail fills, rather than to
     * the base error data.
     */
    @Override
    public void observeError(LifecycleOwner owner, Observer<String> observer) {
        errorMessage.observe(owner, observer);
    }

    public void observeGiftDetail(LifecycleOwner owner, Observer<GiftDetailEntity> observer) {
        giftDetail.observe(owner, observer);
    }

    public void observeLoading3(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    public void initRepository(Context context) {
        giftRepository = new AnnouncementRepository(context);
    }

    public void loadGiftDetail(String id) {
        giftRepository.getGiftDetail(id, new IApiCallback<GiftDetailEntity>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onSuccess(GiftDetailEntity data) {
                // A null reply is replaced by an empty GiftDetailEntity, so observers never
                // receive null from this callback.
                if (data != null) {
                    giftDetail.postValue(data);
                } else {
                    giftDetail.postValue(new GiftDetailEntity());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The stack trace is printed for every error before the message is chosen.
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }
        });
    }

}
