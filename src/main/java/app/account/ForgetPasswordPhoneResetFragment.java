/*
 * Last step of the phone-based forgotten-password flow, where the user enters a new password after
 * the code has been verified. newInstance stores the account and the reset key, and
 * onActivityCreated reads them back, binds the inherited form listeners, and creates the view
 * model and observers once per instance. When the form reports a saved password, onPasswordSaved
 * sends account, reset key and password to resetPassword. Loading toggles the button's loading
 * view and errors show a dialog. A phone-not-found flag or a successful reset leads back to
 * LoginFragment.
 */
package app.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.util.DialogUtils;
import app.util.ViewStyler;
import com.syvaro.stayfun_dev.viewmodel.login.forget.ForgetPasswordResetPhoneViewModel;

public class ForgetPasswordPhoneResetFragment extends PasswordFormFragment {

    public String account;
    public String resetKey;

    /**
     * Set on the first onActivityCreated so view model creation and observer registration run only
     * once per instance.
     */
    public boolean initialized;
    public ForgetPasswordResetPhoneViewModel viewModel;

    public ForgetPasswordPhoneResetFragment() {
        initialized = false;
    }

    public static ForgetPasswordPhoneResetFragment newInstance(String account, String resetKey) {
        Bundle args = new Bundle();
        // The key names must match the ones readArguments reads back.
        args.putString("acct", account);
        args.putString("key_reset_password_key", resetKey);

        ForgetPasswordPhoneResetFragment fragment = new ForgetPasswordPhoneResetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are not read here; readArguments does that in onActivityCreated.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated, so account and resetKey are set before the form can
        // trigger a request.
        readArguments();
        setupListeners();
        if (!initialized) {
            initialized = true;
            initViewModel();
            observeAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is still null if the fragment is destroyed before onActivityCreated has run.
        if (viewModel != null) {
            viewModel.cancelRequests();
        }
    }

    @Override
    public void onPasswordSaved() {
        // Uses the reset key handed over by the verify step, not the earlier verification key.
        viewModel.resetPassword(account, resetKey, password);
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ForgetPasswordResetPhoneViewModel.class);
        viewModel.initApi(getContext());
    }

    public final void observeAll() {
        // There is no full-screen loading observer here: the view model's loading signal drives
        // only the button, through observeButtonVisibility.
        observeButtonVisibility();
        observeErrorMessage();
        observeAccountNotFound();
        observeSuccess();
    }

    public final void readArguments() {
        // Missing arguments leave account and resetKey null, and onPasswordSaved would then send
        // them as null.
        if (getArguments() != null) {
            account = getArguments().getString("acct");
            resetKey = getArguments().getString("key_reset_password_key");
        }
    }

    public final void observeErrorMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null and empty messages are ignored, and both dialog callbacks are empty.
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

    public final void observeAccountNotFound() {
        viewModel.observePhoneNotFound(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true shows the alert, and confirming it returns to LoginFragment.
                if (aBoolean) {
                    DialogUtils.showCallbackAlert(baseActivity, R.string.alert_title_error, R.string.alert_description_account_not_found,
                            R.string.button_confirm, new DialogUtils.ClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switchFragment(new LoginFragment());
                                }
                            });
                }
            }
        });
    }

    public final void observeButtonVisibility() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Uses the view model's general loading signal to show or hide loadingView on btn.
                if (aBoolean) {
                    ViewStyler.setLoading(btn, loadingView, View.VISIBLE);
                } else {
                    ViewStyler.setLoading(btn, loadingView, View.GONE);
                }
            }
        });
    }

    public final void observeSuccess() {
        viewModel.observeResetSucceeded(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // The dialog closes by itself, and its callback then returns to LoginFragment.
                    DialogUtils.showAutoDismissDialog(baseActivity, R.string.alert_description_reset_password_succeeded, new DialogUtils.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            switchFragment(new LoginFragment());
                        }
                    });
                }
            }
        });
    }
}
