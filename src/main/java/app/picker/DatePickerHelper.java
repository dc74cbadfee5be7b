/*
 * Wraps a time picker that is built once in the constructor. It reports each selection to the
 * current listener as a yyyy-MM-dd string. It also offers guarded show and dismiss calls and a way
 * to preset the shown date.
 */
package app.picker;

import android.content.Context;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class DatePickerHelper {
    public Context context;
    public TimePickerView timePicker;
    public OnDatePickedListener listener;
    public DatePickerHelper(Context context) {
        this.context = context;
        initPicker();
    }

    public void initPicker() {
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats with the default locale and zero padding, so month 3 and day 5 give the
                // month-day part 03-05.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                // A selection made before setListener is dropped.
                if (listener != null) {
                    listener.onDatePicked(dateString);
                }
            }
        }).build();
    }

    public void setListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Show and dismiss check isShowing first, so repeated calls have no effect.
        if (timePicker != null) {
            if (timePicker.isShowing() == false) {
                this.timePicker.show();
            }
        }
    }

    public void dismiss() {
        if (timePicker != null) {
            if (timePicker.isShowing()) {
                this.timePicker.dismiss();
            }
        }
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The constructor always builds timePicker; date must not be null, as Calendar.setTime
        // reads it.
        this.timePicker.setDate(calendar);
    }

}
