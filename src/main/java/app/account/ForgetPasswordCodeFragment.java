/*
 * Collects a four-character verification code sent during password recovery and submits it with
 * the user name and lookup type. Arguments read in onCreate feed both the request and the next
 * screen. The view model is created and observed once per fragment instance, while the input and
 * button listeners are attached to each new view. Every view-model event clears the button's
 * loading state. A verification key moves on to ForgetPasswordMobileVerifyFragment with the typed
 * code. An invalid-phone event disables the button until a 60-second countdown that starts from
 * its dialog ends.
 */
package app.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.util.DialogUtils;
import utils.KeyboardUtils;
import app.util.ViewStyler;

import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.AccountLookupType;
import com.syvaro.stayfun.option.data.ForgetPasswordVerificationKey;
import com.syvaro.stayfun_dev.viewmodel.login.forget.ForgetPasswordSendPhoneViewModel;

import java.util.Date;

public class ForgetPasswordCodeFragment extends BaseFragment {

    private EditText codeInput;
    private View hintView;
    private Button nextButton;
    private View progressView;
    private ForgetPasswordSendPhoneViewModel viewModel;
    /**
     * The fragment instance outlives its view, for example on the back stack, so this flag stops
     * observers being registered a second time when onViewCreated runs again.
     */
    private boolean initialized = false;
    /**
     * Built on first use and reused after that. onDestroy cancels it so it stops ticking.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both stay null when the fragment was created without arguments.
     */
    private String userName;
    private AccountLookupType lookupType;

    public ForgetPasswordCodeFragment() {
        // Required empty public constructor
    }

    public static ForgetPasswordCodeFragment newInstance(String userName, AccountLookupType lookupType) {
        Bundle args = new Bundle();
        args.putString("key_user_name", userName);
        args.putSerializable("key_account_lookup_type", lookupType);
        ForgetPasswordCodeFragment fragment = new ForgetPasswordCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViewModel() {
        // The view model is scoped to this fragment, and initApi must run before
        // sendVerificationCode is called from the submit listener.
        viewModel = ViewModelProviders.of(this).get(ForgetPasswordSendPhoneViewModel.class);
        viewModel.initApi(getContext());
    }

    private void observeAll() {
        observeLoading();
        observeMessage();
        observeSuccess();
        observeError();
        observeVerificationKey();
    }

    private void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void observeMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // The spinner is cleared for every error event, including empty ones, before the
                // empty-message check returns.
                ViewStyler.setLoading(nextButton, progressView, View.GONE);
                if (errorMessage == null || errorMessage.isEmpty()) {
                    return;
                }
                showDialog(errorMessage, new DialogCallback() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
            }
        });
    }

    private void observeError() {
        viewModel.observePhoneInvalid(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasError) {
                // The button stays disabled until the countdown's onFinish. The countdown starts
                // only when the dialog's button is clicked.
                if (hasError) {
                    ViewStyler.setLoading(nextButton, progressView, View.GONE);
                    nextButton.setEnabled(false);
                    DialogUtils.showCallbackAlert(baseActivity, R.string.login_not_support_phone, R.string.login_is_issue, R.string.login_retry, new DialogUtils.ClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startCountDown();
                        }
                    });
                }
            }
        });
    }

    private void observeSuccess() {
        viewModel.observeTooManyRequests(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasError) {
                if (hasError) {
                    ViewStyler.setLoading(nextButton, progressView, View.GONE);
                    // Here the hint view is shown and the input gets its normal tint, rather than
                    // the error tint that afterTextChanged clears.
                    hintView.setVisibility(View.VISIBLE);
                    ViewStyler.setNormalTint(baseActivity, codeInput);
                }
            }
        });
    }

    private void observeVerificationKey() {
        viewModel.observeVerificationKey(this, new Observer<ForgetPasswordVerificationKey>() {
            @Override
            public void onChanged(ForgetPasswordVerificationKey forgetPasswordVerificationKey) {
                ViewStyler.setLoading(nextButton, progressView, View.GONE);
                // The code is read from the field when the key arrives, so any edit made while the
                // request was pending is the code that gets forwarded.
                switchFragment(ForgetPasswordMobileVerifyFragment.newInstance(userName, forgetPasswordVerificationKey.getVerificationKey(), codeInput.getText().toString(), lookupType));
            }
        });
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // The timer runs 60000 ms and ticks every 1000 ms. For example, with 45000 ms left the
            // button shows formatDuration applied to a Date 45000 ms after the epoch.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips the button update when the fragment is no longer attached to a
                    // context.
                    if (getContext() != null) {
                        nextButton.setText(ApiUrl.formatDuration(new Date(millisUntilFinished)));
                    }
                }

                @Override
                public void onFinish() {
                    nextButton.setText(R.string.login_send_again);
                    nextButton.setEnabled(true);
                }
            };
        }
        // Calling start again on the existing timer restarts it from the full 60 seconds.
        countDownTimer.start();
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled and the keyboard hidden only at exactly four characters.
                // At three or five characters the button is disabled and the keyboard is shown
                // again.
                if (codeInput.length() > 0 && codeInput.length() == 4) {
                    nextButton.setEnabled(true);
                    KeyboardUtils.hideKeyboard(baseActivity, requireActivity().getCurrentFocus());
                } else {
                    nextButton.setEnabled(false);
                    KeyboardUtils.showKeyboard(baseActivity, requireActivity().getCurrentFocus());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The wrong-code hint and error tint clear once any text is present. Deleting all
                // text does not bring them back.
                if (editable.length() > 0) {
                    hintView.setVisibility(View.INVISIBLE);
                    ViewStyler.clearErrorTint(codeInput);
                }
            }
        };
    }

    private View.OnClickListener createSubmitListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner stays visible until one of the observers sets it back to GONE.
                ViewStyler.setLoading(nextButton, progressView, View.VISIBLE);
                viewModel.sendVerificationCode(userName, codeInput.getText().toString(), lookupType.getType());
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar(R.string.login_enter_verify_code);
        // Focusing the field before showing the keyboard lets the soft keyboard open on this
        // input.
        codeInput.requestFocus();
        KeyboardUtils.showKeyboard(baseActivity, codeInput);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userName = getArguments().getString("key_user_name");
            lookupType = (AccountLookupType) getArguments().getSerializable("key_account_lookup_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password_code, container, false);
        codeInput = view.findViewById(R.id.edit_code);
        hintView = view.findViewById(R.id.text_hint_wrong);
        nextButton = view.findViewById(R.id.btn_next);
        progressView = view.findViewById(R.id.view_progress);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling the timer and pending requests here stops ticks and responses from
            // reaching a destroyed fragment.
            countDownTimer.cancel();
        }
        if (viewModel != null) {
            viewModel.cancelRequests();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            initViewModel();
            observeAll();
        }
        // These listeners are attached again on every new view, because the views they belong to
        // are recreated with it.
        codeInput.addTextChangedListener(createTextWatcher());
        nextButton.setOnClickListener(createSubmitListener());
    }
}
