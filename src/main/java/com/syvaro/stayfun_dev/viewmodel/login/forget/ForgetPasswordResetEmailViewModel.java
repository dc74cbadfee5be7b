/*
 * Handles the email branch of a password reset. It sends a reset message to an address in a given
 * language, then submits a code, address and new password. The send request reports through the
 * inherited loading LiveData and the reset request through the sending field. Both map certain
 * warning codes to flags and then post an error message. initApi must precede any request, and
 * cancelRequests accepts a null api.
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

public class ForgetPasswordResetEmailViewModel
        extends BaseViewModel
{
    /**
     * Loading flag for the reset request only: posted false on success or error and true on
     * completion.
     */
    public MutableLiveData<Boolean> sending = new MutableLiveData<>();
    /**
     * Posted true on each successful reset; nothing here posts it false.
     */
    public MutableLiveData<Boolean> resetSucceeded = new MutableLiveData<>();
    /**
     * Set by the send request for warning codes 40010 and 40018.
     */
    public MutableLiveData<Boolean> emailInvalid = new MutableLiveData<>();
    /**
     * Set by the reset request for warning code 40018 only.
     */
    public MutableLiveData<Boolean> emailNotFound = new MutableLiveData<>();

    /**
     * Null until initApi runs; both request methods dereference it directly.
     */
    public PasswordResetApi api;


    public ForgetPasswordResetEmailViewModel(Application application)
    {
        super(application);
    }

    public void sendResetEmail(String adr, String lang)
    {
        requestResetEmail(adr, lang);
    }

    public void resetPassword(String code, String adr, String password)
    {
        resetPasswordByEmail(code, adr, password);
    }

    public void observeEmailInvalid(LifecycleOwner owner,
                                    Observer<Boolean> observer)
    {
        emailInvalid.observe(owner, observer);
    }

    public void observeSending(LifecycleOwner owner,
                               Observer<Boolean> observer)
    {
        sending.observe(owner, observer);
    }

    public void observeEmailNotFound(LifecycleOwner owner,
                                     Observer<Boolean> observer)
    {
        emailNotFound.observe(owner, observer);
    }

    public void observeResetSucceeded(LifecycleOwner owner,
                                      Observer<Boolean> observer)
    {
        resetSucceeded.observe(owner, observer);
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

    public final void requestResetEmail(String adr, String lang)
    {
        // The send goes through the API's sendPasswordSms call with the address and language. The
        // response body is ignored, and success only posts loading false.
        api.sendPasswordSms(adr, lang, new IApiCallback<Object>()
        {
            @Override
            public void onSuccess(Object data)
            {
                ForgetPasswordResetEmailViewModel.this.getLoadingData().postValue(false);
            }

            @Override
            public void onError(Throwable error)
            {
                ForgetPasswordResetEmailViewModel.this.getLoadingData().postValue(false);
                // The warning check and the ApiException check below are separate ifs. After
                // emailInvalid is set, the second check still runs on the same error.
                if (error instanceof ApiWarningException)
                {
                    ApiWarningException exception = (ApiWarningException) error;
                    if (exception.getCode() == 40010 || exception.getCode() == 40018)
                    {
                        ForgetPasswordResetEmailViewModel.this.emailInvalid.postValue(true);
                    }
                }

                if (error instanceof ApiException)
                {
                    ApiException exception = (ApiException) error;
                    ForgetPasswordResetEmailViewModel.this.getErrorData().postValue(exception.getDisplayMessage());
                }
                else
                {
                    // Reached for any throwable that is not an ApiException.
                    String defaultMessage = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                    ForgetPasswordResetEmailViewModel.this.getErrorData().postValue(defaultMessage);
                }
            }

            // Start posts nothing. Loading therefore goes false on success or error, then true on
            // completion.
            @Override
            public void onStart()
            {
            }

            @Override
            public void onComplete()
            {
                ForgetPasswordResetEmailViewModel.this.getLoadingData().postValue(true);
            }
        });
    }

    public final void resetPasswordByEmail(String code, String adr, String password)
    {
        api.resetPassword(code, adr, password, new IApiCallback<Object>()
        {
            @Override
            public void onSuccess(Object data)
            {
                // sending is posted false before resetSucceeded, and onComplete later posts it
                // true.
                ForgetPasswordResetEmailViewModel.this.sending.postValue(false);
                ForgetPasswordResetEmailViewModel.this.resetSucceeded.postValue(true);
            }

            @Override
            public void onError(Throwable error)
            {
                ForgetPasswordResetEmailViewModel.this.sending.postValue(false);
                if (error instanceof ApiWarningException)
                {
                    ApiWarningException exception = (ApiWarningException) error;
                    // Only 40018 sets emailNotFound. Other warning codes go on to the ApiException
                    // check without setting a flag.
                    if (exception.getCode() == 40018)
                    {
                        ForgetPasswordResetEmailViewModel.this.emailNotFound.postValue(true);
                    }
                }

                if (error instanceof ApiException)
                {
                    ApiException exception = (ApiException) error;
                    ForgetPasswordResetEmailViewModel.this.getErrorData().postValue(exception.getDisplayMessage());
                }
                else
                {
                    String defaultMessage = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                    ForgetPasswordResetEmailViewModel.this.getErrorData().postValue(defaultMessage);
                }
            }

            @Override
            public void onStart()
            {
            }

            @Override
            public void onComplete()
            {
                ForgetPasswordResetEmailViewModel.this.sending.postValue(true);
            }
        });
    }
}
