/*
 * Fetches announcement, gift box and announcement detail data over Retrofit and delivers it to
 * IApiCallback objects. Every request method takes one path: it calls onComplete on the callback
 * at once, builds the service call, passes it through the scheduler, unwrap and converter
 * transformers, and subscribes a success consumer and an ApiErrorConsumer. Subscriptions go into
 * the composite disposable from BaseRepository, and cancel() calls disposeAll. On either outcome
 * onStart is called last, so onComplete opens a request and onStart closes it.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.Announce;
import com.syvaro.stayfun_dev.entity.AnnouncementEntity;
import com.syvaro.stayfun_dev.entity.GiftDetailEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.AnnouncementService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.AnnouncementApi;

public class AnnouncementRepository extends BaseRepository implements AnnouncementApi {
    /**
     * init(context) is the only setup here; every request method then takes its Retrofit instance,
     * context and composite disposable from BaseRepository.
     */
    public AnnouncementRepository(Context context) {
        init(context);
    }

    /**
     * Loads announcements for menuId via getMenuList; after is a boxed Integer and is forwarded
     * unchanged, null included.
     */
    @Override
    public void getAnnouncements(String menuId, Integer after, IApiCallback<List<AnnouncementEntity>> onResponse) {
        // Called synchronously before the request is built, so the callback gets this signal even
        // if creating the call throws.
        onResponse.onComplete();
        // The compose order matters: applySchedulers, then unwrapResponse, then listTransformer,
        // so the converter sees only the unwrapped payload and emits the List<AnnouncementEntity>
        // the consumer expects. The method returns nothing, so callers hold no handle to the
        // subscription.
        getCompositeDisposable().add(

                getRetrofit().create(AnnouncementService.class)
                        .getMenuList(menuId,after)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(AnnouncementEntity.class))
                        .subscribe(new Consumer<List<AnnouncementEntity>>() {
                            @Override
                            public void accept(List<AnnouncementEntity> model) throws Exception {
                                // Data is delivered before the closing onStart; if onSuccess
                                // throws, onStart here is skipped.
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // The callback learns of a failure only through this override, and
                                // onStart follows onError so both outcomes close the request the
                                // same way.
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * Delegates to disposeAll in BaseRepository, the counterpart of the
     * getCompositeDisposable().add calls in each request method.
     */
    @Override
    public void cancel() {
        disposeAll();
    }

    /**
     * Takes no arguments and calls getGiftBoxList, converting the reply into a list of
     * AnnouncementEntity with the same callback order as getAnnouncements.
     */
    @Override
    public void getAnnouncementList(IApiCallback<List<AnnouncementEntity>> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(AnnouncementService.class)
                        .getGiftBoxList()
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(AnnouncementEntity.class))
                        .subscribe(new Consumer<List<AnnouncementEntity>>() {
                            @Override
                            public void accept(List<AnnouncementEntity> model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * Passes id to getGiftBoxDetail; beanTransformer turns the unwrapped payload into one
     * GiftDetailEntity rather than a list.
     */
    @Override
    public void getGiftDetail(String id, IApiCallback<GiftDetailEntity> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(AnnouncementService.class)
                        .getGiftBoxDetail(id)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(GiftDetailEntity.class))
                        .subscribe(new Consumer<GiftDetailEntity>() {
                            @Override
                            public void accept(GiftDetailEntity model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * Passes id to getAnnounceDetail and converts the payload into a single Announce; callback
     * order matches the other requests.
     */
    @Override
    public void getAnnounceDetail(String id, IApiCallback<Announce> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(AnnouncementService.class)
                        .getAnnounceDetail(id)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Announce.class))
                        .subscribe(new Consumer<Announce>() {
                            @Override
                            public void accept(Announce model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }
}
