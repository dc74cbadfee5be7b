/*
 * Retrieves questionnaire lists through QuestionnaireService, either with an empty JSON request
 * body or for a given utteranceId, and delivers them as List<Questionnaire>. Both methods call
 * onComplete first, chain the scheduler, unwrap and list converter transformers, and finish with
 * onSuccess or onError followed by onStart. Subscriptions are kept in the base class's composite
 * disposable; cancel() calls disposeAll.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.QuestionnaireService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.repository.contracts.QuestionnaireApi;

public class QuestionnaireRepository extends BaseRepository implements QuestionnaireApi {
    public QuestionnaireRepository(Context context) {
        init(context);
    }

    /**
     * Sends a request body rather than query arguments; the body is built fresh on every call.
     */
    @Override
    public void getQuestionnaireList(IApiCallback<List<Questionnaire>> onResponse) {
        onResponse.onComplete();
        // A new JSONObject with no fields serializes to {}, so the request always carries an empty
        // JSON object labelled application/json with UTF-8.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),(jsonObject.toString())
        );
        getCompositeDisposable().add(
                getRetrofit().create(QuestionnaireService.class)
                        .getQuestionnaireList(requestBody)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(Questionnaire.class))
                        .subscribe(new Consumer<List<Questionnaire>>() {
                            @Override
                            public void accept(List<Questionnaire> model) throws Exception {
                                // Result first, then onStart as the end signal; an exception from
                                // onSuccess skips onStart.
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                // Only this override passes failures to the callback; onStart
                                // follows onError.
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );
    }

    /**
     * utteranceId is passed unchanged to getQuestionnaireUrl; no body is built for this call,
     * unlike getQuestionnaireList.
     */
    @Override
    public void getQuestionnaires(String utteranceId, IApiCallback<List<Questionnaire>> onResponse) {
        onResponse.onComplete();
        getCompositeDisposable().add(
                getRetrofit().create(QuestionnaireService.class)
                        .getQuestionnaireUrl(utteranceId)
                        .compose(SchedulersTransformers.applySchedulers())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(Questionnaire.class))
                        .subscribe(new Consumer<List<Questionnaire>>() {
                            @Override
                            public void accept(List<Questionnaire> model) throws Exception {
                                onResponse.onSuccess(model);
                                onResponse.onStart();
                            }
                        }, new ApiErrorConsumer(getContext()){
                            @Override
                            public void onUnhandledError(Throwable throwable) {
                                // Same failure order as getQuestionnaireList: onError, then
                                // onStart.
                                onResponse.onError(throwable);
                                onResponse.onStart();
                            }
                        })

        );

    }

    /**
     * Delegates to disposeAll in BaseRepository.
     */
    @Override
    public void cancel() {
        disposeAll();
    }
}
