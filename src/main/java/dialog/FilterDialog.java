/*
 * Builds a filter dialog in code each time show() is called, from one text field and two radio
 * groups for the date ranges and statuses it was given. The search text and the two chosen indices
 * live in fields that change only when the positive button is pressed. Cancelling or dismissing
 * therefore keeps the previous choice, and the next show() prechecks it. The getters read the same
 * fields, so callers can query the current filter without opening the dialog.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import filter.DateRange;
import filter.StatusFilter;

/**
 * Filter of a form list: a search text, one date range and one status. Confirming calls the
 * listener with the chosen values; the choices are kept between showings.
 */
public class FilterDialog {
    public interface OnFilterListener {
        void onFilter(String keyword, DateRange dateRange, StatusFilter statusFilter);
    }

    private final Context context;
    private final String title;
    private final int dateIcon;
    private final String dateTitle;
    /**
     * Must hold at least one entry, because dateIndex starts at 0 and both getSelectedDateRange
     * and the confirm handler index the array directly. The same holds for statuses.
     */
    private final DateRange[] dateRanges;
    private final int statusIcon;
    private final String statusTitle;
    private final StatusFilter[] statuses;
    private final OnFilterListener listener;

    private String searchText = "";
    private int dateIndex = 0;
    private int statusIndex = 0;

    public FilterDialog(Context context, String title, int dateIcon, String dateTitle, DateRange[] dateRanges,
                        int statusIcon, String statusTitle, StatusFilter[] statuses, OnFilterListener listener) {
        this.context = context;
        this.title = title;
        this.dateIcon = dateIcon;
        this.dateTitle = dateTitle;
        this.dateRanges = dateRanges;
        this.statusIcon = statusIcon;
        this.statusTitle = statusTitle;
        this.statuses = statuses;
        this.listener = listener;
    }

    /** Prefills the search text used the next time the filter is confirmed. */
    public void setSearchText(String searchText) {
        this.searchText = searchText == null ? "" : searchText;
    }

    public String getSearchText() {
        return searchText;
    }

    public DateRange getSelectedDateRange() {
        return dateRanges[dateIndex];
    }

    public StatusFilter getSelectedStatus() {
        return statuses[statusIndex];
    }

    public void show() {
        // 16 dp in pixels, truncated. At density 2.75 this is 44, and the section titles use half
        // of it, 22.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, 0);

        final EditText keyword = new EditText(context);
        keyword.setSingleLine(true);
        keyword.setText(searchText);
        content.addView(keyword);

        content.addView(sectionTitle(dateIcon, dateTitle, pad));
        final RadioGroup dateGroup = options(DateRange.getStringArray(dateRanges), dateIndex);
        content.addView(dateGroup);

        content.addView(sectionTitle(statusIcon, statusTitle, pad));
        final RadioGroup statusGroup = options(StatusFilter.getStringArray(statuses), statusIndex);
        content.addView(statusGroup);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("確定", (dialog, which) -> {
                    // The indices are read from the groups at confirm time. If a group has nothing
                    // checked, checkedIndex keeps the old index.
                    searchText = keyword.getText().toString();
                    dateIndex = checkedIndex(dateGroup, dateIndex);
                    statusIndex = checkedIndex(statusGroup, statusIndex);
                    if (listener != null) {
                        listener.onFilter(searchText, dateRanges[dateIndex], statuses[statusIndex]);
                    }
                })
                .show();
    }

    private TextView sectionTitle(int icon, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        view.setCompoundDrawablePadding(pad / 2);
        view.setPadding(0, pad, 0, pad / 2);
        return view;
    }

    private RadioGroup options(String[] names, int checked) {
        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            // IDs start at 1, so every real button has an ID above 0, which is what checkedIndex
            // tests; getCheckedRadioButtonId returns -1 when nothing is checked. checkedIndex
            // subtracts the 1 again, so the third button, ID 3, maps back to index 2.
            button.setId(i + 1);
            button.setText(names[i]);
            group.addView(button);
        }
        // An empty list gets no check call, since there is no button with ID checked + 1.
        if (names.length > 0) group.check(checked + 1);
        return group;
    }

    private static int checkedIndex(RadioGroup group, int fallback) {
        int id = group.getCheckedRadioButtonId();
        return id > 0 ? id - 1 : fallback;
    }
}
