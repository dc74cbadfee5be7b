/*
 * Backs the code-entry step. It submits the code the user typed through a VerificationApi and can
 * request a fresh SMS, with each outcome on its own LiveData. submitVerificationCode reports
 * success on bindResult and failures on this class's own errorMessage. requestSmsCode reports
 * success on verificationResult and failures on the inherited error LiveData, so a view must
 * observe both error sources. initRepository must run before either request, because repository is
 * used without a null check. This class has no cancel method.
 */
package com.syvaro.stayfun_dev.viewmodel.login.register;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.VerificationSMS;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.MobileRepository;

import app.repository.contracts.VerificationApi;

public class LoginMobileVerityViewModel extends BaseViewModel {

    public VerificationApi repository;
    public MutableLiveData<Boolean> wrongCodeFlag = new MutableLiveData<>();
    public MutableLiveData<VerificationSMS> verificationResult = new MutableLiveData<>();
    /**
     * Receives the outcome of submitVerificationCode, while verificationResult receives that of
     * requestSmsCode, although both carry VerificationSMS.
     */
    public MutableLiveData<VerificationSMS> bindResult = new MutableLiveData<>();

    /**
     * Separate from the inherited error LiveData; only submitVerificationCode posts here.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public LoginMobileVerityViewModel(Application application) {
        super(application);
    }

    // expose

    public void initRepository(final Context context) {
        repository = new MobileRepository(context);
    }

    /**
     * mobile, code and operation are passed through unchanged to verifySms.
     */
    public void verifyCode(final String mobile,
                           final String code,
                           final String operation) {
        submitVerificationCode(mobile, code, operation);
    }

    public void observeWrongCodeFlag(final LifecycleOwner owner,
                                     final Observer<Boolean> observer) {
        wrongCodeFlag.observe(owner, observer);
    }

    public void sendSms(final String mobile) { requestSmsCode(mobile); }

    public void observeErrorMessage(final LifecycleOwner owner,
                                    final Observer<String> observer) {
        errorMessage.observe(owner, observer);
    }

    public void observeVerificationResult(final LifecycleOwner owner,
                                          final Observer<VerificationSMS> observer) {
        verificationResult.observe(owner, observer);
    }

    public void observeBindResult(final LifecycleOwner owner,
                                  final Observer<VerificationSMS> observer) {
        bindResult.observe(owner, observer);
    }


    public final void submitVerificationCode(final String mobile,
                                             final String code,
                                             final String operation) {
        // onStart and onComplete are empty, so only onSuccess touches the loading state on this
        // path.
        repository.verifySms(mobile, code, operation, new IApiCallback<VerificationSMS>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(VerificationSMS verificationSMS) {
                getLoadingData().postValue(false);
                // Null becomes an empty VerificationSMS, so bindResult observers always get an
                // object.
                if (verificationSMS != null) {
                    bindResult.postValue(verificationSMS);
                } else {
                    bindResult.postValue(new VerificationSMS());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Only warning code 40010 raises wrongCodeFlag. Any other warning posts an error
                // message.
                if (t instanceof ApiWarningException) {
                    ApiWarningException e = (ApiWarningException) t;
                    // Code 40010 sets only wrongCodeFlag and posts nothing to errorMessage, so a
                    // view watching errorMessage alone would miss a wrong code.
                    if (e.getCode() == 40010) {
                        wrongCodeFlag.postValue(true);
                    } else {
                        errorMessage.postValue(e.getDisplayMessage());
                    }
                } else if (t instanceof ApiException) {
                    // Both remaining branches write errorMessage, keeping every verify failure off
                    // the inherited error LiveData.
                    errorMessage.postValue(((ApiException) t).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.WARNING_SYSTEM));
                }
            }
        });
    }

    public final void requestSmsCode(final String mobile) {
        repository.sendSms(mobile, new IApiCallback<VerificationSMS>() {
            @Override
            public void onStart() { getLoadingData().postValue(false); }

            @Override
            public void onComplete() {
                // Loading receives false at start, true at completion, and false again in
                // onSuccess. postValue delivers only the latest pending value to the main thread,
                // so observers may see just the last of closely spaced posts.
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(VerificationSMS verificationSMS) {
                getLoadingData().postValue(false);
                if (verificationSMS != null) {
                    verificationResult.postValue(verificationSMS);
                } else {
                    verificationResult.postValue(new VerificationSMS());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Failures of a resend go to the inherited error LiveData, not to errorMessage.
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.WARNING_SYSTEM));
                }
            }
        });
    }

}
