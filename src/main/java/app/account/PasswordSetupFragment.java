/*
 * Sets a new password on top of PasswordFormFragment, then either continues to MemberInfoFragment
 * or finishes the activity. onActivityCreated restyles the toolbar every time, but reads the
 * profile argument, obtains LoginSetUpNewPasswordViewModel and registers observers only once per
 * instance, guarded by started. onPasswordSaved hands the inherited password to the view model,
 * and the observers react to its loading, error and success signals.
 */
package app.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.viewmodel.login.register.LoginSetUpNewPasswordViewModel;

import app.dialog.DialogCallback;
import app.util.DialogUtils;
import app.util.ViewStyler;

public class PasswordSetupFragment extends PasswordFormFragment {
    public LoginSetUpNewPasswordViewModel viewModel;
    public ProfileInfoEntity profileInfo;
    /**
     * Keeps observers from being registered twice when onActivityCreated runs again for the same
     * instance, as happens when its view is recreated from the back stack.
     */
    public boolean started = false;

    public static PasswordSetupFragment newInstance(ProfileInfoEntity profileInfo) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_PROFILE_INFO", profileInfo);
        PasswordSetupFragment fragment = new PasswordSetupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListeners();
        if (!started) {
            started = true;
            initArgs();
            observeViewModel();
        }
    }
    /**
     * profileInfo stays null without the KEY_PROFILE_INFO argument, yet the success path in
     * observeSaveResult reads it, so the argument must be supplied through newInstance.
     */
    public void initArgs() {
        if (getArguments() != null && getArguments().containsKey("KEY_PROFILE_INFO")) {
            profileInfo = (ProfileInfoEntity) getArguments().getSerializable("KEY_PROFILE_INFO");
        }
        viewModel = ViewModelProviders.of(this).get(LoginSetUpNewPasswordViewModel.class);
        viewModel.initRepository(getContext());
    }
    /**
     * Runs on every onActivityCreated, after the base listeners, to reapply the toolbar and status
     * bar styling.
     */
    @Override
    public void setupListeners() {
        super.setupListeners();
        setToolbarRightStateIcon(R.drawable.ui_back);
        ViewStyler.setStatusBarColor(baseActivity, R.color.color_white);
        setToolbarBackground(R.color.color_transparency);
        setToolbarTitleColor(getResources().getColor(R.color.input));
    }
    public final void observeViewModel() {
        observeLoading();
        observeError();
        observeSaveResult();
    }
    /**
     * Only a true flag acts: the button's loading state ends, then a profile that still needs
     * updating is passed on to MemberInfoFragment; otherwise a success dialog dismisses itself and
     * the activity finishes with RESULT_OK.
     */
    public final void observeSaveResult() {
        viewModel.observePasswordSetFlag(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean passwordSet) {
                if (passwordSet) {
                    ViewStyler.setLoading(btn, loadingView, View.GONE);
                    if (profileInfo.isNeedToUpdateProfile()) {
                        switchFragment(MemberInfoFragment.newInstance(profileInfo));
                    } else {
                        DialogUtils.showAutoDismissDialog(baseActivity, R.string.register_main_step2_message_success, new DialogUtils.DismissCallback() {
                            @Override
                            public void onDismiss() {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Each non-empty error ends the button's loading state so the form can be submitted again, and
     * shows the message in a dialog with no-op callbacks.
     */
    public final void observeError() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (message != null && !message.isEmpty()) {
                    ViewStyler.setLoading(btn, loadingView, View.GONE);
                    showDialog(message, new DialogCallback() {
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

    public final void observeLoading() {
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

    /**
     * Sends the password field held by the base class; the outcome arrives through
     * observeSaveResult or observeError.
     */
    @Override
    public void onPasswordSaved() {
        viewModel.setNewPassword(password);
    }
    @Override
    public void onDestroy() {
        // viewModel is null if the fragment is destroyed before initArgs ran; otherwise any
        // pending request is cancelled.
        super.onDestroy();
        if (viewModel != null) {
            viewModel.cancelRequest();
        }
    }
}
