/*
 * First stage of picking a date and time for an input row. When a date is chosen, it formats it as
 * year/MM/dd and opens a time picker, handing itself and the partly built text to
 * TimePickedListener. That second stage reads the holder, entry and field kept here.
 */
package app.address.form;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import app.util.DialogUtils;

import com.syvaro.stayfun.option.data.ColumnCustomData;

import java.util.Locale;

public class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final AddressFieldAdapter.InputViewHolder holder;
    public final ColumnCustomData data;
    public final EditText editText;

    public DatePickedListener(AddressFieldAdapter.InputViewHolder holder, ColumnCustomData data, EditText editText) {
        this.holder = holder;
        this.data = data;
        this.editText = editText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("/");
        // DatePicker months are zero based, hence the plus one; a value of 0 becomes 01.
        builder.append(String.format(Locale.getDefault(), "%02d", (month + 1))).append("/");
        builder.append(String.format(Locale.getDefault(), "%02d", dayOfMonth));
        // A new builder is made for each chosen date, so each time picker appends to its own text.
        DialogUtils.showTimePicker(holder.binding.getRoot().getContext(), true, new TimePickedListener(this, builder));
    }
}
