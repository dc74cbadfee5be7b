/*
 * Drives the forgotten-password flow. It builds a PasswordResetApi, runs two asynchronous requests
 * against it, and republishes their outcomes through LiveData fields that a view observes with a
 * LifecycleOwner. The public request methods delegate to final fetch methods, whose callbacks use
 * postValue so they may run on any thread. initRepository must run before any request, because the
 * fetch methods use repository without a null check; cancelRequest alone tolerates a missing
 * repository. Selected warning codes become dedicated Boolean flags, and every other failure goes
 * to the inherited error LiveData as a display string.
 */
package com.syvaro.stayfun_dev.viewmodel.login.forget;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.AccountHint;
import com.syvaro.stayfun.option.data.ForgetPasswordVerificationKey;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.ForgetPasswordApiImpl;

import app.repository.contracts.PasswordResetApi;

public class ForgetPasswordViewModel extends BaseViewModel {

    /**
     * Null until initRepository assigns a ForgetPasswordApiImpl; both fetch methods and
     * cancelRequest share it.
     */
    public PasswordResetApi repository;
    public MutableLiveData<AccountHint> accountHint = new MutableLiveData<>();
    /**
     * Only ever posted true here, and LiveData keeps its last value, so an observer attached later
     * still receives true.
     */
    public MutableLiveData<Boolean> notRegisteredFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> limitReachedFlag = new MutableLiveData<>();
    public MutableLiveData<ForgetPasswordVerificationKey> verificationKey = new MutableLiveData<>();

    public ForgetPasswordViewModel(Application application) {
        super(application);
    }

    // expose

    public void initRepository(final Context context) {
        repository = new ForgetPasswordApiImpl(context);
    }

    public void requestAccountHint(final String mobile) {
        fetchAccountHint(mobile);
    }

    public void requestVerificationKey(
            final String account, final String code, final int answerId) {
        fetchVerificationKey(account, code, answerId);
    }

    public void observeAccountHint(final LifecycleOwner owner,
                                   final Observer<AccountHint> observer) {
        accountHint.observe(owner, observer);
    }

    public void observeNotRegisteredFlag(final LifecycleOwner owner,
                                         final Observer<Boolean> observer) {
        notRegisteredFlag.observe(owner, observer);
    }

    public void observeLimitReachedFlag(final LifecycleOwner owner,
                                        final Observer<Boolean> observer) {
        limitReachedFlag.observe(owner, observer);
    }

    public void observeVerificationKey(final LifecycleOwner owner,
                                       final Observer<ForgetPasswordVerificationKey> observer) {
        verificationKey.observe(owner, observer);
    }

    public void cancelRequest() {
        // The null check lets a view cancel even if initRepository never ran, unlike the fetch
        // methods.
        if (repository != null)
            repository.cancel();
    }

    public final void fetchAccountHint(final String mobile) {
        repository.getAccountHint(mobile, new IApiCallback<AccountHint>() {
            @Override
            public void onStart() { getLoadingData().postValue(false); }

            @Override
            public void onComplete() { getLoadingData().postValue(true); }

            @Override
            public void onSuccess(AccountHint response) {
                // A null response still produces a value: an empty AccountHint is posted instead,
                // so observers always get a non-null object and must cope with a
                // default-constructed one.
                if (response != null) {
                    accountHint.postValue(response);
                } else {
                    accountHint.postValue(new AccountHint());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Warning codes 40402 and 40017 raise flags. Any other warning code posts an
                // error message instead.
                if (t instanceof ApiWarningException) {
                    // This runs before the ApiException branch, so warning codes are inspected
                    // before any generic display message is used.
                    ApiWarningException e = (ApiWarningException) t;
                    if (e.getCode() == 40402) {
                        notRegisteredFlag.postValue(true);
                    } else if (e.getCode() == 40017) {
                        limitReachedFlag.postValue(true);
                    } else {
                        getErrorData().postValue(e.getDisplayMessage());
                    }
                } else if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    // Any throwable that is not an API exception gets one generic localized
                    // message, read from the application context's string resources.
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.WARNING_SYSTEM));
                }
            }
        });
    }


    /**
     * Unlike fetchAccountHint, this method turns no warning code into a flag. Any ApiException
     * posts its display message, and any other throwable posts the generic system warning.
     */
    public final void fetchVerificationKey(
            final String account, final String code, final int answerId) {
        repository.getForgetPasswordVerificationKey(
                account, code, answerId, new IApiCallback<ForgetPasswordVerificationKey>() {
                    @Override
                    public void onStart() { getLoadingData().postValue(false); }

                    @Override
                    public void onComplete() { getLoadingData().postValue(true); }

                    @Override
                    public void onSuccess(ForgetPasswordVerificationKey result) {
                        // As with the account hint, null becomes an empty
                        // ForgetPasswordVerificationKey, so observers never receive null from this
                        // path.
                        if (result != null) {
                            verificationKey.postValue(result);
                        } else {
                            verificationKey.postValue(new ForgetPasswordVerificationKey());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            getErrorData().postValue(((ApiException) t).getDisplayMessage());
                        } else {
                            getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.WARNING_SYSTEM));
                        }
                    }
                });
    }

}
