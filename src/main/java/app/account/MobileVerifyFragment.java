/*
 * Verification-code page for a mobile number. It takes the number, the current verification key
 * and the profile from its arguments, sends the entered code with them to
 * LoginMobileVerityViewModel, and reacts to observers registered with this fragment as lifecycle
 * owner. A resend brings a new key and restarts both countdowns. A successful bind leads to the
 * password setup page, the member info page, or a success dialog that finishes the activity with
 * RESULT_OK. The view model and its observers are set up once per fragment instance, guarded by
 * initialized, while setupView runs on every onActivityCreated.
 */
package app.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.crash.CrashReporter;
import app.dialog.DialogCallback;
import app.util.DialogUtils;
import app.util.ViewStyler;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.VerificationSMS;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.viewmodel.login.register.LoginMobileVerityViewModel;

public class MobileVerifyFragment extends BaseVerifyCodeFragment {

    /**
     * Replaced by each resend result, so later submits send the newest key.
     */
    public String mobileNumber;
    public String verificationKey;
    public ProfileInfoEntity profileInfo;
    /**
     * Kept on the instance so that a later onActivityCreated does not register the observers a
     * second time.
     */
    public boolean initialized = false;
    public LoginMobileVerityViewModel viewModel;

    /**
     * The argument keys must match loadArguments. The profile is stored as a Serializable.
     */
    public static MobileVerifyFragment newInstance(String mobile, String key, ProfileInfoEntity entity)
    {
        Bundle args = new Bundle();
        args.putString("mobileNumber", mobile);
        args.putString("verificationKey", key);
        args.putSerializable("keyProfileInfo", entity);

        MobileVerifyFragment fragment = new MobileVerifyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void loadArguments() {
        if (getArguments() != null) {
            mobileNumber = getArguments().getString("mobileNumber");
            verificationKey = getArguments().getString("verificationKey");
            profileInfo = (ProfileInfoEntity) getArguments().getSerializable("keyProfileInfo");
            // Runs only when arguments are present, and then profileInfo must be non-null because
            // its account id is read for the CrashReporter log.
            CrashReporter.getInstance().log("輸入手機驗證碼頁 AccountID" + profileInfo.getAccountid());
        }
    }

    @Override
    public void setupView() {
        // Runs the shared setup (focus, timers, resend listener) before the page-specific toolbar
        // and texts.
        super.setupView();

        setToolbarRightStateIcon(R.drawable.ic_close);
        ViewStyler.setStatusBarColor(baseActivity, R.color.color_status_bar_2);
        setToolbarBackground(R.color.color_toolbar_transparent);
        setToolbarTitleColor(getResources().getColor(R.color.android_white));
        initToolbar(R.string.login_phone_verify_header);

        submitButton.setText(R.string.verify_submit_button_text);

        // Shows the hint string, a space, and then the number.
        mobileText.setText(getString(R.string.login_hint_verification_message) + " " + mobileNumber);
    }

    @Override
    public void onResend() {
        // The new key and the timer restart arrive later through observeCodeResent.
        viewModel.sendSms(mobileNumber);
    }

    public final void initViewModel() {
        // Scoped to this fragment. initRepository receives the fragment's context.
        viewModel = ViewModelProviders.of(this).get(LoginMobileVerityViewModel.class);
        viewModel.initRepository(getContext());
    }

    public final View.OnClickListener createVerifyListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows loading on the submit button before the request. Most result observers
                // hide it again; observeLoading instead drives the separate loading dialog.
                ViewStyler.setLoading(submitButton, loadingView, View.VISIBLE);
                viewModel.verifyCode(mobileNumber, verificationKey, readCode());
            }
        };
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows the shared loading dialog, and false closes it.
                if (aBoolean) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    public final void observeMessage() {
        viewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Loading is cleared on every emission, but a dialog appears only for a non-empty
                // message. Its callbacks do nothing, so closing it leaves the page as it was.
                ViewStyler.setLoading(submitButton, loadingView, View.GONE);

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

    public final void observeServerMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Handled the same way as observeMessage, but for the view model's observeError
                // stream.
                ViewStyler.setLoading(submitButton, loadingView, View.GONE);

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

    public final void observeCodeResent() {
        viewModel.observeVerificationResult(this, new Observer<VerificationSMS>() {
            @Override
            public void onChanged(VerificationSMS sms) {
                // The resend result carries the key for the next submit. The resend timer is
                // started anew, and the expiry timer is cancelled and nulled first because
                // startExpiryTimer will not restart a running countdown.
                verificationKey = sms.getVerificationKey();
                startResendTimer();
                if (expiryTimer != null) {
                    expiryTimer.cancel();
                    expiryTimer = null;
                }
                startExpiryTimer();
            }
        });
    }

    public final void observeInvalidCode() {
        viewModel.observeWrongCodeFlag(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean shouldShow) {
                // Only true marks the code as wrong; false emissions are ignored.
                if (shouldShow) {
                    ViewStyler.setLoading(submitButton, loadingView, View.GONE);
                    showError();
                }
            }
        });
    }

    public final void observeVerifyResult() {
        viewModel.observeBindResult(this, new Observer<VerificationSMS>() {
            @Override
            public void onChanged(VerificationSMS verificationSMS) {
                ViewStyler.setLoading(submitButton, loadingView, View.GONE);
                // A password update takes priority over a profile update. Only when neither is
                // needed does the success dialog appear, and dismissing it sets RESULT_OK and
                // finishes the activity.
                boolean needsUpdate = profileInfo.isNeedToUpdatePassword() || profileInfo.isNeedToUpdateProfile();
                if (profileInfo.isNeedToUpdatePassword()) {
                    switchFragment(PasswordSetupFragment.newInstance(profileInfo));
                } else if (profileInfo.isNeedToUpdateProfile()) {
                    switchFragment(MemberInfoFragment.newInstance(profileInfo));
                } else {
                    DialogUtils.showAutoDismissDialog(baseActivity, R.string.register_bind_success, new DialogUtils.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Registers all six observers; onActivityCreated calls this only once.
     */
    public final void observeViewModel() {
        observeLoading();
        observeMessage();
        observeServerMessage();
        observeInvalidCode();
        observeCodeResent();
        observeVerifyResult();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener reads viewModel only when clicked, so it can be attached before
        // initViewModel runs.
        submitButton.setOnClickListener(createVerifyListener());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupView runs on every call, while the view model and observer setup runs only on the
        // first, as tracked by initialized.
        setupView();
        if (!initialized) {
            initialized = true;
            initViewModel();
            observeViewModel();
        }
    }
}
