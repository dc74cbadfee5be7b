/*
 * Builds a labeled single-line text field in code: a title, a small required-marker dot, an input
 * with an underline background, and an error line, stacked with ConstraintSet rules. initViews
 * creates each child, gives it an id, adds it, and then applies that child's constraints,
 * anchoring later children to earlier ones. setRegex attaches a TextWatcher that checks the whole
 * text after each edit. On each check it reports the result to the validator and shows or hides
 * the error line. The remaining setters forward to the child views, and they do nothing while a
 * child is null.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;

import app.sorting.AddressValidListener;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.ui.KeyBoardEventEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.DisplayUtils;

public class UISingleTextInputFieldView extends ConstraintLayout {

    /**
     * Stored by setRequired together with the dot's visibility.
     */
    public boolean required = false;
    /**
     * Last pattern given to setRegex; an empty pattern means any non-empty text counts as valid.
     */
    public String regex = "";
    public View dotView;
    public EditText inputView;
    public TextView errorView;
    public TextView titleView;
    /**
     * Read by the watcher on every edit rather than captured, so a new validator gets the result
     * of the next edit.
     */
    public AddressValidListener validator;
    /**
     * Kept so a later setRegex can detach it first; otherwise old and new patterns would both
     * report on every edit.
     */
    private TextWatcher regexWatcher;

    public UISingleTextInputFieldView(Context context) {
        super(context);
        initViews(context);
    }

    public UISingleTextInputFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UISingleTextInputFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Places the dot 4dp after the title, with its top and bottom tied to the title's so it is
     * vertically centered on it, then raised by the 9dp bottom margin.
     */
    private void setConstraintDotView(Context context) {
        ConstraintSet set = new ConstraintSet();
        // clone copies the constraints of every current child, so rules applied earlier survive;
        // it needs every child to carry an id, which is why initViews sets ids before this runs.
        set.clone(this);
        set.connect(R.id.dot_view, ConstraintSet.START, 2131298120, ConstraintSet.END, DisplayUtils.dpToPx(4.0F, context));
        set.connect(R.id.dot_view, ConstraintSet.TOP, 2131298120, ConstraintSet.TOP);
        set.connect(R.id.dot_view, ConstraintSet.BOTTOM, 2131298120, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(9.0F, context));
        set.applyTo(this);
    }

    private void setConstraintErrorView(Context context) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(R.id.error_view, ConstraintSet.START, 2131296709, ConstraintSet.START, 0);
        set.connect(R.id.error_view, ConstraintSet.TOP, 2131296709, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(5.0F, context));
        set.connect(R.id.error_view, ConstraintSet.END, 2131296709, ConstraintSet.END, 0);
        set.applyTo(this);
    }

    /**
     * Stretches the input across the parent, 5dp below the view whose id initViews gives to
     * titleView.
     */
    private void setConstraintInputView(Context context) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(2131296709, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(2131296709, ConstraintSet.TOP, 2131298120, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(5.0F, context));
        set.connect(2131296709, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        set.applyTo(this);
    }

    /**
     * Pins the title to the parent's top-start corner; every other child is positioned from it,
     * directly or through the input.
     */
    private void setConstraintTitleView(Context context) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(2131298120, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(2131298120, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.applyTo(this);
    }

    /**
     * Only inputView's background changes: a yellow underline while focused, a grey one otherwise.
     */
    public static void updateFocusBackground(EditText inputView, View view, boolean hasFocus) {
        if (hasFocus) {
            inputView.setBackgroundResource(R.drawable.yellow_line_edit_text_without_paddings);
        } else {
            inputView.setBackgroundResource(R.drawable.grey_line_edit_text_without_paddings);
        }
    }

    /**
     * Returns "" rather than null when there is no input or no text, so callers can compare the
     * result without null checks.
     */
    public String getValue(){
        if (inputView == null || inputView.getText() == null || TextUtils.isEmpty(inputView.getText().toString())){
            return "";
        }
        return inputView.getText().toString();
    }

    /**
     * Re-runs setRegex with the stored pattern, which swaps in a fresh watcher; the watcher reads
     * this field at each edit.
     */
    public void setValidator(AddressValidListener validator) {
        this.validator = validator;
        setRegex(regex);
    }

    /**
     * Clickable is switched along with enabled, so a locked field takes neither taps nor typing.
     */
    public void setCanEdit(boolean canEdit){
        if (inputView != null){
            inputView.setEnabled(canEdit);
            inputView.setClickable(canEdit);
        }
    }

    public void setErrorMessage(String message){
        if (errorView != null){
            errorView.setText(message);
        }
    }

    public void setHintText(String hint){
        if (inputView != null) {
            inputView.setHint(hint);
        }
    }

    public void setImeOptions(int imeOptions){
        if (inputView != null){
            inputView.setImeOptions(imeOptions);
        }
    }

    public void setInputType(int type){
        if (inputView != null){
            inputView.setInputType(type);
        }
    }

    /**
     * Each text change is checked against the pattern passed to this call. A later setRegex
     * replaces the watcher attached by an earlier call.
     */
    public void setRegex(String regex) {
        // The watcher below captures this parameter, not the field, so each watcher keeps the
        // pattern it was built with.
        this.regex = regex;
        if (inputView != null){
            if (regexWatcher != null) {
                inputView.removeTextChangedListener(regexWatcher);
            }
            regexWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Pattern.compile throws on a malformed pattern; the catch below then treats
                    // the text as invalid.
                    try {
                        boolean check;
                        // matches() must cover the whole text: with pattern \d{4}, "2024" passes,
                        // while "12a4" and "20245" fail and show the error line.
                        if (!TextUtils.isEmpty(regex)){
                            Pattern p = Pattern.compile(regex);
                            Matcher m = p.matcher(s.toString());
                            check = m.matches();
                        }else {
                            // With no pattern, the only rule is that the field is not empty.
                            check = !TextUtils.isEmpty(s.toString());
                        }
                        if (validator != null) {
                            validator.onValidChanged(check);
                        }
                        if (errorView != null){
                            // INVISIBLE rather than GONE keeps the error line's height, so the
                            // field does not shift when the message appears.
                            errorView.setVisibility(check ? View.INVISIBLE : View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A malformed pattern therefore reports invalid and shows the error line
                        // on every edit.
                        if (validator != null) {
                            validator.onValidChanged(false);
                        }
                        if (errorView != null){
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            inputView.addTextChangedListener(regexWatcher);
        }
    }

    /**
     * INVISIBLE keeps the dot's 4dp space, so the title row keeps its width either way.
     */
    public void setRequired(boolean required){
        this.required = required;
        if (dotView != null) {
            dotView.setVisibility(required ? VISIBLE : INVISIBLE);
        }
    }

    public void setText(String text){
        if (inputView != null){
            inputView.setText(text);
        }
    }

    /**
     * A null or empty title is ignored, and the previous text stays.
     */
    public void setTitle(String title){
        if (!TextUtils.isEmpty(title) && titleView != null){
            titleView.setText(title);
        }
    }

    /**
     * A 4dp square that starts hidden; only setRequired(true) shows it.
     */
    public final View createDotView(Context context){
        View view = new View(context);
        Constraints.LayoutParams params = new Constraints.LayoutParams(DisplayUtils.dpToPx(4.0F, context), DisplayUtils
                .dpToPx(4.0F, context));
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.ic_text_hint);
        view.setVisibility(INVISIBLE);
        return view;
    }

    public final TextView createErrorView(Context context){
        TextView view = new TextView(context);
        // A width of 0 in ConstraintLayout means the size comes from the constraints, so the error
        // line spans the input's start and end; one line with an end ellipsis truncates long
        // messages.
        Constraints.LayoutParams params = new Constraints.LayoutParams(0, Constraints.LayoutParams
                .WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.tag_orange));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.START);
        view.setVisibility(INVISIBLE);
        return view;
    }

    public final EditText createInputView(Context context){
        // A fixed 40dp tall input with text aligned to start and bottom, starting with the grey
        // underline that the focus listener then switches.
        EditText editText = new KeyBoardEventEditText(context);
        Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams
                .MATCH_PARENT, DisplayUtils.dpToPx(40.0F, context));
        editText.setLayoutParams(params);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_primary_black));
        editText.setHintTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.inactive_grey));
        // Clearing the background first, then setting the grey underline, leaves no padding from a
        // default background.
        editText.setBackground(null);
        editText.setBackgroundResource(R.drawable.grey_line_edit_text_without_paddings);
        editText.setGravity(Gravity.START | Gravity.BOTTOM);
        editText.setOnFocusChangeListener((view, hasFocus) -> updateFocusBackground(editText, view, hasFocus));
        editText.setMaxLines(1);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        return editText;
    }

    public final TextView createTitleView(Context context){
        TextView view = new AppCompatTextView(context);
        Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams
                .WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.placeholder_text_grey));
        view.setMaxLines(1);
        return view;
    }

    /**
     * Title first, because the dot and input anchor to it; input before the error line, which
     * anchors to the input. Each id is set before addView because ConstraintSet.clone needs it.
     */
    public final void initViews(Context context) {
        titleView = createTitleView(context);
        titleView.setId(2131298120);
        this.addView(titleView);
        setConstraintTitleView(context);

        dotView = createDotView(context);
        dotView.setId(R.id.dot_view);
        this.addView(dotView);
        setConstraintDotView(context);

        inputView = createInputView(context);
        inputView.setId(2131296709);
        this.addView(inputView);
        setConstraintInputView(context);

        errorView = createErrorView(context);
        errorView.setId(R.id.error_view);
        this.addView(errorView);
        setConstraintErrorView(context);
    }
}
