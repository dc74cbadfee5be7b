/*
 * Submits a password change through SettingService and reports the outcome to an IApiCallback.
 * changePassword calls onComplete first, chains the scheduler, unwrap and bean converter
 * transformers, ends with onSuccess or onError followed by onStart, and keeps the subscription in
 * the base class's composite disposable for cancel().
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.SettingChangePasswordEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.SettingService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.repository.contracts.ChangePasswordApi;

public class SettingRepository extends BaseRepository implements ChangePasswordApi {
    public SettingRepository(Context context) {
        init(context);
    }

    /**
     * The entity is passed to SettingService as is. beanTransformer(Object.class) delivers the
     * reply as a plain Object, so callers get no typed fields from it.
     */
    @Override
    public void changePassword(SettingChangePasswordEntity model, IApiCallback<Object> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(SettingService.class)
                        .changePassword(model)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Object.class))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                // Failures reach the callback only here, followed by onStart.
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
