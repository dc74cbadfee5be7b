package app.account;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.pref;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.launch.login.LoginActivity;
import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.Product;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.login.CheckADDomainActivity;
import com.syvaro.stayfun_dev.view.login.WebADLoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.chat.CustomChatFragment;
import backend.BackendServer;
import start.StartApp;
import utils.KeyboardUtils;
import zendesk.messaging.MessagingActivity;

/** The sign-in screen and what it leads to, the reset link among them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void clearLog() {
        server.log().clear();
    }

    /** Splash without a session, and the sign-in screen it opens for request code 1. */
    static ActivityController<SplashActivity> splash;
    static Intent loginIntent;

    static LoginActivity openSignIn() {
        splash = startSplash(launchIntent());
        idleUntil("the sign-in screen", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult login = forResult(splash.get());
        assertEquals(1, login.requestCode);
        loginIntent = login.intent;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        LaunchSupport.settle(200);
        return activity;
    }

    /** The activity started for a result, taken off both of Robolectric's lists of started activities. */
    static ShadowActivity.IntentForResult forResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        return started;
    }

    static Product store(String id) {
        Parcel p = Parcel.obtain();
        p.writeString(id);
        p.writeString("store " + id);
        p.writeString("");
        p.writeByte((byte) 1);
        p.writeInt(0);
        p.setDataPosition(0);
        Product product = Product.CREATOR.createFromParcel(p);
        p.recycle();
        return product;
    }

    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
    }

    @Test
    @Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w360dp-h760dp")
    public void signInWithAccountAndPasswordSavesTheSessionAndLeadsToMain() throws Exception {
        // the device was used by amy before: her favourites and tabs are stored
        KeyboardUtils.putString("pref_account", "A0002", app());
        DBManager.getInstance().addToFavorite(store("S1"));
        DBManager.getInstance().addToFavorite(store("S2"));
        assertEquals(2, DBManager.getInstance().getFavorites().size());
        ArrayList<Module> tabs = new ArrayList<>();
        tabs.add(new Module(Module.STORE, "stores"));
        tabs.add(new Module(Module.ACCOUNT, "member"));
        Module.saveModuleListData(app(), tabs);

        LoginActivity login = openSignIn();
        type(login, R.id.accountInput, "demo");
        type(login, R.id.passwordInput, "demo1234");
        StartApp.writeScreen(login, new File("target/screens/sign-in.png"));
        login.findViewById(R.id.login).performClick();
        idleUntil("the sign-in to finish", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = pref("pref_access_token");
        assertEquals("A0001", server.state().tokens.get(token));
        assertEquals("A0001", pref("pref_account"));
        assertEquals("C0001", pref("biometric_serial_id"));
        // another account signed in: amy's data is gone
        assertEquals(0, DBManager.getInstance().getFavorites().size());
        assertEquals(null, Module.getModuleListData(app()));
        assertTrue(served(server, "POST /api/auth/SignIn -> 200"));
        // the push token is registered again for this session
        List<JobInfo> jobs = ((JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals("Register", jobs.get(0).getExtras().getString("Job"));

        // back on Splash, the chain runs again and ends on Main
        shadowOf(splash.get()).receiveResult(loginIntent, Activity.RESULT_OK, null);
        splash.pause().resume();
        Intent main = awaitNextStarted(splash.get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The owner's Firebase configuration, which the device would have from google-services. */
    static String instanceId() {
        if (FirebaseApp.getApps(app()).isEmpty()) {
            FirebaseApp.initializeApp(app(), new FirebaseOptions.Builder().setApplicationId("1:100000000000:android:0000000000000000")
                    .setApiKey("AIzaStandInKeyForTests00000000000000000").setProjectId("stayfun-stand-in").build());
        }
        return FirebaseInstanceId.getInstance().getId();
    }

    @org.junit.After
    public void forgetFirebase() {
        for (FirebaseApp firebase : FirebaseApp.getApps(app())) firebase.delete();
    }

    @Test
    public void fingerprintSignsInTheRegisteredDevice() throws Exception {
        // demo signed in with her password before and registered this device in Settings
        String device = instanceId();
        server.state().account("A0001").biometricDevices.put(device, "push-token-1");
        KeyboardUtils.saveString("biometric_serial_id", "C0001", app());
        KeyboardUtils.saveBoolean("account_biometric_enable", true, app());
        KeyboardUtils.saveString("pref_gcm_token", "push-token-1", app());
        BiometricManager sensor = app().getSystemService(BiometricManager.class);
        ShadowBiometricManager shadowSensor = org.robolectric.shadow.api.Shadow.extract(sensor);
        shadowSensor.setCanAuthenticate(true);
        shadowSensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        LoginActivity login = openSignIn();
        login.findViewById(R.id.biometricLayout).performClick();
        LaunchSupport.settle(300);
        assertTrue("no fingerprint prompt", ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idleUntil("the fingerprint sign-in to finish", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("A0001", server.state().tokens.get(pref("pref_access_token")));
        assertTrue(served(server, "POST /api/auth/SignInByBioMetric -> 200"));
    }

    @Test
    public void disabledAccountFingerprintOffOrUnregisteredAndTheSameAccountAgain() {
        // a disabled account: the stand-in's message, and no session
        LoginActivity login = openSignIn();
        type(login, R.id.accountInput, "locked");
        type(login, R.id.passwordInput, "locked1234");
        login.findViewById(R.id.login).performClick();
        LaunchSupport.awaitDialogWith("帳號已停用").dismiss();
        assertEquals(null, pref("pref_access_token"));
        assertTrue(!login.isFinishing());

        // fingerprint sign-in not turned on here: the app says so and asks the stand-in nothing
        login.findViewById(R.id.biometricLayout).performClick();
        LaunchSupport.awaitDialogWith(login.getString(R.string.warning_open_biometric_open)).dismiss();
        assertTrue(!served(server, "POST /api/auth/SignInByBioMetric"));

        // turned on, but this device was registered with an older push token: refused
        server.state().account("A0001").biometricDevices.put(instanceId(), "push-token-old");
        KeyboardUtils.saveString("biometric_serial_id", "C0001", app());
        KeyboardUtils.saveBoolean("account_biometric_enable", true, app());
        KeyboardUtils.saveString("pref_gcm_token", "push-token-new", app());
        ShadowBiometricManager sensor = org.robolectric.shadow.api.Shadow.extract(app().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        login.findViewById(R.id.biometricLayout).performClick();
        LaunchSupport.settle(300);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        LaunchSupport.awaitDialogWith("生物辨識未註冊").dismiss();
        assertEquals(null, pref("pref_access_token"));

        // the account that used the device last signs in again: its data stays
        KeyboardUtils.putString("pref_account", "A0001", app());
        DBManager.getInstance().addToFavorite(store("S3"));
        type(login, R.id.accountInput, "demo");
        type(login, R.id.passwordInput, "demo1234");
        login.findViewById(R.id.login).performClick();
        idleUntil("the sign-in to finish", login::isFinishing);
        assertEquals(1, DBManager.getInstance().getFavorites().size());
        // the fingerprint switch stays on for the same client
        assertTrue(KeyboardUtils.loadBoolean("account_biometric_enable", false, app()));
    }

    @Test
    public void companyDomainMustBeADomainTheStandInKnows() {
        CheckADDomainActivity domain = Robolectric.buildActivity(CheckADDomainActivity.class).setup().get();
        domain.binding.searchInput.setText("corp");
        assertTrue(!domain.binding.confirmButton.isEnabled());
        domain.binding.searchInput.setText("corp.co.uk");
        assertTrue(domain.binding.confirmButton.isEnabled());
        domain.binding.searchInput.setText("nowhere.org");
        domain.binding.confirmButton.performClick();
        LaunchSupport.awaitDialogWith("查無此公司網域: nowhere.org");
        assertEquals(null, shadowOf(domain).peekNextStartedActivityForResult());
    }

    @Test
    public void companyDomainSignInGoesThroughTheCompanyPage() throws Exception {
        LoginActivity login = openSignIn();
        login.findViewById(R.id.domainTitle).performClick();
        ShadowActivity.IntentForResult check = forResult(login);
        assertEquals(CheckADDomainActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(33, check.requestCode);

        CheckADDomainActivity domain = Robolectric.buildActivity(CheckADDomainActivity.class, check.intent).setup().get();
        domain.binding.searchInput.setText("corp.com");
        assertTrue(domain.binding.confirmButton.isEnabled());
        StartApp.writeScreen(domain, new File("target/screens/company-domain.png"));
        domain.binding.confirmButton.performClick();
        idleUntil("the company page", () -> shadowOf(domain).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = forResult(domain);
        assertEquals(45, page.requestCode);

        WebADLoginActivity web = Robolectric.buildActivity(WebADLoginActivity.class, page.intent).setup().get();
        String url = shadowOf(web.binding.webView).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "Account/AdLogin?domain=corp.com", url);
        // the user signs in on the company's page; its answer redirects to ExternalAdLogin
        assertTrue(http("GET", url, null).contains("name=\"password\""));
        String answer = http("POST", server.baseUrl() + "Account/AdLogin", "domain=corp.com&username=demo&password=demo1234");
        assertTrue(answer, answer.contains("/Account/ExternalAdLogin?code="));
        assertTrue(shadowOf(web.binding.webView).getWebViewClient().shouldOverrideUrlLoading(web.binding.webView, answer));
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());

        shadowOf(domain).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        Intent restart = awaitNextStarted(domain);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("A0001", server.state().tokens.get(pref("pref_access_token")));
        assertEquals("A0001", pref("pref_account"));
        assertTrue(server.state().adCodes.isEmpty());
    }

    @Test
    public void firstSignInOfAFlaggedAccountBindsTheMobileThenSetsPasswordAndProfile() throws Exception {
        com.google.gson.JsonObject seeded = server.state().account("A0003").profile.deepCopy();
        LoginActivity login = openVerification();

        // bind mobile: another number than the one on file
        BindMobileFragment bind = ForgetTest.await(login, BindMobileFragment.class);
        ForgetTest.type(bind, R.id.edit_contact_number1, "0955");
        ForgetTest.type(bind, R.id.edit_contact_number2, "666");
        ForgetTest.type(bind, R.id.edit_contact_number3, "777");
        StartApp.writeScreen(login, new File("target/screens/first-sign-in-mobile.png"));
        ForgetTest.tap(bind, R.id.button_send_code);
        MobileVerifyFragment verify = ForgetTest.await(login, MobileVerifyFragment.class);
        ForgetTest.typeCode(verify, ForgetTest.lastMessageTo(server, "0955666777").get("code").getAsString());
        ForgetTest.tap(verify, R.id.submit_button);

        // the password the account is activated with
        PasswordSetupFragment password = ForgetTest.await(login, PasswordSetupFragment.class);
        ForgetTest.type(password, R.id.password1_editText, "Newbie123");
        ForgetTest.type(password, R.id.password2_editText, "Newbie123");
        ForgetTest.tap(password, R.id.next_btn);

        // the profile: e-mail, birth date (as the date picker sets it), gender, area, town and street
        MemberInfoFragment info = ForgetTest.await(login, MemberInfoFragment.class);
        idleUntil("the areas", () -> info.binding.submitButton.getCount() > 1);
        info.binding.cityInput.setText("newbie@example.com");
        info.binding.errorText.setText("1995/01/02");
        info.binding.regionSpinner.setSelection(2);
        info.binding.submitButton.setSelection(1);
        idleUntil("the towns", () -> info.binding.countrySpinner.getCount() > 1);
        info.binding.countrySpinner.setSelection(1);
        info.binding.emailInput.setText("Main St. 5");
        StartApp.writeScreen(login, new File("target/screens/first-sign-in-profile.png"));
        info.binding.addressInput.performClick();
        idleUntil("the first sign-in to finish", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        com.google.gson.JsonObject profile = server.state().account("A0003").profile;
        assertEquals("0955666777", profile.get("mobilephonenumber").getAsString());
        assertEquals(2, profile.get("mobileVerifyStatus").getAsInt());
        assertEquals("Newbie123", server.state().account("A0003").password);
        assertEquals("newbie@example.com", profile.get("email").getAsString());
        assertEquals("1995/01/02", profile.get("birth").getAsString());
        assertEquals("Main St. 5", profile.get("address").getAsString());
        assertTrue(!profile.get("areaId").getAsString().isEmpty());
        assertTrue(!profile.get("isNeedToUpdateProfile").getAsBoolean());
        assertTrue(!profile.get("isNeedToUpdatePassword").getAsBoolean());
        // newbie is a first-time account again for the other tests
        for (String key : seeded.keySet()) profile.add(key, seeded.get(key));
        server.state().account("A0003").password = "newbie1234";
    }

    @Test
    public void supportChatFromTheSignInScreenAsksForTheOverlayThenOpensTheChat() throws Exception {
        LoginActivity login = openSignIn();
        login.findViewById(R.id.accountInput).requestFocus();
        LaunchSupport.settle(700);
        login.findViewById(R.id.tv_toolbar_right_state).performClick();
        CustomChatFragment chat = ForgetTest.await(login, CustomChatFragment.class);
        StartApp.writeScreen(login, new File("target/screens/support-chat.png"));

        // the chat draws over other apps: without that permission the settings page is offered first
        ForgetTest.tap(chat, R.id.button_chat);
        LaunchSupport.tap(LaunchSupport.awaitDialogWith(login.getString(R.string.app_chat_overlay_alert_message)),
                login.getString(R.string.app_chat_overlay_alert_button));
        ShadowActivity.IntentForResult settings = forResult(login);
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals("package:" + login.getPackageName(), settings.intent.getDataString());

        // granted there, back in the app the chat opens, with the pre-chat form for a visitor not signed in
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(login).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent messaging = shadowOf(login).getNextStartedActivity();
        assertEquals(MessagingActivity.class.getName(), messaging.getComponent().getClassName());
        assertTrue(messaging.getBooleanExtra(MessagingActivity.EXTRA_PRE_CHAT_FORM, false));
        MessagingActivity screen = Robolectric.buildActivity(MessagingActivity.class, messaging).setup().get();
        assertTrue(LaunchSupport.visibleTexts(screen.getWindow().getDecorView()).toString().contains("pre-chat form"));
    }

    /** Splash with newbie's session: the profile asks for verification, and the sign-in screen opens in that mode. */
    static LoginActivity openVerification() {
        LaunchSupport.storeSession(server, "A0003");
        SplashActivity start = startSplash(launchIntent()).get();
        LaunchSupport.tap(LaunchSupport.awaitDialogWith(start.getString(com.syvaro.stayfun.R.string.app_update_profile_str)),
                start.getString(com.syvaro.stayfun.R.string.dialog_ok));
        ShadowActivity.IntentForResult verification = forResult(start);
        assertTrue(verification.intent.getBooleanExtra("is_verification", false));
        return Robolectric.buildActivity(LoginActivity.class, verification.intent).setup().get();
    }

    @Test
    public void firstSignInRefusesANumberInUseAndAWrongCode() {
        LoginActivity login = openVerification();
        BindMobileFragment bind = ForgetTest.await(login, BindMobileFragment.class);
        // amy's number
        ForgetTest.type(bind, R.id.edit_contact_number1, "0922");
        ForgetTest.type(bind, R.id.edit_contact_number2, "333");
        ForgetTest.type(bind, R.id.edit_contact_number3, "444");
        ForgetTest.tap(bind, R.id.button_send_code);
        idleUntil("the number-in-use line", () -> bind.duplicateWarning.getVisibility() == android.view.View.VISIBLE);
        assertTrue(!served(server, "POST /api/Accounts/@me/Mobiles/SendVerificationCode"));

        ForgetTest.type(bind, R.id.edit_contact_number3, "888");
        ForgetTest.tap(bind, R.id.button_send_code);
        MobileVerifyFragment verify = ForgetTest.await(login, MobileVerifyFragment.class);
        String code = ForgetTest.lastMessageTo(server, "0922333888").get("code").getAsString();
        ForgetTest.typeCode(verify, code.equals("000000") ? "111111" : "000000");
        ForgetTest.tap(verify, R.id.submit_button);
        idleUntil("the wrong-code line", () -> verify.errorText.getVisibility() == android.view.View.VISIBLE);
        assertEquals("0933444555", server.state().account("A0003").profile.get("mobilephonenumber").getAsString());
        assertTrue(ForgetTest.shown(login) instanceof MobileVerifyFragment);
    }

    @Test
    public void aShortMobileOnFileOpensTheBindScreenWithEmptyFields() {
        com.google.gson.JsonObject profile = server.state().account("A0003").profile;
        profile.addProperty("mobilephonenumber", "093344");
        try {
            BindMobileFragment bind = ForgetTest.await(openVerification(), BindMobileFragment.class);
            assertEquals("", ForgetTest.text(bind, R.id.edit_contact_number1) + ForgetTest.text(bind, R.id.edit_contact_number2)
                    + ForgetTest.text(bind, R.id.edit_contact_number3));
        } finally {
            profile.addProperty("mobilephonenumber", "0933444555");
        }
    }

    /** What a browser does: the page's answer, or the address a redirect leads to. */
    static String http(String method, String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() / 100 == 3) return c.getHeaderField("Location");
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    static boolean served(BackendServer server, String prefix) {
        return LaunchSupport.served(server, prefix);
    }
}
