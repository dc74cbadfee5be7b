/*
 * Second stage of date-time picking. It appends the chosen time to the date text built by
 * DatePickedListener, stores the result in the entry, shows it in the field, and revalidates the
 * row through the holder that started the chain.
 */
package app.address.form;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

public class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    public final DatePickedListener parent;
    public final StringBuilder builder;

    public TimePickedListener(DatePickedListener parent, StringBuilder builder) {
        this.parent = parent;
        this.builder = builder;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Completes the value as year/MM/dd HH:mm; hour 9 and minute 5 give 09:05.
        builder.append(" ");
        builder.append(String.format(Locale.getDefault(), "%02d", hourOfDay));
        builder.append(":");
        builder.append(String.format(Locale.getDefault(), "%02d", minute));
        parent.data.setDefaultValue(builder.toString());
        parent.data.setColumnValue(builder.toString());
        parent.editText.setText(parent.data.getColumnValue());
        parent.holder.updateValidation(parent.data);
    }
}
