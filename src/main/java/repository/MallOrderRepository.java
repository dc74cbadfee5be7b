/*
 * Sends a mall order checkout to JoinClubService and reports the resulting TransactionEntity
 * through an IApiCallback. createMallOrder builds the request Observable on its own. checkoutOrder
 * subscribes to it, registers the subscription for cancel, and wraps the result between onComplete
 * and onStart like the other repositories.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.JiuMallOrderCheckoutEntity;
import com.syvaro.stayfun_dev.entity.TransactionEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.JoinClubService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.CheckoutApi;

import io.reactivex.Observable;

public class MallOrderRepository extends BaseRepository implements CheckoutApi {

    public MallOrderRepository(Context context) {
        init(context);
    }

    @Override
    public void checkoutOrder(JiuMallOrderCheckoutEntity entity, IApiCallback<TransactionEntity> callback) {
        // onComplete runs before the order is sent, so it reaches the caller even if the request
        // fails.
        callback.onComplete();
        getDisposables().add(
                createMallOrder(entity)
                        .subscribe(
                                data -> notifyTransactionSuccess(callback, data),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) {
                                        callback.onError(error);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Returns the request without subscribing, so nothing is sent until someone subscribes;
     * checkoutOrder is the caller here.
     */
    public final Observable<TransactionEntity> createMallOrder(JiuMallOrderCheckoutEntity entity) {
        return getRetrofit().create(JoinClubService.class).mallOrder(entity)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(TransactionEntity.class));
    }

    /**
     * Static success path: onSuccess with the transaction, then onStart, the same order as the
     * error branch above.
     */
    public static void notifyTransactionSuccess(IApiCallback<TransactionEntity> callback, TransactionEntity data) throws Exception {
        callback.onSuccess(data);
        callback.onStart();
    }

    @Override
    public void cancel() {
        // Stops a checkout still in flight through disposeAll, since checkoutOrder registered its
        // subscription in getDisposables.
        disposeAll();
    }

}
