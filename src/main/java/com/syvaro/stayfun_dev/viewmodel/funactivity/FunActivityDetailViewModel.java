/*
 * Loads a fun activity's event details and submits a sign-up for it through a FunActivityApi
 * repository, publishing each result through LiveData. signUp packs the activity serial number and
 * the chosen values into an entity and hands it to submitSignUp. loadEventsDetail delegates to
 * fetchEventsDetail. Both requests post false to the base loading LiveData when they start and
 * true when they complete. Failures become a display message on the shared error LiveData, and
 * initRepository must be called before either request.
 */
package com.syvaro.stayfun_dev.viewmodel.funactivity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun.option.data.SignUpValue;
import com.syvaro.stayfun_dev.entity.signUpFunActivityEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.List;

import repository.FunActivityPresenter;

import app.repository.contracts.FunActivityApi;

import app.logging.Logger;

public class FunActivityDetailViewModel extends BaseViewModel {
    /**
     * Null until initRepository runs; fetchEventsDetail and submitSignUp use it without a check.
     */
    public FunActivityApi repository;
    public MutableLiveData<FunActivitySignUp> signUpResult = new MutableLiveData<>();
    public MutableLiveData<FunActivityEventsDetail> eventsDetail = new MutableLiveData<>();

    public FunActivityDetailViewModel(Application application) {
        super(application);
    }

    public void initRepository(Context context) {
        this.repository = new FunActivityPresenter(context);
    }

    /**
     * 載入活動詳情
     */
    public void loadEventsDetail(String memberSerialno) {
            fetchEventsDetail(memberSerialno);
    }

    /**
     * Observe sign-up result
     */
    public void observeSignUp(LifecycleOwner owner, Observer<FunActivitySignUp> observer) {
        signUpResult.observe(owner, observer);
    }

    /**
     * Observe events detail
     */
    public void observeEventsDetail(LifecycleOwner owner, Observer<FunActivityEventsDetail> observer) {
        eventsDetail.observe(owner, observer);
    }

    public void signUp(String funActivitySerialno, List<SignUpValue> itemList) {
        // Building the request body here means callers supply only the activity serial number and
        // the selected values.
        signUpFunActivityEntity mSignUpFunActivityEntity = new signUpFunActivityEntity();
        mSignUpFunActivityEntity.setFunActivitySerialno(funActivitySerialno);
        mSignUpFunActivityEntity.setItemList(itemList);
        submitSignUp(mSignUpFunActivityEntity);
    }


    public void release() {
        // Guarded so release can be called even if initRepository never ran.
        if (repository != null) {
            repository.cancel();
        }
    }

    public final void fetchEventsDetail(String memberSerialno) {
        repository.getFunActivityEvents(memberSerialno, new IApiCallback<FunActivityEventsDetail>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(FunActivityEventsDetail mData) {
                // A null body is replaced with an empty FunActivityEventsDetail, so observers of
                // eventsDetail never receive null from this callback.
                if(mData == null) {
                    eventsDetail.postValue(new FunActivityEventsDetail());
                } else {
                    eventsDetail.postValue(mData);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The raw throwable is logged before it is turned into a user message, so the
                // underlying cause stays visible in debug output.
                Logger.logDebug(throwable.toString());
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }
        });
    }

    public final void submitSignUp(signUpFunActivityEntity entity) {
        repository.signUpFunActivity2(entity, new IApiCallback<FunActivitySignUp>() {
            @Override
            public void onSuccess(FunActivitySignUp data) {
                // A null sign-up response posts nothing, so observers of signUpResult see only the
                // loading changes for that request.
                if(data!= null)
                    signUpResult.postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logDebug(e.toString());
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
        });
    }
}
