/*
 * Runs the account calls (sign-in, account and function permissions, domain check) against
 * AuthService, and reads or replaces the locally stored module list through the database's
 * moduleDao. Each network method follows one pattern: it fires callback.onComplete at once, takes
 * a service from the shared RetrofitHandler, composes the scheduler, unwrap and converter
 * transformers, and adds the subscription to the list held in BaseRepository so cancel can dispose
 * it. Results go to onSuccess and then onStart, and unhandled errors go to onError and then
 * onStart. The profile is read from the application class, not fetched.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.AccountPermissionEntity;
import com.syvaro.stayfun_dev.entity.FunctionPermissionEntity;
import com.syvaro.stayfun_dev.entity.ModuleEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.entity.ValidDomainEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.AuthService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.callback.Callback;
import app.repository.contracts.AccountApi;

public class AuthRepository extends BaseRepository implements AccountApi {

    /**
     * Every repository constructor calls init, so the context and database are set before any
     * request is made; the RetrofitHandler is already set by the field initializer.
     */
    public AuthRepository(Context context) {
        init(context);
    }

    @Override
    public void cancel() {
        // Disposes every subscription the network and module-query methods added to the shared
        // list, then empties it.
        disposeAll();
    }

    @Override
    public void signIn(HashMap<String, Object> params, IApiCallback<SignInEntity> callback) {
        // Callback order is onComplete now, then later onSuccess or onError, then onStart.
        callback.onComplete();

        // The map becomes a JSON object, e.g. {user=a, pass=b} is sent as {"user":"a","pass":"b"};
        // key order is not guaranteed.
        JSONObject jsonObject = new JSONObject(params);
        String jsonString = jsonObject.toString();
        // The JSON string is wrapped in an OkHttp body with a UTF-8 JSON media type and passed to
        // externalAdLogin.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        getDisposables().add(getRetrofit().createService(AuthService.class)
                .externalAdLogin(body)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(SignInEntity.class))
                .subscribe(signInEntity -> notifySignIn(callback, signInEntity),
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                // Unhandled errors reach the caller only through this override,
                                // and onStart follows onError just as it follows onSuccess.
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        }));
    }

    /**
     * The notify helpers are public static and declare Exception so they fit RxJava's Consumer,
     * whose accept may throw; each passes the entity to onSuccess, then calls onStart.
     */
    public static void notifySignIn(IApiCallback<SignInEntity> callback, SignInEntity entity) throws Exception {
        callback.onSuccess(entity);
        callback.onStart();
    }


    @Override
    public void getAccountPermissions(IApiCallback<AccountPermissionEntity> callback) {
        callback.onComplete();

        getDisposables().add(
                accountPermissionObservable()
                        .subscribe(entity -> notifyAccountPermission(callback, entity),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable) {
                                        callback.onError(throwable);
                                        callback.onStart();
                                    }
                                })
        );
    }

    /**
     * Builds the permission request without subscribing to it; getAccountPermissions subscribes,
     * and because the method is public, other callers can subscribe as well.
     */
    public final io.reactivex.Observable<AccountPermissionEntity> accountPermissionObservable() {
        return getRetrofit().createService(AuthService.class)
                .getAccountPermission()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(AccountPermissionEntity.class));
    }

    public static void notifyAccountPermission(IApiCallback<AccountPermissionEntity> callback, AccountPermissionEntity entity) throws Exception {
        callback.onSuccess(entity);
        callback.onStart();
    }


    @Override
    public void getValidDomain(String domain, IApiCallback<ValidDomainEntity> callback) {
        callback.onComplete();

        // The domain string is passed to validADDomain unchanged, and the reply is converted to a
        // ValidDomainEntity.
        getDisposables().add(getRetrofit().createService(AuthService.class)
                .validADDomain(domain)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(ValidDomainEntity.class))
                .subscribe(entity -> notifyValidDomain(callback, entity),
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    public static void notifyValidDomain(IApiCallback<ValidDomainEntity> callback, ValidDomainEntity entity) throws Exception {
        callback.onSuccess(entity);
        callback.onStart();
    }

    @Override
    public void getFunctionPermissions(IApiCallback<FunctionPermissionEntity> callback) {
        callback.onComplete();

        getDisposables().add(getRetrofit().createService(AuthService.class)
                .getFunctionPermission("App")
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunctionPermissionEntity.class))
                .subscribe(
                        entity -> notifyFunctionPermission(callback, entity),
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    public static void notifyFunctionPermission(IApiCallback<FunctionPermissionEntity> callback, FunctionPermissionEntity entity) throws Exception {
        callback.onSuccess(entity);
        callback.onStart();
    }

    @Override
    public ProfileInfoEntity getProfile() {
        // Synchronous: returns the profile held by the application class; no request is made and
        // the disposables list is untouched.
        return StayFunApplication.getProfile();
    }

    @Override
    public void getModules(Callback<List<ModuleEntity>> callback) {
        // Each emission of the module query goes to callback.onResult; the subscription is added
        // to the list, so cancel stops it.
        getDisposables().add(getDatabase().moduleDao().getAll()
                .compose(SchedulersTransformers.flowableScheduler())
                .subscribe(callback::onResult, throwable -> notifyError(callback, throwable)));
    }

    /**
     * The throwable is dropped; callers learn of a failed query only through callback.onComplete.
     */
    public static void notifyError(Callback<?> callback, Throwable throwable) throws Exception {
        callback.onComplete();
    }

    @Override
    public void saveModules(List<ModuleEntity> modules, Callback<?> callback) {
        // replaceModules runs inside Completable.fromAction on the completableScheduler scheduler;
        // success calls onResult with null, and failure calls onComplete, again without the
        // throwable.
        io.reactivex.Completable.fromAction(() -> replaceModules(modules))
                .compose(SchedulersTransformers.completableScheduler())
                .subscribe(new io.reactivex.CompletableObserver() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {
                        callback.onResult(null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onComplete();
                    }
                });
    }

    // Clears the stored modules, then stores the given ones
    private void replaceModules(List<ModuleEntity> modules) throws Exception {
        // Deletion must come first: reversing these two calls would wipe the freshly inserted
        // modules. If deleteAll throws, insertAll is skipped and the Completable reports the
        // error.
        getDatabase().moduleDao().deleteAll();
        getDatabase().moduleDao().insertAll(modules);
    }
}
