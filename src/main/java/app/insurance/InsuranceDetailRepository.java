/*
 * Fetches one insurance page by its id through Retrofit and reports the result through an
 * IApiCallback. The request runs through a scheduler transformer, response unwrapping and
 * conversion to InsurancePageEntity. The subscription is kept in the base repository's
 * disposables, so cancelRequests can dispose it. Callers see onComplete first, then onSuccess or
 * onError, each followed by onStart.
 */
package app.insurance;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.InsurancePageEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.InsuranceService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import insurance.InsurancePageApi;

import repository.BaseRepository;

public class InsuranceDetailRepository extends BaseRepository implements InsurancePageApi {

    /**
     * Runs the base repository's init with the context before any request is built.
     */
    public InsuranceDetailRepository(Context context) {
        init(context);
    }

    @Override
    public void cancelRequests() {
        disposeAll();
    }

    @Override
    public void loadInsurancePage(
            String insuranceId,
            final IApiCallback<InsurancePageEntity> callback
    ) {
        // Called synchronously before the request is subscribed, so it comes before the result
        // callbacks.
        callback.onComplete();
        getDisposables().add(getRetrofit().create(InsuranceService.class)
                .getInsuranceDetail(insuranceId)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(InsurancePageEntity.class))
                .subscribe(new Consumer<InsurancePageEntity>() {
                    @Override
                    public void accept(InsurancePageEntity response) throws Exception {
                        // onSuccess receives the already converted entity; onStart then follows
                        // it, as it does on the error path.
                        callback.onSuccess(response);
                        callback.onStart();
                    }
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }
}
