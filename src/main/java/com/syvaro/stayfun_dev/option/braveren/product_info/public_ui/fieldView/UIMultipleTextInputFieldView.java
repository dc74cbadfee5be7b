/*
 * Builds a titled multi-line text field in code: a title, a small dot shown when the field is
 * required, a 90dp tall input box and a one-line error label beneath it. initViews creates each
 * child, gives it a fixed id and constrains it against views added earlier, so the children must
 * be added in that order. Validation runs only through the TextWatcher installed by setRegex. On
 * each edit it checks the regex (or non-emptiness) and wordLimit, reports to validationListener,
 * toggles the error label and swaps the input background. setValidationListener re-installs that
 * watcher with the stored regex, so calling either setter turns validation on.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;

import compat.ColorResolver;
import app.sorting.AddressValidListener;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.ui.KeyBoardEventEditText;

import java.util.regex.Pattern;

import app.util.DisplayUtils;

public class UIMultipleTextInputFieldView extends ConstraintLayout {
    public View dotView;
    public EditText inputView;
    /**
     * Set through setRequired; in this class it only decides whether the dot is visible.
     */
    public boolean required = false;
    public TextView titleView;
    public AddressValidListener validationListener;
    /**
     * -1 turns the length check off; any other value caps getTextLength of the text, and is
     * checked on the next edit rather than when it is set.
     */
    public int wordLimit = -1;
    /**
     * Empty means the watcher accepts any non-empty text instead of matching a pattern.
     */
    public String regex = "";
    public TextView errorView;
    /**
     * Kept so setRegex can remove the previous watcher before adding a new one, leaving at most
     * one regex watcher on the input.
     */
    private TextWatcher regexWatcher;

    public UIMultipleTextInputFieldView(Context context) {
        super(context);
        initViews(context);
    }


    public UIMultipleTextInputFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UIMultipleTextInputFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Asks the parent not to intercept touches while a gesture is on this input, and hands control
     * back on ACTION_UP, so an enclosing view does not take over the drag. Returning false lets
     * the EditText still handle the event itself. The id check limits this to the input that
     * initViews has tagged with view_edit_text.
     */
    public static boolean onInputTouch(EditText editText, View view, MotionEvent event) {
        if (editText.getId() == R.id.view_edit_text) {
            editText.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                editText.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Each child is added before its constraints are applied because ConstraintSet.clone copies
     * only the current children. The dot and input connect to the title and the error label
     * connects to the input, so the title must come first and the input must come before the error
     * label.
     */
    public final void initViews(Context context) {

        titleView = createTitleView(context);
        titleView.setId(R.id.view_title);
        addView(titleView);
        setConstraintTitleView(context);

        dotView = createDotView(context);
        dotView.setId(R.id.view_dot);
        addView(dotView);
        setConstraintDotView(context);

        inputView = createInputView(context);
        inputView.setId(R.id.view_edit_text);
        addView(inputView);
        setConstraintInputView(context);

        errorView = createErrorView(context);
        errorView.setId(R.id.view_error);
        addView(errorView);
        setConstraintErrorView(context);
    }

    public String getValue() {
        // Returns an empty string rather than null when the input is missing or has no text.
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
     * Only sets the text; visibility is left to the regex watcher, which shows the label while the
     * input is invalid.
     */
    public void setErrorMessage(String message) {
        if (errorView != null) {
            errorView.setText(message);
        }
    }
    public void setHintText(String hint){
        if (inputView!=null){
            inputView.setHint(hint);
        }
    }
    public void setImeOptions(int option) {
        if (inputView != null) {
            inputView.setImeOptions(option);
        }
    }


    public void setInputType(int sort) {
        if (inputView != null) {
            inputView.setInputType(sort);
        }
    }

    /**
     * The watcher captures the pattern argument, so assigning regex alone has no effect until
     * setRegex runs again. With no inputView the pattern is stored but no watcher is installed.
     */
    public void setRegex(String pattern) {
        regex = pattern;
        if (this.inputView != null) {
            if (regexWatcher != null) {
                this.inputView.removeTextChangedListener(regexWatcher);
            }
            regexWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    try {
                        boolean validate = false;
                        // With a pattern the whole text must match (matches, not find); with an
                        // empty pattern any non-empty text passes. Example: pattern \d+ accepts
                        // 123 but rejects 12a.
                        if (!TextUtils.isEmpty(pattern) ? Pattern.compile(pattern).matcher(s.toString()).matches()
                                : !TextUtils.isEmpty(s.toString())) {
                            validate = true;
                        }
                        // -1 means no limit. When a limit is set, the text must also be within
                        // it.
                        if (wordLimit != -1){
                            // Example: with wordLimit 5, six characters fail even if the regex
                            // matched.
                            validate = validate && getTextLength(s.toString()) <= wordLimit;
                        }
                        if (validationListener != null) {
                            validationListener.onValid(validate);
                        }
                        if (errorView != null){
                            errorView.setVisibility(validate ? View.INVISIBLE : View.VISIBLE);
                        }
                        // Valid text gets the plain white shape and invalid text the error
                        // selector, replacing the initial solid_white_shape2 background from the
                        // first edit on.
                        inputView.setBackgroundResource(validate ? R.drawable.solid_white_shape : R.drawable.selector_error_input_shape);
                    } catch (Exception e) {
                        if (validationListener != null) {
                            validationListener.onValid(false);
                        }

                        if (errorView != null){
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            this.inputView.addTextChangedListener(regexWatcher);
        }
    }

    /**
     * Only the dot's visibility follows the flag; whether empty text is accepted still depends on
     * the regex watcher.
     */
    public void setRequired(boolean required) {
        this.required = required;
        if (dotView != null) {
            dotView.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setText(String text) {
        if (this.inputView != null) {
            this.inputView.setText(text);
        }
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, keeping the previous text.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Does not re-run validation; the new limit applies from the next text change.
     */
    public void setWordLimit(int wordLimit) {
        this.wordLimit = wordLimit;
    }

    public void setValidationListener(AddressValidListener validationListener) {
        this.validationListener = validationListener;
        // Re-running setRegex with the stored pattern installs the watcher even if setRegex was
        // never called, in which case it only checks for non-empty text.
        setRegex(regex);
    }


    public final View createDotView(Context context) {
        View view = new View(context);
        // A 5dp square with the red shape; it starts invisible, so only setRequired(true) shows
        // it.
        view.setLayoutParams(new Constraints.LayoutParams(DisplayUtils.dpToPx(5.0F, context), DisplayUtils.dpToPx(5.0F, context)));
        view.setBackgroundResource(R.drawable.solid_theme_red_shape);
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    public final TextView createErrorView(Context context) {
        TextView textView = new TextView(context);
        // Single line, ellipsized at the end, and invisible until the watcher finds the text
        // invalid.
        textView.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, Constraints.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(ColorResolver.getColor(context, R.color.color_error_red));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.START);
        textView.setVisibility(View.INVISIBLE);
        return textView;
    }

    private void setConstraintDotView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        // In ConstraintSet, 6 and 7 are START and END, 3 and 4 are TOP and BOTTOM, and 0 is the
        // parent. Here the dot sits 10dp after the title's end, vertically centred on it.
        constraintSet.connect(R.id.view_dot, 6, R.id.view_title, 7, DisplayUtils.dpToPx(10.0F, context));
        constraintSet.connect(R.id.view_dot, 3, R.id.view_title, 3);
        constraintSet.connect(R.id.view_dot, 4, R.id.view_title, 4);
        constraintSet.applyTo(this);
    }

    private void setConstraintErrorView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(R.id.view_error, 6, R.id.view_edit_text, 6, 0);
        // Spans the input's width and sits 5dp below its bottom.
        constraintSet.connect(R.id.view_error, 3, R.id.view_edit_text, 4, DisplayUtils.dpToPx(5.0F, context));
        constraintSet.connect(R.id.view_error, 7, R.id.view_edit_text, 7, 0);
        constraintSet.applyTo(this);
    }

    private void setConstraintInputView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(R.id.view_edit_text, 6, 0, 6);
        // Full parent width, 10dp below the title.
        constraintSet.connect(R.id.view_edit_text, 3, R.id.view_title, 4, DisplayUtils.dpToPx(10.0F, context));
        constraintSet.connect(R.id.view_edit_text, 7, 0, 7);
        constraintSet.applyTo(this);
    }

    private void setConstraintTitleView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        // Pinned to the parent's top-start corner.
        constraintSet.connect(R.id.view_title, 6, 0, 6);
        constraintSet.connect(R.id.view_title, 3, 0, 3);
        constraintSet.applyTo(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final EditText createInputView(Context context) {
        final EditText editText = new KeyBoardEventEditText(context);
        editText.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(90.0F, context)));
        editText.setBackgroundResource(R.drawable.solid_white_shape);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        editText.setTextColor(ColorResolver.getColor(context, R.color.color_text_bg));
        editText.setHintTextColor(ColorResolver.getColor(context, R.color.color_text_hint));
        // The last background call wins, so the input starts with solid_white_shape2 until the
        // regex watcher swaps it.
        editText.setBackground(null);
        editText.setBackgroundResource(R.drawable.solid_white_shape2);
        // Multi-line text with top-start gravity and no horizontal scrolling, so long text wraps
        // inside the 90dp box.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setGravity(Gravity.START|Gravity.TOP);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        editText.setOnTouchListener((view, motionEvent) -> onInputTouch(editText, view, motionEvent));
        return editText;
    }

    public final TextView createTitleView(Context context) {
        AppCompatTextView textView = new AppCompatTextView(context);
        // Fixed 40dp height; the dot is centred against this height.
        textView.setLayoutParams(new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(40.0F, context)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        textView.setTextColor(ColorResolver.getColor(context, R.color.title_font_color));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
    /**
     * Both branches add one per character, so the result equals value.length() as a double; for
     * abc it returns 3.0.
     */
    public double getTextLength(String value) {
        double length = 0.0;
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i+1);
            if (temp.matches("[\u4E00-\u9FA5]")) {
                length++;
            } else {
                length++;
            }
        }
        return Math.ceil(length);
    }
}
