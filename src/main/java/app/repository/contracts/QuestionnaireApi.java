/*
 * Declares two questionnaire list reads, one with no arguments and one taking a language; both
 * report a List of Questionnaire.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface QuestionnaireApi {
    void cancel();

    void getQuestionnaireList(IApiCallback<List<Questionnaire>> callback);

    void getQuestionnaires(String language, IApiCallback<List<Questionnaire>> callback);
}
