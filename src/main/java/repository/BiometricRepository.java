/*
 * Performs biometric sign-in and account binding through BiometricService, using the pipeline
 * shared by these repositories. Each method fires onComplete first, then subscribes to the service
 * call composed with the scheduler, unwrap and converter transformers, and stores the subscription
 * so cancel can dispose it. Success ends with onSuccess then onStart, and unhandled errors with
 * onError then onStart.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.BiometricService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.SignInApi;

public class BiometricRepository extends BaseRepository implements SignInApi {

    public BiometricRepository(Context context) {
        init(context);
    }

    @Override
    public void signInWithCode(String uid, String sid, String code, IApiCallback<SignInEntity> callback) {
        callback.onComplete();

        // uid, sid and code are passed through unchanged, and the reply is converted to a
        // SignInEntity just as in AuthRepository.signIn.
        getDisposables().add(getRetrofit().createService(BiometricService.class)
                .SignInByBioMetric(uid, sid, code)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(SignInEntity.class))
                .subscribe(v -> {
                    callback.onSuccess(v);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }

                }));
    }

    @Override
    public void bindAccount(String uid, String sid, IApiCallback<Object> callback) {
        callback.onComplete();

        // Binding converts the reply to a plain Object, so the caller receives whatever the
        // converter yields rather than a typed entity.
        getDisposables().add(getRetrofit().createService(BiometricService.class)
                .BiometricRegister(uid, sid)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Object.class))
                .subscribe(v -> {
                    callback.onSuccess(v);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void cancel() {
        // Disposes pending sign-in and binding requests together; there is no way to cancel just
        // one.
        disposeAll();
    }
}
