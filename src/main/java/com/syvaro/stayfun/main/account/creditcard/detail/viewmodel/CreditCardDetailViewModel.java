/*
 * Holds the card shown on the detail screen and runs the delete and set-default requests for it
 * through a CreditCardApi repository. The activity must call initRepository and setView before
 * setCardInfo, which pushes the card straight back to the view. Each request reports loading and
 * errors through the base class's LiveData. On success it posts the returned card list to its own
 * result LiveData and keeps a copy in cards for getCards.
 */
package com.syvaro.stayfun.main.account.creditcard.detail.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import card.CardInfoCallback;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.CreditCardInfo;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import repository.CreditCardApiImpl;

import app.repository.contracts.CreditCardApi;

public class CreditCardDetailViewModel extends BaseViewModel {

    /**
     * Null until initRepository runs, so that call must come before deleteCard or setDefaultCard.
     */
    private CreditCardApi repository;
    private CreditCardInfo cardInfo;
    /**
     * Its contents are replaced on each successful request; getCards returns this same list
     * object, not a copy.
     */
    private List<CreditCardInfo> cards = new ArrayList<>();
    /**
     * Held weakly so the view model, which can outlive the activity, does not keep it reachable.
     */
    private WeakReference<CardInfoCallback> view;
    private MutableLiveData<List<CreditCardInfo>> deleteResultData = new MutableLiveData<>();
    private MutableLiveData<List<CreditCardInfo>> setDefaultResultData = new MutableLiveData<>();

    public CreditCardDetailViewModel(Application application) {
        super(application);

    }
    public void setView(CardInfoCallback view) {
        this.view = new WeakReference<>(view);
    }

    private void requestDelete(String card) {
        repository.deleteCreditCard(card, new IApiCallback<List<CreditCardInfo>>() {
            @Override
            public void onError(Throwable msg) {
                // An ApiException carries a message meant for display; any other failure gets the
                // generic try-again string.
                if (msg instanceof ApiException)
                    getErrorData().postValue(((ApiException) msg).getDisplayMessage());
                else
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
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
            public void onSuccess(List<CreditCardInfo> object) {
                // A null response is posted as an empty list, so observers still get the success
                // signal, and the stored cards are emptied.
                if (object != null) {
                    deleteResultData.postValue(object);
                    cards.clear();
                    cards.addAll(object);
                } else {
                    deleteResultData.postValue(new ArrayList<>());
                    cards.clear();
                }
            }
        });
    }

    private void requestSetDefault(String card) {
        // Setting the default goes through the repository's addCreditCard with the card's serial
        // number; result handling matches requestDelete.
        repository.addCreditCard(card, new IApiCallback<List<CreditCardInfo>>() {
            @Override
            public void onError(Throwable msg) {
                if (msg instanceof ApiException)
                    getErrorData().postValue(((ApiException) msg).getDisplayMessage());
                else
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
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
            public void onSuccess(List<CreditCardInfo> object) {
                if (object != null) {
                    setDefaultResultData.postValue(object);
                    cards.clear();
                    cards.addAll(object);
                } else {
                    setDefaultResultData.postValue(new ArrayList<>());
                    cards.clear();
                }
            }
        });
    }

    public void observeDeleteResult(@NonNull LifecycleOwner lifecycleOwner,
                                    @NonNull Observer<List<CreditCardInfo>> observer) {
        deleteResultData.observe(lifecycleOwner, observer);
    }

    public void observeSetDefaultResult(@NonNull LifecycleOwner lifecycleOwner,
                                        @NonNull Observer<List<CreditCardInfo>> observer) {
        setDefaultResultData.observe(lifecycleOwner, observer);
    }

    public void deleteCard() {
        // With no card set, a tap does nothing, and no loading state or result is posted.
        if (cardInfo != null) {
            requestDelete(cardInfo.getSerialNo());
        }
    }

    public void setDefaultCard() {
        if (cardInfo != null)
            requestSetDefault(cardInfo.getSerialNo());
    }

    public List<CreditCardInfo> getCards() {
        return cards;
    }

    public void initRepository(Context context) {
        repository = new CreditCardApiImpl(context);
    }

    public void setCardInfo(CreditCardInfo cardInfo) {
        this.cardInfo = cardInfo;
        // view is dereferenced here, so setView must have been called first. The callback runs
        // synchronously, e.g. inside the activity's onCreate.
        if (view.get() != null && cardInfo != null) {
            view.get().onCardInfo(this.cardInfo);
        }
    }
}
