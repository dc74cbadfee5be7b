/*
 * Shows a single NumberPicker in an alert dialog and reports the chosen value to a caller's
 * listener when OK is pressed. The picker works in index units, with each bound divided by step
 * and labels from buildDisplayedValues when step exceeds 1. onValueChange converts indices back by
 * multiplying by step and keeps the last change in pickedStart and pickedEnd, which onClick passes
 * on. The picker bounds and value survive recreation through the saved-state Bundle.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.syvaro.stayfun.R;

public class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        NumberPicker.OnValueChangeListener {

    public NumberPicker picker;
    public NumberPicker.OnValueChangeListener valueListener;
    public int pickedStart;
    public int pickedEnd;
    /**
     * Multiplier between picker indices and reported values; it must be nonzero because the
     * constructor divides by it.
     */
    public int step;

    public NumberPickerDialog(Context context,
                              NumberPicker.OnValueChangeListener reportDateSetListener,
                              int maxValue,
                              int minValue,
                              int value,
                              int step) {
        super(context);

        this.valueListener = reportDateSetListener;

        this.step = step;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.number_picker_dialog, null);
        setView(view);

        setButton(BUTTON_POSITIVE, context.getString(R.string.ok_capital), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel_capital), this);

        picker = view.findViewById(R.id.picker);

        // With max 60, min 0 and step 15 the picker runs over indices 0 to 4.
        picker.setMaxValue(maxValue / step);
        picker.setMinValue(minValue / step);

        if (step > 1)
            picker.setDisplayedValues(buildDisplayedValues(maxValue, minValue, step));

        // The initial value goes straight to the picker as an index, without dividing by step.
        picker.setValue(value);

        picker.setOnValueChangedListener(this);
    }

    /**
     * Builds labels starting at minValue and stepping up, with one entry per picker index. For
     * example, max 60, min 0 and step 15 give "0", "15", "30", "45", "60".
     */
    public final String[] buildDisplayedValues(int maxValue, int minValue, int step) {
        // The length equals the number of picker indices, so each index gets exactly one label.
        int len = maxValue / step - minValue / step + 1;
        String[] valeurs = new String[len];
        for (int i = 0; i < len; i++) {
            valeurs[i] = String.valueOf(minValue);
            minValue += step;
        }

        return valeurs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            // Only OK reports, and Cancel just dismisses; until the user moves the picker both
            // fields stay 0, so an untouched OK reports 0 and 0.
            valueListener.onValueChange(picker, pickedStart, pickedEnd);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int mMax = savedInstanceState.getInt("maxValue");
        int mMin = savedInstanceState.getInt("minValue");
        int value = savedInstanceState.getInt("currentValue");
        // The saved numbers are already index-space bounds, so they are set directly without
        // dividing by step.
        picker.setMaxValue(mMax);
        picker.setMinValue(mMin);
        picker.setValue(value);
    }

    @NonNull
    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("maxValue", picker.getMaxValue());
        state.putInt("minValue", picker.getMinValue());
        state.putInt("currentValue", picker.getValue());

        return state;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // Stores both sides of the latest change in reported units: moving from index 2 to 3 with
        // step 15 gives pickedStart 30 and pickedEnd 45.
        this.pickedStart = (oldValue * step);
        this.pickedEnd = (newValue * step);
    }
}
