/*
 * Holds the e-ticket list state: the usable flag, the coupon LiveData and a MarketingApi
 * repository. fetchCoupons asks the repository for usable or used coupons and turns the callbacks
 * into LiveData posts: error text to the error data, a Boolean to the loading data when the
 * request starts and completes, and the result list to coupons. initRepository must run before
 * reload or cancelRequests, or the repository is still null.
 */
package com.syvaro.stayfun_dev.option.my_e_tickets.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.CouponBoxItemEntity;
import com.syvaro.stayfun_dev.entity.CouponItemsResultEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import repository.CouponRepository;

import app.repository.contracts.MarketingApi;

public class MyETicketViewModel extends BaseViewModel {

    /**
     * Starts as true to match tab 0, which the activity selects first.
     */
    public boolean usable = true;
    public MutableLiveData<List<CouponBoxItemEntity>> coupons = new MutableLiveData<>();
    public MarketingApi repository;

    public MyETicketViewModel(Application application) {
        super(application);
    }

    public void observeCoupons(LifecycleOwner owner, Observer<List<CouponBoxItemEntity>> observer) {
        this.coupons.observe(owner, observer);
    }

    public void cancelRequests() {
        repository.cancel();
    }

    /**
     * The flag comes as an argument, not from the field; the activity passes isUsable() after
     * setting it.
     */
    public void reload(boolean usable) {
        fetchCoupons(usable);
    }

    public final void fetchCoupons(boolean usable) {
        // postValue delivers values on the main thread from whatever thread the callback runs on.
        // Posts made before the main thread runs merge into the last one.
        repository.getCoupons(usable, new IApiCallback<CouponItemsResultEntity>() {
            @Override
            public void onError(Throwable e) {
                // An ApiException supplies its own display message; any other Throwable gets the
                // generic try-again string.
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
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
            public void onSuccess(CouponItemsResultEntity data) {
                // A null response or a null result list becomes an empty list, so observers never
                // get null and the activity shows its empty state.
                if (data != null && data.getResults() != null) {
                    coupons.postValue(data.getResults());
                } else {
                    coupons.postValue(new ArrayList<>());
                }
            }
        });
    }

    public void initRepository(Context context) {
        repository = new CouponRepository(context);
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
