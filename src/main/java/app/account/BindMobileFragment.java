/*
 * Collects a mobile number split across three text fields, checks whether it is already taken, and
 * then requests an SMS verification code before handing off to MobileVerifyFragment. onCreateView
 * binds the views, and onActivityCreated reads the profile argument, styles the screen, registers
 * the view model observers once and pre-fills any stored number. A send click calls checkMobile. A
 * non-duplicate result triggers sendSms, and the SMS response switches to the verify screen. A
 * restricted result disables the button and, once the alert is confirmed, starts a 60-second
 * countdown. onDestroy cancels the timer and any pending request.
 */
package app.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.FirebaseEventLogger;
import app.crash.CrashReporter;
import app.dialog.DialogCallback;
import utils.KeyboardUtils;
import app.util.DialogUtils;
import app.util.TextFieldHelper;
import app.util.ViewStyler;

import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.MobileDuplicated;
import com.syvaro.stayfun.option.data.VerificationSMS;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.viewmodel.login.register.LoginBindMobileViewModel;

import java.util.Date;

public class BindMobileFragment extends BaseFragment {
    /**
     * Null whenever no countdown is running; onFinish sets it back to null so a later restriction
     * can start a fresh one.
     */
    public CountDownTimer countDownTimer;
    public TextView duplicateWarning;
    /**
     * Ensures the view model is created and observed only once, even if onActivityCreated runs
     * again for this instance, so observers are never registered twice.
     */
    public boolean initialized = false;
    public EditText phoneMiddle;
    public EditText phonePrefix;
    public EditText phoneSuffix;
    public ProfileInfoEntity profileInfo;
    public View progressView;
    public Button sendCodeButton;
    public LoginBindMobileViewModel viewModel;

    /**
     * Stores the profile under the "profileInfo" key, which readArguments reads back with the same
     * key.
     */
    public static BindMobileFragment newInstance(ProfileInfoEntity profileInfoEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("profileInfo", profileInfoEntity);
        BindMobileFragment bindMobileFragment = new BindMobileFragment();
        bindMobileFragment.setArguments(bundle);
        return bindMobileFragment;
    }

    /**
     * Called once, right after initViewModel, because every observer subscribes through viewModel.
     */
    public final void observeViewModel() {
        observeErrorMessage();
        observeLimitReached();
        observeLoading();
        observeDuplicateCheck();
        observeVerificationSms();
    }

    /**
     * Joins the three fields with no separator, so "0912", "345" and "678" give "0912345678". The
     * text is read fresh on each call, so the duplicate check, the SMS request and the verify
     * screen each see whatever the fields hold at that moment.
     */
    public final String getPhoneNumber() {
        return this.phonePrefix.getText().toString() + this.phoneMiddle.getText().toString() + this.phoneSuffix.getText().toString();
    }

    public final void initViewModel() {
        // Scoped to this fragment. initRepository must run before any request method is called on
        // it.
        this.viewModel = ViewModelProviders.of(this).get(LoginBindMobileViewModel.class);
        this.viewModel.initRepository(getContext());
    }

