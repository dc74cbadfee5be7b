/*
 * Submits a new password through a ProfileApi and signals success on passwordSetFlag; loading
 * state and errors go to the inherited LiveData. initRepository must be called before
 * setNewPassword, since submitNewPassword uses repository without a null check. cancelRequest
 * skips the call when no repository exists.
 */
package com.syvaro.stayfun_dev.viewmodel.login.register;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.AccountRepositoryImpl;

import app.repository.contracts.ProfileApi;

public class LoginSetUpNewPasswordViewModel extends BaseViewModel {
    public ProfileApi repository;
    public MutableLiveData<Boolean> passwordSetFlag = new MutableLiveData<>();

    public LoginSetUpNewPasswordViewModel(Application application) {
        super(application);
    }

    // expose

    public void initRepository(final Context context) {
        repository = new AccountRepositoryImpl(context);
    }

    public void setNewPassword(final String password) {
        submitNewPassword(password);
    }

    public void observePasswordSetFlag(final LifecycleOwner owner,
                                       final Observer<Boolean> observer) {
        passwordSetFlag.observe(owner, observer);
    }

    public void cancelRequest() {
        if (repository != null)
            repository.cancel();
    }

    public final void submitNewPassword(final String password) {
        // The password goes to requestVerification. The response body is typed as Object and
        // ignored; only reaching onSuccess matters.
        repository.requestVerification(password, new IApiCallback<Object>() {
            @Override
            public void onStart() { getLoadingData().postValue(true); }

            @Override
            public void onComplete() { getLoadingData().postValue(false); }

            @Override
            public void onSuccess(Object result) {
                // Posting false here as well as in onComplete clears loading on success whichever
                // callback runs last.
                getLoadingData().postValue(false);
                passwordSetFlag.postValue(true);
            }

            @Override
            public void onError(Throwable t) {
                // Any failure leaves passwordSetFlag untouched and posts either the API display
                // message or the generic system warning.
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.WARNING_SYSTEM));
                }
            }
        });
    }


}
