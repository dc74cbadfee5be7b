/*
 * Performs the two PrivacyService calls and delivers a Privacy object to an IApiCallback. Both
 * methods call onComplete first, chain the scheduler, unwrap and bean converter transformers, and
 * add the subscription to the base class's composite disposable. Unlike the other repositories
 * here, this class implements no contract interface and declares no cancel(), so it is used
 * through its own type.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.Privacy;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.PrivacyService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

public class PrivacyRepository extends BaseRepository {

    public PrivacyRepository(Context context) {
        init(context);
    }

    /**
     * Calls CheckPrivacy with no arguments and converts the unwrapped payload into one Privacy.
     */
    public void checkPrivacy(IApiCallback<Privacy> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(
                getRetrofit().create(PrivacyService.class)
                        .CheckPrivacy()
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Privacy.class))
                        .subscribe(new Consumer<Privacy>() {
                            @Override
                            public void accept(Privacy model) throws Exception {
                                // The result is delivered before onStart, which marks the end of
                                // the request on this path.
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // Failures reach the callback only here, followed by onStart so
                                // both outcomes close the request.
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * Sends id to PostCheckPrivacy; the reply is converted into the same Privacy type as
     * checkPrivacy, so one callback type serves both.
     */
    public void postCheckPrivacy(String id, IApiCallback<Privacy> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(PrivacyService.class)
                        .PostCheckPrivacy(id)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Privacy.class))
                        .subscribe(new Consumer<Privacy>() {
                            @Override
                            public void accept(Privacy model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // Same closing order as the success path: onError, then onStart.
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }
}
