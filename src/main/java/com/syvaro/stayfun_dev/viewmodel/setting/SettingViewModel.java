/*
 * Drives two password flows, each through its own repository: one sends an id and password through
 * a SignInApi's bindAccount, the other sends a SettingChangePasswordEntity through a
 * ChangePasswordApi. Both flows post false to the inherited loading data when the call starts and
 * true when it completes, and each reports success through its own Boolean LiveData. init must be
 * called before either flow, since both request methods dereference their api field without a null
 * check. Failures are mapped to display text in the inherited error data, and the bindAccount flow
 * also records the raw exception message.
 */
package com.syvaro.stayfun_dev.viewmodel.setting;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.SettingChangePasswordEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.SettingRepository;
import repository.BiometricRepository;

import app.repository.contracts.SignInApi;
import app.repository.contracts.ChangePasswordApi;

public class SettingViewModel extends BaseViewModel {

    /**
     * Only ever posted true, on a successful changePassword call; it is never reset here, so a new
     * observer receives the last true.
     */
    public MutableLiveData<Boolean> changePasswordSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> updatePasswordSuccess = new MutableLiveData<>();
    /**
     * Holds the raw exception message of a failed bindAccount call, which can be null when the
     * throwable carries no message.
     */
    public MutableLiveData<String> passwordError = new MutableLiveData<>();

    public ChangePasswordApi changePasswordApi;
    /**
     * Set to a BiometricRepository by init and used here only for bindAccount.
     */
    public SignInApi passwordApi;

    public SettingViewModel(Application application) {
        super(application);
    }

    /**
     * Each api is checked separately, so calling this before init does nothing.
     */
    public void cancel() {
        if (changePasswordApi != null) {
            changePasswordApi.cancel();
        }
        if (passwordApi != null) {
            passwordApi.cancel();
        }
    }

    public void init(Context context) {
        changePasswordApi = new SettingRepository(context);
        passwordApi = new BiometricRepository(context);
    }

    /**
     * Delivers the raw bindAccount failure messages held in passwordError.
     */
    public void observeError2(LifecycleOwner owner, Observer<String> observer) {
        passwordError.observe(owner, observer);
    }

    public void observeUpdatePasswordSuccess(LifecycleOwner owner, Observer<Boolean> observer) {
        updatePasswordSuccess.observe(owner, observer);
    }

    public void observeChangePasswordSuccess(LifecycleOwner owner, Observer<Boolean> observer) {
        changePasswordSuccess.observe(owner, observer);
    }

    /**
     * The success payload is ignored; only a true flag reaches updatePasswordSuccess.
     */
    public final void requestPasswordUpdate(String id, String password) {

        passwordApi.bindAccount(id, password, new IApiCallback<Object>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(Object o) {
                updatePasswordSuccess.postValue(true);
            }

            @Override
            public void onError(Throwable e) {
                // The raw message is posted before the display message, so a single failure sends
                // values to both passwordError and the inherited error data.
                passwordError.postValue(e.getMessage());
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
                getLoadingData().postValue(true);
            }
        });

    }

    /**
     * Shares the loading and error handling of requestPasswordUpdate, but reports success through
     * changePasswordSuccess and records no raw message.
     */
    public final void changePassword(SettingChangePasswordEntity entity) {

        changePasswordApi.changePassword(entity, new IApiCallback<Object>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(Object o) {
                changePasswordSuccess.postValue(true);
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
                getLoadingData().postValue(true);
            }
        });

    }

    public void updatePassword(String id, String password) {
        requestPasswordUpdate(id, password);
    }

    /**
     * Builds the entity with the SMS verification id as the first constructor argument and the
     * typed password as the second, then starts the changePassword flow.
     */
    public void submitPasswordChange(String smsVerificationId, String userInputPassword) {
        SettingChangePasswordEntity entity = new SettingChangePasswordEntity(
                smsVerificationId,
                userInputPassword
        );
        changePassword(entity);
    }

}
