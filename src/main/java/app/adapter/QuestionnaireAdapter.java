/*
 * Lists questionnaires grouped under divider rows and ends the list with a logo row. setItems
 * turns the raw list into a flat list of divider entries and questionnaire entries. Each position
 * maps to a row kind by checking whether it is the extra last row or whether its entry has a
 * divider title. A tap on a questionnaire goes through a click listener to the privacy presenter.
 * Once the user accepts, openQuestionnaire marks it read, opens it in a web view with auth
 * parameters and lowers the stored unread count.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.MenuUpdateHelper;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun.option.data.StayfunBottomNavigationItem;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import image.ImageLoader;
import app.logging.Logger;
import app.privacy.PrivacyPresenter;

public class QuestionnaireAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Receives a privacy check before any questionnaire opens.
     */
    public PrivacyPresenter listener;
    private final static int VIEW_TYPE_QUESTIONNAIRE = 1;
    private final static int VIEW_TYPE_DIVIDER = 2;
    private final static int VIEW_TYPE_LOGO = 3;
    /**
     * Holds divider entries mixed in with questionnaires; the logo row is not stored here.
     */
    public ArrayList<Questionnaire> items = new ArrayList<>();

    public QuestionnaireAdapter(Context context, PrivacyPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(ArrayList<Questionnaire> data) {
        // Rebuilds from scratch, so repeated calls do not duplicate rows.
        items.clear();

        Set<String> monthSet = new HashSet<>();
        for (Questionnaire questionnaire : data) {
            java.util.Date startTime = questionnaire.getStartDate();
            String monthStr = ApiUrl.formatDay(startTime);
            // The formatted day must contain a slash. The part before its first slash, plus the
            // year_month string, becomes the group key.
            int index = monthStr.indexOf("/");
            String month = monthStr.substring(0, index) + context.getString(R.string.year_month);
            // A divider is inserted only the first time a key appears, so grouping follows input
            // order. Keys A, A, B, A give divider A, q1, q2, divider B, q3, q4, with q4 listed
            // under divider B.
            if (monthSet.contains(month)) {
                items.add(questionnaire);
            } else {
                monthSet.add(month);
                // getItemViewType tells these divider entries apart by their non-empty divider
                // title.
                Questionnaire divider = new Questionnaire(month);
                items.add(divider);
                items.add(questionnaire);
            }
        }

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // One extra row holds the trailing logo, so an empty list still shows the logo.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position has no entry in items, so it must be checked first to avoid reading
        // past the list.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_LOGO;
        } else if (!TextUtils.isEmpty(items.get(position).getDividerTitle())) {
            return VIEW_TYPE_DIVIDER;
        } else {
            return VIEW_TYPE_QUESTIONNAIRE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof QuestionnaireViewHolder) {
            final Questionnaire questionnaire = items.get(position);
            QuestionnaireViewHolder questionnaireViewHolder = (QuestionnaireViewHolder) holder;
            String startTime = ApiUrl.formatDay(questionnaire.getStartDate());
            questionnaireViewHolder.startDateView.setText(startTime);
            questionnaireViewHolder.titleView.setText(questionnaire.getTitle());


            // Read rows are dimmed. The status colour set here is replaced below for incomplete
            // questionnaires, so this order matters.
            if (questionnaire.isRead()) {
                questionnaireViewHolder.startDateView.setTextColor(context.getResources().getColor(R.color.half_white));
                questionnaireViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.half_white));
                questionnaireViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.half_white));
            } else {
                questionnaireViewHolder.startDateView.setTextColor(context.getResources().getColor(R.color.white_smoke));
                questionnaireViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.sunflower));
                questionnaireViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.sunflower));
            }

            if (questionnaire.isComplete()) {
                questionnaireViewHolder.statusIcon.setImageResource(R.drawable.progress_bar_100_p);
                questionnaireViewHolder.statusView.setText(R.string.questionnaire_complete);
            } else {
                // Incomplete status always uses white smoke, replacing the read or unread colour
                // set above.
                questionnaireViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.white_smoke));
                questionnaireViewHolder.statusView.setText(R.string.questionnaire_not_complete);
                if (questionnaire.isRead()) {
                    questionnaireViewHolder.statusIcon.setImageResource(R.drawable.progress_bar_0_p);
                } else {
                    questionnaireViewHolder.statusIcon.setImageResource(R.drawable.progress_bar_0_p_unread);
                }
            }

            // getDeadline values: a positive value shows the days remaining, -1 shows the
            // due-today text, and any other value falls through to the formatted end time.
            if (!questionnaire.hasPeriod()) {
                questionnaireViewHolder.deadlineView.setText(R.string.no_setting_deadline);
            } else if (questionnaire.isExpired()) {
                questionnaireViewHolder.deadlineView.setText(context.getString(R.string.questionnaire_expired));
            } else {
                int countDownDay = questionnaire.getDeadline();
                if (countDownDay > 0) {
                    questionnaireViewHolder.deadlineView.setText(context.getString(R.string.questionnaire_remain_days, countDownDay));
                } else if (countDownDay == -1) {
                    questionnaireViewHolder.deadlineView.setText(R.string.questionnaire_today_deadline);
                } else {
                    String endTime = ApiUrl.formatTime(questionnaire.getEndDate());
                    questionnaireViewHolder.deadlineView.setText(context.getString(R.string.questionnaire_deadline, endTime));
                }
            }

            questionnaireViewHolder.itemLayout.setTag(questionnaire);
            // The position is captured at bind time and stored in the listener, and
            // openQuestionnaire later passes it to notifyItemChanged; the suppression on the
            // position parameter covers this capture.
            questionnaireViewHolder.itemLayout.setOnClickListener(new QuestionnaireClickListener(this, questionnaire, position));
        } else if (holder instanceof DividerViewHolder) {
            DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
            Questionnaire questionnaire = items.get(position);
            String monthStr = questionnaire.getDividerTitle();
            dividerViewHolder.dividerTitleView.setText(monthStr);
        } else if (holder instanceof LogoViewHolder) {
            LogoViewHolder logoViewHolder = (LogoViewHolder) holder;
            // Without a group logo on the profile the bundled icon is shown; otherwise the remote
            // logo loads with placeholder and fallback images.
            if (TextUtils.isEmpty(StayFunApplication.getProfile().getAppGroupLogo())) {
                logoViewHolder.logoView.setImageResource(R.drawable.icon_logo);
            } else {
                ImageLoader.loadWithPlaceholderSize(logoViewHolder.logoView, StayFunApplication.getProfile().getAppGroupLogo(),
                        R.drawable.fun_store_logo, R.drawable.icon_logo);
            }
        }
    }

    /**
     * Does nothing for null. Marking the item read first lets notifyItemChanged redraw the row in
     * its dimmed read style.
     */
    public final void openQuestionnaire(Questionnaire item, int position) {
        if (item == null) {
            return;
        }
        item.setRead(true);
        String url = item.getUrl();
        String accessToken = ApiUrl.getInstance().getAccessToken();
        String key = ApiUrl.getInstance().getAuthorizedKey();
        try {
            String token = URLEncoder.encode(accessToken, "utf-8");
            String authKey = URLEncoder.encode(key, "utf-8");
            // The parameters are appended with an ampersand, so the questionnaire URL must already
            // carry a query string. If encoding fails, the exception is printed and the URL opens
            // without these parameters.
            url += String.format("&AuthorizedKey=%s&AccessToken=%s&FromKey=FromApp", authKey, token);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String urlTitle = context.getString(R.string.questionnaire);
        MenuUpdateHelper.hideTabNotification(context, StayfunBottomNavigationItem.StayfunModule.QUESTIONNAIRE.getUuid());
        // The last argument is a label built from the cms string and the questionnaire title.
        context.startActivity(WebViewActivity.createIntentWithOptions(context, url, urlTitle, false, false, context.getString(R.string.cms) + "/" + item.getTitle()));
        notifyItemChanged(position);

        // The unread counter lives in the saved module list. It is loaded, the questionnaire
        // module's count is lowered by one but never below zero, and the list is saved back. For
        // example, a count of 3 becomes 2, while 0 stays 0.
        ArrayList<Module> slideMenuItems = Module.getModuleListData(context);
        Module module = Module.getModuleData(slideMenuItems, StayfunBottomNavigationItem.StayfunModule.QUESTIONNAIRE.getUuid());
        int count = module.getUnreadCount();
        if (count > 0) {
            module.setUnreadCount(count - 1);
        }
        // Logs the count before the change and again after saving.
        Logger.logVerbose(count + "");
        Module.saveModuleListData(context, slideMenuItems);
        Logger.logVerbose(module.getUnreadCount() + "");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == VIEW_TYPE_DIVIDER) {
            View view = inflater.inflate(R.layout.layout_questionnaire_divider, parent, false);
            return new DividerViewHolder(view);
        } else if (viewType == VIEW_TYPE_QUESTIONNAIRE) {
            View view = inflater.inflate(R.layout.item_questionnaire, parent, false);
            return new QuestionnaireViewHolder(view);
        }

        // Every view type other than divider and questionnaire, which in practice is the logo
        // type, gets the logo row.
        View view = inflater.inflate(R.layout.item_app_provider, parent, false);
        return new LogoViewHolder(view);
    }

    public class QuestionnaireViewHolder extends RecyclerView.ViewHolder {
        public TextView startDateView;
        public TextView deadlineView;
        public ImageView statusIcon;
        public TextView titleView;
        public TextView statusView;
        public RelativeLayout itemLayout;

        public QuestionnaireViewHolder(View itemView) {
            super(itemView);
            startDateView = itemView.findViewById(R.id.txt_questionnaire_start_date);
            deadlineView = itemView.findViewById(R.id.txt_questionnaire_deadline);
            statusIcon = itemView.findViewById(R.id.img_questionnaire_progress_icon);
            titleView = itemView.findViewById(R.id.txt_questionnaire_title);
            statusView = itemView.findViewById(R.id.txt_questionnaire_status);
            itemLayout = itemView.findViewById(R.id.container_questionnaire_item);
        }
    }

    public class DividerViewHolder extends RecyclerView.ViewHolder {
        public TextView dividerTitleView;

        public DividerViewHolder(View itemView) {
            super(itemView);
            dividerTitleView = itemView.findViewById(R.id.questionnaire_part_divider_title);
        }
    }

    public class LogoViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;

        public LogoViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_app_group_logo);
        }
    }
}
