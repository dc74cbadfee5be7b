package app.adapter;

import app.privacy.PrivacyPresenter;

// Opens the clicked questionnaire through the adapter once the presenter reports acceptance.
public class ReadCallback implements PrivacyPresenter.PrivacyListener {
    public final QuestionnaireClickListener clickListener;

    public ReadCallback(QuestionnaireClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAccepted() {
        clickListener.adapter.openQuestionnaire(clickListener.questionnaire, clickListener.position);
    }
}
