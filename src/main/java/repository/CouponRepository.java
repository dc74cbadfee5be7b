/*
 * Wraps the coupon and marketing calls of MarketingApi: banners, coupon rating, rating detail, a
 * single ticket and the coupon box list. Each public method builds one Retrofit request from
 * CouponService. It passes the request through the scheduler, response-unwrap and conversion
 * transformers in that order, adds the subscription to getDisposables and reports back through the
 * caller's IApiCallback. Every request calls onComplete before the request is built and onStart
 * after onSuccess or onError. cancel hands the registered subscriptions over to disposeAll in
 * BaseRepository.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun.option.data.Rating;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.entity.CouponItemsResultEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.CouponService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.MarketingApi;

/**
 * 優惠券的 API
 * */
public class CouponRepository extends BaseRepository implements MarketingApi {

    /**
     * The constructor only calls init with the context; the request methods then rely on
     * getRetrofit, getDisposables and getContext from BaseRepository.
     */
    public CouponRepository(Context context) {
        init(context);
    }

    /**
     * Fetches the banners; listTransformer turns the unwrapped payload into a List of BannerEntity
     * rather than a single bean as in the other methods.
     */
    @Override
    public void getBanners(IApiCallback<List<BannerEntity>> callback) {
        // onComplete is called before the request exists, so the caller gets it even when the
        // request fails at once.
        callback.onComplete();
        // Registering the subscription in getDisposables is what lets cancel reach a request that
        // is still running.
        getDisposables().add(
                getRetrofit().create(CouponService.class).getBanner()
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(BannerEntity.class))
                        .subscribe(
                                data -> {
                                    callback.onSuccess(data);
                                    // onStart comes after the result on this success branch and
                                    // after onError on the error branch, closing the pair that
                                    // onComplete opened.
                                    callback.onStart();
                                },
                                new ApiErrorConsumer(getContext()) {
                                    // Errors that reach onUnhandledError are passed to the
                                    // callback unchanged, followed by onStart.
                                    @Override
                                    public void onUnhandledError(Throwable error) throws Exception {
                                        callback.onError(error);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Sends the room type, coupon serial number and rating through couponRatingScore and converts
     * the reply into one Rating bean.
     */
    @Override
    public void getRating(String roomType,String couponSerialNo,int rating, IApiCallback<Rating> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(CouponService.class).couponRatingScore(roomType,couponSerialNo,rating)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Rating.class))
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

    /**
     * Same flow as getRating with the same arguments and result type, but the request goes through
     * ratingScore instead of couponRatingScore.
     */
    @Override
    public void getRatingDetail(String roomType,String couponSerialNo,int rating, IApiCallback<Rating> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(CouponService.class).ratingScore(roomType,couponSerialNo,rating)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Rating.class))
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

    /**
     * Looks up one coupon by its serial number through getCouponInfo and converts the reply into a
     * Ticket.
     */
    @Override
    public void getTicket(String couponSerialNo, IApiCallback<Ticket> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(CouponService.class).getCouponInfo(couponSerialNo)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Ticket.class))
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

    /**
     * isShowDemoCoupon is passed straight to getCouponBoxItemList, and the whole reply becomes one
     * CouponItemsResultEntity.
     */
    @Override
    public void getCoupons(boolean isShowDemoCoupon, IApiCallback<CouponItemsResultEntity> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(CouponService.class).getCouponBoxItemList(isShowDemoCoupon)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(CouponItemsResultEntity.class))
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

    /**
     * Every request method in this class adds its subscription to getDisposables before returning,
     * so this single call reaches all of them.
     */
    @Override
    public void cancel() {
        disposeAll();
    }

}
