/*
 * Requests point balances, expiring points, point calculations and money transactions from
 * PointService and reports them through IApiCallback. Each method calls onComplete first, runs the
 * call through the scheduler, unwrap and converter transformers, and adds the subscription to the
 * composite disposable from BaseRepository; cancel() calls disposeAll. Two success paths go
 * through public static helpers instead of inline consumers; every success path ends with
 * onSuccess then onStart, and every failure with onError then onStart.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.MoneyTransaction;
import com.syvaro.stayfun_dev.entity.PointCalculateEntity;
import com.syvaro.stayfun_dev.entity.PointEntity;
import com.syvaro.stayfun_dev.entity.PointTimeLimitEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.PointService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import app.repository.contracts.PointApi;

public class PointRepository extends BaseRepository implements PointApi {

    /**
     * Only init(context) runs here; the request methods take Retrofit, the context for
     * ApiErrorConsumer and the composite disposable from BaseRepository.
     */
    public PointRepository(Context context) {
        init(context);
    }

    /**
     * Forwards page, offset and limit to getUserPointList unchanged and in that order, with no
     * range checks here; the single PointTimeLimitEntity is handed to onPointTimeLimitSuccess by a
     * lambda.
     */
    @Override
    public void getPointTimeLimit(int page, int offset, int limit, IApiCallback<PointTimeLimitEntity> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(PointService.class)
                        .getUserPointList(page, offset, limit)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(PointTimeLimitEntity.class))
                        .subscribe(
                                model -> onPointTimeLimitSuccess(onResponse, model),
                                new ApiErrorConsumer(getContext()){
                                    @Override
                                    public void onUnhandledError(Throwable throwable) {
                                        // Errors reach the callback only through this override;
                                        // onStart follows onError so the request is closed on
                                        // failure too.
                                        onResponse.onError(throwable);
                                        onResponse.onStart();
                                    }
                                })

        );
    }

    /**
     * Static, so the lambda calling it captures only the callback and not the repository. It takes
     * a raw IApiCallback, so the compiler does not check the model against the callback's type
     * parameter; getPointTimeLimit keeps them matched. Declaring throws Exception is allowed
     * because Consumer.accept throws Exception.
     */
    public static void onPointTimeLimitSuccess(IApiCallback onResponse, PointTimeLimitEntity model) throws Exception {
        onResponse.onSuccess(model);
        onResponse.onStart();
    }

    /**
     * getTotalPoint takes no arguments; the reply becomes a List<PointEntity> handed to
     * onPointListSuccess.
     */
    @Override
    public void getPoints(IApiCallback<List<PointEntity>> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(PointService.class)
                        .getTotalPoint()
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(PointEntity.class))
                        .subscribe(
                                list -> onPointListSuccess(onResponse, list),
                                new ApiErrorConsumer(getContext()){
                                    @Override
                                    public void onUnhandledError(Throwable throwable) {
                                        onResponse.onError(throwable);
                                        onResponse.onStart();
                                    }
                                })

        );
    }

    /**
     * Same pattern with a raw List: any list is accepted, and the element type rests on getPoints
     * pairing a List<PointEntity> with a callback of that type.
     */
    public static void onPointListSuccess(IApiCallback onResponse, List list) throws Exception {
        onResponse.onSuccess(list);
        onResponse.onStart();
    }

    /**
     * Same paging arguments as getPointTimeLimit, forwarded to v1calculatePoint, but the result is
     * a list of PointCalculateEntity delivered by an inline consumer.
     */
    @Override
    public void calculate(int page, int offset, int limit, IApiCallback<List<PointCalculateEntity>> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(PointService.class)
                        .v1calculatePoint(page, offset, limit)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(PointCalculateEntity.class))
                        .subscribe(new Consumer<List<PointCalculateEntity>>() {
                            @Override
                            public void accept(List<PointCalculateEntity> model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * Delegates to disposeAll in BaseRepository, matching the getCompositeDisposable().add calls
     * above.
     */
    @Override
    public void cancel() {
        disposeAll();
    }

    /**
     * page and jobCategory are forwarded to getUserPointDetailList unchanged; the reply becomes a
     * list of MoneyTransaction.
     */
    @Override
    public void getMoneyTransactions(int page, String jobCategory, IApiCallback<List<MoneyTransaction>> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(

                getRetrofit().create(PointService.class)
                        .getUserPointDetailList(page, jobCategory)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(MoneyTransaction.class))
                        .subscribe(new Consumer<List<MoneyTransaction>>() {
                            @Override
                            public void accept(List<MoneyTransaction> model) throws Exception {
                                // An exception from onSuccess skips the onStart that follows it.
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) throws Exception {
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }
}
