/*
 * Backs a paged mall listing and a join-group request with Retrofit calls on JoinClubService. Each
 * load method builds an Observable with a helper and subscribes a success consumer and an
 * ApiErrorConsumer. The subscription goes into the base repository's disposables, which dispose
 * clears. Both methods call onComplete before subscribing, then onSuccess or onError, each
 * followed by onStart.
 */
package app.telvivan;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.JoinClubService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import io.reactivex.functions.Consumer;

import telvivan.BraveRenMallApi;

import repository.BaseRepository;

import io.reactivex.Observable;

public class BraveRenMallRepository extends BaseRepository implements BraveRenMallApi {
    
    /**
     * Runs the base repository's init with the context before any request is built.
     */
    public BraveRenMallRepository(Context context){
        init(context);
    }

    @Override
    public void loadBraveRenMall(int lastId, String categoryId, final IApiCallback<JiuBraveRenMallEntity> callback){
        callback.onComplete();
        // Adding the subscription to the disposables lets dispose() cancel it.
        // fetchBraveRenInfo takes categoryId first, the reverse of this method.
        getDisposables().add(fetchBraveRenInfo(categoryId, lastId).subscribe(new Consumer<JiuBraveRenMallEntity>() {
                                                                                    @Override
                                                                                    public void accept(JiuBraveRenMallEntity braveRenMallEntity) throws Exception {
                                                                                        notifySuccess(callback, braveRenMallEntity);
                                                                                    }
                                                                                },
                new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) {
                        // Passes the throwable to the callback's onError and then calls onStart,
                        // the same order notifySuccess uses for results.
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));

    }

    @Override
    public void loadBraveRenInfo(String groupId, final IApiCallback<Object> callback){
        // This uses the same callback order as loadBraveRenMall.
        callback.onComplete();
        // Sends the join request for groupId. The emitted Object is the unwrapped response as is,
        // since requestJoinGroup does no bean conversion.
        getDisposables().add(requestJoinGroup(groupId).subscribe(new Consumer<Object>() {
                                                                                    @Override
                                                                                    public void accept(Object braveRenMallEntity) throws Exception {
                                                                                        notifySuccessObject(callback, braveRenMallEntity);
                                                                                    }
                                                                                },
                new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));

    }

    /**
     * Clears the subscriptions that the load methods added to the base repository's disposables.
     */
    public void dispose() {
        this.disposeAll();
    }
    public final Observable<JiuBraveRenMallEntity> fetchBraveRenInfo(String categoryId, int lastId){
        // A lastId of zero or below requests without an id; a positive one is passed on as the
        // second argument. For example, lastId 0 calls getMallBraveRenInfo(categoryId), while
        // lastId 25 calls getMallBraveRenInfo(categoryId, 25).
        if (lastId<=0){
            return getRetrofit()
                    .create(JoinClubService.class)
                    .getMallBraveRenInfo(categoryId)
                    .compose(SchedulersTransformers.singleScheduler())
                    .compose(ResponseTransformer.unwrapResponse())
                    .compose(DataConverterTransformers.beanTransformer(JiuBraveRenMallEntity.class));
        }else{
            // Same transformer chain as the first branch; only the service overload differs.
            return getRetrofit()
                    .create(JoinClubService.class)
                    .getMallBraveRenInfo(categoryId,lastId)
                    .compose(SchedulersTransformers.singleScheduler())
                    .compose(ResponseTransformer.unwrapResponse())
                    .compose(DataConverterTransformers.beanTransformer(JiuBraveRenMallEntity.class));
        }

    }
    /**
     * Unlike fetchBraveRenInfo, stops after unwrapping and converts to no entity type, hence the
     * Observable<Object> return type.
     */
    public final Observable<Object> requestJoinGroup(String braveRenId){
        return getRetrofit()
                .create(JoinClubService.class)
                .joinGroup(braveRenId)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse());
    }

    /**
     * Shared success path for the mall listing: onSuccess with the converted entity, then onStart.
     */
    public static void notifySuccess(IApiCallback<JiuBraveRenMallEntity> callback, JiuBraveRenMallEntity value) throws Exception {
        callback.onSuccess(value);
        callback.onStart();
    }
    /**
     * Same order as notifySuccess, for the untyped join-group result.
     */
    public static void notifySuccessObject(IApiCallback<Object> callback, Object value) throws Exception {
        callback.onSuccess(value);
        callback.onStart();
    }
    
}
