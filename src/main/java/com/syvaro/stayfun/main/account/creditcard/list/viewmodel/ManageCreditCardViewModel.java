/*
 * Holds the card list for the manage-card screen and publishes it through cardsLiveData. Loading
 * and error state go through the base class's getLoadingData and getErrorData. init must run first
 * because it creates the repository that loadCards calls. Both loadCards and setCards overwrite
 * the same cards list and post it, so the latest write wins.
 */
package com.syvaro.stayfun.main.account.creditcard.list.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.CreditCardInfo;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import repository.CreditCardApiImpl;

import app.repository.contracts.CreditCardApi;

public class ManageCreditCardViewModel extends BaseViewModel {
    //region Public Object
    public ArrayList<CreditCardInfo> cards = new ArrayList<>();
    //endregion

    //region Public Objects
    public MutableLiveData<List<CreditCardInfo>> cardsLiveData = new MutableLiveData<>();
    public CreditCardApi repository;
    //endregion

    //region Constructor
    public ManageCreditCardViewModel(Application application) {
        super(application);
    }
    //endregion

    //region Loading Method
    public final void loadCards() {
        // The repository is null until init has run.
        repository.getCreditCards(new IApiCallback<List<CreditCardInfo>>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    // An ApiException carries its own display message. Any other error falls back
                    // to a generic string resource read through the application context.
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
            public void onSuccess(List<CreditCardInfo> response) {
                // The contents are replaced rather than the list itself, so cards stays the one
                // instance that cardsLiveData carries.
                cards.clear();
                cards.addAll(response);
                // postValue works from any thread and delivers the value to observers on the main
                // thread.
                cardsLiveData.postValue(cards);
            }
        });
    }
    //endregion

    //region Public Method
    public void init(Context context) {
        repository = new CreditCardApiImpl(context);
    }

    public void refresh() {
        loadCards();
    }

    public void observeCards(LifecycleOwner lifecycleOwner, Observer<List<CreditCardInfo>> observer) {
        cardsLiveData.observe(lifecycleOwner, observer);
    }

    public void setCards(ArrayList<CreditCardInfo> cards){
        // A null argument, such as an empty cache lookup, is ignored and the current list is kept.
        if(cards != null){
            this.cards.clear();
            this.cards.addAll(cards);
            this.cardsLiveData.postValue(this.cards);
        }
    }

    public void cancelRequests(){
        // Guards against a call made before init has created the repository.
        if(repository != null){
            repository.cancel();
        }
    }
    //endregion
}
