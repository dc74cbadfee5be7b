/*
 * Runs the login screen: it checks typed or biometric credentials through a view model, stores the
 * resulting session, then finishes the host activity with RESULT_OK. onCreateView binds views,
 * creates the view model and biometric helper, and subscribes to loading, error and sign-in
 * results. onViewCreated wires click, text and focus listeners, and onActivityCreated styles the
 * toolbar and prefills the last account. A successful sign-in passes through the privacy presenter
 * before saveSession writes the preferences. The shared exitOnBack flag decides whether
 * resetFormLayout only slides the form back down or also closes the activity.
 */
package app.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.view.login.CheckADDomainActivity;
import com.syvaro.stayfun_dev.viewmodel.login.LoginViewModel;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import app.analytics.FirebaseEventLogger;
import app.chat.CustomChatFragment;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.util.DialogUtils;
import app.util.ImageLoader;
import utils.KeyboardUtils;
import app.util.ViewStyler;
import app.biometric.BiometricCallback;
import app.notification.RegistrationScheduler;
import app.privacy.PrivacyPresenter;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import auth.biometric.BiometricAuthHelper;

import java.util.Calendar;

public class LoginFragment extends BaseFragment {

    private EditText accountInput;
    private EditText passwordInput;
    private Button loginButton;
    private LinearLayout formLayout;
    private View headerView;
    private View registerButton;
    private View forgotPasswordButton;
    private ConstraintLayout biometricLayout;
    private ImageView infoIcon;
    private ImageView passwordToggle;
    private RollPagerView bannerPager;

    /**
     * Set from each sign-in result and read later by saveSession; it stays null until the first
     * result arrives.
     */
    private ProfileInfoEntity profileInfo;
    private LoginViewModel viewModel;

    /**
     * Created in initBiometric; its callback turns a successful biometric match into a sign-in
     * through the view model.
     */
    private BiometricAuthHelper biometricHelper;
    /**
     * Created in onActivityCreated and needed by observeSignInResult, so a sign-in result must not
     * arrive before then; released in onDestroyView.
     */
    private PrivacyPresenter accountHelper;
    /**
     * Holds the single dialog on screen; each show method dismisses it before replacing it.
     */
    @Nullable
    private MessageDialogProvider messageDialog;

    private View accountHint;
    private View passwordHint;
    private View accountLabel;
    private View passwordLabel;
    private TextView titleText;

    private TextView domainTitle;
    private TextView domainSubtitle;

    /**
     * Token from the latest sign-in, pushed at once to ApiUrl and persisted only when saveSession
     * runs.
     */
    private String accessToken;
    /**
     * Tracks whether the password field masks its text; the eye toggle flips it.
     */
    private boolean passwordHidden = true;
    /**
     * True while the header is shown and the form is down, so resetFormLayout finishes the
     * activity. slideHeaderUp clears it once a field gets focus.
     */
    private boolean exitOnBack = true;

    /**
     * Shared by both inputs, so a change in either field re-evaluates the button and both hints.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button enables only when both fields are non-empty, so the click handler never
            // sees an empty account.
            loginButton.setEnabled(hasCredentials());
            // A hint shows only while its field is empty, e.g. typing one character hides it and
            // deleting it shows it again.
            accountHint.setVisibility(accountInput.getText().toString().length() > 0 ? View.INVISIBLE : View.VISIBLE);
            passwordHint.setVisibility(passwordInput.getText().toString().length() > 0 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Always returns true, but first resets the form, which may also finish the activity when
     * exitOnBack is set.
     */
    @Override
    public boolean isSwipeEnabled() {
        resetFormLayout();
        return true;
    }

