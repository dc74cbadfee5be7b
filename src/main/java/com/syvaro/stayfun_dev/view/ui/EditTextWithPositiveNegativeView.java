/*
 * Integer stepper: an edit text flanked by minus and plus buttons, with the count field as the
 * value of record. Button taps move count by minUnit and write the text silently. Typed text goes
 * through a TextWatcher that parses it, rounds it up to a multiple of minUnit and silently writes
 * back any corrected text. The muteListener flag only blocks notifyListener, so the watcher still
 * runs on silent writes while the registered listener hears each change once.
 */
package com.syvaro.stayfun_dev.view.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaro.stayfun_dev.R;

import app.logging.Logger;

/**
 * 數值調整元件<br>
 * 內含一個editText 與 尾端兩個 +/- 鈕<br>
 * 目前僅支援整數
 */
public class EditTextWithPositiveNegativeView extends ConstraintLayout {

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }

    private KeyBoardEventEditText editText;
    private AppCompatImageButton minusButton;
    private AppCompatImageButton plusButton;

    private int count = 0;
    private OnCountChangeListener countListener;
    private boolean muteListener = false;

    private int minUnit = 1;

    public EditTextWithPositiveNegativeView(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithPositiveNegativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextWithPositiveNegativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_view_positive_negative, this, true);
        editText = findViewById(R.id.editText);
        minusButton = findViewById(R.id.minus);
        plusButton = findViewById(R.id.plus);
        setupEditText();
        setupPlusButton();
        setupMinusButton();
        // Passes through the TextWatcher unmuted, but no listener can be registered yet during
        // construction.
        setEditTextValue(count);
    }

    private void setupEditText() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Restores the text from count when focus leaves, e.g. after the user cleared
                    // the field; this write is not silenced, so the watcher runs again and the
                    // listener is notified with the same count.
                    editText.setText(String.valueOf(count));
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextEdited(s);
            }
        });
    }

    private void setupPlusButton() {
        if (plusButton == null) {
            return;
        }
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TextWatcher stays silent while the text is set here, so the listener hears
                // this change once.
                count = count + minUnit;
                setEditTextValueSilently(count);
                notifyListener();
            }
        });
    }

    private void setupMinusButton() {
        if (minusButton == null) {
            return;
        }
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                count = count - minUnit;
                // Clamps at zero: count 3 with minUnit 5 gives -2, stored as 0.
                count = count < 0 ? 0 : count;
                setEditTextValueSilently(count);
                notifyListener();
            }
        });
    }

    private void setEditTextValue(int v) {
        if (editText == null) {
            return;
        }
        editText.setText(String.valueOf(v));
        // Keeps the cursor after the last digit.
        editText.setSelection(editText.getText().length());
    }

    private void setEditTextValueSilently(int v) {
        // Restores the prior flag rather than clearing it, so a silent write made from
        // onTextEdited during another silent write leaves the outer mute in place.
        boolean wasMuted = muteListener;
        muteListener = true;
        setEditTextValue(v);
        muteListener = wasMuted;
    }

    private void onTextEdited(Editable s) {
        try {
            // Empty text sets count to 0 without rewriting the field, so the user can keep typing;
            // the finally block still notifies.
            if (s == null || s.toString().isEmpty()) {
                count = 0;
                return;
            }
            int inputCount = Integer.valueOf(s.toString());
            count = inputCount;
            int nextMultiple = findNextMultiple(minUnit, inputCount);
            // E.g. minUnit 5 and input 7 round to 10 and the text is rewritten to 10; negative
            // input such as -3 becomes 0.
            if (count != nextMultiple) {
                count = nextMultiple;
                setEditTextValueSilently(count);
            }
        } catch (NumberFormatException ex) {
            Logger.logDebugWithTag(getContext().getPackageName(), "convert user input to integer exception!");
            count = 0;
            setEditTextValueSilently(count);
        } finally {
            notifyListener();
        }
    }

    /**
     * 0 stays 0, and positive values below unit become unit (unit 5, 3 gives 5). A negative number
     * gives 0, and a value whose next multiple passes the int maximum gives the largest multiple
     * within range.
     */
    private int findNextMultiple(int unit, int number) {
        if (number <= 0) {
            return 0;
        }
        // Rounds up in long arithmetic so number + unit - 1 cannot overflow: number 7, unit 5
        // gives 11 / 5 * 5 = 10.
        long nextMultiPleValue = ((long) number + unit - 1) / unit * unit;
        // E.g. number Integer.MAX_VALUE and unit 2 round up to 2147483648, so one unit is taken
        // off, giving 2147483646.
        if (nextMultiPleValue > Integer.MAX_VALUE) {
            nextMultiPleValue -= unit;
        }
        return (int) nextMultiPleValue;
    }

    private void notifyListener() {
        if (countListener != null && !muteListener) {
            countListener.onCountChanged(count);
        }
    }

    public void setCount(int count) {
        if (count < 0) {
            return;
        }
        // The text write is not silenced, so the watcher rounds the value to minUnit and notifies
        // the listener: with minUnit 5, setCount(3) ends with both count and text at 5.
        this.count = count;
        setEditTextValue(count);
    }

    public void setMinUnit(int minUnit) {
        if (minUnit < 1) {
            return;
        }
        // The current count is not rounded again; the new unit applies to later taps and edits.
        this.minUnit = minUnit;
    }

    public void setCountListener(OnCountChangeListener listener) {
        this.countListener = listener;
    }
}
