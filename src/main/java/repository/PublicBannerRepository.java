/*
 * Fetches public banners for a country via PublicBannerService and delivers them as a
 * List<PublicBannerEntity>. getPublicBanners calls onComplete first, chains the scheduler, unwrap
 * and list converter transformers, ends with onSuccess or onError followed by onStart, and stores
 * the subscription in the base class's composite disposable; cancel() calls disposeAll.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.PublicBannerEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.PublicBannerService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.PublicBannerApi;

public class PublicBannerRepository extends BaseRepository implements PublicBannerApi {
    public PublicBannerRepository(Context context) {
        init(context);
    }

    /**
     * country is forwarded unchanged, and getnBannerList always receives true as its second
     * argument; that flag is fixed here and not exposed to callers.
     */
    @Override
    public void getPublicBanners(int country, IApiCallback<List<PublicBannerEntity>> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(PublicBannerService.class)
                        .getnBannerList(country, true)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(PublicBannerEntity.class))
                        .subscribe(new Consumer<List<PublicBannerEntity>>() {
                            @Override
                            public void accept(List<PublicBannerEntity> model) throws Exception {
                                // onStart comes after the result on both paths, so it is the
                                // signal that the request has ended.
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
     * Delegates to disposeAll in BaseRepository.
     */
    @Override
    public void cancel() {
        disposeAll();
    }
}