    /**
     * Resets exitOnBack before leaving so that a later back action on this screen closes the
     * activity.
     */
    @Override
    public void navigateNext() {
        exitOnBack = true;
        switchFragmentWithAnimation(new CustomChatFragment(), R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Views must be bound first because the setup and observer steps below use them.
        bindViews(view);
        initViewModel();
        setupSecurity();
        observeViewModel();
        trackPageView();

        return view;
    }

    /**
     * The version spinner is looked up into a local only and is not kept in a field.
     */
    private void bindViews(View view) {
        accountInput     = view.findViewById(R.id.accountInput);
        passwordInput    = view.findViewById(R.id.passwordInput);
        loginButton      = view.findViewById(R.id.login);
        formLayout       = view.findViewById(R.id.linearLayout);
        headerView       = view.findViewById(R.id.headerView);
        titleText        = view.findViewById(R.id.titleText);
        accountHint      = view.findViewById(R.id.accountHint);
        passwordLabel    = view.findViewById(R.id.passwordLabel);
        passwordHint     = view.findViewById(R.id.passwordHint);
        accountLabel     = view.findViewById(R.id.accountLabel);
        infoIcon         = view.findViewById(R.id.information);
        passwordToggle   = view.findViewById(R.id.eye);
        bannerPager      = view.findViewById(R.id.login_bannerPager);
        Spinner versionSp = view.findViewById(R.id.versionSp);
        registerButton   = view.findViewById(R.id.register);
        forgotPasswordButton = view.findViewById(R.id.forgetPassword);
        domainTitle      = view.findViewById(R.id.domainTitle);
        domainSubtitle   = view.findViewById(R.id.domainSubtitle);
        biometricLayout  = view.findViewById(R.id.biometricLayout);
    }

    /**
     * The view model is scoped to this fragment, and its services are initialised with the
     * fragment's context before any observer is attached.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.initServices(getContext());
    }

    /**
     * initBiometric must run first, since the next call uses the helper it creates.
     */
    private void setupSecurity() {
        initBiometric();
        cancelBiometric();
    }

    private void observeLoadingState() {
        viewModel.observeLoading(this, isLoading -> {
            if (isLoading) showLoading(); else hideLoading();
        });
    }

    private void observeViewModel() {
        observeLoadingState();
        observeErrorMessage();
        observeWarningMessage();
        observeNetworkError();
        observeSignInResult();
    }

    /**
     * Only calls canAuthenticate on the helper and discards its return value.
     */
    private void cancelBiometric() {
        biometricHelper.canAuthenticate();
    }

    private void setupBanner() {
        // The page indicator uses two drawables for the current and other pages, with a size of
        // 15dp converted to pixels.
        IconHintView iconHint = new IconHintView(baseActivity, R.drawable.rolling_on, R.drawable.rolling_out, KeyboardUtils.dpToPx(15, baseActivity));
        bannerPager.setHintView(iconHint);
        bannerPager.setAdapter(new BannerAdapter(baseActivity, bannerPager));
    }

    private void trackPageView() {
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.ga_action_openVIew), "開啟頁面", "");
    }

    private void observeErrorMessage() {
        viewModel.observeError(this, this::showErrorDialog);
    }

    /**
     * Account errors from the view model are shown with the warning dialog.
     */
    private void observeNetworkError() {
        viewModel.observeAccountError(this, this::showWarningDialog);
    }

    /**
     * Password errors are shown with the warning dialog as well.
     */
    private void observeWarningMessage() {
        viewModel.observePasswordError(this, this::showWarningDialog);
    }

    private void observeSignInResult() {
        // Runs for each sign-in, whether by password or by biometrics, and always ends in the
        // privacy check.
        viewModel.observeSignInResult(this, signInEntity -> {
            KeyboardUtils.hideKeyboard(baseActivity, getActivity().getCurrentFocus());
            accessToken = signInEntity.getAccessToken();
            ApiUrl.getInstance().setAccessToken(accessToken);
            profileInfo = signInEntity.getProfileInfoEntity();
            // A different serial number means another client record signed in, so the stored
            // biometric opt-in is turned off. For example, a stored "A" and a new "B" clear the
            // flag, and "B" is then saved.
            if (!profileInfo.getClientserialno().equals(KeyboardUtils.loadString("biometric_serial_id", "", baseActivity)))
                KeyboardUtils.saveBoolean("account_biometric_enable", false, baseActivity);
            KeyboardUtils.saveString("biometric_serial_id", profileInfo.getClientserialno(), baseActivity);

            // saveSession runs only through the presenter's callback, so nothing is persisted
            // until the privacy check calls back.
            accountHelper.checkPrivacy(LoginFragment.this::saveSession);
        });
    }

    /**
     * Persists the session, refreshes notification registration, and closes the host activity with
     * RESULT_OK. A NullPointerException anywhere here is printed and skips the remaining steps.
     */
    private void saveSession() {
        try {
            KeyboardUtils.saveString("pref_last_refreshToken_time", ApiUrl.formatDay(Calendar.getInstance().getTime()), baseActivity);
            KeyboardUtils.saveString("pref_access_token", accessToken, baseActivity);
            KeyboardUtils.saveProfile(baseActivity, profileInfo);
            // Must run before pref_account is overwritten, because the comparison reads the stored
            // account. Swapping the order would never detect a change of account.
            clearUserDataIfChanged();
            KeyboardUtils.saveString("pref_account", profileInfo.getAccountid(), baseActivity);
            StayFunApplication.setProfile(profileInfo);
            // Unregisters and then registers again, so the notification registration is redone for
            // the session just saved.
            RegistrationScheduler.getInstance().unregister();
            RegistrationScheduler.getInstance().register();
            requireActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wipes the local database user data and the module cache only when a different account signs
     * in.
     */
    private void clearUserDataIfChanged() {
        if (isAccountChanged()) {
            DBManager.getInstance().cleanUserData();
            clearModuleCache();
        }
    }

    /**
     * An empty stored account counts as unchanged, so the first login keeps existing data. Stored
     * "u1" with a new "u2" returns true, while stored "u1" with "u1" returns false.
     */
    private boolean isAccountChanged() {
        String lastAccount = KeyboardUtils.loadString("pref_account", baseActivity);
        return !TextUtils.isEmpty(lastAccount) && !lastAccount.equals(profileInfo.getAccountid());
    }

    private void clearModuleCache() {
        Module.clearModuleListData(baseActivity);
    }

    /**
     * Shows the error icon and fail title with one OK button; the second button title is null.
     */
    private void showErrorDialog(String message) {
        if (messageDialog != null) messageDialog.dismissDialog();
        messageDialog = createMessageDialog(requireContext(), R.drawable.dialog_error_below,
                getString(R.string.dialog_fail_title), message,
                getString(R.string.dialog_ok), null);
        messageDialog.showDialog();
    }

    private void showNetworkDialog(String message) {
        if (messageDialog != null) messageDialog.dismissDialog();
        messageDialog = createMessageDialog(requireContext(), R.drawable.dialog_wifi,
                getString(R.string.dialog_network_title), message,
                getString(R.string.dialog_retry), null);
        messageDialog.showDialog();
    }

    private void showWarningDialog(String message) {
        if (messageDialog != null) messageDialog.dismissDialog();
        messageDialog = createMessageDialog(requireContext(), R.drawable.dialog_wifi,
                getString(R.string.dialog_warning_title), message,
                getString(R.string.dialog_ok), null);
        messageDialog.showDialog();
    }

    /**
     * Thin factory that passes all arguments straight to the provider's constructor.
     */
    private MessageDialogProvider createMessageDialog(Context context, int iconRes, String title, String message, String BtnTitle, String BtnTitleB) {
        return new MessageDialogProvider(context, iconRes, title, message, BtnTitle, BtnTitleB);
    }

    /**
     * The callback reads viewModel and biometricLayout when it fires, not when it is built, so
     * those fields must be set by then.
     */
    private void initBiometric() {
        biometricHelper = new BiometricAuthHelper(getContext(), new BiometricCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Biometric sign-in sends the stored serial id, the Firebase instance id and the
                // stored push token in place of typed credentials. The result arrives through
                // observeSignInResult like a password login.
                viewModel.signInWithCredentials(
                        KeyboardUtils.loadString("biometric_serial_id", LoginFragment.this.baseActivity),
                        FirebaseInstanceId.getInstance().getId(),
                        KeyboardUtils.loadString("pref_gcm_token", "", LoginFragment.this.baseActivity));
            }

            @Override
            public void onAuthenticationFailed() {
                // A failed match shows the prompt again instead of giving up.
                biometricHelper.showPrompt();
            }

            @Override
            public void onAuthenticationError(int error, CharSequence errString) {
                // Any error code other than the four tested below is ignored.
                if (error == -900 || error == -700) {
                    // Biometric login not available: hide its entry
                    biometricLayout.setVisibility(View.GONE);
                } else if (error == -500 || error == 7) {
                    // Too many attempts: tell the user to wait
                    showDialog(StayFunApplication.getAppContext().getString(R.string.confirm_throttle), new DialogCallback() {
                        @Override public void onConfirm() { }
                        @Override public void onDismiss() { }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar(R.string.drawe_login);
        setToolbarVisible(View.GONE);
        setToolbarRightStateIcon(R.drawable.ic_lock);
        ViewStyler.setStatusBarColor(baseActivity, R.color.app2_color);
        setToolbarBackground(R.color.clear);
        setToolbarTitleColor(getResources().getColor(R.color.app_color));

        // The button starts disabled, and the text watcher enables it once both fields hold text.
        loginButton.setEnabled(false);
        accountHelper = new PrivacyPresenter(getContext());
        String lastAccount = KeyboardUtils.loadString("pref_account", baseActivity);
        // The text watcher is already attached by onViewCreated, so this prefill hides the account
        // hint, while the button stays disabled because the password is still empty.
        if (!TextUtils.isEmpty(lastAccount)) accountInput.setText(lastAccount);
        // Runs after the prefill and before the banner is set up.
        hookOnInit();
        setupBanner();
        setupDomainClicks();
    }

    /**
     * Empty extension point for subclasses, called from onActivityCreated.
     */
    protected void hookOnInit() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All listeners are attached here after the views were bound in onCreateView.
        loginButton.setOnClickListener(createLoginClickListener());
        infoIcon.setOnClickListener(createInfoClickListener());
        passwordToggle.setOnClickListener(createPasswordToggleListener());

        accountInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        accountInput.setOnFocusChangeListener(createAccountFocusListener());
        passwordInput.setOnFocusChangeListener(createPasswordFocusListener());

        registerButton.setOnClickListener(v -> {
            FirebaseEventLogger.getInstance().logEvent(getString(R.string.ga_action_buttonClick), getString(R.string.ga_category_Login_gotoRegister), getString(R.string.ga_action_openVIew));
            switchFragment(new ForgetAccountFragment());
        });

        forgotPasswordButton.setOnClickListener(v -> {
            FirebaseEventLogger.getInstance().logEvent(getString(R.string.ga_action_buttonClick), getString(R.string.ga_category_Login_refreshPassword), getString(R.string.ga_action_openVIew));
            switchFragment(new ForgetPasswordFragment());
        });

        // Biometric login starts only if the user opted in, a flag that a sign-in with a new
        // serial number clears.
        biometricLayout.setOnClickListener(v -> {
            FirebaseEventLogger.getInstance().logEvent(getString(R.string.ga_action_buttonClick), getString(R.string.ga_category_Login_biometric), getString(R.string.ga_action_openVIew));
            boolean bEnable = KeyboardUtils.loadBoolean("account_biometric_enable", false, baseActivity);
            if (bEnable) {
                biometricHelper.authenticate();
            } else {
                showErrorDialog(StayFunApplication.getAppContext().getString(R.string.warning_open_biometric_open));
            }
        });
    }

    /**
     * Slides the header up on both gaining and losing focus; the label is GONE while focused and
     * INVISIBLE otherwise.
     */
    private View.OnFocusChangeListener createAccountFocusListener() {
        return (v, hasFocus) -> {
            slideHeaderUp();
            accountLabel.setVisibility(hasFocus ? View.GONE : View.INVISIBLE);
        };
    }

    private View.OnFocusChangeListener createPasswordFocusListener() {
        return (v, hasFocus) -> {
            slideHeaderUp();
            passwordLabel.setVisibility(hasFocus ? View.GONE : View.INVISIBLE);
        };
    }

    /**
     * Only the password is checked here, because the text watcher keeps the button disabled while
     * the account is empty.
     */
    private View.OnClickListener createLoginClickListener() {
        return v -> {
            FirebaseEventLogger.getInstance().logEvent(getString(R.string.ga_action_buttonClick), getString(R.string.ga_category_loginButton), getString(R.string.ga_action_openVIew));
            // getText() is tested for null before toString so that isNotEmpty gets null rather
            // than throwing.
            if (isNotEmpty(passwordInput.getText() == null ? null : passwordInput.getText().toString())) {
                viewModel.login(accountInput.getText().toString(), passwordInput.getText().toString());
            } else {
                showWarningDialog(getString(R.string.warning_empty_password));
            }
        };
    }

    private View.OnClickListener createInfoClickListener() {
        return v -> {
            infoIcon.setImageResource(R.drawable.info_down_btn);
            DialogUtils.showAlertWithCallback(baseActivity, R.string.app_scream_shot, R.string.app_scream_shot_confirm, R.string.btn_ok,
                    (dialogInterface, i) -> infoIcon.setImageResource(R.drawable.info_up_btn));
        };
    }

    /**
     * Swaps the transformation method to show or mask the password and updates the eye icon to
     * match.
     */
    private View.OnClickListener createPasswordToggleListener() {
        return v -> {
            if (passwordHidden) {
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Moves the cursor back to the end of the text after the transformation is
                // swapped.
                passwordInput.setSelection(passwordInput.length());
                passwordToggle.setImageResource(R.drawable.ic_cannot_see_eye);
                passwordHidden = false;
            } else {
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordInput.setSelection(passwordInput.length());
                passwordToggle.setImageResource(R.drawable.ic_can_see_eye);
                passwordHidden = true;
            }
        };
    }

    private void setupDomainClicks() {
        View.OnClickListener domainClick = v -> {
            try {
                // Starts the activity from the host activity, so the result with request code 33
                // goes to the activity's onActivityResult, not to this fragment.
                requireActivity().startActivityForResult(new Intent(getActivity(), CheckADDomainActivity.class), 33);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        };
        domainTitle.setOnClickListener(domainClick);
        domainSubtitle.setOnClickListener(domainClick);
    }

    /**
     * Disposes the view model, closes any open dialog and releases the privacy presenter along
     * with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.dispose();
        if (messageDialog != null) messageDialog.dismissDialog();
        if (accountHelper != null) accountHelper.release();
    }

    private boolean hasCredentials() {
        return !TextUtils.isEmpty(accountInput.getText()) && !TextUtils.isEmpty(passwordInput.getText());
    }

    /**
     * Adds an explicit null check ahead of TextUtils.isEmpty.
     */
    private boolean isNotEmpty(String text) {
        return text != null && !TextUtils.isEmpty(text);
    }

    /**
     * Hides the keyboard, clears focus and animates the header and form back to their resting
     * offset over 500 ms.
     */
    private void resetFormLayout() {
        KeyboardUtils.hideKeyboard(baseActivity, getActivity().getCurrentFocus());
        accountInput.clearFocus();
        passwordInput.clearFocus();

        // Setting a listener replaces the one slideHeaderUp attached, since both use this view's
        // animator.
        headerView.animate()
                .translationY(0)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        LoginFragment.this.headerView.setVisibility(View.VISIBLE);
                    }
                });

        formLayout.animate()
                .translationY(0)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        LoginFragment.this.setToolbarVisible(View.GONE);
                        LoginFragment.this.titleText.setVisibility(View.GONE);
                        exitOnBack = true;
                    }
                });

        // exitOnBack is read now, before the start listeners run. After slideHeaderUp it is false,
        // so the first call only resets the layout, while the next call finds it true again and
        // finishes the activity.
        if (exitOnBack) getActivity().finish();
    }

    /**
     * Moves the header up by its own height and, when the animation starts, shows the toolbar and
     * title and clears exitOnBack.
     */
    private void slideHeaderUp() {
        headerView.animate()
                .translationY(0 - headerView.getHeight())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        LoginFragment.this.headerView.setVisibility(View.GONE);
                        LoginFragment.this.setToolbarVisible(View.VISIBLE);
                        exitOnBack = false;
                        LoginFragment.this.titleText.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Loops over three static banner pages, each pairing an image with a title of the same index.
     */
    private class BannerAdapter extends LoopPagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        /**
         * Filled with getString at construction, so the adapter must be built while the fragment
         * is attached, as in onActivityCreated.
         */
        private String[] titles = {
                getString(R.string.static_01),
                getString(R.string.static_02),
                getString(R.string.static_03),
        };
        private int[] imageResIds = {
            R.drawable.static_01,
            R.drawable.static_02,
            R.drawable.static_03,
        };

        public BannerAdapter(Context context, RollPagerView rollPagerView) {
            super(rollPagerView);
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The count comes from the image array, so titles must be at least as long or getView goes
         * out of bounds.
         */
        @Override
        public int getRealCount() { return imageResIds.length; }

        @Override
        public View getView(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.viewpager_item, viewGroup, false);
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView textView = view.findViewById(R.id.textView);

            // i is the real position in the range 0 to getRealCount minus one and indexes both
            // arrays.
            ImageLoader.loadResource(context, imageResIds[i]).intoView(imageView);
            textView.setText(titles[i]);

            return view;
        }
    }

}
