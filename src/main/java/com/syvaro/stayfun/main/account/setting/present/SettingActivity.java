/*
 * Builds the account settings screen: each row's click opens another screen or a web page, or logs
 * out, and a switch turns biometric sign-in on or off. onCreate runs in a fixed order (view model,
 * views, content, observers) because setupContent needs the bound views and the observers need the
 * view model. Turning the switch on calls authenticate on BiometricAuthHelper, and its callbacks
 * and the view model's LiveData then save or clear the stored account_biometric_enable flag and
 * keep the switch in step. A failed authentication fetches an FCM token, which saveGcmToken stores
 * and sends through the view model; the update-success observer then calls showPrompt.
 */
package com.syvaro.stayfun.main.account.setting.present;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import auth.biometric.BiometricAuthHelper;
import app.biometric.BiometricCallback;
import app.dialog.DialogCallback;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.account.creditcard.list.view.ManageCreditCardActivity;
import com.syvaro.stayfun.main.account.setting.password.SettingContentActivity;
import com.syvaro.stayfun.main.account.setting.profile.UpdateMemberProfileActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.notification.FCMService;
import com.syvaro.stayfun_dev.view.webview.FileChooserWebViewActivity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.viewmodel.setting.SettingViewModel;

import java.util.List;

import utils.KeyboardUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public View passwordView, logoutView, qaView, policiesView, privacyView, profileView, creditCardView ,feedbackView;
    public TextView versionText;
    public Switch biometricSwitch;
    /**
     * Stays true until restoreBiometricState has applied the stored flag, so that setChecked
     * called from code during startup does not start an authentication.
     */
    public boolean isInitializing = true;
    public SettingViewModel viewModel;
    public ConstraintLayout biometricLayout;
    public BiometricAuthHelper biometricManager;

    /**
     * Each observer is bound to this activity as lifecycle owner, and each uses viewModel, so this
     * must run after initViewModel.
     */
    public final void observeViewModel(){
        observeLoading();
        observeAlert();
        observeBiometricStatus();
        observeBiometricError();
    }

    /**
     * Needs createBiometricManager to have run first, otherwise biometricManager is still null.
     */
    public final void startBiometricListening() {
        biometricManager.checkBiometric();
    }

    public final void createBiometricManager(){
        // The helper reports outcomes through this callback; success and most errors write
        // account_biometric_enable and set the switch to match it.
        biometricManager = new BiometricAuthHelper(this, new BiometricCallback() {
            @Override
            public void onAuthenticationFailed() {
                // A failed attempt leaves the switch and flag as they are and starts the token
                // round trip, whose success reaches observeBiometricStatus and calls showPrompt.
                registerGcmToken();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
                KeyboardUtils.saveBoolean("account_biometric_enable", true, SettingActivity.this);
                biometricSwitch.setChecked(true);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // -900 and -700 hide the biometric option instead of turning it off
                if (errorCode != -900 && errorCode != -700) {
                    // Only these two codes show errString to the user, and both dialog callbacks
                    // do nothing; the flag is cleared below either way, so code 7 shows the dialog
                    // and then saves false, while any other code outside the hidden pair just
                    // saves false.
                    if (errorCode == -500 || errorCode == 7) {
                        showAlertDialog(String.valueOf(errString), new DialogCallback() {
                            @Override
                            public void onDismiss() {}

                            @Override
                            public void onConfirm() {}
                        });
                    }

                    KeyboardUtils.saveBoolean("account_biometric_enable", false, SettingActivity.this);
                    biometricSwitch.setChecked(false);
                } else {
                    // Leaves the stored flag and the switch untouched.
                    biometricLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void setupContent(){
        versionText.setText("" + getString(R.string.version_format, "1.36.1260"));

        // Because the listener is attached before restoreBiometricState, restoring the switch
        // reaches this listener while isInitializing is still true, so a stored true does not
        // trigger authenticate and a stored false only writes false again.
        bindSwitchListener();

        createBiometricManager();
        startBiometricListening();
        restoreBiometricState();
    }

    public final void registerGcmToken() {
        FCMService.fetchToken(new FCMService.TokenCallback() {
            @Override
            public void onResult(boolean successed, String data) {
                // Needs both a success flag and a non-null token; otherwise nothing is stored and
                // the view model is never called, so observeBiometricStatus does not fire.
                if (successed && data != null) {
                    // The Firebase instance id is sent together with the token.
                    saveGcmToken(FirebaseInstanceId.getInstance().getId(), data);
                }
            }
        });
    }

    public final void restoreToolbarTitle() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null || fragmentList.isEmpty()) return;

        // Example: if the back press pops a detail fragment and exactly one fragment is left, the
        // title is reset to setting_title; with two or more left, the current title stays.
        int standardSize = 1;
        if (getSupportFragmentManager().getFragments().size() == standardSize) {
            initToolBar(R.string.setting_title);
        }
    }

    public final void bindViews(){
        passwordView = findViewById(R.id.password_layout);
            passwordView.setOnClickListener(this);
        logoutView = findViewById(R.id.logout_btn);
            logoutView.setOnClickListener(this);
        qaView = findViewById(R.id.help_layout);
            qaView.setOnClickListener(this);
        policiesView = findViewById(R.id.polices_layout);
            policiesView.setOnClickListener(this);
        privacyView = findViewById(R.id.privacy_layout);
            privacyView.setOnClickListener(this);
        versionText = findViewById(R.id.version);
        profileView = findViewById(R.id.profile_layout);
            profileView.setOnClickListener(this);
        creditCardView = findViewById(R.id.credit_card_layout);
            creditCardView.setOnClickListener(this);
        feedbackView = findViewById(R.id.feedback_layout);
            feedbackView.setOnClickListener(this);
        biometricLayout = findViewById(R.id.biometric_layout);
            biometricLayout.setOnClickListener(this);
        // versionText and biometricSwitch get no click listener here; the switch reports through
        // bindSwitchListener instead.
        biometricSwitch = findViewById(R.id.biometric_switch);
    }

    public final void initViewModel(){
        // ViewModelProviders returns the same SettingViewModel for this activity across
        // configuration changes, but init is called again on every onCreate.
        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        viewModel.init(this);
    }

    public final void openWebPage(String webPage, String title) {
        Intent intent = FileChooserWebViewActivity.createIntent(this.mContext, webPage, title, false, false, "");
        startActivity(intent);
    }

    public final void logout(){
        // The logout request is made before reStartApp.
        ApiUrl.getInstance().logout(this);
        reStartApp();
    }

    public final void saveGcmToken(String staffId, String token){
        // The token is marked as sent and stored before the view model request, so these
        // preferences are written even if that request later reports an error.
        KeyboardUtils.saveBoolean("pref_is_send_gcm_token", true, this);
        KeyboardUtils.saveString("pref_gcm_token", token, this);
        viewModel.updatePassword(staffId, token);
    }

    public final void observeAlert(){
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored so no blank dialog appears.
                if (message != null && !message.isEmpty()) {
                    showAlertDialog(message, new DialogCallback() {
                        @Override
                        public void onDismiss() { }

                        @Override
                        public void onConfirm() { }
                    });
                }
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    public final void bindSwitchListener(){
        biometricSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on after startup asks the helper to authenticate and leaves
                // the stored flag unchanged until a callback writes it; turning it off saves false
                // at once, with no prompt.
                if (isChecked && !isInitializing) {
                    biometricManager.authenticate();
                } else if (!isChecked) {
                    KeyboardUtils.saveBoolean("account_biometric_enable", false, SettingActivity.this);
                }
            }
        });
    }

    public final void observeBiometricError(){
        // Any emission, whatever its text, turns biometrics off; the message itself is not shown
        // here.
        viewModel.observeError2(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                KeyboardUtils.saveBoolean("account_biometric_enable", false, SettingActivity.this);
                biometricSwitch.setChecked(false);
            }
        });
    }

    public final void observeBiometricStatus(){
        // Runs on every emitted value, true or false alike, and shows the prompt, which ends the
        // round trip begun in onAuthenticationFailed.
        viewModel.observeUpdatePasswordSuccess(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                biometricManager.showPrompt();
            }
        });
    }

    public final void restoreBiometricState(){
        // Defaults to false when the flag has never been stored.
        biometricSwitch.setChecked(KeyboardUtils.getBoolean("account_biometric_enable", false, this));
        isInitializing = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        // This slide-in pairs with the reverse animation in onBackPressed.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        initToolBar(R.string.setting_title);
        initViewModel();
        bindViews();
        setupContent();
        observeViewModel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        // Runs after super so the fragment list already reflects the back press.
        restoreToolbarTitle();
    }

    @Override
    public void onClick(View v) {
        if (v == passwordView){
            Intent i = new Intent(this, SettingContentActivity.class);
            // SettingContentActivity passes its intent extras, including this functionId, on to
            // SettingContentFragment.
            i.putExtra("functionId", 5);
            startActivity(i);
        } else if (v == logoutView){
            logout();
        } else if (v == qaView){
            openWebPage("https://portal.example/Home/QA", getString(R.string.setting_faq));
        } else if (v == policiesView){
            openWebPage("https://portal.example/Home/Policies", getString(R.string.setting_terms_of_service));
        } else if(v == privacyView){
            openWebPage("https://portal.example/Home/Privacy", getString(R.string.setting_privacy_policy));
        } else if (v == feedbackView) {
            // Feedback opens in WebViewActivity, unlike the FAQ, terms and privacy pages, which go
            // through openWebPage and FileChooserWebViewActivity.
            startActivity(WebViewActivity.createIntent(this, "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform", getString(R.string.setting_feedback), true));
        } else if (v == profileView) {
            Intent i = UpdateMemberProfileActivity.createIntent(this.mContext);
            startActivity(i);
        } else if (v == creditCardView) {
            Intent i = new Intent(this, ManageCreditCardActivity.class);
            startActivity(i);
        }
    }
}
