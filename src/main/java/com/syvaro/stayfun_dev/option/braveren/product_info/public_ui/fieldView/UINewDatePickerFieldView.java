/*
 * Builds a titled date-time field that is filled by pickers instead of typing. The input is not
 * focusable, and a click opens the date dialog from datePickerHelper, whose callback opens a time
 * dialog that writes yyyy/MM/dd HH:mm:00 into the input. initViews adds a title, a required dot,
 * the input and an error label, each constrained against views added before it, and pre-fills the
 * input with the current time seven days ahead in GMT+8. Validation is attached only when
 * setValidationListener is called; it then treats any non-empty text as valid and toggles the
 * error label.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;

import compat.ColorResolver;
import app.sorting.AddressValidListener;

import app.dialog.DatePickerHelper;
import app.dialog.TimePickerDialogProvider;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.ui.KeyBoardEventEditText;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import app.util.DisplayUtils;

public class UINewDatePickerFieldView extends ConstraintLayout {
    /**
     * Created at the end of initViews with dateSetListener; onInputClick relies on it already
     * existing.
     */
    public DatePickerHelper datePickerHelper;
    /**
     * Holds the current time dialog so showTimePicker can dismiss it before opening another.
     */
    public TimePickerDialogProvider timePickerDialog;
    public EditText inputView;
    public boolean required = false;
    public View requiredMark;
    public TextView titleView;
    public AddressValidListener validationListener;

    /**
     * Field initializers run after super() and before the constructor body, so this listener is
     * already set when initViews passes it to DatePickerHelper.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, dayOfMonth) -> {
        showTimePicker(datePicker, year, month, dayOfMonth);
    };
    public TextView errorView;

    public UINewDatePickerFieldView(Context context) {
        super(context);
        initViews(context);
    }

    private void showTimePicker(DatePicker datePicker, int year, int month, int day){
        // The picker's month is zero-based, hence the +1. Month and day are zero-padded, so month
        // 0 and day 5 give /01/05 after the year.
        StringBuilder insertDate = new StringBuilder()
                .append(year)
                .append("/")
                .append(String.format(Locale.getDefault(), "%02d", month + 1))
                .append("/")
                .append(String.format(Locale.getDefault(), "%02d", day));
        if (timePickerDialog != null) {
            timePickerDialog.dismissDialog();
        }
        // The listener captures insertDate and appends the time to it, so the text written is the
        // picked date plus a space and HH:mm:00, with seconds fixed at zero.
        timePickerDialog = new TimePickerDialogProvider(getContext(), true, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                insertDate.append(" ");
                insertDate.append(String.format(Locale.getDefault(), "%02d", hourOfDay));
                insertDate.append(":");
                insertDate.append(String.format(Locale.getDefault(), "%02d", minute));
                insertDate.append(":");
                insertDate.append("00");
                if (inputView != null) {
                    inputView.setText(insertDate.toString());
                }
            }
        });
        // The dialog is given the field's current text, which is either the last picked value or
        // the default set by initViews.
        timePickerDialog.showParsed(inputView.getText().toString());
    }

    private void setConstraintDotView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(R.id.view_dot, 6, R.id.view_title, 7, DisplayUtils.dpToPx(10.0F, context));
        constraintSet.connect(R.id.view_dot, 3, R.id.view_title, 3);
        constraintSet.connect(R.id.view_dot, 4, R.id.view_title, 4);
        constraintSet.applyTo(this);
    }

    private void setConstraintErrorView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(R.id.view_error, 6, R.id.view_edit_text, 6, 0);
        constraintSet.connect(R.id.view_error, 3, R.id.view_edit_text, 4, DisplayUtils.dpToPx(5.0F, context));
        constraintSet.connect(R.id.view_error, 7, R.id.view_edit_text, 7, 0);
        constraintSet.applyTo(this);
    }

    private void setConstraintImageView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        // Aligns view_img to the input's top, bottom and end edges.
        constraintSet.connect(R.id.view_img, 3, R.id.view_edit_text, 3);
        constraintSet.connect(R.id.view_img, 4, R.id.view_edit_text, 4);
        constraintSet.connect(R.id.view_img, 7, R.id.view_edit_text, 7);
        constraintSet.applyTo(this);
    }

    private void setConstraintInputView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        // Places the input 8dp below the parent top and 35dp in from the parent's end. It has no
        // start constraint, so the wrap-content input sits toward the end.
        constraintSet.connect(R.id.view_edit_text, 3, 0, 3, DisplayUtils.dpToPx(8.0F, context));
        constraintSet.connect(R.id.view_edit_text, 7, 0, 7, DisplayUtils.dpToPx(35.0F, context));
        constraintSet.applyTo(this);
    }

    private void setConstraintTitleView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        // Tying top and bottom to the parent with equal 16dp margins centres the title vertically,
        // 12dp from the start.
        constraintSet.connect(R.id.view_title, 6, 0, 6, DisplayUtils.dpToPx(12.0F, context));
        constraintSet.connect(R.id.view_title, 3, 0, 3, DisplayUtils.dpToPx(16.0F, context));
        constraintSet.connect(R.id.view_title, 4, 0, 4, DisplayUtils.dpToPx(16.0F, context));
        constraintSet.applyTo(this);
    }


    public final EditText createInputView(Context context) {
        EditText editText = new KeyBoardEventEditText(context);
        // Wrap-content width and 50dp height, with text placed toward the top-end corner.
        editText.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(50.0F, context)));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        editText.setTextColor(ColorResolver.getColor(context, R.color.color_text_main));
        editText.setHintTextColor(ColorResolver.getColor(context, R.color.not_write));
        editText.setGravity(Gravity.TOP | Gravity.END);
        // Not focusable, so no keyboard appears and taps reach the click listener, which opens the
        // date dialog.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(view -> UINewDatePickerFieldView.this.onInputClick(view));
        return editText;
    }


    public final TextView createTitleView(Context context) {
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        textView.setTextColor(ColorResolver.getColor(context, R.color.color_text_main));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Each view is added before its ConstraintSet is cloned and applied, since clone copies only
     * the current children. The dot and the error label connect to the title and the input, so
     * those two must be added first.
     */
    public final void initViews(Context context) {

        titleView = createTitleView(context);
        titleView.setId(R.id.view_title);
        addView(titleView);
        setConstraintTitleView(context);

        // A 5dp dot beside the title, hidden until setRequired(true).
        requiredMark = new View(context);
        requiredMark.setId(R.id.view_dot);
        requiredMark.setLayoutParams(new Constraints.LayoutParams(DisplayUtils.dpToPx(5.0F, context), DisplayUtils.dpToPx(5.0F, context)));
        requiredMark.setBackgroundResource(R.drawable.solid_theme_red_shape);
        requiredMark.setVisibility(View.INVISIBLE);
        addView(requiredMark);
        setConstraintDotView(context);

        inputView = createInputView(context);
        inputView.setId(R.id.view_edit_text);
        inputView.setHint(R.string.setting_new_pick_date_in_time_ph);
        inputView.setBackground(null);
        // Pre-fills the input before it is added, so getValue is non-empty from the start and the
        // pickers open on that value.
        setDefaultValue();
        addView(inputView);
        setConstraintInputView(context);

        // The message set by setErrorMessage, under the input and hidden while the text is valid.
        errorView = new TextView(context);
        errorView.setId(R.id.view_error);
        errorView.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, Constraints.LayoutParams.WRAP_CONTENT));
        errorView.setTextColor(ColorResolver.getColor(context, R.color.color_error_red));
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        errorView.setVisibility(View.INVISIBLE);
        addView(errorView);
        setConstraintErrorView(context);

        // Built last, after inputView exists; onInputClick passes it the input's current text.
        datePickerHelper = new DatePickerHelper(context, 30,0, dateSetListener);


    }

    public UINewDatePickerFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UINewDatePickerFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * id is a TimeZone id, and TimeZone.getTimeZone falls back to GMT for an unknown id. Seven
     * days are added through DAY_OF_YEAR, and the lenient Calendar rolls past the end of the year
     * into the next one. The result has the form yyyy/MM/dd HH:mm:00 with seconds always 00, and
     * month index 0 is written as 01.
     */
    public static String getDefaultDateTime(String id) {
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone(id));
        cal.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 7);
        StringBuilder datebuilder = new StringBuilder()
                .append(cal.get(Calendar.YEAR))
                .append("/")
                .append(String.format(Locale.getDefault(), "%02d", cal.get(Calendar.MONTH) + 1))
                .append("/")
                .append(String.format(Locale.getDefault(), "%02d", cal.get(Calendar.DAY_OF_MONTH)));
        StringBuilder timebuilder = new StringBuilder()
                .append(String.format(Locale.getDefault(), "%02d", cal.get(Calendar.HOUR_OF_DAY)))
                .append(":")
                .append(String.format(Locale.getDefault(), "%02d", cal.get(Calendar.MINUTE)))
                .append(":")
                .append("00");
        datebuilder.append(" ").append(timebuilder);
        return datebuilder.toString();
    }

    private void onInputClick(View view) {
        // Opens the date dialog with the current text; picking a date chains into showTimePicker.
        datePickerHelper.showDate(inputView.getText().toString());
    }

    /**
     * Each call registers another watcher on the input. The check runs only when the text changes,
     * so the pre-filled default is not checked until an edit.
     */
    public final void addInputWatcher() {
        if (this.inputView != null) {
            this.inputView.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    try {
                        // Only emptiness is checked, so any text counts as valid whether it was
                        // picked or set through setText.
                        boolean validate = !TextUtils.isEmpty(s.toString());
                        if (validationListener != null) {
                            validationListener.onValid(validate);
                        }
                        if (errorView != null){
                            errorView.setVisibility(validate ? View.INVISIBLE : View.VISIBLE);
                        }
                    } catch (Exception e) {
                        if (validationListener != null) {
                            validationListener.onValid(false);
                        }

                        if (errorView != null){
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
    public void setDefaultValue(){
        // Uses the fixed GMT+8 zone, not the device's zone.
        String defaultTime = getDefaultDateTime("GMT+8");
        this.inputView.setText(defaultTime);
    }
    public String getInitTime(){
        // Returns the raw current text, which starts as the default from setDefaultValue.
        return inputView.getText().toString();
    }

    public String getValue() {
        if (inputView != null && inputView.getText() != null && !TextUtils.isEmpty(inputView.getText().toString())) {
            return inputView.getText().toString();
        } else {
            return "";
        }
    }

    public void setCanEdit(boolean canEdit) {
        if (inputView != null) {
            inputView.setEnabled(canEdit);
            inputView.setClickable(canEdit);
        }
    }

    /**
     * Only sets the text; the watcher from addInputWatcher controls visibility.
     */
    public void setErrorMessage(String message) {
        if (errorView != null) {
            errorView.setText(message);
        }
    }

    /**
     * Only toggles the dot; the validation watcher does not read this flag.
     */
    public void setRequired(boolean required) {
        this.required = required;
        if (requiredMark != null) {
            this.requiredMark.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setText(String text) {
        if (this.inputView != null) {
            this.inputView.setText(text);
        }
    }

    public void setTitle(String title) {
        // Null or empty titles leave the previous title in place.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    public void setValidationListener(AddressValidListener validationListener) {
        this.validationListener = validationListener;
        // Because the watcher is installed here, a field with no listener gets no validation and
        // its error label stays hidden.
        addInputWatcher();
    }
}
