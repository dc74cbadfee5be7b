/*
 * Network source for the BraveRen product screens: each public method sends one JoinClubService
 * request through Retrofit and reports the outcome to an IApiCallback. Every method takes the same
 * path: call onComplete on the callback, build the request, pass it through the shared scheduler,
 * response-unwrapping and data-conversion transformers, then deliver onSuccess or onError, each
 * followed by onStart. All subscriptions go into the disposable set inherited from BaseRepository,
 * and detach calls disposeAll on that base class.
 */
package data.braveren;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.BraveRenCloseRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenKindProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductDiscountEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.JoinClubService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.braveren.api.BraveRenService;
import repository.BaseRepository;

public class BraveRenRemoteSource extends BaseRepository implements BraveRenService{

    /**
     * The context reaches BaseRepository through init; every request method later draws its
     * Retrofit instance, disposable set and error-consumer context from that base class.
     */
    public BraveRenRemoteSource(Context context){
        init(context);
    }

    @Override
    public void closeBraveRen(BraveRenCloseRequestEntity value, final IApiCallback<Object> callback) {
        // onComplete runs before the request is even built, and onStart only after the result
        // arrives, so callers see onComplete first and onStart last; every method in this class
        // keeps that order.
        callback.onComplete();

        // The chain applies the shared scheduler transformer, strips the response envelope with
        // unwrapResponse, then converts the payload to the requested type, here a plain Object;
        // the subscription is kept in the disposable set so detach can reach it.
        getDisposables().add(getRetrofit().create(JoinClubService.class)
                .CloseAndTransferGroup(value)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.<Object>beanTransformer(Object.class))
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) throws Exception {
                                   callback.onSuccess(obj);
                                   // onStart is the last callback on the success path, after
                                   // onSuccess has delivered the value.
                                   callback.onStart();
                               }
                           },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                // Errors that ApiErrorConsumer passes on to onUnhandledError are
                                // forwarded to onError, again followed by onStart, so either
                                // outcome ends with onStart.
                                callback.onError(e);
                                callback.onStart();
                            }
                        }));
    }

    @Override
    public void getBraveRenProducts(int orderKind, int categoryId, int page, final IApiCallback<List<JiuBraveRenProductsEntity>> callback) {
        callback.onComplete();

        // The three parameters go to the endpoint as given, and listTransformer turns the payload
        // into a List of product entities instead of one bean.
        getDisposables().add(getRetrofit().create(JoinClubService.class)
                .getBrowseProductListData(orderKind, categoryId, page)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.<JiuBraveRenProductsEntity>listTransformer(JiuBraveRenProductsEntity.class))
                .subscribe(new Consumer<List<JiuBraveRenProductsEntity>>() {
                               @Override
                               public void accept(List<JiuBraveRenProductsEntity> obj) throws Exception {
                                   callback.onSuccess(obj);
                                   callback.onStart();
                               }
                           },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                callback.onError(e);
                                callback.onStart();
                            }
                        }));
    }

    @Override
    public void getBraveRenKinds(final IApiCallback<JiuBraveRenKindProductsEntity> callback) {
        callback.onComplete();

        // The kind list request carries an empty JSON object, the text "{}", as its body with a
        // UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject()).toString());
        getDisposables().add(getRetrofit().create(JoinClubService.class)
                .getBrowseProductKindListData(body)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.<JiuBraveRenKindProductsEntity>beanTransformer(JiuBraveRenKindProductsEntity.class))
                .subscribe(new Consumer<JiuBraveRenKindProductsEntity>() {
                               @Override
                               public void accept(JiuBraveRenKindProductsEntity obj) throws Exception {
                                   callback.onSuccess(obj);
                                   callback.onStart();
                               }
                           },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                callback.onError(e);
                                callback.onStart();
                            }
                        }));
    }

    @Override
    public void detach() {
        // Disposes every subscription this source has added; callbacks of requests still in that
        // set are not meant to fire after this.
        disposeAll();
    }

    @Override
    public void cancelBraveRenOrder(String guid, final IApiCallback<Object> callback) {
        callback.onComplete();

        // The guid is sent through the joinGroup endpoint, and the reply is converted to a plain
        // Object.
        getDisposables().add(getRetrofit().create(JoinClubService.class)
                .joinGroup(guid)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.<Object>beanTransformer(Object.class))
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) throws Exception {
                                   callback.onSuccess(obj);
                                   callback.onStart();
                               }
                           },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                callback.onError(e);
                                callback.onStart();
                            }
                        }));
    }

    /**
     * Same parameters as getBraveRenProducts, but the reply is converted to one discount bean,
     * not a list.
     */
    @Override
    public void getProductDiscounts(int orderKind, int categoryId, int page, final IApiCallback<JiuTuanMyProductDiscountEntity> callback) {
        callback.onComplete();

        getDisposables().add(getRetrofit().create(JoinClubService.class)
                .getMyProductDiscountList(orderKind, categoryId, page)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.<JiuTuanMyProductDiscountEntity>beanTransformer(JiuTuanMyProductDiscountEntity.class))
                .subscribe(new Consumer<JiuTuanMyProductDiscountEntity>() {
                               @Override
                               public void accept(JiuTuanMyProductDiscountEntity obj) throws Exception {
                                   callback.onSuccess(obj);
                                   callback.onStart();
                               }
                           },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                callback.onError(e);
                                callback.onStart();
                            }
                        }));
    }

    @Override
    public void getMyProducts(final IApiCallback<JiuTuanMyProductEntity> callback) {
        callback.onComplete();

        // This request takes no parameters; the whole payload becomes one JiuTuanMyProductEntity.
        getDisposables().add(getRetrofit().create(JoinClubService.class)
                .getMyProductList()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.<JiuTuanMyProductEntity>beanTransformer(JiuTuanMyProductEntity.class))
                .subscribe(new Consumer<JiuTuanMyProductEntity>() {
                               @Override
                               public void accept(JiuTuanMyProductEntity obj) throws Exception {
                                   callback.onSuccess(obj);
                                   callback.onStart();
                               }
                           },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                callback.onError(e);
                                callback.onStart();
                            }
                        }));
    }
}
