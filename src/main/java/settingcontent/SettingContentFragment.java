/*
 * Lets the user change their password. onActivityCreated gets the SettingViewModel and ties its
 * loading, error and success streams to the loading dialog and message dialogs. The button runs
 * submit, which checks the input locally, shows the first problem in the error text, and passes
 * only valid input to the view model. A successful change shows a message whose confirm closes the
 * activity.
 */
package settingcontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.account.BaseFragment;
import app.account.PasswordFormFragment;
import app.dialog.DialogCallback;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.SettingChangePasswordEntity;
import com.syvaro.stayfun_dev.viewmodel.setting.SettingViewModel;

/**
 * The settings content page SettingContentActivity hosts: changes the password (Setting.changePassword)
 * with the current password and a new one typed twice.
 */
public class SettingContentFragment extends BaseFragment {

    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public TextView errorText;
    public Button submitButton;

    public SettingViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_content, container, false);
        oldPasswordInput = view.findViewById(R.id.setting_old_password);
        newPasswordInput = view.findViewById(R.id.setting_new_password);
        confirmPasswordInput = view.findViewById(R.id.setting_confirm_password);
        errorText = view.findViewById(R.id.setting_password_error);
        submitButton = view.findViewById(R.id.setting_password_submit);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitleRes(R.string.setting_content_change_password);

        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        viewModel.init(getContext());
        // The repository reports true while the request runs and false once it has ended.
        viewModel.observeLoading(this, isLoading -> {
            if (isLoading) showLoading(); else hideLoading();
        });
        // A null or empty message shows nothing; both callbacks are empty, so this dialog only
        // informs.
        viewModel.observeError(this, message -> {
            if (message != null && !message.isEmpty()) showDialog(message, new DialogCallback() {
                @Override public void onConfirm() { }
                @Override public void onDismiss() { }
            });
        });
        viewModel.observeChangePasswordSuccess(this, success -> {
            // A message dialog of its own: the loading dialog's end, which arrives after this,
            // closes whatever DialogUtils shows.
            if (success != null && success) showDialog(getString(R.string.setting_content_password_changed), new DialogCallback() {
                @Override public void onConfirm() {
                    // getActivity is null once the fragment is detached, so the confirm must check
                    // for it before finishing.
                    if (getActivity() != null) getActivity().finish();
                }
                @Override public void onDismiss() { }
            });
        });

        submitButton.setOnClickListener(v -> submit());
    }

    public final void submit() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String error = null;
        // The first problem found wins, and an empty current password is checked first. Otherwise
        // error keeps validatePassword's message, which is non-null when the new password breaks
        // its rules, even though this branch is then skipped. Only a valid new password is
        // compared with the confirmation. For example, an empty current password and two different
        // new ones show only the empty-password warning.
        if (oldPassword.isEmpty()) {
            error = getString(R.string.warning_empty_password);
        } else if ((error = PasswordFormFragment.validatePassword(getContext(), newPassword)) == null
                && !newPassword.equals(confirmPasswordInput.getText().toString())) {
            error = getString(R.string.password_not_same);
        }
        if (error != null) {
            errorText.setText(error);
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        // Hides a message left by an earlier failed attempt.
        errorText.setVisibility(View.GONE);
        viewModel.changePassword(new SettingChangePasswordEntity(oldPassword, newPassword));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null if the fragment is destroyed before onActivityCreated ran.
        if (viewModel != null) viewModel.cancel();
    }
}
