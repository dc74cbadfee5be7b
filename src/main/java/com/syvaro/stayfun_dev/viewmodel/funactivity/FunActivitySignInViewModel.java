/*
 * Backs the fun-activity sign-in flow: it lists activities page by page, reads a member's sign-in
 * info, reads the people and head count for a sign-up session, and signs in by entity, by query
 * code or by contact details. Each public load or sign-in method only forwards to a final request
 * method. That method calls one FunActivityApi operation and posts the result to a dedicated
 * LiveData. The three sign-in variants all publish to the same signInStatus, so an observer cannot
 * tell which variant produced a value. Failures become a display message on the base error
 * LiveData, and initRepository must run before any request.
 */
package com.syvaro.stayfun_dev.viewmodel.funactivity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivitySignIn;
import com.syvaro.stayfun.option.data.FunActivitySignInStatus;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonCount;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonInformation;
import com.syvaro.stayfun_dev.entity.FunActivitySignInEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.List;

import repository.FunActivityPresenter;

import app.repository.contracts.FunActivityApi;

public class FunActivitySignInViewModel extends BaseViewModel {
    /**
     * These fields are final, so each LiveData instance lives as long as the view model, and an
     * observer registered once keeps receiving later posts.
     */
    public final MutableLiveData<List<BaseFunActivity>> activityList = new MutableLiveData<>();
    public final MutableLiveData<FunActivitySignIn> signInResult = new MutableLiveData<>();
    public final MutableLiveData<FunActivitySignUpPersonCount> personCount = new MutableLiveData<>();
    public final MutableLiveData<List<FunActivitySignUpPersonInformation>> personInfoList = new MutableLiveData<>();
    public final MutableLiveData<FunActivitySignInStatus> signInStatus = new MutableLiveData<>();

    /**
     * Null until initRepository runs; every request method below calls it without a null check.
     */
    public FunActivityApi repository;

    public FunActivitySignInViewModel(Application application) {
        super(application);
    }

    public void initRepository(Context context) {
        repository = new FunActivityPresenter(context);
    }

    /**
     * nowPage goes straight to getFunActivities. This class keeps no page counter, so callers
     * track the next page, and each result replaces the previous list rather than appending to it.
     */
    public void loadActivityList(int nowPage) {
        fetchActivityList(nowPage);
    }

    public void loadSignInInfo(String memberSerialno) {
        requestSignInInfo(memberSerialno);
    }

    public void loadPersonInfoList(String signUpSession, String memberSerialno) {
        requestPersonInfoList(signUpSession, memberSerialno);
    }

    public void loadPersonCount(String signUpSession, String memberSerialno) {
        requestPersonCount(signUpSession, memberSerialno);
    }

    public void signIn(String signUpSession, FunActivitySignInEntity funActivitySignInEntity) {
        submitSignIn(signUpSession, funActivitySignInEntity);
    }

    public void signInWithCode(String queryCode, String actSerial, FunActivitySignInEntity signInEntity) {
        submitSignInWithCode(queryCode, actSerial, signInEntity);
    }

    /**
     * All five arguments are Strings passed on in the same order, so swapping two still compiles
     * but sends the wrong values.
     */
    public void signInWithDetails(String phone, String name, String mEmail, String mMemberSerialno, String mSignUpupSession) {
        submitSignInWithDetails(phone, name, mEmail, mMemberSerialno, mSignUpupSession);
    }

    public void observeActivityList(LifecycleOwner owner, Observer<List<BaseFunActivity>> observer) {
        activityList.observe(owner, observer);
    }

    public void observeSignInResult(LifecycleOwner owner, Observer<FunActivitySignIn> observer) {
        signInResult.observe(owner, observer);
    }

    public void observeSignInStatus(LifecycleOwner owner, Observer<FunActivitySignInStatus> observer) {
        signInStatus.observe(owner, observer);
    }

    public void observePersonInfoList(LifecycleOwner owner, Observer<List<FunActivitySignUpPersonInformation>> observer) {
        personInfoList.observe(owner, observer);
    }

    public void observePersonCount(LifecycleOwner owner, Observer<FunActivitySignUpPersonCount> observer) {
        personCount.observe(owner, observer);
    }

    public void release() {
        // Safe to call before initRepository because of the null check, which only cancels when a
        // repository exists.
        if (repository != null) { repository.cancel(); }
    }

    public final void requestSignInInfo(String memberSerialno) {
        // As in most requests here, the loading LiveData gets false on start and true on
        // completion; the response is posted as received, including null.
        repository.getFunActivitySignIn(memberSerialno, new IApiCallback<FunActivitySignIn>() {
            @Override
            public void onSuccess(FunActivitySignIn data) {
                signInResult.postValue(data);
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
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    public final void requestPersonInfoList(String signUpSession, String memberSerialno) {
        // The list is posted without a null check, so observers of personInfoList must cope with a
        // null value.
        repository.getSignUpPersonInfo(signUpSession, memberSerialno, new IApiCallback<List<FunActivitySignUpPersonInformation>>() {
            @Override
            public void onSuccess(List<FunActivitySignUpPersonInformation> data) {
                personInfoList.postValue(data);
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
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    public final void requestPersonCount(String signUpSession, String memberSerialno) {
        // Unlike the other requests, onStart posts nothing. False is posted only inside onError
        // and true on completion, so a successful count request moves the loading flag only to
        // true.
        repository.getSignUpPersonCount(signUpSession, memberSerialno, new IApiCallback<FunActivitySignUpPersonCount>() {
            @Override
            public void onSuccess(FunActivitySignUpPersonCount data) {
                personCount.postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                getLoadingData().postValue(false);
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    public final void submitSignIn(String serialNo, FunActivitySignInEntity entity) {
        // The signUpSession from signIn arrives here as serialNo. The outcome lands in
        // signInStatus, which the code and details variants share.
        repository.signInFunActivity(serialNo, entity, new IApiCallback<FunActivitySignInStatus>() {
            @Override
            public void onSuccess(FunActivitySignInStatus data) {
                signInStatus.postValue(data);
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
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    public final void submitSignInWithCode(String queryCode, String actSerial, FunActivitySignInEntity entity) {
        // Signs in with a query code plus an activity serial. Because signInStatus is shared, a
        // later result from any sign-in variant overwrites this one before observers see it if
        // both are posted close together.
        repository.getSignInStatusByEntity(queryCode, actSerial, entity, new IApiCallback<FunActivitySignInStatus>() {
            @Override
            public void onSuccess(FunActivitySignInStatus data) {
                signInStatus.postValue(data);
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
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    public final void submitSignInWithDetails(String phone, String name, String mEmail, String mMemberSerialno, String mSignUpupSession) {
        // Sends contact details with the member serial number and sign-up session instead of an
        // entity; the result type matches the other sign-in calls.
        repository.getSignInStatus(phone, name, mEmail, mMemberSerialno, mSignUpupSession, new IApiCallback<FunActivitySignInStatus>() {
            @Override
            public void onSuccess(FunActivitySignInStatus data) {
                signInStatus.postValue(data);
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
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    public final void fetchActivityList(int nowPage) {
        // The page's list is posted as received, replacing whatever activityList held before, so
        // observers see one page at a time.
        repository.getFunActivities(nowPage, new IApiCallback<List<BaseFunActivity>>() {
            @Override
            public void onSuccess(List<BaseFunActivity> data) {
                activityList.postValue(data);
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
