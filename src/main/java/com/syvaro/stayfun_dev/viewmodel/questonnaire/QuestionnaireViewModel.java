/*
 * Fetches the questionnaire list through a repository-backed QuestionnaireApi and publishes it to
 * observers as LiveData, while loading and error state go to the LiveData inherited from
 * BaseViewModel. init must run before loadQuestionnaires or refresh, because the request
 * dereferences api without a null check; only cancel tolerates a missing api. Every callback uses
 * postValue, so results may arrive from a background thread and are delivered to observers on the
 * main thread.
 */
package com.syvaro.stayfun_dev.viewmodel.questonnaire;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import repository.QuestionnaireRepository;

import app.repository.contracts.QuestionnaireApi;

public class QuestionnaireViewModel extends BaseViewModel {

    /**
     * Null until init is called, and replaced, without cancelling the previous instance, on each
     * later init call.
     */
    public QuestionnaireApi api;
    /**
     * Receives a non-null list on every success, since a null response is turned into an empty
     * list.
     */
    public MutableLiveData<List<Questionnaire>> questionnaires = new MutableLiveData<>();

    public QuestionnaireViewModel(Application application) {
        super(application);
    }

    public void observeQuestionnaires(LifecycleOwner owner, Observer<List<Questionnaire>> observer) {
        questionnaires.observe(owner, observer);
    }

    /**
     * Does nothing when init has not yet been called.
     */
    public void cancel() {
        if (api != null) {
            api.cancel();
        }
    }

    /**
     * Repeats the full request; no result is cached between calls.
     */
    public void refresh() {
        loadQuestionnaires();
    }

    public void init(Context context) {
        api = new QuestionnaireRepository(context);
    }

    /**
     * Each call issues a new request; onStart posts false and onComplete posts true to the
     * inherited loading data.
     */
    public final void loadQuestionnaires() {

        api.getQuestionnaireList(new IApiCallback<List<Questionnaire>>() {
            @Override
            public void onStart() {
                // The repository calls onStart after the answer and onComplete before the request, so
                // the loading flag is true while the request runs and false once it is done.
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(List<Questionnaire> questionnaireList) {
                // Posting an empty list lets observers treat a missing response the same as having
                // no questionnaires.
                if (questionnaireList != null) {
                    questionnaires.postValue(questionnaireList);
                } else {
                    questionnaires.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An ApiException carries a message meant for display; any other failure shows the
                // generic try-again string resource.
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(
                            StayFunApplication.getAppContext().getString(R.string.error_try_again_later)
                    );
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });

    }

}
