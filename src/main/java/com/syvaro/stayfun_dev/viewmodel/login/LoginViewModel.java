/*
 * Drives two sign-in flows for the login screen, publishing results as LiveData. One is
 * account/password login through SessionApi; the other is code-based sign-in through SignInApi.
 * initServices builds both services from a Context and must run before login or
 * signInWithCredentials. Each request posts false to the base class's loading data on start and
 * true on completion, and posts the SignInEntity on success. Errors go either to field-specific
 * messages or to the base class's error data. dispose cancels whichever services have been
 * created.
 */
package com.syvaro.stayfun_dev.viewmodel.login;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import app.repository.contracts.SessionApi;
import app.repository.contracts.SignInApi;
import repository.BiometricRepository;
import repository.LoginApiImpl;

public class LoginViewModel extends BaseViewModel {
    /**
     * Per-field error messages, which are filled only by the two warning codes handled in
     * requestLogin.
     */
    public MutableLiveData<String> accountErrorMessage = new MutableLiveData<>();
    public MutableLiveData<String> passwordErrorMessage = new MutableLiveData<>();
    public MutableLiveData<SignInEntity> signInResult = new MutableLiveData<>();
    public SessionApi loginService;
    public SignInApi extendedLoginService;


    // Static accessors used from the API callbacks.
    public static MutableLiveData signInResultOf(LoginViewModel loginViewModel) {
        return loginViewModel.signInResult;

    }

    public static MutableLiveData passwordErrorOf(LoginViewModel loginViewModel) {
        return loginViewModel.passwordErrorMessage;

    }

    public static MutableLiveData accountErrorOf(LoginViewModel loginViewModel) {
        return loginViewModel.accountErrorMessage;

    }


    public LoginViewModel(Application context) {
        super(context);
    }

    /**
     * Must be called before login or signInWithCredentials, since both use these fields without a
     * null check.
     */
    public void initServices(Context context) {
        this.loginService = new LoginApiImpl(context);
        this.extendedLoginService = new BiometricRepository(context);
    }

    public void observeAccountError(LifecycleOwner owner, Observer<String> observer) {
        this.accountErrorMessage.observe(owner, observer);
    }

    public void observePasswordError(LifecycleOwner owner, Observer<String> observer) {
        this.passwordErrorMessage.observe(owner, observer);
    }

    public void observeSignInResult(LifecycleOwner owner, Observer<SignInEntity> observer) {
        this.signInResult.observe(owner, observer);
    }

    public void login(String account, String password) {
        requestLogin(account, password);
    }

    public void signInWithCredentials(String account, String code, String password) {
        requestSignIn(account, code, password);
    }

    public final void requestLogin(String account, String password) {
        this.loginService.login(account, password, new IApiCallback<SignInEntity>() {


            @Override
            public void onStart() {
                LoginViewModel.this.getLoadingData().postValue(false);
            }


            @Override
            public void onComplete() {
                LoginViewModel.this.getLoadingData().postValue(true);
            }


            @Override
            public void onSuccess(SignInEntity obj) {
                // A null result is replaced by an empty SignInEntity, so observers of signInResult
                // never receive null from this callback.
                if (obj == null) {
                    LoginViewModel.signInResultOf(LoginViewModel.this).postValue(new SignInEntity());
                } else {
                    LoginViewModel.signInResultOf(LoginViewModel.this).postValue(obj);
                }
            }

            @Override
            public void onError(Throwable e) {

                // ApiWarningException is checked first so that its codes are handled before the
                // general ApiException branch.
                if (e instanceof ApiWarningException) {
                    switch (((ApiWarningException) e).getCode()) {
                        // Code 40101 posts its message to the password field and code 40102 posts
                        // its message to the account field. Both return without touching the
                        // shared error data.
                        case 40101:
                            LoginViewModel.passwordErrorOf(LoginViewModel.this).postValue(StayFunApplication.getAppContext().getString(R.string.login_too_many_wrong_passwords));
                            return;
                        case 40102:
                            LoginViewModel.accountErrorOf(LoginViewModel.this).postValue(StayFunApplication.getAppContext().getString(R.string.login_incorrect_password));

                            return;
                        // Other warning codes are cast to ApiException, and their display message
                        // goes to the shared error data.
                        default:
                            LoginViewModel.this.getErrorData().postValue(((ApiException) e).getDisplayMessage());
                            return;
                    }
                } else if (e instanceof ApiException) {
                    LoginViewModel.this.getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    // Any error that is not an ApiException shows the generic retry string.
                    LoginViewModel.this.getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }
        });
    }

    public final void requestSignIn(String account, String code, String password) {
        // Handles loading and results the same way as requestLogin, but every error goes to the
        // shared error data, with no code-specific field messages.
        this.extendedLoginService.signInWithCode(account, code, password, new IApiCallback<SignInEntity>() {


            @Override
            public void onStart() {
                LoginViewModel.this.getLoadingData().postValue(false);

            }


            @Override
            public void onComplete() {
                LoginViewModel.this.getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(SignInEntity obj) {
                if (obj == null) {
                    LoginViewModel.signInResultOf(LoginViewModel.this).postValue(new SignInEntity());
                } else {
                    LoginViewModel.signInResultOf(LoginViewModel.this).postValue(obj);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    LoginViewModel.this.getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    LoginViewModel.this.getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }
        });
    }

    /**
     * The null checks let this run even when initServices was never called; each service that was
     * created has cancel called on it.
     */
    public void dispose() {
        SessionApi sessionApi = this.loginService;
        if (sessionApi != null) {
            sessionApi.cancel();
        }
        SignInApi signInApi = this.extendedLoginService;
        if (signInApi != null) {
            signInApi.cancel();
        }
    }
}
