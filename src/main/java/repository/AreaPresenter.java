/*
 * Fetches area and town lists from MainService and hands them to IApiCallback handlers. Each
 * *Observable method gets a fresh MainService from getRetrofit() and passes the call's stream
 * through three steps: the scheduler transformer, ResponseTransformer.unwrapResponse, and a list
 * converter for the target class. Each AreaApi method calls onComplete on its handler, subscribes
 * to one of those streams, and adds the subscription to getDisposables(), where cancel can reach
 * it. Results reach the handler through the static deliver helpers, which call onSuccess and then
 * onStart. Errors that ApiErrorConsumer passes to onUnhandledError call onError and then onStart.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.MainService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.AreaApi;
import io.reactivex.Observable;

/**
 * Loads areas and towns through MainService.
 */
public class AreaPresenter extends BaseRepository implements AreaApi {
    /**
     * The context goes to BaseRepository.init at construction, before any request method can be
     * called on the instance.
     */
    public AreaPresenter(Context context) {
        init(context);
    }

    /**
     * Both this builder and areaEntitiesObservable yield List<AreaEntity>. They differ only in the
     * service call: getFullNameAreasList here, findAreas there.
     */
    public final Observable<List<AreaEntity>> fullNameAreasObservable() {
        return getRetrofit()
                .create(MainService.class)
                .getFullNameAreasList()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(AreaEntity.class));
    }

    /**
     * This builder uses the same chain as the others, but the getAreas reply is converted into
     * Area elements rather than AreaEntity; getAreaList uses it.
     */
    public final Observable<List<Area>> areasObservable() {
        return getRetrofit()
                .create(MainService.class)
                .getAreas()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(Area.class));
    }

    /**
     * The findAreas reply is converted into AreaEntity elements; getAreas subscribes to this
     * stream.
     */
    public final Observable<List<AreaEntity>> areaEntitiesObservable() {
        return getRetrofit()
                .create(MainService.class)
                .findAreas()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(AreaEntity.class));
    }

    /**
     * The id is passed unchanged to getTownList; nothing here checks it for null or empty. The
     * reply is converted into TownEntity elements.
     */
    public final Observable<List<TownEntity>> townsObservable(String id) {
        return getRetrofit()
                .create(MainService.class)
                .getTownList(id)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(TownEntity.class));
    }

    @Override
    public void getAreaList(final IApiCallback<List<Area>> complatableHandler) {
        // onComplete is the first signal the handler gets, sent before the request is built, and
        // onStart comes last. A successful trace is onComplete, then onSuccess(areas), then
        // onStart.
        complatableHandler.onComplete();
        // Keeping the subscription in getDisposables() puts it within reach of cancel, which calls
        // disposeAll.
        getDisposables().add(
                areasObservable()
                        .subscribe(
                                areas -> deliverAreas(complatableHandler, areas),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable) {
                                        // Only errors that ApiErrorConsumer routes to
                                        // onUnhandledError reach the handler, which then sees
                                        // onError followed by onStart.
                                        complatableHandler.onError(throwable);
                                        complatableHandler.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * This uses the full-name area list, while getAreas uses findAreas, even though both deliver
     * List<AreaEntity>.
     */
    @Override
    public void getAreasByCountry(final IApiCallback<List<AreaEntity>> complatableHandler) {
        // The handler gets the same signal order as in getAreaList: onComplete now, then onSuccess
        // or onError, then onStart.
        complatableHandler.onComplete();
        getDisposables().add(
                fullNameAreasObservable()
                        .subscribe(
                                areas -> deliverFullNameAreas(complatableHandler, areas),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable) {
                                        complatableHandler.onError(throwable);
                                        complatableHandler.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Disposes all requests started by this repository.
     */
    @Override
    public void cancel(){
        disposeAll();
    }

    @Override
    public void getTowns(String id, final IApiCallback<List<TownEntity>> complatableHandler) {
        // The id goes unchanged to townsObservable. The signal order matches the other requests,
        // with onComplete first and onStart last.
        complatableHandler.onComplete();
        getDisposables().add(
                townsObservable(id)
                        .subscribe(
                                towns -> deliverTowns(complatableHandler, towns),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable) {
                                        complatableHandler.onError(throwable);
                                        complatableHandler.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * The method is static and declares throws Exception so that it fits as the body of an RxJava
     * success Consumer. If onSuccess throws, onStart is skipped and RxJava hands the exception to
     * the ApiErrorConsumer instead.
     */
    public static void deliverFullNameAreas(final IApiCallback<List<AreaEntity>> onComplete, List<AreaEntity> data) throws Exception {
        onComplete.onSuccess(data);
        onComplete.onStart();
    }

    public static void deliverTowns(final IApiCallback<List<TownEntity>> onComplete, List<TownEntity> data) throws Exception {
        onComplete.onSuccess(data);
        onComplete.onStart();
    }

    /**
     * This helper works like deliverFullNameAreas but for Area lists; getAreaList uses it as its
     * success step.
     */
    public static void deliverAreas(final IApiCallback<List<Area>> onComplete, List<Area> data) throws Exception {
        onComplete.onSuccess(data);
        onComplete.onStart();
    }

    @Override
    public void getAreas(final IApiCallback<List<AreaEntity>> complatableHandler) {
        // This request subscribes to areaEntitiesObservable (findAreas), not to the full-name
        // stream that getAreasByCountry uses.
        complatableHandler.onComplete();
        getDisposables().add(
                areaEntitiesObservable()
                        .subscribe(
                                areas -> deliverAreaEntities(complatableHandler, areas),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable) {
                                        complatableHandler.onError(throwable);
                                        complatableHandler.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * getAreas uses this helper as its success step; onSuccess comes before onStart, so a throw in
     * onSuccess skips onStart.
     */
    public static void deliverAreaEntities(final IApiCallback<List<AreaEntity>> onComplete, List<AreaEntity> data) throws Exception {
        onComplete.onSuccess(data);
        onComplete.onStart();
    }

}
