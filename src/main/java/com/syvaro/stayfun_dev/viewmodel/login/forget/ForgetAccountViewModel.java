/*
 * Backs the first step of a password reset: it looks up a hint for an entered account and asks the
 * server to send a verification code. Each result goes to LiveData that a view observes. The
 * caller creates the api with initApi, registers observers, then calls checkAccount or
 * sendVerificationCode. Each request's callback posts either to the inherited loading and error
 * LiveData or to this class's own fields. cancelRequests stops what the api has in flight and may
 * be called before initApi.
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
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.ForgetPasswordApiImpl;

import app.repository.contracts.PasswordResetApi;

public class ForgetAccountViewModel
        extends BaseViewModel
{
    /**
     * Receives the lookup result and is never posted null, because a null response is replaced by
     * an empty AccountHint.
     */
    public MutableLiveData<AccountHint> accountHint = new MutableLiveData<>();
    /**
     * Posted true when the lookup fails with warning code 40402 and false for any other warning
     * code. Failures that are not warnings leave it untouched.
     */
    public MutableLiveData<Boolean> accountNotFound = new MutableLiveData<>();
    /**
     * Posted true each time the code request succeeds; nothing in this class posts it false.
     */
    public MutableLiveData<Boolean> codeSent = new MutableLiveData<>();

    /**
     * Null until initApi runs. Both request methods dereference it without a check, so initApi
     * must come first.
     */
    public PasswordResetApi api;


    public ForgetAccountViewModel(Application application)
    {
        super(application);
    }

    public void checkAccount(String account)
    {
        requestAccountHint(account);
    }

    public void sendVerificationCode(String account, int sendMethod)
    {
        requestVerificationCode(account, sendMethod);
    }

    public void observeAccountHint(LifecycleOwner owner,
                                   Observer<AccountHint> observer)
    {
        accountHint.observe(owner, observer);
    }

    public void observeCodeSent(LifecycleOwner owner,
                                Observer<Boolean> observer)
    {
        codeSent.observe(owner, observer);
    }

    public void observeAccountNotFound(LifecycleOwner owner,
                                       Observer<Boolean> observer)
    {
        accountNotFound.observe(owner, observer);
    }

    public void cancelRequests()
    {
        // Reading the field into a local once keeps the null check and the cancel call on the same
        // reference, and lets this run before initApi.
        PasswordResetApi api = this.api;
        if (api != null)
        {
            api.cancel();
        }
    }

    public void initApi(Context context)
    {
        api = new ForgetPasswordApiImpl(context);
    }

    public final void requestAccountHint(String account)
    {
        api.getAccountHint(account, new IApiCallback<AccountHint>()
        {
            @Override
            public void onStart()
            {
                // Loading is posted false when the request starts and true when it completes.
                // postValue hands each value to the main thread, and if both posts land before it
                // runs, observers see only the last one.
                ForgetAccountViewModel.this.getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(AccountHint accountHint)
            {
                if (accountHint != null)
                {
                    ForgetAccountViewModel.this.accountHint.postValue(accountHint);
                }
                else
                {
                    // A null body still yields a value, so observers of accountHint always receive
                    // one per successful lookup.
                    ForgetAccountViewModel.this.accountHint.postValue(new AccountHint());
                }
            }

            @Override
            public void onError(Throwable error)
            {
                // Warnings are checked first and only touch accountNotFound. Because the branches
                // are else-if, a warning never reaches the display-message or generic-message
                // posts below.
                if (error instanceof ApiWarningException)
                {
                    ApiWarningException exception = (ApiWarningException) error;
                    if (exception.getCode() == 40402)
                    {
                        ForgetAccountViewModel.this.accountNotFound.postValue(true);
                    }
                    else
                    {
                        ForgetAccountViewModel.this.accountNotFound.postValue(false);
                    }
                }
                else if (error instanceof ApiException)
                {
                    ApiException exception = (ApiException) error;
                    ForgetAccountViewModel.this.getErrorData().postValue(exception.getDisplayMessage());
                }
                else
                {
                    // Any throwable that is not an ApiException shows the generic retry string
                    // read from the application context.
                    String defaultMessage = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                    ForgetAccountViewModel.this.getErrorData().postValue(defaultMessage);
                }
            }

            @Override
            public void onComplete()
            {
                ForgetAccountViewModel.this.getLoadingData().postValue(true);
            }
        });
    }

    public final void requestVerificationCode(String account, int sendMethod)
    {
        // The response body is ignored, and success alone posts codeSent true. This callback has
        // no warning-code branch: any ApiException shows its display message, and anything else
        // shows the generic string.
        api.verifyPasswordCode(account, sendMethod, new IApiCallback<Object>()
        {
            @Override
            public void onStart()
            {
                ForgetAccountViewModel.this.getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(Object data)
            {
                ForgetAccountViewModel.this.codeSent.postValue(true);
            }

            @Override
            public void onError(Throwable error)
            {
                if (error instanceof ApiException)
                {
                    ApiException exception = (ApiException) error;
                    ForgetAccountViewModel.this.getErrorData().postValue(exception.getDisplayMessage());
                }
                else
                {
                    String defaultMessage = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                    ForgetAccountViewModel.this.getErrorData().postValue(defaultMessage);
                }
            }

            @Override
            public void onComplete()
            {
                ForgetAccountViewModel.this.getLoadingData().postValue(true);
            }
        });
    }
}
