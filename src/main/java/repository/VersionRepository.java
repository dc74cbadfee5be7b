/*
 * Asks VersionService for version information and returns it to the caller as a VersionEntity,
 * following the callback order shared by these repositories.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.VersionEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.VersionService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.VersionApi;

public class VersionRepository extends BaseRepository implements VersionApi {

    public VersionRepository(Context context) {
        init(context);
    }

    @Override
    public void cancel() {
        // Disposes a pending version request and empties the shared list.
        disposeAll();
    }

    @Override
    public void getVersion(IApiCallback<VersionEntity> callback) {
        // Callback order is onComplete at once, then onSuccess or onError, then onStart.
        callback.onComplete();

        getDisposables().add(getRetrofit().createService(VersionService.class)
                .getVersionInfo("1.36.1260", "Android")
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(VersionEntity.class))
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
}
