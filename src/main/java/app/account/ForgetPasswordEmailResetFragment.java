/*
 * Lets a user set a new password through the email reset flow, using an account and a token passed
 * in as arguments. onCreate reads both arguments. onActivityCreated binds the inherited form
 * listeners, creates the view model and registers the observers once per instance, then asks the
 * view model to send the reset email on every call. When the inherited form reports a saved
 * password, onPasswordSaved sends account, token and password to resetPassword. The observers turn
 * the loading, sending, error, email-invalid, email-not-found and success signals into loading
 * views, dialogs or a return to LoginFragment.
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
import com.syvaro.stayfun_dev.viewmodel.login.forget.ForgetPasswordResetEmailViewModel;

/**
 * 與手機重設功能相同，但使用不同部分API
 */
public class ForgetPasswordEmailResetFragment extends PasswordFormFragment {

    public String account;
    public String token;
    public ForgetPasswordResetEmailViewModel viewModel;

    /**
     * Set on the first onActivityCreated so that view model creation and observer registration run
     * once per instance, even if that callback runs again.
     */
    public boolean initialized;

    public ForgetPasswordEmailResetFragment() {
        initialized = false;
    }

    public static ForgetPasswordEmailResetFragment newInstance(String account, String token) {
        Bundle args = new Bundle();
        args.putString("key_account", account);
        args.putString("key_token", token);

        ForgetPasswordEmailResetFragment fragment = new ForgetPasswordEmailResetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked here, so the fragment has to be created through
        // newInstance.
        account = getArguments().getString("key_account");
        token = getArguments().getString("key_token");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every call, unlike the guarded one-time setup below.
        setupListeners();
        if (!initialized) {
            initialized = true;
            initViewModel();
            observeAll();
        }
        // Placed after the guard so viewModel already exists. It is not guarded, so each
        // onActivityCreated sends another request.
        viewModel.sendResetEmail(account, token);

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
        // password is the inherited field filled by the form; account and token come from the
        // arguments read in onCreate.
        viewModel.resetPassword(account, token, password);
    }

    public final void initViewModel() {
        // ViewModelProviders ties the view model to this fragment, so later calls with the same
        // owner return the same instance.
        viewModel = ViewModelProviders.of(this).get(ForgetPasswordResetEmailViewModel.class);
        viewModel.initApi(getContext());
    }

    public final void observeAll() {
        observeLoading();
        observeButtonVisibility();
        observeErrorMessage();
        observeAccountDisabled();
        observeAccountNotFound();
        observeSuccess();
    }

    public final void observeErrorMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null and empty messages are ignored. Both dialog callbacks are empty, so closing
                // the dialog leaves the form where it is.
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
        viewModel.observeEmailInvalid(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true shows the alert, and confirming it returns to LoginFragment. The
                // Boolean is unboxed, so a null value would throw NullPointerException.
                if (aBoolean) {
                    DialogUtils.showCallbackAlert(baseActivity, R.string.alert_title_error, R.string.alert_description_send_email_failed,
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
        viewModel.observeSending(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true overlays loadingView on btn through ViewStyler, and false hides it again.
                if (aBoolean) {
                    ViewStyler.setLoading(btn, loadingView, View.VISIBLE);
                } else {
                    ViewStyler.setLoading(btn, loadingView, View.GONE);
                }
            }
        });
    }

    public final void observeAccountNotFound() {
        viewModel.observeEmailNotFound(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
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

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Drives the inherited showLoading and hideLoading, which are separate from the
                // button loading driven by observeSending.
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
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

    @Override
    public boolean isSwipeEnabled() {
        // Reports swiping as enabled, and the check itself also switches to LoginFragment.
        switchFragment(new LoginFragment());
        return true;
    }
}
