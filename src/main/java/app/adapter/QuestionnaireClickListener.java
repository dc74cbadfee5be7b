package app.adapter;

import android.view.View;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun.option.data.StayfunBottomNavigationItem;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.logging.Logger;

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
        questionnaire.setRead(true);
        String url = questionnaire.getUrl();
        String accessToken = ApiUrl.getInstance().getAccessToken();
        String key = ApiUrl.getInstance().getAuthorizedKey();
        try {
            String token = URLEncoder.encode(accessToken, "utf-8");
            String authKey = URLEncoder.encode(key, "utf-8");
            url += String.format("&AuthorizedKey=%s&AccessToken=%s&FromKey=FromApp", authKey, token);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String urlTitle = adapter.context.getString(R.string.questionnaire);
        adapter.context.startActivity(WebViewActivity.createIntentWithOptions(adapter.context, url, urlTitle,
                false, false, adapter.context.getString(R.string.cms) + "/" + questionnaire.getTitle()));
        adapter.notifyItemChanged(position);

        ArrayList<Module> slideMenuItems = Module.getModuleListData(adapter.context);
        Module module = Module.getModuleData(slideMenuItems, StayfunBottomNavigationItem.StayfunModule.QUESTIONNAIRE.getUuid());
        int count = module.getUnreadCount();
        if (count > 0) {
            module.setUnreadCount(count - 1);
        }
        Logger.logVerbose(count + "");
        Module.saveModuleListData(adapter.context, slideMenuItems);
        Logger.logVerbose(module.getUnreadCount() + "");

        adapter.listener.checkPrivacy(new ReadCallback(this));
    }
}
