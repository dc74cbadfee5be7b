/*
 * Relays four favorite operations to a repository (adding or cancelling a ticket or a store) and
 * reports each outcome through its own LiveData. Each action passes the user key and option serial
 * number to a different repository method. On success it posts back the item the caller supplied,
 * not the response body. On failure it posts a message to the error LiveData inherited from the
 * base class. initRepository must run before any action, and release cancels the repository's
 * outstanding work.
 */
package com.syvaro.stayfun_dev.viewmodel.favorite;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.FavoriteApiImpl;

import app.repository.contracts.UserActionApi;

public class FavoriteViewModel extends BaseViewModel {
    /**
     * Each of these four LiveData fields receives the caller's own Ticket or Store object once the
     * matching repository call succeeds; the response data is ignored.
     */
    public MutableLiveData<Ticket> ticketFavoriteResult = new MutableLiveData<>();
    public MutableLiveData<Store> storeFavoriteResult = new MutableLiveData<>();
    public MutableLiveData<Ticket> ticketCancelResult = new MutableLiveData<>();
    public MutableLiveData<Store> storeCancelResult = new MutableLiveData<>();
    /**
     * Stays null until initRepository runs; the add and cancel methods dereference it without a
     * check, so calling one first throws NullPointerException.
     */
    public UserActionApi repository;

    public FavoriteViewModel(Application application) {
        super(application);
        // unused instance, created and discarded
        new MutableLiveData<>();
    }

    // ===== Public API =====
    public void addTicketFavorite(String userPk, String optionSerialNo, int quantity, Ticket ticket) {
        // Adding a ticket goes through updateQuantity. onStart and onComplete are left empty here
        // and in every other action, so this view model never touches the base loading LiveData.
        repository.updateQuantity(userPk, optionSerialNo, quantity, new IApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // postValue lets the callback run off the main thread; if several posts arrive
                // before the main thread handles them, observers see only the last.
                ticketFavoriteResult.postValue(ticket);
            }

            @Override
            public void onError(Throwable e) {
                // ApiException carries a message meant for display; any other throwable falls back
                // to the generic try-again string resource read through the application context.
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onStart() {}

            @Override
            public void onComplete() {}
        });
    }

    public void cancelTicketFavorite(String userPk, String optionSerialNo, Ticket ticket) {
        // Cancelling a ticket goes through updateSetting and, unlike the add path, takes no
        // quantity.
        repository.updateSetting(userPk, optionSerialNo, new IApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ticketCancelResult.postValue(ticket);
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
            public void onStart() {}

            @Override
            public void onComplete() {}
        });
    }

    public void addStoreFavorite(String userPk, String optionSerialNo, int quantity, Store store) {
        // Store favorites use the option-level repository calls: updateOptionQuantity to add, and
        // updateOption to cancel below.
        repository.updateOptionQuantity(userPk, optionSerialNo, quantity, new IApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                storeFavoriteResult.postValue(store);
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
            public void onStart() {}

            @Override
            public void onComplete() {}
        });
    }

    public void cancelStoreFavorite(String userPk, String optionSerialNo, Store store) {
        repository.updateOption(userPk, optionSerialNo, new IApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                storeCancelResult.postValue(store);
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
            public void onStart() {}

            @Override
            public void onComplete() {}
        });
    }

    /**
     * Observers are tied to the owner's lifecycle, so they get values only while it is active and
     * are removed when it is destroyed; a late subscriber still receives the last posted value.
     */
    public void observeFavoriteTicket(LifecycleOwner owner, Observer<Ticket> observer) {
        ticketFavoriteResult.observe(owner, observer);
    }

    public void observeFavoriteStore(LifecycleOwner owner, Observer<Store> observer) {
        storeFavoriteResult.observe(owner, observer);
    }

    public void observeCancelledTicket(LifecycleOwner owner, Observer<Ticket> observer) {
        ticketCancelResult.observe(owner, observer);
    }

    public void observeCancelledStore(LifecycleOwner owner, Observer<Store> observer) {
        storeCancelResult.observe(owner, observer);
    }

    public void release() {
        // The null check lets release run before initRepository without throwing.
        if (repository != null) {
            repository.cancel();
        }
    }

    public void initRepository(Context context) {
        // Calling this again replaces the repository without cancelling the previous instance's
        // work.
        this.repository = new FavoriteApiImpl(context);
    }
}
