/*
 * Drives the mobile verification step of a password reset. It first requests a verification key
 * for an account, phone country code and mode. It then exchanges a key, a code and a new password
 * for a reset key. Each result goes to its own LiveData. The key request toggles the inherited
 * loading LiveData, while the reset request toggles this class's own loading field, and one
 * warning code flags the entered code as invalid. initApi must run before either request;
 * cancelRequests tolerates a null api.
 */
package com.syvaro.stayfun_dev.viewmodel.login.forget;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.ForgetPasswordVerificationKey;
import com.syvaro.stayfun.option.data.ResetPasswordKey;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.ForgetPasswordApiImpl;

import app.repository.contracts.PasswordResetApi;

public class ForgetPasswordMobileVerifyViewModel
        extends BaseViewModel
{
    /**
     * Holds the key from the first request. A null response is posted as an empty
     * ForgetPasswordVerificationKey, so observers always get a value.
     */
    public MutableLiveData<ForgetPasswordVerificationKey> verificationKey = new MutableLiveData<>();
    /**
     * Result of the reset exchange, likewise replaced by an empty ResetPasswordKey when the
     * response is null.
     */
    public MutableLiveData<ResetPasswordKey> resetPasswordKey = new MutableLiveData<>();
    /**
     * Separate from the inherited loading LiveData and used only by the reset request. It is
     * posted false on success or error and true on completion, and is left untouched at start.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Posted true only for warning code 40010 on the reset request; nothing here posts it false.
     */
    public MutableLiveData<Boolean> codeInvalid = new MutableLiveData<>();

    /**
     * Null until initApi runs; both request methods use it without a null check.
     */
    public PasswordResetApi api;


    public ForgetPasswordMobileVerifyViewModel(Application application)
    {
        super(application);
    }

    public void sendVerificationCode(String account, String phoneCountryCode, int mode)
    {
        requestVerificationCode(account, phoneCountryCode, mode);
    }

    public void resetPassword(String code, String adr, String password)
    {
        requestResetPassword(code, adr, password);
    }

    public void observeVerificationKey(LifecycleOwner owner,
                                       Observer<ForgetPasswordVerificationKey> observer)
    {
        verificationKey.observe(owner, observer);
    }

    public void observeResetPasswordKey(LifecycleOwner owner,
                                        Observer<ResetPasswordKey> observer)
    {
        resetPasswordKey.observe(owner, observer);
    }

    public void observeButtonLoading(LifecycleOwner owner,
                               Observer<Boolean> observer)
    {
        loading.observe(owner, observer);
    }

    public void observeCodeInvalid(LifecycleOwner owner,
                                   Observer<Boolean> observer)
    {
        codeInvalid.observe(owner, observer);
    }

    public void cancelRequests()
    {
        PasswordResetApi api = this.api;
        if (api != null) { api.cancel(); }
    }

    public void initApi(Context context)
    {
        api = new ForgetPasswordApiImpl(context);
    }

    public final void requestVerificationCode(String account, String phoneCountryCode, int mode)
    {
        // This request uses the inherited loading LiveData: false at start, true on completion.
        api.getForgetPasswordVerificationKey(account, phoneCountryCode, mode, new IApiCallback<ForgetPasswordVerificationKey>()
        {
            @Override
            public void onStart()
            {
                ForgetPasswordMobileVerifyViewModel.this.getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(ForgetPasswordVerificationKey verificationKey)
            {
                if (verificationKey != null)
                {
                    ForgetPasswordMobileVerifyViewModel.this.verificationKey.postValue(verificationKey);
                }
                else
                {
                    ForgetPasswordMobileVerifyViewModel.this.verificationKey.postValue(new ForgetPasswordVerificationKey());
                }
            }

            @Override
            public void onError(Throwable error)
            {
                // There is no warning-code branch here. Any ApiException shows its display
                // message, and anything else shows the generic retry string.
                if (error instanceof ApiException)
                {
                    ApiException exception = (ApiException) error;
                    ForgetPasswordMobileVerifyViewModel.this.getErrorData().postValue(exception.getDisplayMessage());
                }
                else
                {
                    String defaultMessage = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                    ForgetPasswordMobileVerifyViewModel.this.getErrorData().postValue(defaultMessage);
                }
            }

            @Override
            public void onComplete()
            {
                ForgetPasswordMobileVerifyViewModel.this.getLoadingData().postValue(true);
            }
        });
    }

    public final void requestResetPassword(String verificationKey, String verificationCode, String password)
    {
        api.getResetPasswordKey(verificationKey, verificationCode, password, new IApiCallback<ResetPasswordKey>()
        {
            @Override
            public void onSuccess(ResetPasswordKey resetPasswordKey)
            {
                // The dedicated loading field is posted false before the result, and onComplete
                // later posts it true.
                ForgetPasswordMobileVerifyViewModel.this.loading.postValue(false);
                if (resetPasswordKey != null)
                {
                    ForgetPasswordMobileVerifyViewModel.this.resetPasswordKey.postValue(resetPasswordKey);
                }
                else
                {
                    // A null response still produces a posted value, so the observer registered
                    // through observeResetPasswordKey always fires on success.
                    ForgetPasswordMobileVerifyViewModel.this.resetPasswordKey.postValue(new ResetPasswordKey());
                }
            }

            @Override
            public void onError(Throwable error)
            {
                ForgetPasswordMobileVerifyViewModel.this.loading.postValue(false);
                // The chain is else-if. A warning with any code other than 40010 therefore posts
                // nothing besides loading false: no flag and no error message.
                if (error instanceof ApiWarningException)
                {
                    ApiWarningException exception = (ApiWarningException) error;
                    if (exception.getCode() == 40010)
                    {
                        ForgetPasswordMobileVerifyViewModel.this.codeInvalid.postValue(true);
                    }
                }
                else if (error instanceof ApiException)
                {
                    ApiException exception = (ApiException) error;
                    ForgetPasswordMobileVerifyViewModel.this.getErrorData().postValue(exception.getDisplayMessage());
                }
                else
                {
                    String defaultMessage = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                    ForgetPasswordMobileVerifyViewModel.this.getErrorData().postValue(defaultMessage);
                }
            }

            // Start is ignored, so the reset request changes no loading state before a result
            // arrives.
            @Override
            public void onStart()
            {
            }

            @Override
            public void onComplete()
            {
                ForgetPasswordMobileVerifyViewModel.this.loading.postValue(true);
            }
        });
    }
}
