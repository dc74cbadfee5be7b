/*
 * Drives SplashActivity through Robolectric against one BackendServer shared by the whole class:
 * it is started in @BeforeClass, the app is pointed at it through the base URL property, and its
 * request log is emptied before each test. Each test seeds stored preferences or the server's
 * state, starts the splash with the launcher intent, and runs the main looper until an activity
 * start or a dialog appears. It then checks which screen was started, with which extras, and which
 * request lines ("GET /api/Privacy -> 200") the log holds. Tests that change the server's version
 * JSON or the base URL put them back in finally blocks, because both outlive the test.
 */
package com.syvaro.stayfun.launch.logo;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.assertLaidOut;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.pref;
import static com.syvaro.stayfun.launch.LaunchSupport.served;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleButtons;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.launch.login.LoginActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.RefreshTokenData;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import utils.KeyboardUtils;

/** The session gate: the launcher decides between sign-in, verification and the main shell. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The tab ids in the order the main shell is expected to get them; ids() lowercases the
     * received ids so they compare with these.
     */
    static final String BILLBOARD = "e4ce573e-e0c1-4f87-bdfe-6583906103a8";
    static final String STORE = "171ea3a0-45ad-4d30-8406-4d77726ce2b0";
    static final String GROUP = "79d9d919-4f98-4a63-9739-f8c51aabccaf";
    static final String MALL = "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
    static final String MEMBER = "633a4f0a-77c1-4b7b-9ea0-f37a06cc580d";

    /**
     * Static so one server answers every test; its tokens, accounts and version carry over between
     * tests, which is why tests that edit them restore them.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = com.syvaro.stayfun.launch.LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void clearLog() {
        // served() reads this log, so clearing it keeps an earlier test's requests from satisfying
        // a later test's checks.
        server.log().clear();
    }

    @Test
    public void signedInDeviceGoesToMainWithProfileAndModules() {
        // Issues a token for A0001 on the server and stores it with the account id, the state a
        // signed-in device starts from.
        String stored = storeSession(server, "A0001");

        SplashActivity splash = startSplash(launchIntent()).get();
        // awaitNextStarted keeps running the looper until the splash starts something, so the
        // background calls checked below must have answered by then.
        Intent main = awaitNextStarted(splash);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("A0001", ((ProfileInfoEntity) main.getSerializableExtra("profileInfo")).getAccountid());
        @SuppressWarnings("unchecked")
        ArrayList<Module> tabs = (ArrayList<Module>) main.getSerializableExtra("menu_id");
        // Only five of the menu's modules become tabs, in this order, while all eight are saved
        // below.
        assertEquals(Arrays.asList(BILLBOARD, STORE, GROUP, MALL, MEMBER), ids(tabs));
        // every module of the menu is kept, with its unread count (3 announcements)
        ArrayList<Module> saved = Module.getModuleListData(app());
        assertEquals(8, saved.size());
        assertEquals(3, saved.get(Module.indexOf(saved, BILLBOARD)).getUnreadCount());
        // first start of the day: the token was refreshed, and the app keeps the stand-in's new one
        String token = pref("pref_access_token");
        // The refreshed token must differ from the one storeSession issued and must be mapped to
        // A0001 in the server's token table.
        assertNotEquals(stored, token);
        assertEquals("A0001", server.state().tokens.get(token));
        // The day is stored in ApiUrl.formatDay's format, the same value other tests write to skip
        // the refresh.
        assertEquals(ApiUrl.formatDay(new Date()), pref("pref_last_refreshToken_time"));
        assertTrue(served(server, "POST /api/auth/token -> 200"));
        assertTrue(served(server, "GET /api/Accounts/@me -> 200"));
        assertTrue(served(server, "GET /api/auth/GetMenu -> 200"));
        assertTrue(served(server, "GET /api/Privacy -> 200"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutStoredTokenTheLoginScreenOpens() {
        SplashActivity splash = startSplash(launchIntent()).get();
        // Peeks instead of using awaitNextStarted so the start can be taken with its request code
        // through getNextStartedActivityForResult.
        idleUntil("the login screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult login = shadowOf(splash).getNextStartedActivityForResult();

        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        assertFalse(login.intent.getBooleanExtra("is_verification", false));
        // Without a stored token only the version check runs; neither the profile nor the refresh
        // endpoint is called.
        assertTrue(served(server, "GET /api/version -> 200"));
        assertFalse(served(server, "GET /api/Accounts/@me"));
        assertFalse(served(server, "POST /api/auth/token"));

        // on the sign-in screen a wrong password is told as such, and the last allowed try as the lockout
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        TextView account = screen.findViewById(R.id.accountInput);
        TextView password = screen.findViewById(R.id.passwordInput);
        account.setText("demo");
        password.setText("wrong-one");
        screen.findViewById(R.id.login).performClick();
        // The message is looked up by resource id and then only checked to mention a password, so
        // the test does not depend on its exact wording.
        Dialog wrong = awaitDialogWith(screen.getString(2131820990));
        assertTrue(screen.getString(2131820990).toLowerCase().contains("password"));
        // Reads and sets the counter under the state's lock. One wrong try counts 1; setting it to
        // 4 makes the next wrong try the one that brings the message checked below.
        synchronized (server.state()) {
            assertEquals(1, server.state().account("A0001").wrongPasswords);
            server.state().account("A0001").wrongPasswords = 4;
        }
        tap(wrong, screen.getString(R.string.dialog_ok));
        screen.findViewById(R.id.login).performClick();
        awaitDialogWith(screen.getString(2131820911));
        assertTrue(screen.getString(2131820911).toLowerCase().contains("too many"));
        synchronized (server.state()) {
            // Resets the counter so later tests that use A0001 do not start from a locked account,
            // since the server outlives this test.
            server.state().account("A0001").wrongPasswords = 0;
        }
    }

    @Test
    public void anUnreachableBackendOffersToConnectAgain() {
        // Points the app at loopback port 1, where no server is expected to answer; finally
        // restores the property even if the wait fails, because later tests read it.
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        SplashActivity splash;
        Dialog error;
        try {
            splash = startSplash(launchIntent()).get();
            error = awaitDialogWith("重新連線");
        } finally {
            System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.baseUrl());
        }
        // the message, and the exit and retry buttons each show whole, none on another
        assertTrue(visibleTexts(error.getWindow().getDecorView()).containsAll(List.of(app().getString(2131820648), "結束程式")));
        // Checks layout on the dialog's decor view, so the message and both buttons are measured
        // against the dialog window rather than the activity.
        assertLaidOut(error.getWindow().getDecorView());
        // back on the network, connecting again goes on to the sign-in screen
        tap(error, "重新連線");
        idleUntil("the login screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(served(server, "GET /api/version -> 200"));
    }

    @Test
    public void forcedUpdateLeavesOnlyTheStoreButton() {
        // the stand-in now requires 99.0, newer than the app's 1.36.1260
        com.google.gson.JsonObject seeded = server.state().version.deepCopy();
        server.state().version.addProperty("latestVersionNumber", "99.0");
        server.state().version.addProperty("minimumVersionNumber", "99.0");
        try {
            storeSession(server, "A0001");
            SplashActivity splash = startSplash(launchIntent()).get();
            Dialog dialog = awaitDialogWith(splash.getString(R.string.apk_update_message_mandatory));
            // Lets late background answers land, so a button or screen start added after the
            // dialog first appeared would still be caught by the checks below.
            settle(500);

            List<String> texts = visibleTexts(dialog.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains(splash.getString(R.string.apk_update_message_mandatory)));
            List<Button> buttons = visibleButtons(dialog.getWindow().getDecorView());
            // Exactly one button and a non-cancelable dialog leave the user no way past the
            // mandatory update.
            assertEquals(1, buttons.size());
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals(splash.getString(R.string.app_btn_go_to_update), buttons.get(0).getText().toString());
            // the session goes no further
            assertFalse(served(server, "GET /api/Accounts/@me"));
            // No activity start means the splash stopped at the version gate.
            assertNull(shadowOf(splash).peekNextStartedActivity());

            tap(dialog, splash.getString(R.string.app_btn_go_to_update));
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertTrue("the update button opened nothing", store != null);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The update button opens this package's store listing through a market: VIEW intent.
            assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        } finally {
            server.state().version.addProperty("latestVersionNumber", seeded.get("latestVersionNumber").getAsString());
            server.state().version.addProperty("minimumVersionNumber", seeded.get("minimumVersionNumber").getAsString());
        }
    }

    @Test
    public void optionalUpdateIsOfferedAtMostOnceADay() {
        com.google.gson.JsonObject seeded = server.state().version.deepCopy();
        // Only the latest version is raised and the minimum stays as seeded; the test expects an
        // offer with two buttons rather than the mandatory dialog.
        server.state().version.addProperty("latestVersionNumber", "1.40.0");
        try {
            storeSession(server, "A0001");
            // Marking today's refresh as done skips the token call, so the test depends only on
            // the version check.
            KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(new Date()), app());
            SplashActivity splash = startSplash(launchIntent()).get();
            Dialog offer = awaitDialogWith(splash.getString(R.string.app_new_version_str));
            assertEquals(2, visibleButtons(offer.getWindow().getDecorView()).size());
            // The default 0 means the time was never written, so a positive value proves showing
            // the offer stored it.
            long reminded = KeyboardUtils.getLong("pref_last_remind_update_time_in_millis", 0L, app());
            assertTrue(reminded > 0);

            // "cancel" goes on to the main shell
            tap(offer, splash.getString(R.string.app_btn_cancel));
            Intent next = awaitNextStarted(splash);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            // a second start the same day is not asked again
            SplashActivity again = startSplash(launchIntent()).get();
            Intent main = awaitNextStarted(again);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(reminded, KeyboardUtils.getLong("pref_last_remind_update_time_in_millis", 0L, app()));
        } finally {
            server.state().version.addProperty("latestVersionNumber", seeded.get("latestVersionNumber").getAsString());
        }
    }

    @Test
    public void tokenIsRefreshedOnceADayAndTakenOnlyWhenTheStandInEchoesIt() {
        String stored = storeSession(server, "A0001");
        // Today's date here keeps the splash from calling the refresh endpoint.
        KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(new Date()), app());
        SplashActivity splash = startSplash(launchIntent()).get();
        awaitNextStarted(splash);
        // refreshed today already: no refresh call, the stored token is used as it is
        assertFalse(served(server, "POST /api/auth/token"));
        assertEquals(stored, pref("pref_access_token"));

        // an answer for another token is not taken
        String fresh = server.state().issueToken("A0001");
        // Calls the handler directly with a made-up answer; it is taken only when its refreshToken
        // matches the stored access token, which this one does not.
        splash.handleRefreshToken(refreshData(fresh, "tk-someone-else"));
        assertEquals(stored, pref("pref_access_token"));
        // the echoed token (compared ignoring case) is
        splash.handleRefreshToken(refreshData(fresh, stored.toUpperCase()));
        assertEquals(fresh, pref("pref_access_token"));
        assertEquals(fresh, ApiUrl.getInstance().getAccessToken());
    }

    @Test
    public void profileThatNeedsVerificationOpensLoginInVerificationMode() {
        // The test expects A0003's profile to bring the prompt to update the profile instead of
        // the main shell.
        storeSession(server, "A0003");
        SplashActivity splash = startSplash(launchIntent()).get();
        Dialog dialog = awaitDialogWith(splash.getString(R.string.app_update_profile_str));
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(splash.getString(R.string.app_update_profile_str)));

        tap(dialog, splash.getString(R.string.dialog_ok));
        // tap idles the looper after the click, so the login start is already recorded and no wait
        // is needed.
        ShadowActivity.IntentForResult login = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        assertTrue(login.intent.getBooleanExtra("is_verification", false));
        assertEquals("A0003", ((ProfileInfoEntity) login.intent.getSerializableExtra("profileInfo")).getAccountid());
        // no menu and no main shell for an unverified account
        assertFalse(served(server, "GET /api/auth/GetMenu"));
    }

    @Test
    public void tokenTheStandInRejectsSignsOutAndStartsAgain() {
        // A token the server never issued, with today's refresh date so the profile call uses it
        // as it is; the test expects that call to get a 401.
        KeyboardUtils.putString("pref_access_token", "tk-expired", app());
        KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(new Date()), app());
        SplashActivity splash = startSplash(launchIntent()).get();
        Intent restart = awaitStartedAnywhere(splash);

        assertTrue(served(server, "GET /api/Accounts/@me -> 401"));
        // The splash restarts itself with the task cleared, and both the stored token and ApiUrl's
        // in-memory token are emptied.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(pref("pref_access_token"));
        assertEquals("", ApiUrl.getInstance().getAccessToken());
    }

    /** The next activity started from the activity or, for app-context starts, from the Application. */
    static Intent awaitStartedAnywhere(android.app.Activity activity) {
        // Polls both the activity and the Application, since a start made from the application
        // context is recorded on the Application's shadow, not the activity's.
        idleUntil("an activity start", () -> shadowOf(activity).peekNextStartedActivity() != null
                || shadowOf(app()).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Takes the activity's start first and falls back to the Application's only when the
        // activity started nothing.
        return started != null ? started : shadowOf(app()).getNextStartedActivity();
    }

    static RefreshTokenData refreshData(String accessToken, String refreshToken) {
        // Builds the answer through the app's own Gson, so fields map onto RefreshTokenData as
        // they do for server responses.
        return ApiUrl.getGson().fromJson("{\"accessToken\":\"" + accessToken + "\",\"refreshToken\":\""
                + refreshToken + "\"}", RefreshTokenData.class);
    }

    static List<String> ids(List<Module> modules) {
        List<String> out = new ArrayList<>();
        // Lowercases each id so the comparison with the lowercase constants ignores case.
        for (Module m : modules) out.add(m.getModuleId().toLowerCase());
        return out;
    }
}
