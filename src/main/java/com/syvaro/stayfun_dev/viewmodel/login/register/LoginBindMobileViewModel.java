/*
 * Backs the step that binds a mobile number. It checks whether a number is already in use and
 * requests a verification SMS through a VerificationApi, publishing each outcome on its own
 * LiveData. initRepository must be called first, since both request methods dereference repository
 * directly; only cancelRequest checks for null. Neither request reports start or completion, and
 * the SMS path changes loading state only on success. Errors go to the inherited error LiveData,
 * except warnings on the SMS path, which are reduced to a true or false smsRestrictedFlag.
 */
package com.syvaro.stayfun_dev.viewmodel.login.register;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.MobileDuplicated;
import com.syvaro.stayfun.option.data.VerificationSMS;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.MobileRepository;

import app.repository.contracts.VerificationApi;

public class LoginBindMobileViewModel extends BaseViewModel {
    /**
     * Assigned a MobileRepository by initRepository and shared by both requests and cancelRequest.
     */
    public VerificationApi repository;
    public MutableLiveData<MobileDuplicated> mobileDuplicated = new MutableLiveData<>();
    public MutableLiveData<Boolean> smsRestrictedFlag = new MutableLiveData<>();
    public MutableLiveData<VerificationSMS> verificationSms = new MutableLiveData<>();

    public LoginBindMobileViewModel(Application application) {
        super(application);
    }

    public void initRepository(final Context context) {
        repository = new MobileRepository(context);
    }

    public void checkMobile(final String mobile) {
        checkMobileDuplicated(mobile);
    }

    public void sendSms(final String mobile) {
        sendVerificationSms(mobile);
    }

    public void observeMobileDuplicated(
            final LifecycleOwner owner, final Observer<MobileDuplicated> observer) {
        mobileDuplicated.observe(owner, observer);
    }

    public void observeVerificationSms(
            final LifecycleOwner owner, final Observer<VerificationSMS> observer) {
        verificationSms.observe(owner, observer);
    }

    public void observeSmsRestrictedFlag(final LifecycleOwner owner,
                                         final Observer<Boolean> observer) {
        smsRestrictedFlag.observe(owner, observer);
    }

    public void cancelRequest() {
        if (repository != null)
            repository.cancel();
    }

    public final void checkMobileDuplicated(final String mobile) {
        // onStart and onComplete are empty, so this check never changes the loading state.
        repository.checkMobileDuplicate(mobile, new IApiCallback<MobileDuplicated>() {
            @Override
            public void onStart() { }

            @Override
            public void onComplete() { }

            @Override
            public void onSuccess(MobileDuplicated response) {
                // Null becomes a default MobileDuplicated, so observers always receive an object
                // rather than null.
                if (response != null) {
                    mobileDuplicated.postValue(response);
                } else {
                    mobileDuplicated.postValue(new MobileDuplicated());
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

    public final void sendVerificationSms(final String mobile) {
        repository.sendSms(mobile, new IApiCallback<VerificationSMS>() {
            @Override
            public void onStart() {}

            @Override
            public void onComplete() {}

            @Override
            public void onSuccess(VerificationSMS verificationSMS) {
                // Loading state is set only here, on success; a failed send leaves it unchanged.
                getLoadingData().postValue(false);
                if (verificationSMS != null) {
                    verificationSms.postValue(verificationSMS);
                } else {
                    verificationSms.postValue(new VerificationSMS());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Every warning on this path ends in smsRestrictedFlag: code 40009 posts true and
                // any other code posts false. Neither case posts an error message.
                if (t instanceof ApiWarningException) {
                    ApiWarningException e = (ApiWarningException) t;
                    if (e.getCode() == 40009) {
                        smsRestrictedFlag.postValue(true);
                    } else {
                        smsRestrictedFlag.postValue(false);
                    }
                } else if (t instanceof ApiException) {
                    // Non-warning API failures and other throwables fall back to the inherited
                    // error LiveData, as in checkMobileDuplicated.
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.WARNING_SYSTEM));
                }
            }
        });
    }
}
