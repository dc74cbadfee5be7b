/*
 * Sends the literal "fcm", the push token and the device id to a GCMService call, converts the
 * reply to an untyped Object, and keeps the subscription in getDisposables(). updateRecord calls
 * unregisterGCM and deleteRecord calls registerGCM. Both methods use the opposite signal order
 * from the other presenters in this package.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.GCMService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.GenericStringApi;

/**
 * Registers and unregisters the device for FCM push messages on the server.
 */
public class GcmPresenter extends BaseRepository implements GenericStringApi {

    public GcmPresenter(Context context) {
        init(context);
    }

    @Override
    public void updateRecord(String token, String deviceId, final IApiCallback<Object> callback) {
        // The callback gets onStart before the request is sent, and onComplete after onSuccess or
        // onError.
        callback.onStart();
        // callbackCopy is the same handler object as callback, and the error override uses it for
        // its signals.
        IApiCallback<Object> callbackCopy = callback;
        getDisposables().add(getRetrofit()
                .create(GCMService.class)
                .unregisterGCM("fcm",token,deviceId)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Object.class))
                .subscribe(
                        data -> {
                            callback.onSuccess(data);
                            // If onSuccess throws, onComplete is skipped and RxJava hands the
                            // exception to the ApiErrorConsumer, whose onUnhandledError then calls
                            // onError and onComplete.
                            callback.onComplete();
                        },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callbackCopy.onError(throwable);
                                callbackCopy.onComplete();
                            }
                        }
                )
        );
    }

    @Override
    public void deleteRecord(String token, String deviceId, final IApiCallback<Object> callback) {
        // The steps match updateRecord, with onStart before the request and onComplete after the
        // result, but the call goes through registerGCM.
        callback.onStart();
        IApiCallback<Object> callbackCopy = callback;
        getDisposables().add(getRetrofit()
                .create(GCMService.class)
                .registerGCM("fcm",token,deviceId)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Object.class))
                .subscribe(
                        data->{
                            callback.onSuccess(data);
                            callback.onComplete();
                        },
                        new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception{
                                // An exception thrown by onError propagates, because the override
                                // declares throws Exception, and onComplete is then skipped.
                                callbackCopy.onError(throwable);
                                callbackCopy.onComplete();
                            }
                        }
                )
        );

    }

}
