/*
 * Issues club "BraveRen" network requests. Each Observable builder creates a JoinClubService from
 * the repository's Retrofit instance and runs the call through the scheduler and
 * response-unwrapping transformers, then converts the payload to a typed bean where one is named.
 * The BraveRenApi methods wrap those builders. They call the callback's onComplete before
 * subscribing, then onSuccess followed by onStart on a result, or onError followed by onStart on
 * an unhandled error. Every subscription goes into the repository's disposables, so cancelAll
 * stops all pending deliveries at once.
 */
package app.club.braveren;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.JiuCreateClubRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductDetailEntity;
import com.syvaro.stayfun_dev.entity.JiuGroupCanJoinListEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.JoinClubService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.api.group.BraveRenApi;

import repository.BaseRepository;

import io.reactivex.Observable;

public class ClubBraveRenPresenter extends BaseRepository implements BraveRenApi {

    public ClubBraveRenPresenter(Context context) {
        // init runs here so the repository base is set up before any request uses getRetrofit,
        // getDisposables or getContext.
        init(context);
    }

    /**
     * Success path for createClub: onSuccess with the result, then onStart. The four sibling
     * helpers keep the same order for their own result types, and throws Exception lets them serve
     * as RxJava Consumer lambdas.
     */
    public static void deliverString(IApiCallback iApiCallback, String result) throws Exception {
        iApiCallback.onSuccess(result);
        iApiCallback.onStart();
    }

    public static void deliverGroupCanJoinList(IApiCallback iApiCallback, JiuGroupCanJoinListEntity result) throws Exception {
        iApiCallback.onSuccess(result);
        iApiCallback.onStart();
    }

    public static void deliverProductDetail(IApiCallback iApiCallback, JiuBraveRenProductDetailEntity result) throws Exception {
        iApiCallback.onSuccess(result);
        iApiCallback.onStart();
    }

    public static void deliverMallInfo(IApiCallback iApiCallback, JiuBraveRenMallEntity result) throws Exception {
        iApiCallback.onSuccess(result);
        iApiCallback.onStart();
    }

    public static void deliverObject(IApiCallback iApiCallback, Object result) throws Exception {
        iApiCallback.onSuccess(result);
        iApiCallback.onStart();
    }

