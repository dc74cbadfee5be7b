/*
 * Handles a tap on a questionnaire row by asking the adapter's privacy presenter to check consent.
 * The ReadCallback passed along then opens this questionnaire at the position captured when the
 * row was bound.
 */
package app.adapter;

import android.view.View;

import com.syvaro.stayfun.option.data.Questionnaire;

public class QuestionnaireClickListener implements View.OnClickListener {
    public final int position;
    public final QuestionnaireAdapter adapter;
    public final Questionnaire questionnaire;

    public QuestionnaireClickListener(QuestionnaireAdapter adapter, Questionnaire questionnaire, final int position) {
        this.adapter = adapter;
        this.questionnaire = questionnaire;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (questionnaire == null) {
            return;
        }
        adapter.listener.checkPrivacy(new ReadCallback(this));
    }
}
