/*
 * Wraps two contact service requests for group invitations. The constructor calls init with the
 * context first, which supplies the Retrofit instance, context and disposables used below. Each
 * request runs through the scheduler and response-unwrap transformers before reaching the
 * callback. Every subscription joins the shared disposables, so cancelRequests stops both kinds at
 * once.
 */
package api;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.GroupFriendListEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.ContactService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.ArrayList;
import java.util.List;

import repository.BaseRepository;

/**
 * Invitations to a group buy: the friends and groups to choose from, and the invitation itself.
 * Callback order as in the repositories: onComplete before the request, then onSuccess or
 * onError, each followed by onStart.
 */
public class InviteApi extends BaseRepository {

    public InviteApi(Context context) {
        init(context);
    }

    public void fetchGroupFriendList(final IApiCallback<List<GroupFriendListEntity>> callback) {
        callback.onComplete();
        // A service proxy is created per call. The returned subscription goes into the shared
        // disposables, so cancelRequests can dispose it.
        getDisposables().add(getRetrofit().create(ContactService.class)
                .getGroupFriendList()
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(GroupFriendListEntity.class))
                .subscribe(new Consumer<List<GroupFriendListEntity>>() {
                    @Override
                    public void accept(List<GroupFriendListEntity> groups) throws Exception {
                        callback.onSuccess(groups);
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
     * contactSerialNos are groups (every member is invited), userSerialNos single friends.
     */
    public void sendGroupInvitation(ArrayList<String> contactSerialNos, ArrayList<String> userSerialNos,
                                    String groupUrl, String productName, final IApiCallback<Object> callback) {
        callback.onComplete();
        // No data converter is applied here, so the unwrapped BaseEntity itself is the result.
        getDisposables().add(getRetrofit().create(ContactService.class)
                .sendGroupInvitation(contactSerialNos, userSerialNos, groupUrl, productName)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(new Consumer<BaseEntity<Object>>() {
                    @Override
                    public void accept(BaseEntity<Object> result) throws Exception {
                        // The whole BaseEntity goes to onSuccess, not just its data field.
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
        // Disposes every subscription either method added, so pending requests no longer deliver
        // onSuccess, onError or onStart.
        disposeAll();
    }
}
