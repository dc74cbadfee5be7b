/*
 * Calls FunMallService to fetch the mall data and to record an exit log, and delivers each result
 * to an IApiCallback handler. Both methods call onComplete first, then subscribe to a chain of the
 * scheduler transformer, ResponseTransformer.unwrapResponse and beanTransformer, and keep the
 * subscription in getDisposables(). They finish with onSuccess or onError, followed by onStart.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.MallEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.FunMallService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.MallApi;

/**
 * Loads mall data and reports exit logs through FunMallService.
 */
public class MallPresenter extends BaseRepository implements MallApi {

    public MallPresenter(Context context) {
        init(context);
    }

    @Override
    public void getMall(final IApiCallback<MallEntity> callback) {
        // onComplete is sent before the request exists, and onStart arrives only after onSuccess
        // or onError. This is the reverse of the order GcmPresenter uses.
        callback.onComplete();
        IApiCallback<MallEntity> callbackCopy = callback;
        getDisposables().add(getRetrofit()
                .create(FunMallService.class)
                .getAllFunc()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(MallEntity.class))
                .subscribe(
                        data -> {
                            callback.onSuccess(data);
                            callback.onStart();
                        },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void getMallItem(String funcName, final IApiCallback<Object> callback) {
        callback.onComplete();
        IApiCallback<Object> callbackCopy = callback;
        // funcName is passed unchanged to addExitLog. The reply becomes an untyped Object, so the
        // handler mainly learns whether the log call succeeded.
        getDisposables().add(getRetrofit()
                .create(FunMallService.class)
                .addExitLog(funcName)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Object.class))
                .subscribe(
                        data->{
                            callback.onSuccess(data);
                            callback.onStart();
                        },
                        new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception{
                                // The override declares throws Exception, so if onError throws,
                                // onStart is skipped.
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );

    }

}
