/*
 * Verification-code step of the phone-based forgotten-password flow. newInstance stores the user
 * name, verification key, last four mobile digits and lookup type, and loadArguments copies them
 * back into fields. onActivityCreated sets up the view on every call and creates the view model
 * and observers once. onResend asks for a new code, and each new verification key the view model
 * emits replaces the stored key and restarts the resend and expiry timers. The submit button sends
 * the typed code with the current key to resetPassword. An invalid code shows the inherited error,
 * and a returned reset key opens ForgetPasswordPhoneResetFragment for the same user.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.util.ViewStyler;
import com.syvaro.stayfun.option.data.AccountLookupType;
import com.syvaro.stayfun.option.data.ForgetPasswordVerificationKey;
import com.syvaro.stayfun.option.data.ResetPasswordKey;
import com.syvaro.stayfun_dev.viewmodel.login.forget.ForgetPasswordMobileVerifyViewModel;

public class ForgetPasswordMobileVerifyFragment extends BaseVerifyCodeFragment {

    public String userName;
    public String lastFourMobileNumber;
    /**
     * Starts as the argument value and is replaced by every key the view model emits, so a submit
     * always sends the newest key held here.
     */
    public String verificationKey;
    /**
     * onResend calls getType() on it, so it must be non-null whenever a resend happens.
     */
    public AccountLookupType lookupType;

    public boolean initialized;
    public ForgetPasswordMobileVerifyViewModel viewModel;

    public ForgetPasswordMobileVerifyFragment() {
        initialized = false;
    }

    public static ForgetPasswordMobileVerifyFragment newInstance(String userName, String verificationKey, String lastFourMobileNumber, AccountLookupType lookupType) {
        Bundle args = new Bundle();
        args.putString("key_user_name", userName);
        args.putString("key_verification_key", verificationKey);
        args.putString("key_last_four_mobile_number", lastFourMobileNumber);
        args.putSerializable("key_account_look_up_type", lookupType);

        ForgetPasswordMobileVerifyFragment fragment = new ForgetPasswordMobileVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadArguments() {
        // Without arguments, all four fields stay null.
        if (getArguments() != null) {
            userName = getArguments().getString("key_user_name");
            verificationKey = getArguments().getString("key_verification_key");
            lastFourMobileNumber = getArguments().getString("key_last_four_mobile_number");
            lookupType = (AccountLookupType) getArguments().getSerializable("key_account_look_up_type");
        }
    }

    @Override
    public void setupView() {
        // Runs the base setup first, then overwrites the toolbar title, description text and
        // button label for this step.
        super.setupView();
        initToolbar(R.string.toolbar_title_forget_password);
        mobileText.setText(R.string.forget_password_step_one_description);
        submitButton.setText(R.string.button_confirm);
    }

    @Override
    public void onResend() {
        // Requests a new code using the user name, the last four digits and the lookup type's
        // code; the response arrives through observeVerificationKey.
        viewModel.sendVerificationCode(userName, lastFourMobileNumber, lookupType.getType());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated, before the guarded one-time setup.
        setupView();
        if (!initialized) {
            initialized = true;
            initViewModel();
            observeAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.cancelRequests();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping submitButton sends the typed code for checking; a new code is requested only
        // through onResend.
        submitButton.setOnClickListener(createResendClickListener());
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ForgetPasswordMobileVerifyViewModel.class);
        viewModel.initApi(getContext());
    }

    public final void observeAll() {
        observeLoading();
        observeButtonVisibility();
        observeErrorMessage();
        observeSuccess();
        observeVerificationKey();
        observeResetKey();
    }

    public final View.OnClickListener createResendClickListener() {
        // readCode() is called at tap time, so the request carries whatever the user has typed by
        // then.
        return v -> {
            // Sends the entered code with the latest verificationKey.
            viewModel.resetPassword(userName, verificationKey, readCode());
        };
    }

    public final void observeErrorMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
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

    public final void observeVerificationKey() {
        viewModel.observeVerificationKey(this, new Observer<ForgetPasswordVerificationKey>() {
            @Override
            public void onChanged(ForgetPasswordVerificationKey forgetPasswordVerificationKey) {
                // Stores the new key first so the next submit uses it. Then the resend timer
                // restarts, and the old expiry timer is cancelled and cleared before
                // startExpiryTimer runs, so the old countdown does not keep running next to the
                // new one.
                verificationKey = forgetPasswordVerificationKey.getVerificationKey();
                startResendTimer();
                if (expiryTimer != null) {
                    expiryTimer.cancel();
                    expiryTimer = null;
                }
                startExpiryTimer();
            }
        });
    }

    public final void observeButtonVisibility() {
        // observeButtonLoading drives only the submit button's loading state. observeLoading drives the
        // full-screen loading.
        viewModel.observeButtonLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows loadingView on submitButton, and false hides it.
                if (aBoolean) {
                    ViewStyler.setLoading(submitButton, loadingView, View.VISIBLE);
                } else {
                    ViewStyler.setLoading(submitButton, loadingView, View.GONE);
                }
            }
        });
    }

    public final void observeSuccess() {
        // Watches the code-invalid flag: true shows the inherited error state, and false does
        // nothing.
        viewModel.observeCodeInvalid(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showError();
                }
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    // Drives the inherited full loading view, separate from the submit button's
                    // loading state.
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    public final void observeResetKey() {
        viewModel.observeResetPasswordKey(this, new Observer<ResetPasswordKey>() {
            @Override
            public void onChanged(ResetPasswordKey resetPasswordKey) {
                // Passes the reset key from the view model, not the verification key, to the next
                // step, together with the same userName.
                switchFragment(ForgetPasswordPhoneResetFragment.newInstance(userName, resetPasswordKey.getResetPasswordKey()));
            }
        });
    }
}
