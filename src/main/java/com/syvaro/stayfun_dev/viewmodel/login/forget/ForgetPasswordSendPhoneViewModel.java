/*
 * Requests a verification key for a phone-based password reset, passing the account, phone country
 * code and mode to the API. A returned key, or an empty one when the response is null, goes to
 * verificationKey. Two warning codes raise the tooManyRequests and phoneInvalid flags, and then an
 * error message is posted. Start and completion post nothing, so this class never changes loading
 * state. initApi must be called before sendVerificationCode.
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
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.ForgetPasswordApiImpl;

import app.repository.contracts.PasswordResetApi;

public class ForgetPasswordSendPhoneViewModel
        extends BaseViewModel
{
    /**
     * Posted true for warning code 40016; nothing here posts it false.
     */
    public MutableLiveData<Boolean> tooManyRequests = new MutableLiveData<>();
    /**
     * Posted true for warning code 40009; nothing here posts it false.
     */
    public MutableLiveData<Boolean> phoneInvalid = new MutableLiveData<>();
    /**
     * Never posted null, because a null response becomes an empty ForgetPasswordVerificationKey.
     */
    public MutableLiveData<ForgetPasswordVerificationKey> verificationKey = new MutableLiveData<>();

    /**
     * Null until initApi runs; requestVerificationCode uses it directly.
     */
    public PasswordResetApi api;


    public ForgetPasswordSendPhoneViewModel(Application application)
    {
        super(application);
    }

    public void sendVerificationCode(String account, String phoneCountryCode, int mode)
    {
        requestVerificationCode(account, phoneCountryCode, mode);
    }

    public void observeTooManyRequests(LifecycleOwner owner,
                                       Observer<Boolean> observer)
    {
        tooManyRequests.observe(owner, observer);
    }

    public void observePhoneInvalid(LifecycleOwner owner,
                                    Observer<Boolean> observer)
    {
        phoneInvalid.observe(owner, observer);
    }

    public void observeVerificationKey(LifecycleOwner owner,
                                       Observer<ForgetPasswordVerificationKey> observer)
    {
        verificationKey.observe(owner, observer);
    }

    public void cancelRequests()
    {
        // The null check lets cancellation run even if initApi was never called.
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

    public final void requestVerificationCode(String account, String phoneCountryCode, int mode)
    {
        api.getForgetPasswordVerificationKey(account, phoneCountryCode, mode, new IApiCallback<ForgetPasswordVerificationKey>()
        {
            @Override
            public void onSuccess(ForgetPasswordVerificationKey verificationKey)
            {
                if (verificationKey != null)
                {
                    ForgetPasswordSendPhoneViewModel.this.verificationKey.postValue(verificationKey);
                }
                else
                {
                    ForgetPasswordSendPhoneViewModel.this.verificationKey.postValue(new ForgetPasswordVerificationKey());
                }
            }

            @Override
            public void onError(Throwable error)
            {
                if (error instanceof ApiWarningException)
                {
                    ApiWarningException exception = (ApiWarningException) error;
                    // At most one flag is set per error, and a warning with any other code sets
                    // none. The ApiException check below runs in every case.
                    if (exception.getCode() == 40016)
                    {
                        ForgetPasswordSendPhoneViewModel.this.tooManyRequests.postValue(true);
                    }
                    else if (exception.getCode() == 40009)
                    {
                        ForgetPasswordSendPhoneViewModel.this.phoneInvalid.postValue(true);
                    }
                }

                if (error instanceof ApiException)
                {
                    ApiException exception = (ApiException) error;
                    ForgetPasswordSendPhoneViewModel.this.getErrorData().postValue(exception.getDisplayMessage());
                }
                else
                {
                    // Fallback for any throwable that is not an ApiException.
                    String defaultMessage = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                    ForgetPasswordSendPhoneViewModel.this.getErrorData().postValue(defaultMessage);
                }
            }

            // Both lifecycle callbacks are empty, so neither the inherited loading LiveData nor
            // any field changes at start or completion.
            @Override
            public void onStart()
            {
            }

            @Override
            public void onComplete()
            {
            }
        });
    }
}
