/*
 * Handles the refund and order coupon calls of RefundApi through CouponTransactionService. Most
 * methods make one request, convert the reply into a single bean and report onSuccess or onError
 * between onComplete and onStart. getCouponInfos instead builds one request per order serial
 * number, runs them one after another with concatArray and gathers the results into a list
 * delivered on completion. Every subscription is added to getDisposables so cancel can dispose it
 * through disposeAll.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun.option.data.RefundData;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.entity.RefundCalculateEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.CouponTransactionService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.repository.contracts.RefundApi;

public class RefundRepository extends BaseRepository implements RefundApi {

    public RefundRepository(Context context) {
        init(context);
    }

    @Override
    public void getCouponInfos(String[] orderSerialNos, IApiCallback<List<OrderCouponInfoEntity>> callback) {
        // A null or empty array is rejected before any request; only onError is called, so this
        // path skips both onComplete and onStart.
        if (orderSerialNos == null || orderSerialNos.length == 0) {
            callback.onError(new NullPointerException("OrderId cannot be null!"));
            return;
        }

        callback.onComplete();
        // rawList is filled by the onNext handler and handed over whole on completion; it is local
        // to this call, so calls never share results.
        List<OrderCouponInfoEntity> rawList = new ArrayList<>();
        List<Observable<OrderCouponInfoEntity>> getCouponObs = new ArrayList<>();
        // One request per serial number, in array order; duplicates are not removed, so a repeated
        // serial is fetched twice and appears twice.
        for (String orderSn : orderSerialNos) {
            getCouponObs.add(getRetrofit().create(CouponTransactionService.class)
                    .getOrderCouponInfo(orderSn)
                    .compose(SchedulersTransformers.singleScheduler())
                    .compose(ResponseTransformer.unwrapResponse())
                    .compose(DataConverterTransformers.beanTransformer(OrderCouponInfoEntity.class)));
        }

        getDisposables().add(
                Observable.concatArray(getCouponObs.toArray(new ObservableSource[getCouponObs.size()]))
                        .subscribe(obj -> collectCouponInfo(rawList, obj),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) throws Exception {
                                        // On error the partly filled rawList is dropped; the
                                        // callback only gets the error.
                                        callback.onError(error);
                                        callback.onStart();
                                    }
                                },
                                () -> notifyCouponList(callback, rawList))
        );
    }

    /**
     * The raw ObservableSource array erases the element type, so items arrive as Object; only
     * OrderCouponInfoEntity items are kept, others are skipped.
     */
    public static void collectCouponInfo(List<OrderCouponInfoEntity> rawList, Object item) throws Exception {
        if (item instanceof OrderCouponInfoEntity) {
            rawList.add((OrderCouponInfoEntity) item);
        }
    }

    /**
     * Hands over the list instance that was filled in place, not a copy.
     */
    public static void notifyCouponList(IApiCallback<List<OrderCouponInfoEntity>> callback, List<OrderCouponInfoEntity> rawList) throws Exception {
        callback.onSuccess(rawList);
        callback.onStart();
    }

    @Override
    public void cancel() {
        // Also stops a getCouponInfos sequence partway; the requests not yet sent are never
        // started and no callback follows.
        disposeAll();
    }

    @Override
    public void calculateRefund(String orderSn, int refundType, ArrayList<String> serialNos, IApiCallback<RefundCalculateEntity> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(CouponTransactionService.class).getRefundCalculateInfo(orderSn, refundType, serialNos)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(RefundCalculateEntity.class))
                        .subscribe(
                                data -> {
                                    callback.onSuccess(data);
                                    callback.onStart();
                                },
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

    @Override
    public void getCouponInfo(String orderSerialNo, IApiCallback<OrderCouponInfoEntity> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(CouponTransactionService.class)
                        .getOrderCouponInfo(orderSerialNo)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(OrderCouponInfoEntity.class))
                        .subscribe(
                                data -> {
                                    callback.onSuccess(data);
                                    callback.onStart();
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) throws Exception {
                                        callback.onError(error);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    @Override
    public void getRefundData(String transactionSerialNo, int type, IApiCallback<RefundData> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(CouponTransactionService.class)
                        .postRefundInformation(transactionSerialNo,type)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(RefundData.class))
                        .subscribe(
                                data -> {
                                    callback.onSuccess(data);
                                    callback.onStart();
                                },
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

}
