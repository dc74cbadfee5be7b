/*
 * Creates and edits contact groups through ContactService. Both requests are built on the
 * repository's Retrofit instance and pass through the scheduler and response-unwrapping
 * transformers, with no bean conversion. They report to an IApiCallback: onComplete before
 * subscribing, onSuccess then onStart on success, and onError then onStart on unhandled errors.
 * Subscriptions are kept in the repository's disposables, so dispose() cancels any still in
 * flight.
 */
package app.club.contact;

import android.content.Context;

import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.ContactService;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.ArrayList;

import repository.BaseRepository;

public class ContactGroupPresenter extends BaseRepository {

    public ContactGroupPresenter(Context context) {
        // init sets up the repository base that getRetrofit, getDisposables and getContext rely
        // on.
        init(context);
    }

    /**
     * throws Exception so it fits RxJava's Consumer lambda; onEditGroupSuccess has the same body.
     */
    public static void onCreateGroupSuccess(IApiCallback callback, Object r) throws Exception {
        callback.onSuccess(r);
        callback.onStart();
    }

    public static void onEditGroupSuccess(IApiCallback callback, Object r) throws Exception {
        callback.onSuccess(r);
        callback.onStart();
    }

    public void createGroup(String groupName, ArrayList<String> users, IApiCallback<Object> callback) {
        // onComplete fires synchronously before the request is subscribed. groupName and users go
        // to the service unchanged.
        callback.onComplete();
        getDisposables().add(getRetrofit()
                .create(ContactService.class)
                .createGroup(groupName, users)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(r -> onCreateGroupSuccess(callback, r),
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                callback.onError(e);
                                callback.onStart();
                            }
                        })
        );
    }

    public void editGroup(String id, String groupName, ArrayList<String> users, IApiCallback<Object> callback) {
        // Same flow as createGroup, with id added as the first service argument.
        callback.onComplete();
        getDisposables().add(getRetrofit()
                .create(ContactService.class)
                .editGroup(id, groupName, users)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(r -> onEditGroupSuccess(callback, r),
                        new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                callback.onError(e);
                                callback.onStart();
                            }
                        })
        );
    }

    public void dispose() {
        // After this, responses that arrive late no longer reach either callback.
        disposeAll();
    }
}
