/*
 * Creates and cancels coupon transaction orders on the server and reports each outcome through an
 * IApiCallback. Both request methods call onStart at once, run an OrderService call through the
 * scheduler and response-unwrapping transformers, and add the subscription to the shared set that
 * cancel disposes. A success calls onSuccess then onComplete, and an error reaching
 * onUnhandledError calls onError then onComplete.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.Transaction;
import com.syvaro.stayfun_dev.entity.OrderRequestEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.OrderService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.TransactionApi;

public class OrderRepositoryImpl extends BaseRepository implements TransactionApi {

    /**
     * init(context) runs here, before any request method uses getRetrofit, getDisposables or
     * getContext from the base class.
     */
    public OrderRepositoryImpl(Context context) {
        super();
        init(context);
    }

    @Override
    public void cancelTransaction(String orderNum, final IApiCallback<Object> callback) {
        callback.onStart();
        getDisposables().add(getRetrofit()
                .create(OrderService.class)
                .deleteOrder(orderNum)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        callback.onSuccess(o);
                        callback.onComplete();
                    }
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable t) {
                        callback.onError(t);
                        callback.onComplete();
                    }
                })
        );
    }

    @Override
    public void cancel() {
        disposeAll();
    }

    @Override
    public void createTransaction(OrderRequestEntity requestEntity, final IApiCallback<Transaction> callback) {
        callback.onStart();
        getDisposables().add(getRetrofit()
                .create(OrderService.class)
                .postCouponTransactionOrder(requestEntity)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Transaction.class))
                .subscribe(new Consumer<Transaction>() {
                    @Override
                    public void accept(Transaction data) throws Exception {
                        callback.onSuccess(data);
                        callback.onComplete();
                    }
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable t) {
                        callback.onError(t);
                        callback.onComplete();
                    }
                })
        );
    }
}
