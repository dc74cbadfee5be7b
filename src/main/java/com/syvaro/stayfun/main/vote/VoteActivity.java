package com.syvaro.stayfun.main.vote;

import android.os.Bundle;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.StayfunBottomNavigationItem;

/**
 * The questionnaire page opened by a "questionnaires" link: a toolbar over QuestionnaireFragment.
 * Being the questionnaire module, its tab badge is cleared on resume (BaseActivity).
 */
public class VoteActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_page);
        initToolBar(R.string.shell_vote_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.vote_container, new QuestionnaireFragment())
                    .commit();
        }
    }

    @Override
    public StayfunBottomNavigationItem.StayfunModule getModule() {
        return StayfunBottomNavigationItem.StayfunModule.QUESTIONNAIRE;
    }
}
