/*
 * Backs a store detail screen. It fetches a store for a position, submits ratings, sends a
 * location for a store through getNearbyStores, and makes add and remove calls whose success
 * echoes the caller's Store, each through an api created by init. Results are published through
 * LiveData. The store detail and location requests report failures to the local errorMessage,
 * while the rating, add and remove requests use the error data inherited from BaseViewModel. Only
 * the rating request touches the inherited loading data. init must run before any request method,
 * as none of them checks its api for null.
 */
package com.syvaro.stayfun_dev.viewmodel.store;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Rating;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.StoreRepository;
import repository.CouponRepository;
import repository.FavoriteApiImpl;

import app.repository.contracts.MarketingApi;
import app.repository.contracts.UserActionApi;
import app.repository.contracts.StoreApi;

public class StoreDetailViewModel extends BaseViewModel {

    /**
     * Every successful detail request posts a value here, an empty Store when the response is
     * null.
     */
    public MutableLiveData<Store> store = new MutableLiveData<>();
    /**
     * Receives failures of the store detail and location requests only.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Rating> rating = new MutableLiveData<>();
    /**
     * Both addedStore and removedStore carry the Store object the caller passed in, not data from
     * the response.
     */
    public MutableLiveData<Store> addedStore = new MutableLiveData<>();
    public MutableLiveData<Store> removedStore = new MutableLiveData<>();

    /**
     * Used by both requestStore and sendLocation.
     */
    public StoreApi storeApi;
    public MarketingApi ratingApi;
    public UserActionApi favoriteApi;

    public StoreDetailViewModel(Application application) {
        super(application);
    }

    public void observeErrorMessage(LifecycleOwner owner, Observer<String> observer) {
        errorMessage.observe(owner, observer);
    }

    public void observeRating(LifecycleOwner owner, Observer<Rating> observer) {
        rating.observe(owner, observer);
    }

    public void observeStore(LifecycleOwner owner, Observer<Store> observer) {
        store.observe(owner, observer);
    }

    public void observeRemovedStore(LifecycleOwner owner, Observer<Store> observer) {
        removedStore.observe(owner, observer);
    }

    public void observeAddedStore(LifecycleOwner owner, Observer<Store> observer) {
        addedStore.observe(owner, observer);
    }

    /**
     * Takes latitude and longitude from the application's last known location and forwards them
     * with the id to requestStore.
     */
    public void loadStore(String storeId) {
        Location currentLocation = StayFunApplication.getLastLocation();
        requestStore(
                storeId,
                currentLocation.getLatitude(),
                currentLocation.getLongitude()
        );
    }

    /**
     * Each api is checked separately, so a call before init does nothing.
     */
    public void cancel() {
        if (storeApi != null) {
            storeApi.cancel();
        }
        if (ratingApi != null) {
            ratingApi.cancel();
        }
        if (favoriteApi != null) {
            favoriteApi.cancel();
        }
    }

    /**
     * The second argument is forwarded as submitRating's userId, and the int as the rating.
     */
    public void rateStore(String storeId, String rate, int rating) {
        submitRating(storeId, rate, rating);
    }

    /**
     * Each call creates new repositories bound to the given context and drops the old ones without
     * cancelling them.
     */
    public void init(Context context) {
        this.storeApi = new StoreRepository(context);
        this.ratingApi = new CouponRepository(context);
        this.favoriteApi = new FavoriteApiImpl(context);
    }

    /**
     * onStart and onComplete are empty, so this request does not change the loading data.
     */
    public final void requestStore(String storeId, double lat, double lng) {

        storeApi.getStoreDetail(storeId, lat, lng, new IApiCallback<Store>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Store store) {
                if (store == null) {
                    // observers still get a result, an empty store
                    Store tempStore = new Store();
                    StoreDetailViewModel.this.store.postValue(tempStore);
                } else {
                    StoreDetailViewModel.this.store.postValue(store);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {

            }

        });

    }

    /**
     * Posts a non-null Rating from the response; a null response posts nothing, so observers keep
     * the previous rating.
     */
    public void submitRating(String storeId, String userId, int rating) {

        ratingApi.getRatingDetail(storeId, userId, rating, new IApiCallback<Rating>() {
            @Override
            public void onStart() {
                // The repository calls onComplete before sending and onStart after it, so loading is true while the rating request runs.
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(Rating r) {
                if (r != null) {
                    StoreDetailViewModel.this.rating.postValue(r);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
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
     * Splits the location into latitude and longitude for sendLocation.
     */
    public void updateLocation(String storeId, Location location) {
        sendLocation(storeId, location.getLatitude(), location.getLongitude());
    }

    /**
     * The success result is discarded, so only failures, mapped to display text in errorMessage,
     * are visible to observers.
     */
    public final void sendLocation(String storeId, double lat, double lng) {

        storeApi.getNearbyStores(storeId, lat, lng, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls updateOptionQuantity with the two strings and the int id in that order; on success the
     * captured storeObject is posted to addedStore.
     */
    public void addStore(String user, String store, int userId, Store storeObject) {

        favoriteApi.updateOptionQuantity(user, store, userId, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {
                addedStore.postValue(storeObject);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(
                            StayFunApplication.getAppContext().getString(R.string.error_try_again_later)
                    );
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Follows the same pattern as addStore, using updateOption with no int argument; on success
     * storeObject is posted to removedStore.
     */
    public void removeStore(String user, String store, Store storeObject) {

        favoriteApi.updateOption(user, store, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {
                removedStore.postValue(storeObject);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(
                            StayFunApplication.getAppContext().getString(R.string.error_try_again_later)
                    );
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

}
