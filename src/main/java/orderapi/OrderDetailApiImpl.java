/*
 * Implements the group order detail loader over the join-club service. loadOrderDetail builds the
 * request, switches threads, unwraps the response and converts it to a JiuGroupOrderDetailEntity.
 * It then adds the subscription to the repository's disposables, and refresh disposes of that set.
 */
package orderapi;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.JoinClubService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import jiu.order.JiuOrderDetailLoader;
import repository.BaseRepository;

/**
 * Loads one group-buy group with its orders. refresh() drops the requests still pending, so their
 * results no longer reach the callbacks.
 */
public class OrderDetailApiImpl extends BaseRepository implements JiuOrderDetailLoader {

    public OrderDetailApiImpl(Context context) {
        // Must run before loadOrderDetail, which reads getRetrofit, getContext and getDisposables
        // from BaseRepository.
        init(context);
    }

    @Override
    public void refresh() {
        // Only drops pending requests and sends nothing, so the caller has to load again itself to
        // get fresh data.
        disposeAll();
    }

    /**
     * Callback order as in the repositories: onComplete before the request, then onSuccess or
     * onError, each followed by onStart.
     */
    @Override
    public void loadOrderDetail(int braveRenId, final IApiCallback<JiuGroupOrderDetailEntity> callback) {
        callback.onComplete();
        // braveRenId goes to the service unchanged as the group's ID.
        getDisposables().add(getRetrofit().create(JoinClubService.class)
                .getJiuOrderDetail(braveRenId)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(JiuGroupOrderDetailEntity.class))
                .subscribe(new Consumer<JiuGroupOrderDetailEntity>() {
                    @Override
                    public void accept(JiuGroupOrderDetailEntity detail) throws Exception {
                        callback.onSuccess(detail);
                        callback.onStart();
                    }
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        // Errors that reach onUnhandledError end up in onError, and onStart
                        // follows on this path too.
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }
}
