/*
 * Loads one page of home fun activities over Retrofit and reports the result to an IApiCallback.
 * The request passes through the scheduler, unwrap and bean-conversion transformers before a
 * consumer sees it. Its subscription is kept in the base class's disposables so that cancel can
 * stop it.
 */
package home;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.FunActivitiesHomeEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.FunActivitiesService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import activities.ActivitiesHomeLoader;

import io.reactivex.functions.Consumer;

import repository.BaseRepository;

public class FunActivitiesHomePresenter extends BaseRepository implements ActivitiesHomeLoader {

    /**
     * The context goes to the base class's init at construction time, before any request can be
     * made.
     */
    public FunActivitiesHomePresenter(Context context)
    {
        super();
        this.init(context);
    }

    /**
     * The callback gets onComplete first, before the request is sent. It then gets either
     * onSuccess or onError, and each is followed by onStart.
     */
    @Override
    public void fetchHomeActivities(int PageIndex,int PageSize, Integer target, final IApiCallback<FunActivitiesHomeEntity> callback)
    {
        // callbackstart
        callback.onComplete();

        final IApiCallback<FunActivitiesHomeEntity> HomeCallback = callback;

        // The subscription is added to the disposables so cancel can dispose it; a page that has
        // not arrived by then reaches neither consumer.
        this.getDisposables().add(this.getRetrofit()
                .create(FunActivitiesService.class)
                .getHomeList(PageIndex,PageSize,target)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivitiesHomeEntity.class))
                .subscribe(
                new Consumer<FunActivitiesHomeEntity>() {
                    @Override
                    public void accept(FunActivitiesHomeEntity data) throws Exception {
                        // The converted entity goes to the callback before onStart is signalled.
                        callback.onSuccess(data);
                        callback.onStart();
                    }
                },
                new ApiErrorConsumer(this.getContext()) {
                    // Errors go to an ApiErrorConsumer built with the context, and only the ones
                    // it passes to onUnhandledError reach the callback.
                    @Override
                    public void onUnhandledError(Throwable e) throws Exception {
                        HomeCallback.onError(e);
                        HomeCallback.onStart();
                    }
                }
        ));
    }

    @Override
    public void cancel()
    {
        // Disposes every subscription held, including requests still in flight.
        this.disposeAll();
    }

}
