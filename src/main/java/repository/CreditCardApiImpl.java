/*
 * Fetches, adds and deletes the user's credit cards through CreditCardService and reports each
 * result to an IApiCallback. Every request method follows one pattern: call onComplete on the
 * callback, build the Retrofit call, pass it through the scheduler, response-unwrap and
 * list-conversion transformers in that order, and subscribe. The resulting subscription is added
 * to the inherited disposables, which cancel hands to disposeAll. On success the callback gets
 * onSuccess and then onStart; on an error that ApiErrorConsumer passes to onUnhandledError, it
 * gets onError and then onStart.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.CreditCardInfo;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.CreditCardService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.CreditCardApi;

/**
 * 信用卡管理
 */
public class CreditCardApiImpl extends BaseRepository implements CreditCardApi {
    /**
     * Passes the context to the inherited init right after super(); the request methods below read
     * getRetrofit() and getContext() from the same base class.
     */
    public CreditCardApiImpl(Context context) {
        super();
        init(context);
    }

    /**
     * Delegates to the inherited disposeAll, the counterpart of the getDisposables().add call made
     * by each request method in this class.
     */
    @Override
    public void cancel() {
        disposeAll();
    }

    @Override
    public void getCreditCards(final IApiCallback<List<CreditCardInfo>> callback) {
        // onComplete is called synchronously, before the request is even created, so the caller
        // always sees it ahead of any result or error.
        callback.onComplete();
        // The Disposable returned by subscribe is kept in the shared container, which is how
        // cancel can reach this request later.
        getDisposables().add(
                getRetrofit()
                        .create(CreditCardService.class)
                        .GetCardInfoList()
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(CreditCardInfo.class))
                        .subscribe(new Consumer<List<CreditCardInfo>>() {
                            @Override
                            public void accept(List<CreditCardInfo> data) throws Exception {
                                // Delivers the converted list, then calls onStart; onStart follows
                                // the result on both the success and the error path.
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Sends the card string to putDefaultCard and, like getCreditCards, expects a list of
     * CreditCardInfo in reply rather than a single card.
     */
    @Override
    public void addCreditCard(String card, final IApiCallback<List<CreditCardInfo>> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(CreditCardService.class)
                        .putDefaultCard(card)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(CreditCardInfo.class))
                        .subscribe(new Consumer<List<CreditCardInfo>>() {
                            @Override
                            public void accept(List<CreditCardInfo> data) throws Exception {
                                callback.onSuccess(data);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }

    /**
     * Sends cardId to deleteCard; the reply is also converted to a List<CreditCardInfo>, which
     * reaches the callback under the name card.
     */
    @Override
    public void deleteCreditCard(String cardId, final IApiCallback<List<CreditCardInfo>> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit()
                        .create(CreditCardService.class)
                        .deleteCard(cardId)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(CreditCardInfo.class))
                        .subscribe(new Consumer<List<CreditCardInfo>>() {
                            @Override
                            public void accept(List<CreditCardInfo> card) throws Exception {
                                callback.onSuccess(card);
                                callback.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                callback.onError(throwable);
                                callback.onStart();
                            }
                        })
        );
    }
}