    public final void cancelCountDown() {
        // Does nothing when no countdown has been started.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The click only starts the duplicate check. Its result arrives in observeDuplicateCheck,
     * which decides whether an SMS is actually sent.
     */
    public final View.OnClickListener createSendCodeListener() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                FirebaseEventLogger.getInstance().logEvent(BindMobileFragment.this.getString(R.string.button_action), "取得驗證碼", BindMobileFragment.this.getString(R.string.tcolor_current_screen));
                ViewStyler.setLoading(sendCodeButton, progressView, View.VISIBLE);
                viewModel.checkMobile(getPhoneNumber());
            }
        };
    }

    /**
     * Each call builds a new watcher, so setupViews gives each of the three fields its own
     * instance.
     */
    public final TextWatcher createPhoneTextWatcher() {
        return TextFieldHelper.createPhoneWatcher(getContext(), getView(), this.phonePrefix, this.phoneMiddle, this.phoneSuffix, this.sendCodeButton);
    }

    /**
     * If the argument is missing, profileInfo keeps its previous value.
     */
    public final void readArguments() {
        if (getArguments() != null && getArguments().containsKey("profileInfo")) {
            this.profileInfo = (ProfileInfoEntity) getArguments().getSerializable("profileInfo");
            CrashReporter.getInstance().log("綁定手機頁 AccountID" + this.profileInfo.getAccountid());
        }
    }

    /**
     * Runs on every onActivityCreated, unlike the observers, so the newly inflated views are
     * styled and get their listeners each time.
     */
    public final void setupViews() {
        initToolbarTitle(getString(R.string.hint_contact_number), true);
        setToolbarVisible(0);
        ViewStyler.setupButton(this.sendCodeButton, createSendCodeListener(), R.string.hint_send_sms_verification, false);
        setToolbarRightStateIcon(R.drawable.icon_global_header_progressbar_2);
        ViewStyler.setStatusBarColor(this.baseActivity, R.color.eRed);
        setToolbarBackground(R.color.bg_red);
        setToolbarTitleColor(getResources().getColor(R.color.md_white));
        this.phonePrefix.addTextChangedListener(createPhoneTextWatcher());
        this.phoneMiddle.addTextChangedListener(createPhoneTextWatcher());
        this.phoneSuffix.addTextChangedListener(createPhoneTextWatcher());
        // Focus moves to the first field only when it is empty. The keyboard is then shown for
        // whichever view currently has focus.
        if (this.phonePrefix.getText().toString().isEmpty()) {
            this.phonePrefix.requestFocus();
        }
        KeyboardUtils.showKeyboard(this.baseActivity, getActivity().getCurrentFocus());
        setKeyEventListener(new BaseActivity.FragmentDispatchKeyEvent() {
            public void onPreKeyEvent(KeyEvent keyEvent) {
                // Every key event first clears the duplicate warning and the error tints, so any
                // edit after a "duplicated" result removes the error state.
                resetInputs();
                // Only a delete press moves focus between the three fields.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    TextFieldHelper.advanceFocus(phonePrefix, phoneMiddle, phoneSuffix);
                }
            }
        });
    }

    /**
     * Any error ends the button's progress state. A dialog appears only for a non-empty message,
     * and both callbacks are empty, so closing it just dismisses it.
     */
    public final void observeErrorMessage() {
        this.viewModel.observeError(this, new Observer<String>() {
            public void onChanged(String message) {
                ViewStyler.setLoading(sendCodeButton, progressView, View.GONE);
                if (message != null && !message.isEmpty()) {
                    showDialog(message, new DialogCallback() {
                        public void onConfirm() {
                        }

                        public void onDismiss() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Only a true flag acts: loading stops and the button stays disabled. The countdown starts
     * only when the alert's button is pressed, not when the flag arrives.
     */
    public final void observeLimitReached() {
        this.viewModel.observeSmsRestrictedFlag(this, new Observer<Boolean>() {
            public void onChanged(Boolean restricted) {
                if (restricted.booleanValue()) {
                    ViewStyler.setLoading(sendCodeButton, progressView, View.GONE);
                    sendCodeButton.setEnabled(false);
                    DialogUtils.showCallbackAlert(baseActivity, R.string.hint_title_error, R.string.message_today_sms_use_out, R.string.confirm, new DialogUtils.ClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startCountDown();
                        }
                    });
                }
            }
        });
    }

    /**
     * Drives the fragment-wide loading indicator, which is separate from the progress view beside
     * the send button.
     */
    public final void observeLoading() {
        this.viewModel.observeLoading(this, new Observer<Boolean>() {
            public void onChanged(Boolean loading) {
                if (loading.booleanValue()) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    /**
     * A duplicated number shows the warning, tints all three fields and stops there. Otherwise the
     * warning is hidden, the button progress is shown again and the SMS request goes out for the
     * current number.
     */
    public final void observeDuplicateCheck() {
        this.viewModel.observeMobileDuplicated(this, new Observer<MobileDuplicated>() {
            public void onChanged(MobileDuplicated mobileDuplicated) {
                ViewStyler.setLoading(sendCodeButton, progressView, View.GONE);
                if (mobileDuplicated.isDuplicated()) {
                    duplicateWarning.setVisibility(View.VISIBLE);
                    ViewStyler.setErrorTint(baseActivity, phonePrefix);
                    ViewStyler.setErrorTint(baseActivity, phoneMiddle);
                    ViewStyler.setErrorTint(baseActivity, phoneSuffix);
                    return;
                }
                duplicateWarning.setVisibility(View.GONE);
                ViewStyler.setLoading(sendCodeButton, progressView, View.VISIBLE);
                viewModel.sendSms(getPhoneNumber());
            }
        });
    }

    /**
     * Reads the phone number at response time and passes it, together with the response's
     * verification key and the profile, to the verify screen.
     */
    public final void observeVerificationSms() {
        this.viewModel.observeVerificationSms(this, new Observer<VerificationSMS>() {
            public void onChanged(VerificationSMS verificationSMS) {
                ViewStyler.setLoading(sendCodeButton, progressView, View.GONE);
                switchFragment(MobileVerifyFragment.newInstance(getPhoneNumber(), verificationSMS.getVerificationKey(), profileInfo));
            }
        });
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms. The null check means a repeated restriction
     * while a countdown is running does not start a second timer.
     */
    public final void startCountDown() {
        if (this.countDownTimer == null) {
            this.countDownTimer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Skips the label update once the fragment has no context, which avoids
                    // touching resources after it is detached.
                    if (getContext() != null) {
                        // The remaining milliseconds are wrapped in a Date and formatted into the
                        // button label.
                        sendCodeButton.setText(ApiUrl.formatDuration(new Date(millisUntilFinished)));
                    }
                }

                public void onFinish() {
                    // Restores the original label, re-enables sending and clears the field so
                    // startCountDown can run again.
                    sendCodeButton.setText(R.string.hint_send_sms_verification);
                    sendCodeButton.setEnabled(true);
                    countDownTimer = null;
                }
            };
            this.countDownTimer.start();
        }
    }

    public final void fillPhoneNumber() {
        if (!TextUtils.isEmpty(this.profileInfo.getMobilephonenumber()) && this.profileInfo.getMobilephonenumber().length() == 10) {
            // Only a stored number of exactly 10 characters is filled. It is split 4-3-3 across the
            // fields, so "0912345678" fills "0912", "345" and "678"; other lengths leave the fields
            // empty. This method also needs profileInfo, which readArguments sets only when
            // the "profileInfo" argument is present.
            this.phonePrefix.setText(this.profileInfo.getMobilephonenumber().substring(0, 4));
            this.phoneMiddle.setText(this.profileInfo.getMobilephonenumber().substring(4, 7));
            this.phoneSuffix.setText(this.profileInfo.getMobilephonenumber().substring(7, 10));
            // Places each cursor at the end of its field's filled text.
            this.phonePrefix.setSelection(this.phonePrefix.length());
            this.phoneMiddle.setSelection(this.phoneMiddle.length());
            this.phoneSuffix.setSelection(this.phoneSuffix.length());
        }
    }

    /**
     * Reverses exactly what observeDuplicateCheck applies for a duplicated number.
     */
    public final void resetInputs() {
        this.duplicateWarning.setVisibility(View.GONE);
        ViewStyler.clearErrorTint(this.phonePrefix);
        ViewStyler.clearErrorTint(this.phoneMiddle);
        ViewStyler.clearErrorTint(this.phoneSuffix);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // readArguments runs before fillPhoneNumber, which needs profileInfo. fillPhoneNumber runs
        // after setupViews, so the watchers are already attached and react to the pre-filled text.
        readArguments();
        setupViews();
        if (!this.initialized) {
            this.initialized = true;
            initViewModel();
            observeViewModel();
        }
        fillPhoneNumber();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds every view field before onActivityCreated touches them and logs that the screen
        // was opened.
        View view = layoutInflater.inflate(R.layout.fragment_regist_mobile, viewGroup, false);
        this.duplicateWarning = view.findViewById(R.id.text_duplicate_warning);
        this.phonePrefix = view.findViewById(R.id.edit_contact_number1);
        this.phoneMiddle = view.findViewById(R.id.edit_contact_number2);
        this.phoneSuffix = view.findViewById(R.id.edit_contact_number3);
        this.sendCodeButton = view.findViewById(R.id.button_send_code);
        this.progressView = view.findViewById(R.id.progress_loading);
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.tcolor_current_screen), "開啟頁面", "");
        return view;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no tick updates the button during teardown. viewModel is
        // null if onActivityCreated never ran, hence the check.
        cancelCountDown();
        super.onDestroy();
        if (this.viewModel != null) {
            this.viewModel.cancelRequest();
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        // Each query calls restartApp before reporting that swiping is enabled.
        restartApp();
        return true;
    }

    @Override
    public void navigateNext() {
        // Logs the action, then replaces this screen with NavigationPageFragment using four slide
        // animations.
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.button_action), "註冊", "");
        switchFragmentWithAnimation(new NavigationPageFragment(), R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
