/*
 * Fetches the profile and module menu and sends tokens for refresh or sign-in data through
 * SplaService, delivering typed results to IApiCallback objects. Every method calls onComplete
 * first, chains the scheduler, unwrap and converter transformers, and adds its subscription to the
 * base class's composite disposable; cancel() calls disposeAll. Success ends with onSuccess then
 * onStart and failure with onError then onStart; the two token methods also pass a debug line to
 * Logger before invoking the callback.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.RefreshTokenData;
import com.syvaro.stayfun.option.data.SignInByTokenCallbackData;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.SplaService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.logging.Logger;

import app.repository.contracts.SessionTokenApi;

public class SplaRepository extends BaseRepository  implements SessionTokenApi{
    /**
     * Only init(context) runs; the requests take Retrofit, the context for ApiErrorConsumer and
     * the composite disposable from BaseRepository.
     */
    public SplaRepository(Context context) {
        init(context);
    }


    /**
     * getProfile_Info takes no arguments; the payload becomes one ProfileInfoEntity.
     */
    @Override
    public void getProfileInfo(IApiCallback<ProfileInfoEntity> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(
                getRetrofit().create(SplaService.class)
                        .getProfile_Info()
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(ProfileInfoEntity.class))
                        .subscribe(new Consumer<ProfileInfoEntity>() {
                            @Override
                            public void accept(ProfileInfoEntity model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // Failures reach the callback only through this override, followed
                                // by onStart to close the request.
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * Calls getMenu and converts the reply into a List<Module>; the same callback order applies.
     */
    @Override
    public void getModuleList(IApiCallback<List<Module>> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(
                getRetrofit().create(SplaService.class)
                        .getMenu()
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(Module.class))
                        .subscribe(new Consumer<List<Module>>() {
                            @Override
                            public void accept(List<Module> model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * Delegates to disposeAll in BaseRepository.
     */
    @Override
    public void cancel() {
        disposeAll();
    }

    /**
     * Forwards utteranceId and rewardToken to getRefrashToken with a fixed 0 between them; that
     * middle argument is not exposed to callers. The result is one RefreshTokenData.
     */
    @Override
    public void refreshToken(String utteranceId, String rewardToken, IApiCallback<RefreshTokenData> onResponse) {
        onResponse.onComplete();
        // As in the other methods, the subscription goes into the composite and the method returns
        // nothing, so callers hold no handle to it.
        getCompositeDisposable().add(

                getRetrofit().create(SplaService.class)
                        .getRefrashToken(utteranceId,0,rewardToken)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(RefreshTokenData.class))
                        .subscribe(new Consumer<RefreshTokenData>() {
                            @Override
                            public void accept(RefreshTokenData model) throws Exception {
                                // The model's toString() is passed to Logger.logDebug before the
                                // callback runs, so its whole string form is handed to the logger
                                // on each success.
                                Logger.logDebug("Success"+ model.toString());
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // The throwable is logged first, then handed to onError, then
                                // onStart closes the request.
                                Logger.logDebug("eror"+ throwable);
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * Passes utteranceId and rewardToken to getQuickSignInToken in that order, with no fixed extra
     * argument, and converts the reply into one SignInByTokenCallbackData.
     */
    @Override
    public void signInByToken(String utteranceId, String rewardToken, IApiCallback<SignInByTokenCallbackData> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(
                getRetrofit().create(SplaService.class)
                        .getQuickSignInToken(utteranceId,rewardToken)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(SignInByTokenCallbackData.class))
                        .subscribe(new Consumer<SignInByTokenCallbackData>() {
                            @Override
                            public void accept(SignInByTokenCallbackData model) throws Exception {
                                // Logs the model's string form before onSuccess and onStart, as
                                // refreshToken does.
                                Logger.logDebug("Success"+ model.toString());
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // Failure path mirrors refreshToken: log, onError, then onStart.
                                Logger.logDebug("error"+ throwable);
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }
}
