/*
 * Shows a password form with a confirm field, a show/hide toggle and two hint texts, and stores
 * the password when a valid form is submitted. After onCreateView binds the views, setupListeners
 * has to be called to wire the toolbar, submit button, toggle, text watchers and confirm-field
 * focus listener. On each edit in either field, the watcher rechecks the first password's format
 * with validatePassword and compares the two fields. It then enables the button only when
 * isFormValid passes. A valid submit puts the button into its loading state, copies the text into
 * the public password field and calls onPasswordSaved.
 */
package app.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.FirebaseEventLogger;
import app.util.InputValidator;
import app.util.ViewStyler;

public class PasswordFormFragment extends BaseFragment {
    private ImageView eyeImageView;
    private EditText password1;
    private EditText password2;
    private TextView PasswordHintTextView;
    private TextView PasswordHintTextView2;
    /**
     * Read only by the toggle: when true, the next click reveals both fields and clears it; when
     * false, the next click masks them and sets it.
     */
    private boolean isShowPassword=true;
    public Button btn;
    public View loadingView;
    /**
     * Holds the first field's text, and is set only by a submit that passes isFormValid.
     */
    public String password;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_setup, container, false);
        eyeImageView = view.findViewById(R.id.password_image_view);
        password1 = view.findViewById(R.id.password1_editText);
        password2 = view.findViewById(R.id.password2_editText);
        PasswordHintTextView = view.findViewById(R.id.password_hint);
        PasswordHintTextView2 = view.findViewById(R.id.password_hint_2);
        btn = view.findViewById(R.id.next_btn);
        loadingView = view.findViewById(R.id.loading_view);

        FirebaseEventLogger.getInstance().logEvent(getString(R.string.fe_view_signup_password), "開啟頁面", "");

        return view;
    }
    /**
     * Uses the views bound in onCreateView, so it can only run after that method has returned
     * them.
     */
    public void setupListeners(){
        initToolbar(R.string.complete_information);

        ViewStyler.setupButton(btn,createSubmitListener(),R.string.ok,false);

        eyeImageView.setOnClickListener(createVisibilityListener());

        password1.addTextChangedListener(createTextWatcher());
        password2.addTextChangedListener(createTextWatcher());

        password2.setOnFocusChangeListener(createConfirmFocusListener());
    }

    private View.OnClickListener createSubmitListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validity is checked again on click, so a click while the form is invalid does
                // nothing.
                if (isFormValid()) {
                    ViewStyler.setLoading(btn, loadingView, View.VISIBLE);
                    password = password1.getText().toString();
                    onPasswordSaved();
                }
            }
        };
    }
    public void onPasswordSaved() {

    }
    private View.OnClickListener createVisibilityListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields always switch together, so they share one visibility state and one
                // eye icon.
                if (isPasswordVisible()) {
                    password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After the transformation change, moves the cursor to the end of the current
                    // text so typing continues after the last character.
                    password1.setSelection(password1.getText().toString().length());
                    password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password2.setSelection(password2.getText().toString().length());
                    eyeImageView.setImageResource(R.mipmap.ic_baseline_visibility_24px);

                    PasswordFormFragment.this.setPasswordVisible(false);

                } else {
                    password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password1.setSelection(password1.getText().toString().length());
                    password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password2.setSelection(password2.getText().toString().length());
                    eyeImageView.setImageResource(R.mipmap.ic_eye);

                    PasswordFormFragment.this.setPasswordVisible(true);
                }
            }
        };
    }
    private boolean isPasswordVisible() {
        return isShowPassword;
    }

    private void setPasswordVisible(boolean visible) {
        this.isShowPassword = visible;
    }

    private View.OnFocusChangeListener createConfirmFocusListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus on the confirm field while the first password is non-empty shows
                // the format hint with whatever text it last held and resets the first field to
                // its normal tint.
                if (hasFocus) {
                    if (InputValidator.isNotEmpty(password1.getText().toString())) {
                        PasswordHintTextView.setVisibility(View.VISIBLE);
                        ViewStyler.setNormalTint(baseActivity, password1);
                    }
                }
            }
        };
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 檢查密碼格式
                if (password1.getText().toString().length() == 0) {
                    PasswordHintTextView.setVisibility(View.INVISIBLE);
                } else {
                    // validatePassword returns null when the format is fine, or the message for
                    // the first rule that fails.
                    String error = validatePassword(getContext(), password1.getText().toString());
                    if (error == null) PasswordHintTextView.setVisibility(View.INVISIBLE);
                    else {
                        // 密碼不符合格式
                        PasswordHintTextView.setVisibility(View.VISIBLE);
                        PasswordHintTextView.setText(error);
                    }
                }

                // 檢查兩次密碼相同
                if (password2.getText().toString().length() == 0)
                    PasswordHintTextView2.setVisibility(View.INVISIBLE); // 密碼2什麼都沒輸入時
                else if (!TextUtils.isEmpty(password2.getText().toString()) && !password2.getText().toString().equals(password1.getText().toString())) {
                    // 密碼兩次不相同
                    PasswordHintTextView2.setText(R.string.password_not_same);
                    PasswordHintTextView2.setVisibility(View.VISIBLE);
                } else PasswordHintTextView2.setVisibility(View.INVISIBLE);

                // 設定按鈕開啟或禁用
                btn.setEnabled(isFormValid());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged on the same edit. While the confirm field is unfocused,
                // this hides the format hint that onTextChanged may have just shown. The hint
                // therefore reappears only through the confirm field's focus listener or an edit
                // made while that field has focus.
                if (editable.length() > 0) {
                    clearConfirmIfUnfocused();
                }
            }
        };
    }

    private boolean isFormValid() {
        // Only the first field is format-checked; the equality test makes the second field follow
        // the same rules.
        return isValidPassword(password1.getText().toString()) && password1.getText().toString().equals(password2.getText().toString());
    }

    public static String validatePassword(android.content.Context context, String password) {
        // Rules are tested in a fixed order: digit, lowercase, uppercase, letters and digits only,
        // then length 8 to 12. For example, "abcdefg1" fails at the uppercase rule
        // (password_error_3), and "Abc1" passes the first four but fails the length rule
        // (password_error_5).
        if (!password.matches(".*\\d+.*"))
            return context.getString(R.string.password_error_1);
        if (!password.matches(".*[a-z]+.*"))
            return context.getString(R.string.password_error_2);
        if (!password.matches(".*[A-Z]+.*"))
            return context.getString(R.string.password_error_3);
        if (!password.matches("[a-zA-Z0-9]+"))
            return context.getString(R.string.password_error_4);
        if (password.length() < 8 || password.length() > 12)
            return context.getString(R.string.password_error_5);
        return null;
    }
    /**
     * False for null or empty. Otherwise it needs 8 to 12 ASCII letters or digits with at least
     * one uppercase letter, one lowercase letter and one digit.
     */
    public boolean isValidPassword(String password) {
        if (password == null || password.isEmpty() || password.length() > 12 || password.length() < 8 || !password.matches(".*\\d+.*") || !password.matches(".*[A-Z]+.*") || !password.matches(".*[a-z]+.*") || !password.matches("[a-zA-Z0-9]+"))
            return false;
        return true;
    }
    private void clearConfirmIfUnfocused() {
        // Skipped while the confirm field has focus, so its hint and tint stay as the focus
        // listener set them.
        if (password2.isFocused()) return;
        ViewStyler.clearErrorTint(password1);
        PasswordHintTextView.setVisibility(View.INVISIBLE);
    }
    @Override
    public void navigateNext() {
        // Logs the event and then opens NavigationPageFragment with four slide animations,
        // entering from the right and leaving to the left, and the reverse pair for going back.
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.fe_click_introduction_question_mark), "說明", "");
        switchFragmentWithAnimation(new NavigationPageFragment(), R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

    }
}
