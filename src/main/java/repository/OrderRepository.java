/*
 * Loads the full order list through TransactionService and hands it to the caller as a list of
 * OrderEntity, using the callback order shared by these repositories.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.OrderEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.TransactionService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.OrderApi;

public class OrderRepository extends BaseRepository implements OrderApi {

    public OrderRepository(Context context) {
        init(context);
    }

    @Override
    public void cancel() {
        disposeAll();
    }

    @Override
    public void getOrders(IApiCallback<List<OrderEntity>> callback) {
        // Delegates to fetchOrders, which is public final, so subclasses can override getOrders
        // but cannot change fetchOrders itself.
        fetchOrders(callback);
    }

    public final void fetchOrders(IApiCallback<List<OrderEntity>> callback) {
        // Callback order is onComplete now, then onSuccess or onError, then onStart.
        callback.onComplete();
        // listTransformer yields a List of OrderEntity rather than a single bean, matching the
        // callback's type.
        getDisposables().add(getRetrofit().createService(TransactionService.class)
                .getAllOrderList()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(OrderEntity.class))
                .subscribe(list -> {
                    callback.onSuccess(list);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        // Unhandled errors go to onError and then onStart, so onStart ends both
                        // paths.
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }
}
