/*
 * Runs the steps of password recovery against ForgetService: looking up an account hint, sending
 * and checking codes, obtaining verification and reset keys, and resetting the password. Each
 * public request method calls onComplete, sends one request with its arguments passed through
 * unchanged, applies the scheduler, response-unwrap and bean-conversion transformers, and
 * subscribes. The subscriptions share the inherited disposables, which cancel clears. Results
 * reach onSuccess and errors routed to onUnhandledError reach onError, each followed by onStart.
 * The class keeps no fields of its own, so any key returned by one step must be carried to the
 * next by the caller.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.AccountHint;
import com.syvaro.stayfun.option.data.ForgetPasswordVerificationKey;
import com.syvaro.stayfun.option.data.ResetPasswordKey;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.ForgetService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.PasswordResetApi;

/**
 * 忘記密碼
 */
public class ForgetPasswordApiImpl extends BaseRepository implements PasswordResetApi {

    /**
     * Hands the context to the inherited init before any request method can run; the requests read
     * getRetrofit() and getContext() from the base class.
     */
    public ForgetPasswordApiImpl(Context context) {
        super();
        init(context);
    }


    /**
     * Delegates to disposeAll, covering the subscription added by each recovery request below.
     */
    @Override
    public void cancel() {
        disposeAll();
    }

    /**
     * Calls checkResetEmailValidate with gui and phone; the reply is converted with
     * beanTransformer(Object.class), so the callback gets an untyped Object rather than a specific
     * bean.
     */
    @Override
    public void sendPasswordSms(String gui, String phone, final IApiCallback<Object> callback) {
        // onComplete comes before the request is built, so callers see it ahead of any result.
        callback.onComplete();
        // Added to the shared disposables so cancel can dispose it along with the other recovery
        // requests.
        getDisposables().add(
                getRetrofit()
                        .create(ForgetService.class)
                        .checkResetEmailValidate(gui, phone)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Object.class))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                callback.onSuccess(object);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // Errors only reach the callback through onUnhandledError, and
                                // onStart follows each one.
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Sends gui, phone and key to postForgetResetFromEmail in that order; key is passed as given,
     * with no check here that it came from getResetPasswordKey.
     */
    @Override
    public void resetPassword(String gui, String phone,
                              String key, final IApiCallback<Object> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(ForgetService.class)
                        .postForgetResetFromEmail(gui, phone, key)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Object.class))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                callback.onSuccess(object);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * The one method here with a single identifying argument: posts gui to postAccountHint and
     * converts the reply to an AccountHint bean.
     */
    @Override
    public void getAccountHint(String gui, final IApiCallback<AccountHint> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(ForgetService.class)
                        .postAccountHint(gui)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(AccountHint.class))
                        .subscribe(new Consumer<AccountHint>() {
                            @Override
                            public void accept(AccountHint data) throws Exception {
                                // The converted AccountHint goes to onSuccess, then onStart.
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * phone is an int here and is passed as a number to postAccountLookup; the reply is converted
     * to an untyped Object.
     */
    @Override
    public void verifyPasswordCode(String gui, int phone, final IApiCallback<Object> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(ForgetService.class)
                        .postAccountLookup(gui, phone)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Object.class))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object data) throws Exception {
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Takes the same arguments as resetPassword (gui, phone, key) but sends them to
     * postForgetResetFromPhone instead of the email variant.
     */
    @Override
    public void checkForgetPassword(String gui, String phone,
                                    String key, final IApiCallback<Object> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(ForgetService.class)
                        .postForgetResetFromPhone(gui, phone, key)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Object.class))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object data) throws Exception {
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Posts gui, sms and phone to postForgetChallenge; sms comes second, before phone, in both
     * signatures, so the order must stay aligned. The reply becomes a ResetPasswordKey.
     */
    @Override
    public void getResetPasswordKey(String gui, String sms,
                                    String phone, final IApiCallback<ResetPasswordKey> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(ForgetService.class)
                        .postForgetChallenge(gui, sms, phone)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(ResetPasswordKey.class))
                        .subscribe(new Consumer<ResetPasswordKey>() {
                            @Override
                            public void accept(ResetPasswordKey data) throws Exception {
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );

    }

    /**
     * Sends gui, countryPhone and the numeric phone to postForgetPassword and converts the reply
     * to ForgetPasswordVerificationKey; the country part and the number travel as separate
     * arguments.
     */
    @Override
    public void getForgetPasswordVerificationKey(String gui, String countryPhone,
                                                 int phone, final IApiCallback<ForgetPasswordVerificationKey> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(ForgetService.class)
                        .postForgetPassword(gui, countryPhone, phone)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(ForgetPasswordVerificationKey.class))
                        .subscribe(new Consumer<ForgetPasswordVerificationKey>() {
                            @Override
                            public void accept(ForgetPasswordVerificationKey data) throws Exception {
                                // onSuccess receives the key object; onStart follows whether the
                                // call succeeds or fails.
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })

        );
    }


}
