/*
 * Tests the change-password page against one BackendServer shared by the whole class.
 * openPasswordPage clicks the settings screen's password row, starts SettingContentActivity with
 * the intent that click produced and returns the SettingContentFragment in its container. submit
 * fills the old, new and confirm fields, taps submit and runs the main looper. One test covers the
 * server rejecting a wrong old password and then accepting the right one; the other checks that
 * each client-side form rule shows its message and sends nothing.
 */
package settingcontent;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.account.setting.password.SettingContentActivity;
import com.syvaro.stayfun.main.account.setting.present.SettingActivity;
import com.syvaro.stayfun.main.account.setting.present.SettingActivityTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** Settings → change password; the stand-in checks the old password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePasswordTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @After
    public void restorePassword() {
        // Runs after every test, failed ones too, so the next test starts from demo1234; the write
        // holds the state object's lock.
        synchronized (server.state()) {
            server.state().account("A0001").password = "demo1234";
        }
    }

    static SettingContentFragment openPasswordPage() {
        SettingActivity settings = SettingActivityTest.openSettings(server);
        settings.passwordView.performClick();
        // Uses the intent the click started, so the page is built with whatever extras the
        // settings screen put in it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        SettingContentActivity page = Robolectric.buildActivity(SettingContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingContentFragment) page.getSupportFragmentManager().findFragmentById(page.containerLayout.getId());
    }

    static void submit(SettingContentFragment page, String old, String nw, String confirm) {
        page.oldPasswordInput.setText(old);
        page.newPasswordInput.setText(nw);
        page.confirmPasswordInput.setText(confirm);
        page.submitButton.performClick();
        // Runs the work the click posted, so errors and dialogs are in place before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrongOldPasswordShowsTheErrorAndTheRightOneChangesIt() throws Exception {
        SettingContentFragment page = openPasswordPage();
        assertEquals("Change password", page.getActivity().<android.widget.TextView>findViewById(com.syvaro.stayfun.R.id.tv_toolbar_title).getText().toString());

        submit(page, "wrong999", "NewPass12", "NewPass12");
        tap(awaitDialogWith("舊密碼錯誤"), "OK");
        // The server refused the change, so the stored password is still the old one.
        assertEquals("demo1234", server.state().account("A0001").password);

        submit(page, "demo1234", "NewPass12", "NewPass12");
        // Waits for the server to log the update as 200 before the state is read.
        awaitRequest(server, "POST /api/auth/updatepassword -> 200");
        android.app.Dialog done = awaitDialogWith("Your password has been changed.");
        assertEquals("NewPass12", server.state().account("A0001").password);
        start.StartApp.writeScreen(page.getActivity(), new java.io.File("target/screens/change_password.png"));
        tap(done, "OK");
        // Tapping OK on the success dialog closes the page.
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void theFormRulesStopTheRequest() {
        SettingContentFragment page = openPasswordPage();
        // Each row holds old, new, confirm and the expected message: an empty old password, an
        // all-lowercase new one, a 7-character one, a 14-character one, and a confirm that differs
        // from the new one.
        String[][] cases = {
                {"", "NewPass12", "NewPass12", page.getString(com.syvaro.stayfun.R.string.warning_empty_password)},
                {"demo1234", "newpass12", "newpass12", page.getString(com.syvaro.stayfun.R.string.password_error_3)},
                {"demo1234", "NewPass", "NewPass", page.getString(com.syvaro.stayfun.R.string.password_error_1)},
                {"demo1234", "NewPass1234567", "NewPass1234567", page.getString(com.syvaro.stayfun.R.string.password_error_5)},
                {"demo1234", "NewPass12", "NewPass13", page.getString(com.syvaro.stayfun.R.string.password_not_same)}};
        for (String[] c : cases) {
            submit(page, c[0], c[1], c[2]);
            assertEquals(View.VISIBLE, page.errorText.getVisibility());
            assertEquals(c[3], page.errorText.getText().toString());
        }
        // Gives any request that slipped past the form time to reach the server log before it is
        // counted.
        settle(300);
        assertEquals(0, count(server, "POST /api/auth/updatepassword"));
        assertTrue(server.state().account("A0001").password.equals("demo1234"));
    }
}
