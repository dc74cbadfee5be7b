/*
 * Searches and creates contacts through a ContactService built from the inherited Retrofit
 * instance. Each call runs through the same scheduler and response-unwrap transformers, and the
 * search also converts its result to a list of ContactSearchEntity. Every subscription goes into
 * the inherited disposable container, so dispose() cancels all requests still running. The
 * callback gets onComplete before the request is sent, then onSuccess or onError, and onStart
 * after either result.
 */
package contact;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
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
     * The constructor calls init with the context before any request method can use getRetrofit or
     * getContext.
     */
    public ContactPresenter(Context context) {
        init(context);
    }

    /**
     * Calls onSuccess and then onStart. It is declared to throw Exception so it can run inside an
     * RxJava Consumer lambda, whose accept method may throw.
     */
    public static void notifySuccess(IApiCallback callback, Object o) throws Exception {
        callback.onSuccess(o);
        callback.onStart();
    }

    public void searchContacts(String keyword, IApiCallback<List<ContactSearchEntity>> callback) {
        callback.onComplete();
        // The subscription is added to the disposable container so dispose() can cancel it if the
        // caller goes away mid-request.
        getDisposables().add(getRetrofit().create(ContactService.class)
                .getContactSearch(keyword)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(ContactSearchEntity.class))
                .subscribe(entities -> {
                    callback.onSuccess(entities);
                    callback.onStart();
                }, new ApiErrorConsumer(getContext()) {
                    @Override
                    public void onUnhandledError(Throwable ex) {
                        callback.onError(ex);
                        callback.onStart();
                    }

                }));
    }


    public void createContact(String contact_user_id, IApiCallback<Object> callback) {
        callback.onComplete();

        // The creation request follows the search chain but skips list conversion, so onSuccess
        // receives the unwrapped object as is.
        getDisposables().add(getRetrofit().create(ContactService.class)
                .createContact(contact_user_id)
                .compose(SchedulersTransformers.singleScheduler())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(o -> notifySuccess(callback, o)
                        , new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable e) {
                                callback.onError(e);
                                callback.onStart();
                            }
                        }));
    }



    /**
     * Cancels every search and create subscription still held in the container.
     */
    public void dispose() {
        disposeAll();
    }

}
