/*
 * Sends contact requests through ContactService: deleting a user from a group, and loading the
 * group friend list as GroupFriendListEntity items. Each request runs through the scheduler and
 * unwrap transformers and is added to the inherited composite disposable, so release disposes
 * anything still pending. The callback sees onComplete before the request is sent, then onSuccess
 * or onError, each followed by onStart.
 */
package app.contact;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.GroupFriendListEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.ContactService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import repository.BaseRepository;

public class ContactPresenter extends BaseRepository {

    /**
     * init must run first; the later calls use the context, the Retrofit instance and the
     * disposable container it sets up.
     */
    public ContactPresenter(Context context) {
        init(context);
    }

    public void deleteContact(int groupId, String userId, IApiCallback<Object> callback) {
        // onComplete fires before the request is subscribed, not after the response.
        callback.onComplete();

        getCompositeDisposable().add(getRetrofit()
                        .create(ContactService.class)
                        .deleteContactItem(groupId, userId)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .subscribe(
                response -> notifySuccess(callback, response),
                new ApiErrorConsumer(getContext()) {
                    // Errors routed here mirror the success path: onError, then onStart.
                    @Override
                    public void onUnhandledError(Throwable error) {
                        callback.onError(error);
                        callback.onStart();
                    }
                }));
    }

    public void loadGroupFriendList(IApiCallback<List<GroupFriendListEntity>> callback) {
        callback.onComplete();

        getCompositeDisposable().add(getRetrofit()
                        .create(ContactService.class)
                        .getGroupFriendList()
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(GroupFriendListEntity.class))
                        .subscribe(
                response -> notifyListSuccess(callback, response),
                new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable error) {
                        callback.onError(error);
                        callback.onStart();
                    }
                }));
    }

    /**
     * Declared to throw Exception so it fits the subscribe lambda, whose consumer may throw; the
     * raw callback type accepts any response.
     */
    public static void notifySuccess(IApiCallback callback, Object response) throws Exception {
        callback.onSuccess(response);
        callback.onStart();
    }

    public static void notifyListSuccess(IApiCallback callback, List response) throws Exception {
        callback.onSuccess(response);
        callback.onStart();
    }

    /**
     * Disposes both kinds of request, so callbacks for requests still in flight are not delivered.
     */
    public void release() {
        disposeAll();
    }
}
