/*
 * Wraps FunActivitiesService calls for fun activity sign-up, sign-in, attendee lists and order
 * data behind the FunActivityApi callbacks. Every request method follows one pattern. It calls
 * onComplete on the handler, gets the service from getRetrofit(), and passes the call through the
 * scheduler transformer, ResponseTransformer.unwrapResponse, and a bean or list converter. It then
 * subscribes and adds the subscription to getDisposables(), which cancel releases through
 * disposeAll. On success the handler gets onSuccess and then onStart; for errors that
 * ApiErrorConsumer sends to onUnhandledError it gets onError and then onStart.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivitySignIn;
import com.syvaro.stayfun.option.data.FunActivitySignInStatus;
import com.syvaro.stayfun.option.data.FunActivitySignLog;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonCount;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonInformation;
import com.syvaro.stayfun_dev.entity.FunActivityOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.FunActivitySignInEntity;
import com.syvaro.stayfun_dev.entity.ToCreateFunActivityUserInfoEntity;
import com.syvaro.stayfun_dev.entity.signUpFunActivityEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.FunActivitiesService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.FunActivityApi;

public class FunActivityPresenter extends BaseRepository implements FunActivityApi {

    /**
     * The context goes to BaseRepository.init here, before any request method runs on the
     * instance.
     */
    public FunActivityPresenter(Context context) {
        init(context);
    }

    @Override
    public void signUpFunActivity2(signUpFunActivityEntity signUpFunActivityEntity, final IApiCallback<FunActivitySignUp> callback) {
        // The handler gets onComplete before the request is built, so in this class the completion
        // signal comes first and onStart comes last.
        callback.onComplete();
        // callbackCopy holds the same reference as callback. The success lambda uses one name and
        // the error handler the other, but both signal the same handler.
        IApiCallback<FunActivitySignUp> callbackCopy = callback;
        // beanTransformer converts the unwrapped payload into a single FunActivitySignUp object,
        // while listTransformer, used further down for list results, yields a List.
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .signUpFunActivity(signUpFunActivityEntity)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivitySignUp.class))
                .subscribe(
                        signUp -> {
                            // If onSuccess throws, onStart is skipped and RxJava passes the
                            // exception to the ApiErrorConsumer below.
                            callback.onSuccess(signUp);
                            callback.onStart();
                        },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                // This override declares throws Exception, so an exception thrown
                                // by onError leaves the method and onStart does not run.
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void getSignInLog(FunActivitySignInEntity signInData, final IApiCallback<FunActivitySignLog> completeHandler) {
        // The sign-in entity is sent unchanged to FunActivitySignLogQRCode, and the reply is
        // converted into one FunActivitySignLog.
        completeHandler.onComplete();
        IApiCallback<FunActivitySignLog> callbackCopy = completeHandler;
        getDisposables().add(
                getRetrofit()
                        .create(FunActivitiesService.class)
                        .FunActivitySignLogQRCode(signInData)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(FunActivitySignLog.class))
                        .subscribe(
                                data -> {
                                    completeHandler.onSuccess(data);
                                    completeHandler.onStart();
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable) {
                                        callbackCopy.onError(throwable);
                                        callbackCopy.onStart();
                                    }
                                }
                        )
        );
    }

    @Override
    public void getSignInStatus(String partner_id, String session_id, String orderIds, String
            activity_sign_up_id, String inviteCode, IApiCallback<FunActivitySignInStatus> completeHandler) {
        // The five strings reach getSigninSignoutStatus in the order received: partner, session,
        // order ids, sign-up id and invite code. None is checked here, so null or empty values
        // pass through as given.
        completeHandler.onComplete();
        IApiCallback<FunActivitySignInStatus> callbackCopy = completeHandler;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .getSigninSignoutStatus(partner_id,session_id,orderIds,activity_sign_up_id,inviteCode)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivitySignInStatus.class))
                .subscribe(
                        data->{
                            completeHandler.onSuccess(data);
                            completeHandler.onStart();
                        },
                        new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable){
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );

    }

    @Override
    public void signInFunActivity(String id, FunActivitySignInEntity signInStatus, IApiCallback<FunActivitySignInStatus>
            completeHandler) {
        // The entity for the given id is posted through postActivitySignIn. The reply is read as a
        // FunActivitySignInStatus, the same result type that getSignInStatus and
        // getSignInStatusByEntity produce.
        completeHandler.onComplete();
        IApiCallback<FunActivitySignInStatus> callbackCopy = completeHandler;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .postActivitySignIn(id, signInStatus)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivitySignInStatus.class))
                .subscribe(
                        data->{
                            completeHandler.onSuccess(data);
                            completeHandler.onStart();
                        },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );

    }

    @Override
    public void cancel() {
        // This delegates to BaseRepository.disposeAll. Every request method in this class stores
        // its subscription in getDisposables() and in no other place.
        disposeAll();
    }

    @Override
    public void getSignUpPersonCount(String activity_sign_id, String session_id, IApiCallback<FunActivitySignUpPersonCount>
            completeHandler) {
        // The sign-up id and session id go to getSignInPeopleQuantity, and the reply is converted
        // into one FunActivitySignUpPersonCount bean.
        completeHandler.onComplete();
        IApiCallback<FunActivitySignUpPersonCount> callbackCopy = completeHandler;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .getSignInPeopleQuantity(activity_sign_id, session_id)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivitySignUpPersonCount.class))
                .subscribe(
                        data->{
                            completeHandler.onSuccess(data);
                            completeHandler.onStart();
                        },
                        new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable){
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void getFunActivityOrder(String id, IApiCallback<FunActivityOrderDetailEntity> completeHandler) {
        // The order id goes to getOrderInfo, and the reply is converted into a
        // FunActivityOrderDetailEntity. The error override here declares throws Exception, so a
        // throwing onError skips onStart.
        completeHandler.onComplete();
        IApiCallback<FunActivityOrderDetailEntity> callbackCopy = completeHandler;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .getOrderInfo(id)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivityOrderDetailEntity.class))
                .subscribe(
                        data->{
                            completeHandler.onSuccess(data);
                            completeHandler.onStart();
                        },
                        new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception{
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void getFunActivitySignIn(String id, IApiCallback<FunActivitySignIn> completeHandler) {
        // The id goes to getSignInFormList, and even though the name suggests a list, the reply is
        // converted with beanTransformer into one FunActivitySignIn object.
        completeHandler.onComplete();
        IApiCallback<FunActivitySignIn> callbackCopy = completeHandler;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .getSignInFormList(id)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivitySignIn.class))
                .subscribe(
                        data->{
                            completeHandler.onSuccess(data);
                            completeHandler.onStart();
                        },
                        new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable){
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void createFunActivityUser(
            ToCreateFunActivityUserInfoEntity itementity,
            IApiCallback<Object> completeHandler
    ) {
        // The entity is sent to createParticipantsList. Because of beanTransformer(Object.class)
        // the handler receives an untyped result and has to cast it.
        completeHandler.onComplete();
        IApiCallback<Object> callbackCopy = completeHandler;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .createParticipantsList(itementity)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Object.class))
                .subscribe(
                        data->{
                            completeHandler.onSuccess(data);
                            completeHandler.onStart();
                        },
                        new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception{
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }

                        }
                )
        );

    }

    @Override
    public void getFunActivities(int page, final IApiCallback<List<BaseFunActivity>> callback) {
        // The page number goes unchanged to getSignInEventList; page 2 is sent as 2, and zero or
        // negative values are not rejected here. The reply becomes a List of BaseFunActivity.
        callback.onComplete();
        IApiCallback<List<BaseFunActivity>> callbackCopy = callback;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .getSignInEventList(page)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(BaseFunActivity.class))
                .subscribe(
                        data -> {
                            callback.onSuccess(data);
                            callback.onStart();
                        },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void getFunActivityEvents(String id, final IApiCallback<FunActivityEventsDetail> callback) {
        // The id goes to getFunActivityEventsDetail, and the reply is converted into a single
        // FunActivityEventsDetail bean.
        callback.onComplete();
        IApiCallback<FunActivityEventsDetail> callbackCopy = callback;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .getFunActivityEventsDetail(id)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivityEventsDetail.class))
                .subscribe(
                        data -> {
                            callback.onSuccess(data);
                            callback.onStart();
                        },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void getSignInStatusByEntity(String activity_id, String session_id,
                                        FunActivitySignInEntity signInEntity,
                                        IApiCallback<FunActivitySignInStatus> callback) {
        // The activity id, session id and entity go to putActivitySignIn, and the reply is read
        // back as a FunActivitySignInStatus.
        callback.onComplete();
        IApiCallback<FunActivitySignInStatus> callbackCopy = callback;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .putActivitySignIn(activity_id, session_id, signInEntity)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(FunActivitySignInStatus.class))
                .subscribe(
                        data -> {
                            callback.onSuccess(data);
                            callback.onStart();
                        },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void getSignUpPersonInfo(String activity_id, String session_id,
                                    IApiCallback<List<FunActivitySignUpPersonInformation>> callback) {
        // The activity and session ids go to getSignInPeopleList. Unlike getSignUpPersonCount, the
        // reply here is a list of FunActivitySignUpPersonInformation rather than a single bean.
        callback.onComplete();
        IApiCallback<List<FunActivitySignUpPersonInformation>> callbackCopy = callback;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .getSignInPeopleList(activity_id, session_id)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(FunActivitySignUpPersonInformation.class))
                .subscribe(
                        data -> {
                            callback.onSuccess(data);
                            callback.onStart();
                        },
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );
    }

    @Override
    public void updateSignUpPerson(String activity_id, String session_id, int personId,
                                   IApiCallback<Object> completeHandler) {
        // The activity id, session id and personId are sent to ToUpdateOrderWork. The reply is
        // converted to an untyped Object, so the handler only learns whether the call succeeded or
        // failed.
        completeHandler.onComplete();
        IApiCallback<Object> callbackCopy = completeHandler;
        getDisposables().add(getRetrofit()
                .create(FunActivitiesService.class)
                .ToUpdateOrderWork(activity_id, session_id, personId)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(Object.class))
                .subscribe(
                        data->{
                            completeHandler.onSuccess(data);
                            completeHandler.onStart();
                        },
                        new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception{
                                callbackCopy.onError(throwable);
                                callbackCopy.onStart();
                            }
                        }
                )
        );

    }


}
