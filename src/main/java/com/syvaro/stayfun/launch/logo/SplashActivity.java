/*
 * Runs the launch sequence: it reads a deep link and checks the version on every resume. It then
 * reacts to VersionViewModel live data to sign in by SSO token, refresh the stored access token
 * when the saved refresh date differs from today, load the profile, load modules and open
 * MainActivity once privacy is accepted. State is shared through preferences (pref_access_token,
 * pref_account, pref_last_refreshToken_time) and through fields filled by parseDeepLink and the
 * observers. Each step ends in routeAfterSplash or a further view-model call, so control moves
 * from one observer callback to the next. Starts that need login or verification go to
 * LoginActivity with request code 1.
 */
package com.syvaro.stayfun.launch.logo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import app.analytics.FirebaseEventLogger;
import app.analytics.GroupAnalyticsReporter;
import app.dialog.DialogCallback;
import app.dialog.LayoutDialogProvider;
import app.dialog.MessageDialogProvider;
import app.logging.DateFormatter;
import app.logging.DeepLinkHandler;
import app.logging.Logger;
import utils.KeyboardUtils;
import app.privacy.PrivacyPresenter;
import app.util.DialogUtils;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.launch.login.LoginActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.GoogleCloudMessage;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun.option.data.RefreshTokenData;
import com.syvaro.stayfun.option.data.SignInByTokenCallbackData;
import com.syvaro.stayfun.option.data.StayfunBottomNavigationItem;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.viewmodel.version.VersionViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SplashActivity extends BaseActivity {
    /**
     * Source of every live-data stream observed here; it must be created before observeViewModels
     * subscribes to it.
     */
    public VersionViewModel versionViewModel;
    public ProfileInfoEntity profileInfo;
    public ArrayList<Module> modules;

    /**
     * Set by parseDeepLink for the /Account/SignInByToken path and cleared as soon as the SSO
     * sign-in starts, so a later status or dialog takes the token-refresh branch instead.
     */
    public boolean isSsoLogin = false;
    /**
     * All four come from the deep link's query; on the SSO path token and ssoToken both hold the
     * same token parameter, and productName is read only there.
     */
    public String token, acct, productName, ssoToken;
    /**
     * Deep-link path pieces and query values, forwarded to MainActivity.createIntent when a path
     * was present.
     */
    public String[] pathSegments;
    public Bundle queryBundle;
    /**
     * A PrivacyPresenter despite the name; created in initApp, asked to check privacy in
     * openMainScreen and released in onDestroy.
     */
    public PrivacyPresenter moduleLoader;
    /**
     * Holds at most one message dialog; getAlertDialog and createMessageDialog dismiss the
     * previous one before replacing it.
     */
    public MessageDialogProvider alertDialog;
    /**
     * Created lazily by getLoadingDialog, so it stays null until the first loading signal.
     */
    public LayoutDialogProvider loadingDialog;
    public GroupAnalyticsReporter sessionManager = new GroupAnalyticsReporter();
    /**
     * Used only by saveSignInData to reformat the sign-in timestamp before it is stored as the
     * last refresh date; the second pattern ends with a space.
     */
    public DateFormatter dateFormatter = new DateFormatter(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy/MM/dd ",
            "UTC");

    /**
     * Shared by the re-login dialogs: confirming reruns routeAfterSplash, which leads to the login
     * screen once no token is stored.
     */
    public DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public void onConfirm() {
            routeAfterSplash();
        }

        @Override
        public void onDismiss() {
        }
    };

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing task, so the splash becomes the single
        // root activity and the launch sequence restarts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every LoginActivity launch in this class uses request code 1; any result other than
        // RESULT_OK closes the splash.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Logger.logDebug("onResultToApiRequest");
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The view model is created first because the observers need it; initApp parses the deep
        // link before anything reads acct, token or isSsoLogin.
        initVersionViewModel();
        initApp();
        observeViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        versionViewModel.releaseRepositories();
        moduleLoader.release();
        dismissLoadingDialog();
        dismissAlertDialog();
        clearAlertDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.screen_splash), "開啟頁面", "");
        // Runs on every resume, so returning from LoginActivity or the store listing starts the
        // version check again.
        versionViewModel.checkVersion(getApplicationContext());
    }

    public final void initApp() {
        KeyboardUtils.init();
        // Clearing the in-memory token first means ApiUrl holds none until a stored token is
        // explicitly set by the refresh or profile steps.
        ApiUrl.getInstance().clearAccessToken();
        parseDeepLink();
        // Depends on acct and token that parseDeepLink has just filled; if either is empty nothing
        // happens.
        loginIfCredentialsPresent();
        moduleLoader = new PrivacyPresenter(this);
    }

    public final void initVersionViewModel(){
        versionViewModel = ViewModelProviders.of(this).get(VersionViewModel.class);
        versionViewModel.initRepositories(this);
    }

    public final void observeViewModels() {
        observeLoginState();
        observeConnectionError();
        observeSsoState();
        observeOptionalUpdate();
        observeForcedUpdate();
        observeProfile();
        observeRefreshToken();
        observeSignInResult();
        observeSsoResult();
        observeModules();
        observeQuestionnaire();
        observeNotificationRegistration();
    }

    public final void observeLoginState() {
        versionViewModel.observeLoading(this, loading -> {
            // Null values are ignored; only an explicit true shows the loading dialog, anything
            // else dismisses it.
            if (loading == null) return;
            if (Boolean.TRUE.equals(loading)) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });
    }

    public final void observeSsoState() {
        versionViewModel.getStatusMessage().observe(this, ssoDialog -> {
            if (ssoDialog == null) return;
            // Stored account, refresh date and token are wiped before signing in with the deep
            // link's product name and token, so isLoggedIn stays false until the sign-in result is
            // saved.
            if (isSsoLogin) {
                isSsoLogin = false;
                KeyboardUtils.putString("pref_account", "", this);
                KeyboardUtils.putString("pref_last_refreshToken_time", "", this);
                KeyboardUtils.putString("pref_access_token", "", this);

                FirebaseEventLogger.getInstance().logEvent(getString(R.string.match_main), "'SSO", "XE");
                versionViewModel.signInByToken(productName, ssoToken, getApplicationContext());
            } else {
                refreshTokenIfNeeded();
            }
        });
    }

    public final void observeOptionalUpdate() {
        versionViewModel.getLatestVersion().observe(this, newsVersion -> {
            if (newsVersion == null) return;
            // The optional-update dialog continues the launch only on cancel; confirming opens the
            // store listing and the flow resumes through onResume.
            getAlertDialog(
                    getString(R.string.app_hint_str),
                    StayFunApplication.getAppContext().getString(R.string.app_new_version_str),
                    getString(R.string.app_btn_new_version),
                    getString(R.string.app_btn_cancel), new DialogCallback() {
                        @Override
                        public void onDismiss() {
                            FirebaseEventLogger.getInstance().logEvent(getString(R.string.match_main), "選擇性更新_取消", getAppVersionName() + "_" + newsVersion);

                            // Same branch as in observeSsoState, so cancelling the update leads
                            // either to the SSO sign-in or to the token refresh.
                            if (isSsoLogin) {
                                isSsoLogin = false;
                                KeyboardUtils.putString("pref_account", "", SplashActivity.this);
                                KeyboardUtils.putString("pref_last_refreshToken_time", "", SplashActivity.this);
                                KeyboardUtils.putString("pref_access_token", "", SplashActivity.this);
                                FirebaseEventLogger.getInstance().logEvent(getString(R.string.match_main), "'SSO", "XE");
                                versionViewModel.signInByToken(productName, ssoToken, getApplicationContext());
                            } else {
                                refreshTokenIfNeeded();
                            }
                        }

                        @Override
                        public void onConfirm() {
                            FirebaseEventLogger.getInstance().logEvent(getString(R.string.match_main), "選擇性更新_前往AppStore", getAppVersionName() + "_" + newsVersion);
                            openStoreListing(SplashActivity.this);
                        }
                    }).showDialog();
        });
    }

    public final void observeForcedUpdate() {
        versionViewModel.getErrorMessage().observe(this, errorVersion -> {
            if (errorVersion == null) return;
            // A null cancel label gives a single-button dialog whose dismiss does nothing, so the
            // launch does not continue past a forced update.
            getAlertDialog(getString(R.string.app_btn_new_version), errorVersion, getString(R.string.app_btn_go_to_update), null, new DialogCallback() {

                @Override
                public void onDismiss() {

                }

                @Override
                public void onConfirm() {
                    FirebaseEventLogger.getInstance().logEvent(getString(R.string.match_main), "強制更新", getAppVersionName() + "_" + errorVersion);

                    openStoreListing(SplashActivity.this);
                }
            }).showDialog();
        });
    }

    public final void observeProfile() {
        versionViewModel.getProfileInfo().observe(this, profileInfo -> {
            Logger.logDebug("Get_Profile" + profileInfo.toString());
            // Saves and routes the profile; the lambda parameter shadows the profileInfo field,
            // which handleProfile fills separately.
            handleProfile(profileInfo);
        });
    }

    public final void observeRefreshToken() {
        versionViewModel.getRefreshTokenResult().observe(this, refreshData -> {
            Logger.logDebug("Get_RefreshData" + refreshData.toString());
            handleRefreshToken(refreshData);
        });
    }

    public final void observeSignInResult() {
        versionViewModel.getSignInResult().observe(this, signInData -> {
            Logger.logDebug("signInByTokenCallbackData" + signInData.toString());
            // A non-empty token is stored and routed on; otherwise the dialog's suffix tells null
            // from empty, so a null token shows (-2) and an empty string shows (-1).
            if (!TextUtils.isEmpty(signInData.getToken())) {
                saveSignInData(signInData);
            } else {
                String errorCode = (signInData.getToken() == null) ? "(-2)" : "(-1)";
                showMessageDialog("請重新登入" + errorCode, dialogCallback);
            }
        });
    }

    public final void observeSsoResult() {
        versionViewModel.getSignInFailed().observe(this, signInFailed -> {
            Logger.logDebug("Get_SSO_Succeed_Observer" + signInFailed);
            // The re-login dialog with (-1) is shown when the emitted value is false; true only
            // logs.
            if (!signInFailed) {
                showMessageDialog("請重新登入" + "(-1)", dialogCallback);
            }
        });
    }

    public final void observeModules() {
        versionViewModel.getModules().observe(this, moduleList -> {
            Logger.logDebug("Get_Module_Success" + moduleList.size());
            saveModules(moduleList);
        });
    }

    public final void observeQuestionnaire() {
        versionViewModel.getQuestionnaires().observe(this, questionnaireList -> {
            // Only the first questionnaire is kept, put on the splash intent as "questionnaire" so
            // openMainScreen forwards it inside the extras given to MainActivity.
            if (!questionnaireList.isEmpty()) {
                Questionnaire questionnaire = questionnaireList.get(0);
                getIntent().putExtra("questionnaire", questionnaire);
            }
            // Modules are fetched only when ApiUrl already holds an access token; without one the
            // launch stops here.
            if (!TextUtils.isEmpty(ApiUrl.getInstance().getAccessToken())) {
                versionViewModel.fetchModules(getApplicationContext());
            }
        });
    }

    public final void observeNotificationRegistration() {
        versionViewModel.getQuestionnaireFailed().observe(this, questionnaireFailed -> {
            // A failed questionnaire fetch still moves on to the module fetch so the launch is not
            // blocked.
            if (questionnaireFailed) {
                if (!TextUtils.isEmpty(ApiUrl.getInstance().getAccessToken())) {
                    versionViewModel.fetchModules(getApplicationContext());
                }
            }
        });
    }

    public final void observeConnectionError() {
        versionViewModel.observeError(this,
                        errorMessage -> getAlertDialog(getString(R.string.app_hint_str), errorMessage, "重新連線", "結束程式", new DialogCallback() {
                    @Override
                    public void onDismiss() {
                        System.exit(0);
                    }

                    @Override
                    public void onConfirm() {
                        versionViewModel.checkVersion(getApplicationContext());
                    }
                }).showDialog());
    }

    public final void openStoreListing(Context context) {
        try {
            // The market: scheme targets an installed store app; if no activity handles it, the
            // web listing on play.google.com is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public final void showLoadingDialog() {
        getLoadingDialog().showDialog();
    }

    public final void dismissLoadingDialog() {
        // The dialog is created lazily, so a dismiss signal before any show finds null and is
        // skipped.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    public void showMessageDialog(String message, DialogCallback callback) {
        createMessageDialog(message, callback).showDialog();
    }

    public final void loginIfCredentialsPresent() {
        // Needs both deep-link values; startSsoSignIn only logs out through ApiUrl.
        if ((!TextUtils.isEmpty(acct)) && (!TextUtils.isEmpty(token))) {
            startSsoSignIn();
        }
    }

    public final void refreshTokenIfNeeded() {
        // Compares day strings: if the stored value equals today's ApiUrl.formatDay output the
        // refresh is skipped and routing happens directly; a missing stored value never matches,
        // so a logged-in user is refreshed.
        String lastDate = KeyboardUtils.getString("pref_last_refreshToken_time", this);
        String currentDate = ApiUrl.formatDay(Calendar.getInstance().getTime());

        if (!currentDate.equalsIgnoreCase(lastDate) && isLoggedIn()) {
            Logger.logDebug("呼叫refreshToken API");
            String acc = KeyboardUtils.getString("pref_account", this);
            String token = KeyboardUtils.getString("pref_access_token", this);
            Logger.logDebug("acc=" + acc);

            // The stored token is set on ApiUrl before the refresh request so that call carries
            // it.
            ApiUrl.getInstance().setAccessToken(token);
            versionViewModel.refreshToken(acc, token, getApplicationContext());
        } else {
            routeAfterSplash();
        }
    }

    public final void routeAfterSplash() {
        if (!isLoggedIn()) {
            startLoginScreen();
            // Dropping the notification extra keeps handleNotificationIntent from acting on it
            // when the flow runs again after login.
            getIntent().removeExtra("googleCloudMessage");
        } else {
            fetchUserInfo();
        }
    }

    public final boolean isLoggedIn() {
        String token = KeyboardUtils.getStringOrDefault("pref_access_token", "", this);
        Logger.logDebug("CheckIsLogin Token = " + !TextUtils.isEmpty(token));
        // The empty default and trim make a missing or whitespace-only token count as logged out.
        return !token.trim().isEmpty();
    }

    public final void fetchUserInfo() {
        String token = KeyboardUtils.getString("pref_access_token", this);
        ApiUrl.getInstance().setAccessToken(token);
        versionViewModel.fetchProfile(this);
    }

    public final void saveSignInData(SignInByTokenCallbackData data) {
        KeyboardUtils.putString("pref_last_refreshToken_time",
                dateFormatter.reformat(data.getExpirCreateDatetimeedDatetime()), this);
        KeyboardUtils.putString("pref_access_token", data.getToken(), this);
        routeAfterSplash();
    }

    public final void handleProfile(ProfileInfoEntity profileInfo) {
        // The profile is saved, published to the application and, if it has an account id, stored
        // as pref_account; the field is then rebuilt by parsing pref_profile_info back from JSON.
        KeyboardUtils.saveProfileInfo(getApplicationContext(), profileInfo);
        StayFunApplication.setProfile(profileInfo);

        if (!TextUtils.isEmpty(profileInfo.getAccountid()))
            KeyboardUtils.putString("pref_account", profileInfo.getAccountid(), this);

        sessionManager.reportGroup(profileInfo.getMainGroup(), profileInfo.getGroup().getGroupname());

        String jsonProfile = KeyboardUtils.getString("pref_profile_info", getApplicationContext());
        this.profileInfo = ApiUrl.getGson().fromJson(jsonProfile, ProfileInfoEntity.class);

        // If the profile needs attention, the dialog's OK opens startLoginScreen, which with a
        // stored token goes to the verification flow; otherwise notification handling and module
        // loading follow.
        if (needsProfileUpdate()) {
            DialogUtils.showAlertWithCallback(this,
                    R.string.app_activity_profile_title, R.string.app_update_profile_str, R.string.dialog_ok,
                    (dialog, which) -> startLoginScreen());
        } else {
            handleNotificationIntent();
        }
    }

    public final void handleRefreshToken(RefreshTokenData refreshData) {
        Logger.logDebug("Refressh_Success");
        // The refresh date is written as today whether or not the token below is replaced.
        KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(Calendar.getInstance().getTime()), this);

        String newToken = refreshData.getAccessToken();
        // The new token replaces the stored one only when the response's old token matches it,
        // ignoring case; on a mismatch the stored token stays.
        if (refreshData.getOldToken().equalsIgnoreCase(KeyboardUtils.getString("pref_access_token", this))) {
            KeyboardUtils.putString("pref_access_token", newToken, this);
            ApiUrl.getInstance().setAccessToken(newToken);
        }

        routeAfterSplash();
    }

    public final boolean needsProfileUpdate() {
        // True when any of the three holds: a password change is required, the mobile number is
        // unverified, or the profile must be updated.
        return profileInfo.isNeedToUpdatePassword() ||
                !profileInfo.isVerifyMobileStatus() ||
                profileInfo.isNeedToUpdateProfile();
    }

    public final void handleNotificationIntent() {
        if (isLoggedIn()) {
            if (getIntent().hasExtra("googleCloudMessage")) {
                GoogleCloudMessage message = getIntent().getParcelableExtra("googleCloudMessage");
                // A Questionnaire notification fetches questionnaires by the message id, and that
                // observer then fetches modules; any other type, or no notification, fetches
                // modules directly when a token is set.
                if (message.getType().equals("Questionnaire")) {
                    versionViewModel.fetchQuestionnaires(message.getId());
                } else {
                    if (!TextUtils.isEmpty(ApiUrl.getInstance().getAccessToken())) {
                        versionViewModel.fetchModules(getApplicationContext());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(ApiUrl.getInstance().getAccessToken())) {
                    versionViewModel.fetchModules(getApplicationContext());
                }
            }
        }
    }

    public final void saveModules(final List<Module> moduleList) {
        // The field keeps the filtered list used for menu_id and hasModules, while the full
        // unfiltered list is copied and saved; an empty list saves an empty copy.
        modules = StayfunBottomNavigationItem.filterModuleList(moduleList);
        final ArrayList<Module> moduleDataList = new ArrayList<>();
        if (moduleList.size() > 0) {

            for (Module module : moduleList) {
                moduleDataList.add(module);
            }
        }
        Module.saveModuleListData(this, moduleDataList);
        openMainScreen();
    }

    public final void openMainScreen() {
        // When the filtered list is null nothing is started and the splash stays open.
        if (hasModules()) {

            moduleLoader.checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                @Override
                public void onAccepted() {

                    // Existing extras are reused so items such as the questionnaire and
                    // notification travel into MainActivity along with profileInfo and menu_id.
                    Bundle extras = getIntent().getExtras();
                    if (null == extras) {
                        extras = new Bundle();
                    }
                    extras.putSerializable("profileInfo", profileInfo);
                    extras.putSerializable("menu_id", modules);
                    // With deep-link path segments MainActivity gets them through createIntent,
                    // with the query bundle or null; otherwise a plain SINGLE_TOP, NEW_TASK intent
                    // is used, and the splash finishes either way.
                    if (pathSegments != null && pathSegments.length > 0) {
                        if (queryBundle != null) {
                            startActivity(MainActivity.createIntent(SplashActivity.this, pathSegments, queryBundle, extras));
                            finish();
                        } else {
                            startActivity(MainActivity.createIntent(SplashActivity.this, pathSegments, null, extras));
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.putExtras(extras);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                }
            }, false);
        }

    }

    public final boolean hasModules() {
        return modules != null;
    }

    public final void parseDeepLink() {
        Uri deepLink = getIntent().getData();
        // Only hierarchical URIs are read. For example, a link with path /Account/SignInByToken
        // and query token=x&productName=y sets isSsoLogin, ssoToken and token to x, and leaves
        // acct null.
        if (deepLink != null && deepLink.isHierarchical()) {
            String path = deepLink.getPath();
            if (path != null && !path.isEmpty()) {
                pathSegments = DeepLinkHandler.splitPath(path);
            }
            String query = deepLink.getQuery();
            if (query != null && !query.isEmpty()) {
                queryBundle = DeepLinkHandler.parseQuery(deepLink.getQuery());
            }
            if (path.equals("/Account/SignInByToken")) {
                isSsoLogin = true;
                ssoToken = deepLink.getQueryParameter("token");
                productName = deepLink.getQueryParameter("productName");
            } else
                isSsoLogin = false;
            acct = deepLink.getQueryParameter("acct");
            token = deepLink.getQueryParameter("token");
        }
    }

    public final void startSsoSignIn(){
        // Only asks ApiUrl to log out with this activity; the SSO sign-in itself is started from
        // observeSsoState.
        ApiUrl.getInstance().logout(this);
    }

    public void startLoginScreen() {
        Bundle data = new Bundle();
        // Three routes, all with request code 1: a stored token goes to verification, deep-link
        // acct and token go to the password-reset screen, and anything else opens plain login.
        if (isLoggedIn()) {
            startVerificationFlow(data);
        } else {
            if (!TextUtils.isEmpty(acct) && !TextUtils.isEmpty(token)) {
                startLoginWithCredentials(data);
            } else {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                intent.putExtras(data);
                startActivityForResult(intent, 1);
            }
        }
    }

    public final void startVerificationFlow(Bundle data) {
        data.putBoolean("is_verification", true);
        // These two extras make LoginActivity hide its toolbar and show a mobile-binding fragment
        // chosen from this profile.
        data.putSerializable("profileInfo", profileInfo);
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, 1);
    }

    public final void startLoginWithCredentials(Bundle data) {
        // LoginActivity opens its password-reset fragment when both of these strings are
        // non-empty.
        data.putString("acct", acct);
        data.putString("token", token);
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, 1);
    }

    public final LayoutDialogProvider getLoadingDialog() {
        // Created on first use and then reused, so showing and dismissing act on the same
        // instance.
        if (null == loadingDialog) loadingDialog = new LayoutDialogProvider(this);
        return loadingDialog;
    }

    public final MessageDialogProvider getAlertDialog(String title, String message, String confirm,
                                                 String cancel, DialogCallback callback) {
        // The previous dialog is dismissed first so only one alert is on screen at a time.
        if (alertDialog != null)
            alertDialog.dismissDialog();
        alertDialog = new MessageDialogProvider(
                this, -1, title, message, confirm, cancel
        );
        alertDialog.setListener(callback);
        return alertDialog;
    }

    public final MessageDialogProvider createMessageDialog(String message, DialogCallback callback) {
        if (alertDialog != null)
            alertDialog.dismissDialog();

        // Fixed note title with a single re-login confirm button; the null cancel leaves no second
        // button.
        alertDialog = new MessageDialogProvider(
                this,
                -1,
                getString(R.string.app_note_str),
                message,
                "重新登入",
                null
        );

        alertDialog.setListener(callback);
        return alertDialog;
    }

    public void clearAlertDialog() {
        // Dismisses the current alert but keeps the reference; onDestroy calls this after
        // dismissAlertDialog.
        if (alertDialog != null)
            alertDialog.dismissDialog();
    }

    public final void dismissAlertDialog() {
        if (alertDialog != null)
            alertDialog.dismissDialog();
    }

    public final String getAppVersionName() {
        // Stays empty if the package lookup fails, so analytics labels then start with the
        // underscore.
        String version = "";
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
