/*
 * Handles mobile-number checks and SMS verification. checkMobileDuplicate goes through
 * AuthService, while sendSms and verifySms go through MobilesService. All three share the same
 * flow: an immediate onComplete, a subscription added to the shared list, and then onSuccess or
 * onError, each followed by onStart. The authorization string is forwarded as given; no header or
 * token is built here.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun.option.data.MobileDuplicated;
import com.syvaro.stayfun.option.data.VerificationSMS;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.AuthService;
import com.syvaro.stayfun_dev.networks.services.MobilesService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.VerificationApi;

public class MobileRepository extends BaseRepository implements VerificationApi {

    public MobileRepository(Context context) {
        init(context);
    }

    @Override
    public void cancel() {
        // Disposes the subscriptions of all three methods and empties the list.
        disposeAll();
    }

    @Override
    public void checkMobileDuplicate(final String mobile, IApiCallback<MobileDuplicated> callback) {
        callback.onComplete();

        // The duplicate check uses AuthService rather than MobilesService, and its reply is
        // converted to MobileDuplicated.
        getDisposables().add(getRetrofit().createService(AuthService.class)
                .checkMobileDuplicated(mobile)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(MobileDuplicated.class))
                .subscribe(v -> {
                    callback.onSuccess(v);
                    // onStart always follows onSuccess, so it is the final callback on this path.
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        // Only errors passed to onUnhandledError reach the caller, as onError and
                        // then onStart.
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void sendSms(String authorization, IApiCallback<VerificationSMS> callback) {
        callback.onComplete();

        // Only the authorization value is sent to sendVerificationCode; the call takes no mobile
        // number.
        getDisposables().add(getRetrofit().createService(MobilesService.class)
                .sendVerificationCode(authorization)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(VerificationSMS.class))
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
    public void verifySms(String mobile, String code, String authorization, IApiCallback<VerificationSMS> callback) {
        callback.onComplete();

        // Arguments go to registerVerificationCode in the order mobile, code, authorization; the
        // reply is read as VerificationSMS, the same type sendSms returns.
        getDisposables().add(getRetrofit().createService(MobilesService.class)
                .registerVerificationCode(mobile, code, authorization)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(VerificationSMS.class))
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
}
