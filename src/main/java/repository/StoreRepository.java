/*
 * Fetches store data through StoreService: banners, categories, keywords, store details, ticket
 * and store searches, report submission, and two calls whose replies are taken as plain Object.
 * Every method runs the pipeline inherited from BaseRepository: callback.onComplete first, then a
 * service call composed with the scheduler, unwrap and converter transformers, its subscription
 * added to the shared list so cancel disposes it. Replies reach onSuccess and unhandled errors
 * reach onError, each followed by onStart. List replies use listTransformer and single replies use
 * beanTransformer.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.Keyword;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.StoreReport;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.entity.StoreRequestSearchEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.StoreService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.StoreApi;

public class StoreRepository extends BaseRepository implements StoreApi {

    public StoreRepository(Context context) {
        init(context);
    }

    @Override
    public void cancel() {
        // One call disposes every in-flight store request, whichever method started it.
        disposeAll();
    }

    @Override
    public void getBanners(IApiCallback<List<BannerEntity>> callback) {
        // onComplete fires here, before the request is even built, so it does not mean the call
        // finished.
        callback.onComplete();

        // A StoreService is requested from the shared RetrofitHandler on each call; none is cached
        // in this class.
        getDisposables().add(getRetrofit().createService(StoreService.class)
                .getBanner()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(BannerEntity.class))
                .subscribe(list -> {
                    callback.onSuccess(list);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        // Every error handler in this class calls onError and then onStart, so
                        // onStart closes both paths of each store request.
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void getCategories(IApiCallback<List<Category>> callback) {
        callback.onComplete();

        // Categories take no arguments, like banners, and the reply becomes a List of Category.
        getDisposables().add(getRetrofit().createService(StoreService.class)
                .getCategory()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(Category.class))
                .subscribe(list -> {
                    callback.onSuccess(list);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void getKeywords(String authorization, IApiCallback<List<Keyword>> callback) {
        callback.onComplete();

        // The authorization value is forwarded to getKeyWord unchanged, and keywords come back as
        // a List of Keyword.
        getDisposables().add(getRetrofit().createService(StoreService.class)
                .getKeyWord(authorization)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(Keyword.class))
                .subscribe(list -> {
                    callback.onSuccess(list);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void getNearbyStores(String authorization, double lat, double lng, IApiCallback<Object> callback) {
        // lat and lng are primitive doubles, so there is no null case; they are passed as given
        // with no range check here.
        callback.onComplete();

        // The request sent is setClickStoreUseCount with authorization, lat and lng in that order;
        // the reply is converted to a plain Object, so the caller gets no typed store list.
        getDisposables().add(getRetrofit().createService(StoreService.class)
                .setClickStoreUseCount(authorization, lat, lng)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Object.class))
                .subscribe(v -> {
                    callback.onSuccess(v);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void getStoreDetail(String storeId, double lat, double lng, IApiCallback<Store> callback) {
        // storeId is passed as given, with no check here for a null or empty id.
        callback.onComplete();

        // Store details are requested by id and coordinates and converted to a single Store.
        getDisposables().add(getRetrofit().createService(StoreService.class)
                .getStoreInfo(storeId, lat, lng)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Store.class))
                .subscribe(v -> {
                    callback.onSuccess(v);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void getStoreReportStatus(String storeId, IApiCallback<Object> callback) {
        callback.onComplete();

        // Only storeId is sent, to SetBannerClick, and the reply is converted to a plain Object.
        getDisposables().add(getRetrofit().createService(StoreService.class)
                .SetBannerClick(storeId)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Object.class))
                .subscribe(o -> {
                    callback.onSuccess(o);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void searchTickets(StoreRequestSearchEntity searchEntity, IApiCallback<List<Ticket>> callback) {
        // A second search started while one is pending adds another subscription to the list
        // rather than replacing the first.
        callback.onComplete();

        // The whole search entity goes to get_Search_Ticket as one argument, and the results
        // become a List of Ticket.
        getDisposables().add(getRetrofit().createService(StoreService.class)
                .get_Search_Ticket(searchEntity)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(Ticket.class))
                .subscribe(list -> {
                    callback.onSuccess(list);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void submitStoreReport(StoreReport storeReport, IApiCallback<StoreReport> callback) {
        // storeReport is passed as given; the converted reply, not the submitted object, is what
        // reaches onSuccess.
        callback.onComplete();

        // The report is sent through SendErrorReports, and the reply is converted back to a
        // StoreReport for the caller.
        getDisposables().add(getRetrofit().createService(StoreService.class)
                .SendErrorReports(storeReport)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(StoreReport.class))
                .subscribe(v -> {
                    callback.onSuccess(v);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    @Override
    public void searchStores(StoreRequestSearchEntity searchEntity, IApiCallback<List<Store>> callback) {
        callback.onComplete();

        // Uses the same StoreRequestSearchEntity as searchTickets but calls get_Search, and the
        // results become a List of Store.
        getDisposables().add(
                getRetrofit().createService(StoreService.class)
                        .get_Search(searchEntity)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(Store.class))
                        .subscribe(list -> {
                            callback.onSuccess(list);
                            callback.onStart();
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        }));

    }
}
