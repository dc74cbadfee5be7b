/*
 * Submits the phone-based reset by sending a code, address and new password through the API's
 * checkForgetPassword call. It reports success, a flagged warning, or an error message. Loading
 * uses the inherited LiveData: false at start, true on completion. initApi must run before
 * resetPassword, while cancelRequests may run at any time.
 */
package com.syvaro.stayfun_dev.viewmodel.login.forget;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.ForgetPasswordApiImpl;

import app.repository.contracts.PasswordResetApi;

public class ForgetPasswordResetPhoneViewModel
        extends BaseViewModel
{
    /**
     * Posted true on each successful reset; nothing here posts it false.
     */
    public MutableLiveData<Boolean> resetSucceeded = new MutableLiveData<>();
    /**
     * Posted true only for warning code 40019.
     */
    public MutableLiveData<Boolean> phoneNotFound = new MutableLiveData<>();

    /**
     * Null until initApi runs; resetPasswordByPhone dereferences it without checking.
     */
    public PasswordResetApi api;


    public ForgetPasswordResetPhoneViewModel(Application application)
    {
        super(application);
    }

    public void resetPassword(String code, String adr, String password)
    {
        resetPasswordByPhone(code, adr, password);
    }

    public void observeResetSucceeded(LifecycleOwner owner,
                                      Observer<Boolean> observer)
    {
        resetSucceeded.observe(owner, observer);
    }

    public void observePhoneNotFound(LifecycleOwner owner,
                                     Observer<Boolean> observer)
    {
        phoneNotFound.observe(owner, observer);
    }

    public void cancelRequests()
    {
        PasswordResetApi api = this.api;
        // The null check lets cancellation run even if initApi was never called.
        if (api != null)
        {
            api.cancel();
        }
    }

    public void initApi(Context context)
    {
        api = new ForgetPasswordApiImpl(context);
    }

    public final void resetPasswordByPhone(String code, String adr, String password)
    {
        api.checkForgetPassword(code, adr, password, new IApiCallback<Object>()
        {
            @Override
            public void onStart()
            {
                ForgetPasswordResetPhoneViewModel.this.getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(Object data)
            {
                // The response body is ignored, so any success counts as a completed reset.
                ForgetPasswordResetPhoneViewModel.this.resetSucceeded.postValue(true);
            }

            @Override
            public void onError(Throwable error)
            {
                // This warning check is independent of the ApiException check below, which also
                // runs on the same error after phoneNotFound is set.
                if (error instanceof ApiWarningException)
                {
                    ApiWarningException exception = (ApiWarningException) error;
                    if (exception.getCode() == 40019)
                    {
                        ForgetPasswordResetPhoneViewModel.this.phoneNotFound.postValue(true);
                    }
                }

                if (error instanceof ApiException)
                {
                    ApiException exception = (ApiException) error;
                    ForgetPasswordResetPhoneViewModel.this.getErrorData().postValue(exception.getDisplayMessage());
                }
                else
                {
                    // Any throwable that is not an ApiException gets the generic retry string from
                    // the application context.
                    String defaultMessage = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                    ForgetPasswordResetPhoneViewModel.this.getErrorData().postValue(defaultMessage);
                }
            }

            @Override
            public void onComplete()
            {
                ForgetPasswordResetPhoneViewModel.this.getLoadingData().postValue(true);
            }
        });
    }
}
