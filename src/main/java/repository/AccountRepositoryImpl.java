/*
 * Sends account requests for phone verification, member data updates and avatar upload, and
 * reports each result through an IApiCallback. Every request method follows the same path. onStart
 * is called at once, then a Retrofit AccountsService call is run through the scheduler,
 * response-unwrapping and data-conversion transformers. Its disposable is added to the shared set
 * from getDisposables. A success calls onSuccess then onComplete, and an error that reaches
 * onUnhandledError calls onError then onComplete; cancel disposes the shared set, ending every
 * request still in flight.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.AccountsService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.repository.contracts.ProfileApi;

public class AccountRepositoryImpl extends BaseRepository implements ProfileApi {

    /**
     * init(context) is called here, before any request method uses getRetrofit, getDisposables or
     * getContext from the base class.
     */
    public AccountRepositoryImpl(Context context) {
        super();
        init(context);
    }


    @Override
    public void requestVerification(String phoneNumber, final IApiCallback<Object> callback) {
        callback.onStart();
        getDisposables().add(
                getRetrofit()
                        .create(AccountsService.class)
                        .accountActivate(phoneNumber)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(Object.class))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object verifyData) throws Exception {
                                callback.onSuccess(verifyData);
                                callback.onComplete();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable t) throws Exception {
                                callback.onError(t);
                                callback.onComplete();
                            }
                        })
        );
    }

    @Override
    public void updateMemberDetail(UpdateMemberData data, final IApiCallback<ProfileInfoEntity> callback) {
        callback.onStart();
        getDisposables().add(
                getRetrofit()
                        .create(AccountsService.class)
                        .updateMemberData(data)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(ProfileInfoEntity.class))
                        .subscribe(new Consumer<ProfileInfoEntity>() {
                            @Override
                            public void accept(ProfileInfoEntity entity) throws Exception {
                                callback.onSuccess(entity);
                                callback.onComplete();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable t) throws Exception {
                                callback.onError(t);
                                callback.onComplete();
                            }
                        })
        );
    }

    @Override
    public void uploadAvatar(File photo, final IApiCallback<String> callback) {

        // The file body is typed multipart/form-data and wrapped as a form part named file,
        // carrying the photo's own file name. Both are built before onStart is called.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", photo.getName(), requestFile);

        callback.onStart();

        getDisposables().add(getRetrofit()
                .create(AccountsService.class)
                .uploadHeadShotPhoto(body)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        // The server reply, converted to a String, is what the caller receives as
                        // the upload result.
                        callback.onSuccess(url);
                        callback.onComplete();
                    }
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable t) throws Exception {
                        callback.onError(t);
                        callback.onComplete();
                    }
                })
        );
    }

    @Override
    public void cancel() {
        disposeAll();
    }

    @Override
    public void updateMemberData(UpdateMemberData data, final IApiCallback<ProfileInfoEntity> callback) {
        callback.onStart();
        getDisposables().add(getRetrofit()
                .create(AccountsService.class)
                .registerMemberData(data)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(ProfileInfoEntity.class))
                .subscribe(new Consumer<ProfileInfoEntity>() {
                    @Override
                    public void accept(ProfileInfoEntity entity) throws Exception {
                        callback.onSuccess(entity);
                        callback.onComplete();
                    }
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable t) throws Exception {
                        callback.onError(t);
                        callback.onComplete();
                    }
                })
        );
    }
}
