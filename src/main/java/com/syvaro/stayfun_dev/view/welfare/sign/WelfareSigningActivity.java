/*
 * Submits one decision for a batch of welfare signing IDs that arrive through the launching
 * Intent. onCreate connects the WelfareViewModel to a WelfareApiImpl repository, registers
 * observers and click handlers, and reads the IDs last. The first radio option enables the confirm
 * button at once. The other two options need a non-empty reason, which a shared TextWatcher tracks
 * only while one of them is checked. Confirming the dialog sends the IDs, the status taken from
 * the checked button's position and the reason text to the view model. A true submitSuccess
 * emission sets RESULT_OK and shows a completion dialog.
 */
package com.syvaro.stayfun_dev.view.welfare.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import app.databinding.ActivityWelfareSigningBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.viewmodel.welfare.WelfareViewModel;

import filter.StatusFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import repository.WelfareApiImpl;

import app.repository.contracts.WelfareApi;

public class WelfareSigningActivity extends BaseActivity {

    /**
     * Filled by readSigningList from the Intent extra; the confirm callback sends no request while
     * this list is empty.
     */
    public List<Long> signingIds = new ArrayList<>();
    public ActivityWelfareSigningBinding binding;
    public WelfareViewModel viewModel;
    public MessageDialogProvider dialog;
    public WelfareApi presenter;

