/*
 * Shared screen for entering a verification code split across six EditText boxes, with a
 * five-minute expiry countdown and a one-minute resend countdown. The lifecycle order matters:
 * onCreate calls loadArguments, onCreateView binds the shared views, onViewCreated fills
 * codeInputs and attaches a key listener and a text watcher to each box, and setupView, called by
 * subclasses once the views exist, focuses the first box and starts both timers. The watchers move
 * focus between boxes and enable submit only when all six boxes hold text. Subclasses supply
 * loadArguments, onResend and the submit handling, and readCode joins the boxes into one code.
 */
package app.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import utils.KeyboardUtils;
import app.logging.Logger;
import app.util.ViewStyler;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.Date;

public abstract class BaseVerifyCodeFragment extends BaseFragment {

    public RelativeLayout codeLayout;
    public LinearLayout timerLayout;
    public TextView mobileText;
    public TextView titleText;
    public TextView expiryText;
    public TextView resendButton;
    public TextView resendTimerText;
    public TextView resendLabel;
    public TextView errorText;
    public TextView helpText;
    public Button submitButton;
    public View loadingView;

    /**
     * Each timer is non-null only while it runs. onFinish sets it back to null so the matching
     * start method can create a fresh one.
     */
    public CountDownTimer expiryTimer;
    public CountDownTimer resendTimer;

    /**
     * The length must match the six ids looked up in onViewCreated.
     */
    public EditText[] codeInputs = new EditText[6];

