/*
 * Sends two contact-service requests for a group screen: one loads the group's details and the
 * other deletes an entry through the friend-list delete endpoint. Each method builds a Retrofit
 * call, switches threads with the shared schedulers transformer, and unwraps the response
 * envelope. It then adds the subscription to the repository's disposables, so cancelRequests can
 * drop it; results and errors go to the caller's callback.
 */
package grouprepository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.GroupInfoListEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.ContactService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import repository.BaseRepository;

/**
 * One contact group: its members and the friends outside it, and deleting it. Callback order as
 * in the repositories: onComplete before the request, then onSuccess or onError, each followed by
 * onStart.
 */
public class GroupEditRepository extends BaseRepository {

    public GroupEditRepository(Context context) {
        // Must run before any request, as the requests read getRetrofit, getContext and
        // getDisposables from BaseRepository.
        init(context);
    }

    public void fetchGroupInfo(String groupId, final IApiCallback<GroupInfoListEntity> callback) {
        // Called synchronously before the request is built, so callback must not be null.
        callback.onComplete();
        getDisposables().add(getRetrofit().create(ContactService.class)
                .getGroupInfo(groupId)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(GroupInfoListEntity.class))
                .subscribe(new Consumer<GroupInfoListEntity>() {
                    @Override
                    public void accept(GroupInfoListEntity info) throws Exception {
                        callback.onSuccess(info);
                        callback.onStart();
                    }
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    /**
     * The screen's delete: removes the entry serialNo from the friend list's list of this type
     * (1: the groups), as the friend list's own delete does.
     */
    public void updateGroup(int listType, String serialNo, final IApiCallback<Object> callback) {
        callback.onComplete();
        getDisposables().add(getRetrofit().create(ContactService.class)
                .deleteContactItem(listType, serialNo)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(new Consumer<BaseEntity<Object>>() {
                    @Override
                    public void accept(BaseEntity<Object> result) throws Exception {
                        callback.onSuccess(result);
                        callback.onStart();
                    }
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                        callback.onStart();
                    }
                }));
    }

    public void cancelRequests() {
        // After this, pending requests no longer call their callbacks, so onSuccess or onError and
        // the trailing onStart are skipped for them.
        disposeAll();
    }
}
