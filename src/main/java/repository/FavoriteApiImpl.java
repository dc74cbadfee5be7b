/*
 * Adds and removes favorites through FavoriteService in two pairs: addToFavorite and
 * removeFavorite keyed by a user id and coupon id, and addCouponToFavorite and
 * removeCouponFavorite keyed by a member id and category id. Each method calls onComplete, issues
 * its request on a fresh service proxy, applies the scheduler and response-unwrap transformers and
 * subscribes, keeping the subscription in the inherited disposables that cancel clears. No
 * conversion step is applied, so the callback receives the unwrapped response as a plain Object. A
 * result, or an error routed to onUnhandledError, is followed by onStart.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.FavoriteService;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.UserActionApi;

/**
 * 我的最愛
 */
public class FavoriteApiImpl extends BaseRepository implements UserActionApi {
    /**
     * Runs the inherited init with the context at construction; every request below reads
     * getRetrofit() and getContext() from the base class.
     */
    public FavoriteApiImpl(Context context) {
        super();
        init(context);
    }

    /**
     * Delegates to disposeAll, the counterpart of the subscriptions the four request methods add
     * to getDisposables().
     */
    @Override
    public void cancel() {
        disposeAll();
    }

    /**
     * Sends addToFavorite with userId, couponId and quantity unchanged; no range check is done
     * here, so zero or negative quantities reach the service as given.
     */
    @Override
    public void updateOptionQuantity(String userId, String couponId,
                                     int quantity, final IApiCallback<Object> callback) {
        // onComplete fires before the request is built, so it precedes onSuccess or onError in
        // every method of this class.
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(FavoriteService.class)
                        .addToFavorite(userId, couponId, quantity)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                // The unwrapped body is handed on without conversion, then onStart
                                // is called.
                                callback.onSuccess(object);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // Only errors that ApiErrorConsumer passes to onUnhandledError
                                // reach the callback; each is followed by onStart, as on the
                                // success path.
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Sends removeFavorite for the userId and couponId pair; unlike updateOptionQuantity, no
     * quantity is sent.
     */
    @Override
    public void updateOption(String userId, String couponId,
                             final IApiCallback<Object> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(FavoriteService.class)
                        .removeFavorite(userId, couponId)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                callback.onSuccess(object);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Sends addCouponToFavorite with member_id, category_id and quantity in that order, the member
     * and category counterpart of updateOptionQuantity.
     */
    @Override
    public void updateQuantity(String member_id, String category_id,
                               int quantity, final IApiCallback<Object> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(FavoriteService.class)
                        .addCouponToFavorite(member_id, category_id, quantity)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                callback.onSuccess(object);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Sends removeCouponFavorite for member_id and category_id, the removal counterpart of
     * updateQuantity.
     */
    @Override
    public void updateSetting(String member_id, String category_id,
                              final IApiCallback<Object> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(FavoriteService.class)
                        .removeCouponFavorite(member_id, category_id)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                callback.onSuccess(object);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }
}