    /**
     * Stops both countdowns; onDestroy calls this before super.
     */
    public final void cancelTimers() {
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    public final View.OnKeyListener createBackspaceListener() {
        View.OnKeyListener backspaceListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Any key event first clears the error tint and message, so typing after a wrong
                // code resets the error state.
                resetCodeInput();
                // Backspace in an empty box moves focus back to the previous filled box
                for (int i = 1; i < codeInputs.length; i++) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                            (keyCode == KeyEvent.KEYCODE_DEL)) {
                        // Worked example: with boxes "1", "2", "" and backspace pressed down, at
                        // i=2 box 2 is empty and box 1 is filled, so focus moves to box 1 with the
                        // cursor after its "2". Returning false lets the EditText still handle the
                        // key itself.
                        if (codeInputs[i].length() == 0 && codeInputs[i - 1].length() > 0) {
                            codeInputs[i - 1].requestFocus();
                            codeInputs[i - 1].setSelection(codeInputs[i - 1].length());
                            return false;
                        }
                    }
                }
                return false;
            }
        };
        return backspaceListener;
    }

    public final View.OnClickListener createResendListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResend();
            }
        };
    }

    public TextWatcher createCodeWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Walks boxes 0 to 4. The first empty box takes focus and the walk stops, and each
                // box holding one character passes focus to the next. For example, with "1", "2",
                // "" focus moves to box 1, then to box 2, and stays on box 2. When boxes 0 to 4
                // each hold one character, focus ends on box 5.
                for (int i = 0; i < codeInputs.length - 1; i++) {
                    if (codeInputs[i].length() == 0) {
                        codeInputs[i].requestFocus();
                        return;
                    } else if (codeInputs[i].length() == 1){
                        codeInputs[i + 1].requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when every box has text. The keyboard is shown while any
                // box is empty and hidden once all six are filled.
                boolean shouldDisconnect = false;
                for (EditText edt : codeInputs) {
                    if (edt.length() == 0) {
                        shouldDisconnect = true;
                    }
                }
                if (shouldDisconnect) {
                    submitButton.setEnabled(false);
                    KeyboardUtils.showKeyboard(baseActivity, getActivity().getCurrentFocus());
                } else {
                    submitButton.setEnabled(true);
                    KeyboardUtils.hideKeyboard(baseActivity, getActivity().getCurrentFocus());
                }
            }
        };
    }

    public void setupView() {
        Logger.logVerbose(KeyboardUtils.getScreenName());
        // When KeyboardUtils.shouldShowHint is true, the title switches to the hint string and the
        // help text is hidden.
        if (KeyboardUtils.shouldShowHint()) {
            titleText.setText(getString(R.string.verify_login_hint) + " ");
            helpText.setVisibility(View.GONE);
        }

        // Focus starts on box 0 with the keyboard hidden. Submit stays disabled until the watcher
        // sees all six boxes filled.
        codeInputs[0].requestFocus();

        KeyboardUtils.hideKeyboard(baseActivity, getActivity().getCurrentFocus());

        startExpiryTimer();
        startResendTimer();
        submitButton.setEnabled(false);

        resendButton.setOnClickListener(createResendListener());
    }

    /**
     * Swaps the resend button for the countdown label and text, then swaps them back after 60 000
     * ms. Ticks arrive every 1 000 ms with the milliseconds left. If a countdown is already
     * running, only the visibility is reset and the countdown is not restarted.
     */
    public void startResendTimer() {
        resendLabel.setVisibility(View.VISIBLE);
        resendTimerText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);

        if (resendTimer == null) {
            resendTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long m) {
                    // Skips text updates once the fragment has no context.
                    if (getContext() != null) {
                        resendTimerText.setText(ApiUrl.formatDuration(new Date(m)));
                    }
                }

                @Override
                public void onFinish() {
                    resendLabel.setVisibility(View.GONE);
                    resendTimerText.setVisibility(View.GONE);
                    resendButton.setVisibility(View.VISIBLE);

                    resendTimer = null;
                }
            }.start();
        }
    }

    /**
     * Hides the code layout (INVISIBLE, so it keeps its space) and shows the timer layout for 300
     * 000 ms, five minutes, then reverses them. A running countdown is not restarted, so a caller
     * that wants a fresh five minutes must cancel expiryTimer and set it to null first.
     */
    public void startExpiryTimer() {
        codeLayout.setVisibility(View.INVISIBLE);
        timerLayout.setVisibility(View.VISIBLE);

        if (expiryTimer == null) {
            expiryTimer = new CountDownTimer(300000, 1000) {
                @Override
                public void onTick(long m) {
                    if (getContext() != null) {
                        expiryText.setText(ApiUrl.formatDuration(new Date(m)));
                    }
                }

                @Override
                public void onFinish() {
                    codeLayout.setVisibility(View.VISIBLE);
                    timerLayout.setVisibility(View.INVISIBLE);

                    expiryTimer = null;
                }
            }.start();
        }
    }

    /**
     * Clears the error tint on every box and hides errorText. INVISIBLE keeps the layout from
     * shifting.
     */
    public final void resetCodeInput() {
        for (EditText edt : codeInputs) {
            ViewStyler.clearErrorTint(edt);
        }
        errorText.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the error text and restyles all six boxes through ViewStyler.setNormalTint.
     */
    public void showError() {
        errorText.setVisibility(View.VISIBLE);
        for (EditText edt : codeInputs) {
            ViewStyler.setNormalTint(baseActivity, edt);
        }
    }

    /**
     * Concatenates the boxes in order, so "1" through "6" gives "123456". An empty box adds
     * nothing, which makes the result shorter than six characters.
     */
    public String readCode() {
        StringBuilder builder = new StringBuilder();
        for (EditText edt : codeInputs) {
            builder.append(edt.getText().toString());
        }
        return builder.toString();
    }

    /**
     * By default, slides in NavigationPageFragment through the activity container, using
     * left-slide animations going forward and right-slide animations on pop.
     */
    @Override
    public void navigateNext() {
        NavigationPageFragment fragment = new NavigationPageFragment();

        switchFragmentWithAnimation(
                fragment,
                R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_right_exit
        );
    }

    /**
     * Hook run from onCreate, before any view exists.
     */
    public void loadArguments() {

    }

    /**
     * Hook run by the resend button's click listener; empty here.
     */
    public void onResend() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every shared view except the code boxes, which onViewCreated fills in.
        View view = inflater.inflate(R.layout.fragment_login_verify, container, false);

        codeLayout = view.findViewById(R.id.code_layout);

        timerLayout = view.findViewById(R.id.timer_layout);

        mobileText = view.findViewById(R.id.mobile_text);

        titleText = view.findViewById(R.id.title_text);

        expiryText = view.findViewById(R.id.expiry_timer_text);

        helpText = view.findViewById(R.id.help_text);

        errorText = view.findViewById(R.id.error_text);

        resendButton = view.findViewById(R.id.resend_button_text);

        resendLabel = view.findViewById(R.id.resend_label);

        resendTimerText = view.findViewById(R.id.resend_timer_text);

        submitButton = view.findViewById(R.id.submit_button);

        loadingView = view.findViewById(R.id.loading_layout);

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels the timers before super, so neither countdown keeps firing into destroyed views.
        cancelTimers();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Box ids are resolved by name, from login_verify_edit_text_00 to
        // login_verify_edit_text_05, so the layout must define all six. Each box gets its own
        // listener and watcher instances.
        for (int i = 0; i < 6; i++) {
            String name = "login_verify_edit_text_0" + i;
            Logger.logVerbose(name);
            int id = getResources().getIdentifier(name, "id", getContext().getPackageName());

            codeInputs[i] = view.findViewById(id);
            codeInputs[i].setOnKeyListener(createBackspaceListener());
            codeInputs[i].addTextChangedListener(createCodeWatcher());
        }
    }
}
