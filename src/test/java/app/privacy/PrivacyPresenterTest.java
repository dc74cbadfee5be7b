/*
 * Checks the privacy-policy gate that appears at launch for account A0002, using a backend server
 * shared by the class. Before each test the account's accepted version is cleared, the server's
 * current version is set to 2.0, a session is stored and today's date is saved as the last token
 * refresh. After each test the account is put back as having accepted. policyShown waits for the
 * dialog with its web view, and agree ticks the box and presses the positive button. The tests
 * then cover accepting, declining, and a version that changes on the server while the dialog is
 * open.
 */
package app.privacy;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialog;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.pref;
import static com.syvaro.stayfun.launch.LaunchSupport.served;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static com.syvaro.stayfun.launch.LaunchSupport.showingDialog;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import backend.BackendServer;
import utils.KeyboardUtils;

/** An account that has not accepted the privacy policy sees it before the main shell. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPresenterTest {

    /**
     * Shared by every test: started once before the class and stopped after it.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** A0002 (complete profile) has not accepted the current policy. */
    @Before
    public void notAccepted() {
        server.log().clear();
        // Both changes are made inside one lock on the state object, so any code that synchronizes
        // on it sees them together.
        synchronized (server.state()) {
            // A null accepted version makes A0002 an account that still has to accept the policy.
            server.state().account("A0002").privacyVersion = null;
            server.state().seed.addProperty("privacyVersion", "2.0");
        }
        storeSession(server, "A0002");
        KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(new Date()), app());
    }

    @After
    public void restore() {
        synchronized (server.state()) {
            // Puts A0002 back as having accepted 2.0, and sets 2.0 as current again, since one
            // test raises it to 3.0.
            server.state().account("A0002").privacyVersion = "2.0";
            server.state().seed.addProperty("privacyVersion", "2.0");
        }
    }

    /** Starts the app and waits for the policy dialog. */
    static Dialog policyShown(SplashActivity splash) {
        // Waits for the first dialog that contains the policy web view.
        Dialog dialog = awaitDialog("the privacy policy", d -> d.findViewById(R.id.id_7f0907d4) != null);
        // The policy request was answered with 404, and the web view still loaded the page URL
        // that is checked next.
        assertTrue(served(server, "GET /api/Privacy -> 404"));
        WebView page = dialog.findViewById(R.id.id_7f0907d4);
        assertEquals("https://privacy.example/Home/Privacy", shadowOf(page).getLastLoadedUrl());
        assertTrue(dialog.isShowing());
        // Nothing has been started yet, because launch is held at the dialog.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        return dialog;
    }

    static void agree(Dialog dialog) {
        CheckBox box = dialog.findViewById(R.id.id_7f090130);
        // agreeing takes the ticked box first
        assertFalse(dialog.findViewById(R.id.btn_positive).isEnabled());
        box.performClick();
        assertTrue(box.isChecked());
        assertTrue(dialog.findViewById(R.id.btn_positive).isEnabled());
        dialog.findViewById(R.id.btn_positive).performClick();
        // Runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptingThePolicyRecordsItAndOpensMain() {
        SplashActivity splash = startSplash(launchIntent()).get();
        Dialog dialog = policyShown(splash);

        agree(dialog);
        // Polls until Splash starts its next activity, which is then checked to be Main.
        idleUntil("Main", () -> shadowOf(splash).peekNextStartedActivity() != null);

        // The server recorded the current version 2.0 for A0002.
        assertEquals("2.0", server.state().account("A0002").privacyVersion);
        assertTrue(served(server, "POST /api/Privacy -> 200"));
        assertFalse(dialog.isShowing());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The token kept in preferences and the token ApiUrl sends with requests must be the same.
        assertEquals(pref("pref_access_token"), ApiUrl.getInstance().getAccessToken());
    }

    @Test
    public void decliningSignsOutAndStartsAgain() {
        SplashActivity splash = startSplash(launchIntent()).get();
        Dialog dialog = policyShown(splash);
        // Kept so the test can check later that the server dropped this exact token.
        String token = pref("pref_access_token");

        dialog.findViewById(R.id.btn_negative).performClick();
        idleUntil("the restart", () -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent restart = shadowOf(splash).getNextStartedActivity();
        // Declining starts Splash again instead of opening Main.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertNull(pref("pref_access_token"));
        // The sign-out request is awaited on its own because it may reach the server after the
        // restart.
        idleUntil("the sign-out", () -> served(server, "POST /api/auth/SignOut"));
        assertFalse(server.state().tokens.containsKey(token));
        // Nothing was accepted: the account still has no version, and no POST /api/Privacy was
        // served.
        assertNull(server.state().account("A0002").privacyVersion);
        assertFalse(served(server, "POST /api/Privacy"));
    }

    @Test
    public void policyChangedMeanwhileShowsTheServersMessage() {
        SplashActivity splash = startSplash(launchIntent()).get();
        Dialog policy = policyShown(splash);
        synchronized (server.state()) {
            // Raises the server's current version to 3.0 while the dialog is showing, so the
            // acceptance sent next no longer matches.
            server.state().seed.addProperty("privacyVersion", "3.0");
        }

        agree(policy);
        idleUntil("the answer", () -> served(server, "POST /api/Privacy"));
        // The server's reply appears in a dialog containing 隱私權政策版本不符.
        Dialog error = awaitDialogWith("隱私權政策版本不符");
        settle(300);

        assertTrue(error.isShowing());
        // The acceptance was not recorded, and Splash started nothing.
        assertNull(server.state().account("A0002").privacyVersion);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
