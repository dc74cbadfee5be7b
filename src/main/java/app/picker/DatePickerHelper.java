package app.picker;

import android.content.Context;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import v0.e_2;

public class DatePickerHelper {
    public Context context;
    public x0.b_2 timePicker;
    public OnDatePickedListener listener;
    public DatePickerHelper(Context context) {
        this.context = context;
        initPicker();
    }

    public void initPicker() {
        timePicker = new t0.a_2(context, new e_2() {
            @Override
            public void a(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                if (listener != null) {
                    listener.onDatePicked(dateString);
                }
            }
        }).a();
    }

    public void setListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (timePicker != null) {
            if (timePicker.o() == false) {
                this.timePicker.t();
            }
        }
    }

    public void dismiss() {
        if (timePicker != null) {
            if (timePicker.o()) {
                this.timePicker.f();
            }
        }
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        this.timePicker.A(calendar);
    }

}