    public final Observable<Object> createSetCreateSuccessObservable(int whetherSuccess) {
        // Sends the given int as the SetIsCreateSuccess argument and applies no bean conversion,
        // so the unwrapped value is emitted as Object.
        return getRetrofit()
                .create(JoinClubService.class)
                .SetIsCreateSuccess(whetherSuccess)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse());
    }

    public final Observable<String> createJoinClubTelviVan(JiuCreateClubRequestEntity entity) {
        // The unwrapped payload is converted to String before emission, which is what createClub
        // delivers.
        return getRetrofit()
                .create(JoinClubService.class)
                .createJoinClubBraveRen(entity)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(String.class));
    }

    public final Observable<JiuGroupCanJoinListEntity> getBraveRenJoinList(int pageSize, int pageNum, String clubName, int status, int isCreateSuccess) {
        // All five filters are forwarded in the service method's order, with pageSize before
        // pageNum here and in getGroupCanJoinList.
        return getRetrofit()
                .create(JoinClubService.class)
                .getBraveRenJoinList(pageSize, pageNum, clubName, status, isCreateSuccess)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(JiuGroupCanJoinListEntity.class));
    }

    /**
     * A clubId of zero or below is never sent. For example, clubId 0 calls the shop-code-only
     * overload, while clubId 12 calls getMallBraveRenInfo(shopCode, 12).
     */
    public final Observable<JiuBraveRenMallEntity> getMallBraveRenInfo(String shopCode, int clubId) {
        if (clubId <=0) {
            return getRetrofit()
                    .create(JoinClubService.class)
                    .getMallBraveRenInfo(shopCode)
                    .compose(SchedulersTransformers.singleScheduler())
                    .compose(ResponseTransformer.unwrapResponse())
                    .compose(DataConverterTransformers.beanTransformer(JiuBraveRenMallEntity.class));
        }
        else {
            return getRetrofit()
                    .create(JoinClubService.class)
                    .getMallBraveRenInfo(shopCode, clubId)
                    .compose(SchedulersTransformers.singleScheduler())
                    .compose(ResponseTransformer.unwrapResponse())
                    .compose(DataConverterTransformers.beanTransformer(JiuBraveRenMallEntity.class));
        }
    }

    /**
     * The clubId is passed through unchanged, including zero or negative values. Unlike
     * getMallBraveRenInfo, no overload is chosen here.
     */
    public final Observable<JiuBraveRenProductDetailEntity> getBraveRenProductDetail(int productId, int clubId, String shopCode) {
        return getRetrofit()
                .create(JoinClubService.class)
                .getBraveRenProductDetail(productId, clubId, shopCode)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(JiuBraveRenProductDetailEntity.class));
    }

    @Override
    public void cancelAll() {
        // Disposes every subscription added by the callback methods, so requests still pending
        // reach neither onSuccess nor onError.
        disposeAll();
    }

    @Override
    public void getBraveRenProductDetail(int productId, int clubId, String shopCode, IApiCallback<JiuBraveRenProductDetailEntity> productDetailCallback) {
        // onComplete fires synchronously before the request is even subscribed. The Disposable is
        // kept so cancelAll can stop delivery.
        productDetailCallback.onComplete();
        getDisposables().add(
                getBraveRenProductDetail(productId, clubId, shopCode)
                        .subscribe(r -> deliverProductDetail(productDetailCallback, r),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable e) {
                                        // onStart follows onError here just as it follows
                                        // onSuccess on the success path, so it runs last on either
                                        // outcome.
                                        productDetailCallback.onError(e);
                                        productDetailCallback.onStart();
                                    }
                                })
        );
    }

    @Override
    public void getBraveRenMall(int clubId, String shopCode, IApiCallback<JiuBraveRenMallEntity> mallCallback) {
        // The argument order differs from getMallBraveRenInfo, which takes shopCode first.
        mallCallback.onComplete();
        getDisposables().add(
                getMallBraveRenInfo(shopCode, clubId)
                        .subscribe(r -> deliverMallInfo(mallCallback, r),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable e) {
                                        mallCallback.onError(e);
                                        mallCallback.onStart();
                                    }
                                })
        );
    }

    @Override
    public void createClub(JiuCreateClubRequestEntity requestEntity, IApiCallback<String> createClubCallback) {
        // The created result reaches the callback as the String produced by
        // createJoinClubTelviVan.
        createClubCallback.onComplete();
        getDisposables().add(
                createJoinClubTelviVan(requestEntity)
                        .subscribe(r -> deliverString(createClubCallback, r),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable e) {
                                        createClubCallback.onError(e);
                                        createClubCallback.onStart();
                                    }
                                })
        );
    }

    @Override
    public void getGroupCanJoinList(int pageSize, int pageNum, String clubName, int status, int isCreateSuccess, IApiCallback<JiuGroupCanJoinListEntity> joinedListCallback) {
        // All filters pass straight to getBraveRenJoinList, and the typed list entity is delivered
        // on success.
        joinedListCallback.onComplete();
        getDisposables().add(
                getBraveRenJoinList(pageSize, pageNum, clubName, status, isCreateSuccess)
                        .subscribe(r -> deliverGroupCanJoinList(joinedListCallback, r),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable e) {
                                        joinedListCallback.onError(e);
                                        joinedListCallback.onStart();
                                    }
                                })
        );
    }

    @Override
    public void queryBraveRen(int clubId, IApiCallback<Object> queryBraveRenCallback) {
        // The clubId argument is sent as the whetherSuccess value of
        // createSetCreateSuccessObservable, and the result is delivered as an untyped Object.
        queryBraveRenCallback.onComplete();
        getDisposables().add(
                createSetCreateSuccessObservable(clubId)
                        .subscribe(r -> deliverObject(queryBraveRenCallback, r),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable e) {
                                       queryBraveRenCallback.onError(e);
                                       queryBraveRenCallback.onStart();
                                    }
                                })
        );
    }
}
