/*
 * First step of the forgotten-password flow: the user enters an account name, and the fragment
 * asks the view model for an account hint. onCreateView inflates the layout, looks up the input,
 * eye icon, next and help views, and logs an open event. onViewCreated creates the view model and
 * observers once, then attaches the text watcher and click listeners to the new views. Tapping
 * next sends the trimmed input to requestAccountHint. The observers route the result: a valid hint
 * opens ForgetPasswordHintFragment; an invalid hint, a limit-reached flag or a not-registered flag
 * opens AccountErrorFragment; loading and error messages are shown on this screen.
 */
package app.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.FirebaseEventLogger;
import app.dialog.DialogCallback;
import app.util.DialogUtils;
import com.syvaro.stayfun.option.data.AccountErrorType;
import com.syvaro.stayfun.option.data.AccountHint;
import com.syvaro.stayfun_dev.viewmodel.login.forget.ForgetPasswordViewModel;

public class ForgetPasswordFragment extends BaseFragment {

    /**
     * Keeps view model creation and observer registration to once per instance, even if
     * onViewCreated runs again for a new view.
     */
    public boolean initialized;

    /**
     * These four views are assigned in onCreateView; the listeners attached in onViewCreated
     * depend on those lookups.
     */
    public EditText accountInput;
    public ImageView passwordToggle;
    public View nextButton;
    public View helpButton;

    public ForgetPasswordViewModel viewModel;

    public ForgetPasswordFragment() {
        initialized = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the toolbar title and hides the toolbar's right-side view on each
        // onActivityCreated.
        setToolbarTitleRes(R.string.login_forget_password);
        setToolbarRightStateVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget_password, container, false);
        accountInput = rootView.findViewById(R.id.et_nameOrAccount);
        passwordToggle = rootView.findViewById(R.id.iv_eyeView);
        nextButton = rootView.findViewById(R.id.login_submit_button);
        helpButton = rootView.findViewById(R.id.iv_password_question);
        // Logged on every view inflation, so returning to this screen with a new view logs the
        // event again.
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.value_login), "開啟頁面", "");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.cancelRequest();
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
        // The listeners are attached outside the guard because each new view is looked up again in
        // onCreateView and needs its own listeners.
        accountInput.addTextChangedListener(createTextWatcher());
        passwordToggle.setOnClickListener(createToggleClickListener());
        nextButton.setOnClickListener(createNextClickListener());
        helpButton.setOnClickListener(createHelpClickListener());
    }

    public final TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables next only when the input has at least one character. Spaces count, so "
                // " enables the button even though the request trims it to "".
                nextButton.setEnabled(accountInput.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public final void initViewModel() {
        // ViewModelProviders ties the view model to this fragment; initRepository must run before
        // any request is made.
        viewModel = ViewModelProviders.of(this).get(ForgetPasswordViewModel.class);
        viewModel.initRepository(getContext());
    }

    public final View.OnClickListener createToggleClickListener() {
        return v -> {
            // The eye icon shows the closed image while the alert is open and switches to the open
            // grey image when the alert's OK button is tapped.
            passwordToggle.setImageResource(R.drawable.ic_eye_closed_gold);
            DialogUtils.showAlertWithCallback(baseActivity, R.string.alert_title_sleep, R.string.alert_description_sleep,
                    R.string.alert_button_ok, (dialog, which) -> passwordToggle.setImageResource(R.drawable.ic_eye_open_grey));
        };
    }

    public final View.OnClickListener createNextClickListener() {
        // Trims surrounding spaces before sending, so " abc " is requested as "abc".
        return v -> viewModel.requestAccountHint(accountInput.getText().toString().trim());
    }

    public final View.OnClickListener createHelpClickListener() {
        return v -> {
            // Logs the help tap and then shows the tooltip alert.
            FirebaseEventLogger.getInstance().logEvent(getString(R.string.name_login), "密碼設定說明", getString(R.string.value_login));
            DialogUtils.showAlert(baseActivity, R.string.tooltip_account, R.string.tooltip_description, R.string.button_confirm);
        };
    }

    public final void observeAll() {
        observeLoading();
        observeErrorMessage();
        observeAccountNotFound();
        observeAccountDisabled();
        observeAccountHint();
    }

    public final void observeAccountHint() {
        viewModel.observeAccountHint(this, new Observer<AccountHint>() {
            @Override
            public void onChanged(AccountHint accountHint) {
                // The same trimmed input is passed on so the hint step knows the account. An
                // invalid hint opens AccountErrorFragment without an error type, unlike the flag
                // observers below.
                Fragment fragment = accountHint.isValidForgetPasswordAccount()
                        ? ForgetPasswordHintFragment.newInstance(accountHint, accountInput.getText().toString().trim())
                        : new AccountErrorFragment();
                switchFragment(fragment);
            }
        });
    }

    public final void observeErrorMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null and empty messages are ignored, and the dialog callbacks are empty.
                if (s != null && !s.isEmpty()) {
                    showDialog(s, new DialogCallback() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
                }
            }
        });
    }

    public final void observeAccountDisabled() {
        viewModel.observeLimitReachedFlag(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // A true limit-reached flag maps to the ACCOUNT_IS_DISABLE error type; false
                    // does nothing.
                    switchFragment(AccountErrorFragment.newInstance(AccountErrorType.ACCOUNT_IS_DISABLE.getErrorType()));
                }

            }
        });
    }

    public final void observeAccountNotFound() {
        viewModel.observeNotRegisteredFlag(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    // A true not-registered flag maps to the ACCOUNT_IS_NOT_FOUND error type.
                    switchFragment(AccountErrorFragment.newInstance(AccountErrorType.ACCOUNT_IS_NOT_FOUND.getErrorType()));
                }
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Drives the inherited full loading view while a request is in progress.
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }
}
