/*
 * Loads the detail of one purchasing order by id and delivers it to an IApiCallback as a
 * PurchasingOrderDetailEntity. The request calls onComplete first, chains the scheduler, unwrap
 * and bean converter transformers, ends with onSuccess or onError followed by onStart, and keeps
 * the subscription in the base class's composite disposable; cancel() calls disposeAll.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.PurchasingOrderDetailEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.PurchasingService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.PurchasingOrderApi;

public class PurchasingRepository extends BaseRepository implements PurchasingOrderApi {
    public PurchasingRepository(Context context) {
        init(context);
    }

    /**
     * Delegates to disposeAll in BaseRepository, the counterpart of the add call in
     * getPurchasingOrderDetail.
     */
    @Override
    public void cancel() {
        disposeAll();
    }

    /**
     * id is passed unchanged to getPurchasingOrderDetail; the converter yields one entity, not a
     * list.
     */
    @Override
    public void getPurchasingOrderDetail(String id, IApiCallback<PurchasingOrderDetailEntity> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(PurchasingService.class)
                        .getPurchasingOrderDetail(id)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(PurchasingOrderDetailEntity.class))
                        .subscribe(new Consumer<PurchasingOrderDetailEntity>() {
                            @Override
                            public void accept(PurchasingOrderDetailEntity model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // Failures reach the callback only through this override, with
                                // onStart closing the request as on success.
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }
}
