/*
 * Shows a system time picker that starts at the current time or at a time parsed from a string,
 * and passes the chosen hour and minute to the stored OnTimeSetListener. createDialog returns
 * null. Instead, showDialog and showParsed each dismiss any open picker, build a new
 * TimePickerDialog into the dialog field and show it.
 */
package app.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.syvaro.stayfun.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerDialogProvider extends BaseDialogHolder {

    public TimePickerDialog dialog;
    public boolean is24Hour = true;
    /**
     * Input pattern for showParsed, read in the default locale. Only the hour and minute of the
     * parsed value seed the picker.
     */
    public SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    public Context context;
    public TimePickerDialog.OnTimeSetListener listener;

    public TimePickerDialogProvider(Context context, boolean is24Hour, TimePickerDialog.OnTimeSetListener listener) {
        this.context = context;
        this.is24Hour = is24Hour;
        this.listener = listener;
    }

    @Override
    public AlertDialog createDialog() {
        return null;
    }

    @Override
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        this.dismissDialog();
        // Always starts from the current time, because no date is passed.
        this.dialog = buildDialog(this.is24Hour, null);
        this.dialog.show();
    }

    /**
     * A null date leaves the Calendar at the current time. Otherwise the date's HOUR_OF_DAY and
     * MINUTE seed the picker, so a string ending in 14:30 opens it at 14:30 in either clock mode.
     */
    public final TimePickerDialog buildDialog(boolean is24hour, Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return new TimePickerDialog(this.context, R.style.dialog_primary, this.listener, hour, minute, is24hour);
    }

    public void showParsed(String dateString) {
        this.dismissDialog();
        // A null or empty string, or one that does not match the pattern, falls back to showDialog
        // and the current time.
        if (dateString != null && !TextUtils.isEmpty(dateString)) {
            try {
                Date date = formatter.parse(dateString);
                this.dialog = buildDialog(this.is24Hour, date);
                this.dialog.show();
            } catch (ParseException e) {
                e.printStackTrace();
                this.showDialog();
            }
        } else {
            this.showDialog();
        }
    }
}
