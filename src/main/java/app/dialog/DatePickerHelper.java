/*
 * Shows a date picker that opens on today or on a date parsed from a string, with selectable dates
 * limited by day offsets from today. Each show closes the previous picker and builds a new
 * DatePickerDialog, which reports the chosen date to the listener. When an offset is non-negative
 * it becomes the picker's upper or lower bound.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.syvaro.stayfun.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 顯示輸入日期的Dialog
 */
public class DatePickerHelper extends BaseDialogHolder {

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    public DatePickerDialog.OnDateSetListener listener;
    public DatePickerDialog datePickerDialog;
    /**
     * These are day offsets from today for the latest and earliest selectable dates; a negative
     * value, -1 included, leaves that bound unset.
     */
    public int maxOffset, minOffset;
    public Context context;

    public DatePickerHelper(Context context, int maxOffset, int minOffset, DatePickerDialog.OnDateSetListener listener) {
        this.context = context;
        this.maxOffset = maxOffset;
        this.minOffset = minOffset;
        this.listener = listener;
    }

    /**
     * Closes only the picker held in datePickerDialog.
     */
    @Override
    public void dismissDialog() {
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        dismissDialog();
        // A null date makes the picker open on today.
        datePickerDialog = createDatePicker(null);
        datePickerDialog.show();
    }

    public final DatePickerDialog createDatePicker(Date oldDate) {
        Calendar calendar = Calendar.getInstance();
        if (oldDate != null) {
            calendar.setTime(oldDate);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatePickerDialogTheme, listener,
                year,
                month,
                day);

        // 不能大於max值
        if (maxOffset != -1 && maxOffset >= 0) {

            // The upper bound keeps the current time of day. A lenient Calendar normalizes
            // overflow, so with maxOffset 45 on the 20th the month gains 1 and the day becomes 35,
            // which rolls into the month after that.
            Calendar maxCal = Calendar.getInstance();
            int curryear = maxCal.get(Calendar.YEAR);
            int currmonth = maxCal.get(Calendar.MONTH);
            int currdate = maxCal.get(Calendar.DATE);

            // offset in days: each 30 days count as a month, the remainder as days
            maxCal.set(curryear, (currmonth + maxOffset / 30), (currdate + maxOffset % 30));
            long timeMillisDays = maxCal.getTimeInMillis();
            dialog.getDatePicker().setMaxDate(timeMillisDays);
        }

        if (minOffset != -1 && minOffset >= 0) {
            // offset in days: each 30 days count as a month, the remainder as days
            Calendar minCal = Calendar.getInstance();
            int curryear = minCal.get(Calendar.YEAR);
            int currmonth = minCal.get(Calendar.MONTH);
            int currdate = minCal.get(Calendar.DATE);
            // The same split runs backwards: minOffset 40 gives one month and ten days back, and a
            // day below 1 rolls into the previous month.
            minCal.set(curryear, (currmonth - minOffset / 30), (currdate - minOffset % 30));
            long timeMillisDays = minCal.getTimeInMillis();
            dialog.getDatePicker().setMinDate(timeMillisDays);
        }
        return dialog;
    }

    public void showDate(String date) {
        dismissDialog();

        // A null or empty string opens the picker on today.
        if (date == null || TextUtils.isEmpty(date)) {
            showDialog();
        } else {
            try {
                // The text must match the pattern yyyy/MM/dd HH:mm; if parsing throws a
                // ParseException, the picker falls back to today.
                Date oldDate = dateFormat.parse(date);
                datePickerDialog = createDatePicker(oldDate);
                datePickerDialog.show();
            } catch (ParseException e) {
                e.printStackTrace();
                showDialog();
            }
        }
    }

    @Override
    public AlertDialog createDialog() {
        // unused
        return null;
    }
}