    /**
     * Shared watcher for the reason field; while attached, every edit recomputes whether the
     * confirm button is enabled from hasReasonText.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Needed because the watcher is a field built before onCreate assigns binding.
            if (binding == null) return;
            binding.confirmButton.setEnabled(hasReasonText());
        }
    };

    /**
     * The list is stored as a Serializable ArrayList under the same key that readSigningList looks
     * up.
     */
    public static Intent newIntent(Context context, ArrayList<Long> signingList) {
        Intent intent = new Intent(context, WelfareSigningActivity.class);
        intent.putExtra("KEY_SIGNING_LIST", signingList);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation; onBackPressed plays the mirrored pair on exit.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welfare_sign);
        viewModel = ViewModelProviders.of(this).get(WelfareViewModel.class);
        WelfareApiImpl repository = new WelfareApiImpl(this);
        // The repository instance the view model uses is kept here as well, so onDestroy can call
        // clearWelfare on that same object.
        presenter = repository;
        viewModel.setRepository(repository);
        setupToolbar();
        setupRadioGroup();
        observeLoading();
        observeErrors();
        setupSubmitButton();
        observeSignCompleted();
        // Runs last; signingIds is read only when the submit dialog is confirmed, so the order of
        // setup above does not depend on it.
        readSigningList(getIntent());
    }

    public final void setupToolbar() {
        setBinding(binding.panel);
        setHomeButtonEnabled(true);
        setToolbarTitle("批次簽核");
    }

    /**
     * Removing before adding keeps the watcher registered at most once, for example when switching
     * from the second option to the third, which would otherwise attach it twice.
     */
    public final void toggleReasonWatcher(boolean isWatched) {
        if (binding == null) return;
        if (isWatched) {
            binding.inputField.removeTextChangedListener(textWatcher);
            binding.inputField.addTextChangedListener(textWatcher);
        } else {
            binding.inputField.removeTextChangedListener(textWatcher);
        }
    }

    public final void observeSignCompleted() {
        viewModel.getSubmitSuccess().observe(this, this::onSignCompleted);
    }

    public final void setupSubmitButton() {
        if (binding == null) return;
        binding.confirmButton.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * Dismisses any dialog still held before replacing the field, so only the latest one is
     * tracked and closed in onDestroy; callers must call showDialog on the returned provider.
     */
    public final MessageDialogProvider showConfirmDialog(int resId,
                                                    String title,
                                                    String message,
                                                    String confirmText,
                                                    String cancelText,
                                                    DialogCallback callback) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        dialog = new MessageDialogProvider(this,resId, title,message , confirmText,cancelText);
        dialog.setCallback(callback);
        return dialog;
    }

    public final void observeLoading() {
        viewModel.getLoading().observe(this, this::onLoadingChanged);
    }

    public final void observeErrors() {
        viewModel.getErrorMessage().observe(this, this::showErrorMessage);
    }

    public final void setupRadioGroup() {
        if (binding == null) return;
        binding.optionGroup.setOnCheckedChangeListener(this::onSignOptionChanged);
    }

    private void onLoadingChanged(Boolean isLoading) {
        // Null emissions are ignored.
        if (isLoading == null) return;
        if (isLoading) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    private void showErrorMessage(String messsage) {
        // Null or empty messages show no alert.
        if (messsage != null && !messsage.isEmpty()) {
            showAlertDialog(messsage, null);
        }
    }

    private void onSubmitClicked(View view) {
        showConfirmDialog(R.mipmap.ic_dialog_alert, "確定要送出?", "送出後無法再修改，請問是否需送出?", getString(R.string.button_ok),getString(R.string.button_cancel), new DialogCallback() {
            @Override
            public void onConfirm() {
                // With no IDs, confirming sends nothing.
                if (signingIds.isEmpty()) return;
                // Status and reason are read when the user confirms, not when the dialog opened,
                // so they reflect the selection and text at that moment.
                int status = getSelectedStatus();
                String reason = getReasonText();
                viewModel.submitApplication(signingIds, status, reason);
            }
            @Override
            public void onDismiss() {

            }
        }).showDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the repository's state and closes any held dialog so it does not outlive the
        // activity.
        if (presenter != null) {
            presenter.clearWelfare();
        }
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    /**
     * Only a true emission sets RESULT_OK, so the calling list reloads, and shows the completion
     * dialog; confirming it leaves through onBackPressed so the exit transition plays.
     */
    private void onSignCompleted(Boolean isCompleted) {
        // Null and false emissions leave the screen open without setting a result.
        if (isCompleted == null ) return;
        if (isCompleted) {
            setResult(RESULT_OK);
            showConfirmDialog(R.drawable.ic_dialog_checked, "已完成簽核", "如需查看簽核紀錄，請前往我的簽核", "關閉視窗", null, new DialogCallback() {
                @Override
                public void onConfirm() {
                    WelfareSigningActivity.this.onBackPressed();
                }
                @Override
                public void onDismiss() {

                }
            }).showDialog();
        }
    }

    /**
     * The first option needs no reason: it sets the layout's checked variable to false, detaches
     * the watcher and enables confirm unconditionally. The other two options set the variable to
     * true, attach the watcher and enable confirm only if the field already has text. For example,
     * switching back to the third option with a reason already typed leaves confirm enabled. An id
     * that matches none of the three options changes nothing.
     */
    private void onSignOptionChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == binding.optionOne.getId()) {
            binding.setChecked(false);
            toggleReasonWatcher(false);
            binding.confirmButton.setEnabled(true);
        } else if(checkedId == binding.optionTwo.getId()) {
            binding.setChecked(true);
            toggleReasonWatcher(true);
            binding.confirmButton.setEnabled(hasReasonText());
        } else if(checkedId == binding.optionThree.getId()) {
            binding.setChecked(true);
            toggleReasonWatcher(true);
            binding.confirmButton.setEnabled(hasReasonText());
        }
    }

    public final boolean hasReasonText() {
        if (binding == null) return false;
        // Only zero-length text counts as missing; a single space counts as a reason, because
        // TextUtils.isEmpty checks length only.
        return binding.inputField.getText() != null && !TextUtils.isEmpty(binding.inputField.getText().toString());
    }

    // The position of the checked button in the group decides the status.
    public final int getSelectedStatus() {
        // The index counts every child, not only RadioButtons, so a non-button view placed before
        // the buttons shifts the mapping; for example, a view at index 1 would make the second
        // button index 2 and map it to VETO. With no checked button the result is NONE.
        if (binding == null) return StatusFilter.NONE.getStatus();
        for (int i = 0; i < binding.optionGroup.getChildCount(); i++) {
            View view = binding.optionGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton optionButton = (RadioButton) view;
                if (optionButton.isChecked()) {
                    switch (i) {
                        case 0:
                            return StatusFilter.AGREE.getStatus();
                        case 1:
                            return StatusFilter.PENDING_REPLACEMENT.getStatus();
                        case 2:
                            return StatusFilter.VETO.getStatus();
                        default:
                            return StatusFilter.NONE.getStatus();
                    }
                }
            }
        }
        return StatusFilter.NONE.getStatus();
    }

    public final String getReasonText() {
        // Never returns null; an empty string stands for a missing binding or missing text.
        if (binding == null) return "";
        Editable editable = binding.inputField.getText();
        if (editable == null) return "";
        return editable.toString();
    }

    /**
     * Appends rather than replaces, so calling this twice with the same Intent duplicates the IDs.
     * Only an ArrayList extra is accepted, and the cast does not check its element types. Any
     * exception is printed, and signingIds keeps whatever was added before it.
     */
    public final void readSigningList(Intent intent) {
        try {
            if (intent == null || intent.getExtras() == null) return;
            if (intent.getExtras().containsKey("KEY_SIGNING_LIST")) {
                Serializable serializable = intent.getSerializableExtra("KEY_SIGNING_LIST");
                if (serializable instanceof ArrayList<?>) {
                    ArrayList<Long> list = (ArrayList<Long>) serializable;
                    signingIds.addAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit animation, played after the back navigation is handled.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
