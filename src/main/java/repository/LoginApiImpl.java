/*
 * Signs in and out through LoginService, reporting to IApiCallback in the same order as the other
 * repositories: onComplete before the request, then onSuccess or onError followed by onStart. Both
 * subscriptions go into the inherited disposables, which cancel clears. login routes errors
 * through ApiErrorConsumer, while logout uses a plain Consumer, so every sign-out failure reaches
 * the callback after being logged.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.LoginService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.SessionApi;

import app.logging.Logger;

public class LoginApiImpl extends BaseRepository implements SessionApi {

    /**
     * Hands the context to the inherited init at construction; both requests read getRetrofit()
     * and, for login, getContext() from the base class.
     */
    public LoginApiImpl(Context context) {
        super();
        init(context);
    }

    /**
     * Sends account and password to SignInLogin and converts the reply into a SignInEntity; only
     * errors that ApiErrorConsumer passes to onUnhandledError reach onError.
     */
    @Override
    public void login(String account, String password, final IApiCallback<SignInEntity> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(LoginService.class)
                        .SignInLogin(account, password)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(SignInEntity.class))
                        .subscribe(new Consumer<SignInEntity>() {
                            @Override
                            public void accept(SignInEntity data) throws Exception {
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * SignOut takes no arguments; the reply is converted with beanTransformer(Object.class), so
     * the callback receives an untyped Object.
     */
    @Override
    public void logout(final IApiCallback<Object> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(LoginService.class)
                        .SignOut()
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Object.class))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object data) throws Exception {
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the error is logged, then passed to onError and
                                // followed by onStart, as on the success path.
                                Logger.logDebugWithTag("Sam_Logger", "Get_SignOut_Error:" + throwable);
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Delegates to disposeAll, the counterpart of the login and logout subscriptions added to
     * getDisposables().
     */
    @Override
    public void cancel() {
        disposeAll();
    }
}
