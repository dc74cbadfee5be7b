/*
 * Drives the sign-in screen's recovery flows end to end under Robolectric against one
 * BackendServer shared by the whole class: it is started once before the tests, stopped after
 * them, and its request log is cleared before each test. Each test opens sign-in through
 * SignInTest.openSignIn. It then steps through LoginActivity's fragments by waiting until the
 * expected one sits in R.id.container, types into and taps its views, and checks the server's
 * outbox and account state. Tests that change amy's password (account A0002) set it back to
 * "amy12345", which the error test later asserts is unchanged.
 */
package app.account;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.linkIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.login.LoginActivity;
import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun_dev.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.io.File;

import backend.BackendServer;
import start.StartApp;

/** The forgotten account, the password by phone and by e-mail, and the reset link, from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgetTest {

    /**
     * Static because JUnit makes a new instance for each test, while the one server must outlive
     * them all.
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

    @Before
    public void clearLog() {
        // Only the log is cleared, so served and awaitRequest see this test's requests; the outbox
        // and the accounts carry over from earlier tests.
        server.log().clear();
    }

    static Fragment shown(LoginActivity login) {
        // Null while no fragment is attached to the container.
        return login.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static <T extends Fragment> T await(LoginActivity login, Class<T> type) {
        // Passes the fragment class's simple name to idleUntil as the description of the wait,
        // then casts the fragment found in the container.
        idleUntil(type.getSimpleName(), () -> type.isInstance(shown(login)));
        return type.cast(shown(login));
    }

    static void type(Fragment f, int id, String text) {
        ((EditText) f.requireView().findViewById(id)).setText(text);
    }

    static void tap(Fragment f, int id) {
        View v = f.requireView().findViewById(id);
        // A disabled view fails the test with its resource entry name; without this, performClick
        // on a disabled button would simply do nothing.
        assertTrue("disabled: " + f.getResources().getResourceEntryName(id), v.isEnabled());
        v.performClick();
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /** The last message the stand-in sent to this address. */
    static JsonObject lastMessageTo(BackendServer server, String to) {
        // Locks the shared state while walking the outbox from its newest entry backwards, so the
        // newest send to the address wins.
        synchronized (server.state()) {
            for (int i = server.state().outbox.size() - 1; i >= 0; i--) {
                JsonObject m = server.state().outbox.get(i);
                if (to.equals(m.get("to").getAsString())) return m;
            }
        }
        // Throws instead of returning null, so callers can chain get(...) on the result.
        throw new AssertionError("nothing sent to " + to);
    }

    static void typeCode(Fragment f, String code) {
        // Fills the six code boxes, found by name as login_verify_edit_text_00 to
        // login_verify_edit_text_05, one character each; for "482913", box 00 gets "4" and box 05
        // gets "3". A code shorter than six characters throws StringIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            int id = f.getResources().getIdentifier("login_verify_edit_text_0" + i, "id", f.requireContext().getPackageName());
            type(f, id, code.substring(i, i + 1));
        }
    }

    @Test
    public void forgottenAccountIsSentToTheAccountsEmail() throws Exception {
        LoginActivity login = SignInTest.openSignIn();
        // the link that opens the forgotten-account screen says so
        TextView link = LaunchSupport.findText(login.getWindow().getDecorView(), "Forgot account?");
        // The forgotten-account link carries the R.id.register id; the error test clicks that id
        // directly.
        assertEquals(R.id.register, link.getId());
        // Scrolls the link into view and lets layout settle before asserting it is laid out and
        // writing the screenshot.
        link.requestRectangleOnScreen(new android.graphics.Rect(0, 0, link.getWidth(), link.getHeight()), true);
        LaunchSupport.settle(100);
        LaunchSupport.assertLaidOut(link);
        StartApp.writeScreen(login, new File("target/screens/forget-account-link.png"));
        link.performClick();
        ForgetAccountFragment ask = await(login, ForgetAccountFragment.class);
        // The three parts make 0922333444, the number the SMS messages later go to.
        type(ask, R.id.account_edittext, "0922");
        type(ask, R.id.account_edittext_2, "333");
        type(ask, R.id.account_edittext_3, "444");
        tap(ask, R.id.btnComplete);

        ForgetAccountHintFragment hint = await(login, ForgetAccountHintFragment.class);
        assertTrue(text(hint, R.id.name_text), text(hint, R.id.name_text).contains("amy"));
        assertTrue(text(hint, R.id.email_text), text(hint, R.id.email_text).contains("a***@example.com"));
        StartApp.writeScreen(login, new File("target/screens/forget-account-hint.png"));
        tap(hint, R.id.email_text);

        VerifySentFragment sent = await(login, VerifySentFragment.class);
        // served checks the request log for an entry starting with this method, path and status.
        assertTrue(served(server, "POST /api/auth/accountlookup -> 200"));
        assertTrue(lastMessageTo(server, "amy@example.com").get("text").getAsString().contains("amy"));
        StartApp.writeScreen(login, new File("target/screens/forget-account-sent.png"));
        tap(sent, R.id.confirm_button);
        await(login, LoginFragment.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = SignInTest.openSignIn();
        login.findViewById(R.id.forgetPassword).performClick();
        ForgetPasswordFragment ask = await(login, ForgetPasswordFragment.class);
        type(ask, R.id.et_nameOrAccount, "amy");
        tap(ask, R.id.login_submit_button);

        ForgetPasswordHintFragment hint = await(login, ForgetPasswordHintFragment.class);
        tap(hint, R.id.text_phone);
        ForgetPasswordCodeFragment lastFour = await(login, ForgetPasswordCodeFragment.class);
        // The last four digits of 0922333444.
        type(lastFour, R.id.edit_code, "3444");
        tap(lastFour, R.id.btn_next);

        ForgetPasswordMobileVerifyFragment verify = await(login, ForgetPasswordMobileVerifyFragment.class);
        // the resend link shows after a minute; the new SMS carries a new key, and its code is the one typed
        String first = lastMessageTo(server, "0922333444").get("verificationKey").getAsString();
        // Advances the main looper's clock past one minute so the resend link becomes visible.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, verify.resendButton.getVisibility());
        tap(verify, R.id.resend_button_text);
        // Waits until the newest SMS carries a key different from the first one, so the code read
        // next belongs to the resent message.
        idleUntil("a new code", () -> !first.equals(lastMessageTo(server, "0922333444").get("verificationKey").getAsString()));
        String code = lastMessageTo(server, "0922333444").get("code").getAsString();
        // the keyboard stays up while boxes are empty and goes once all six hold a digit
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Focuses the first box so the keyboard shadow tracks the view being typed into; with one
        // digit in and five boxes empty, the keyboard must still be up.
        shadowOf(login).setCurrentFocus(verify.codeInputs[0]);
        verify.codeInputs[0].setText(code.substring(0, 1));
        assertTrue(keyboard.isSoftInputVisible());
        // Rewrites box 00 with the same digit and fills the rest, after which the keyboard must be
        // gone.
        typeCode(verify, code);
        assertFalse(keyboard.isSoftInputVisible());
        StartApp.writeScreen(login, new File("target/screens/forget-password-sms-code.png"));
        tap(verify, R.id.submit_button);

        ForgetPasswordPhoneResetFragment reset = await(login, ForgetPasswordPhoneResetFragment.class);
        type(reset, R.id.password1_editText, "amyNew123");
        type(reset, R.id.password2_editText, "amyNew123");
        StartApp.writeScreen(login, new File("target/screens/forget-password-new.png"));
        tap(reset, R.id.next_btn);
        // Waits until the server holds the new password before expecting the return to sign-in.
        idleUntil("the new password", () -> "amyNew123".equals(server.state().account("A0002").password));
        await(login, LoginFragment.class);
        // Restores the password the other tests sign in with.
        server.state().account("A0002").password = "amy12345";
    }

    @Test
    public void forgottenPasswordByEmailLinkOpensTheResetPage() throws Exception {
        LoginActivity login = SignInTest.openSignIn();
        login.findViewById(R.id.forgetPassword).performClick();
        ForgetPasswordFragment ask = await(login, ForgetPasswordFragment.class);
        type(ask, R.id.et_nameOrAccount, "amy");
        tap(ask, R.id.login_submit_button);
        ForgetPasswordHintFragment hint = await(login, ForgetPasswordHintFragment.class);
        tap(hint, R.id.text_email);
        await(login, ForgetPasswordDoneFragment.class);
        StartApp.writeScreen(login, new File("target/screens/forget-password-email-done.png"));

        // the e-mail's link, opened on the phone, goes through Splash to the reset page
        String text = lastMessageTo(server, "amy@example.com").get("text").getAsString();
        String link = text.substring(text.indexOf("https://"));
        SplashActivity splash = startSplash(linkIntent(link)).get();
        // Splash starts the reset screen for a result, and the test builds that LoginActivity from
        // the captured intent.
        idleUntil("the reset page", () -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = SignInTest.forResult(splash);
        LoginActivity resetScreen = Robolectric.buildActivity(LoginActivity.class, next.intent).setup().get();
        ForgetPasswordEmailResetFragment reset = await(resetScreen, ForgetPasswordEmailResetFragment.class);
        // Waits for the reset page's token check to succeed before typing the new password.
        LaunchSupport.awaitRequest(server, "POST /api/auth/forgot/validate -> 200");
        type(reset, R.id.password1_editText, "amyMail123");
        type(reset, R.id.password2_editText, "amyMail123");
        StartApp.writeScreen(resetScreen, new File("target/screens/forget-password-email-reset.png"));
        tap(reset, R.id.next_btn);
        idleUntil("the new password", () -> "amyMail123".equals(server.state().account("A0002").password));
        server.state().account("A0002").password = "amy12345";
    }

    @Test
    public void unknownNumbersWrongDigitsWrongCodesAndDeadLinksShowTheirErrors() {
        // no account uses the number: on to customer service
        LoginActivity login = SignInTest.openSignIn();
        login.findViewById(R.id.register).performClick();
        ForgetAccountFragment ask = await(login, ForgetAccountFragment.class);
        // 0900000000 belongs to no account, so the flow leads to the customer-service entry page.
        type(ask, R.id.account_edittext, "0900");
        type(ask, R.id.account_edittext_2, "000");
        type(ask, R.id.account_edittext_3, "000");
        tap(ask, R.id.btnComplete);
        await(login, ServiceEntryFragment.class);

        // the last four digits do not match amy's number: no SMS, the number is refused
        login.getSupportFragmentManager().popBackStackImmediate();
        login.getSupportFragmentManager().popBackStackImmediate();
        login.findViewById(R.id.forgetPassword).performClick();
        ForgetPasswordFragment forgot = await(login, ForgetPasswordFragment.class);
        type(forgot, R.id.et_nameOrAccount, "amy");
        tap(forgot, R.id.login_submit_button);
        tap(await(login, ForgetPasswordHintFragment.class), R.id.text_phone);
        ForgetPasswordCodeFragment lastFour = await(login, ForgetPasswordCodeFragment.class);
        type(lastFour, R.id.edit_code, "1111");
        tap(lastFour, R.id.btn_next);
        awaitDialogWith("手機末四碼不符");
        LaunchSupport.showingDialog().dismiss();
        // After the dialog is dismissed, the inline wrong-digits line stays visible and the page
        // stays on the last-four step.
        assertEquals(View.VISIBLE, lastFour.requireView().findViewById(R.id.text_hint_wrong).getVisibility());
        assertTrue(shown(login) instanceof ForgetPasswordCodeFragment);

        // a wrong SMS code keeps the page and shows the error line
        type(lastFour, R.id.edit_code, "3444");
        tap(lastFour, R.id.btn_next);
        ForgetPasswordMobileVerifyFragment verify = await(login, ForgetPasswordMobileVerifyFragment.class);
        String code = lastMessageTo(server, "0922333444").get("code").getAsString();
        // Picks a six-digit code that differs from the one sent: "000000", or "111111" when the
        // sent code is itself "000000".
        typeCode(verify, code.equals("000000") ? "111111" : "000000");
        tap(verify, R.id.submit_button);
        idleUntil("the wrong-code line", () -> verify.requireView().findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        assertTrue(shown(login) instanceof ForgetPasswordMobileVerifyFragment);
        // The rejected code leaves the account's password unchanged.
        assertEquals("amy12345", server.state().account("A0002").password);

        // a reset link whose key is unknown
        SplashActivity splash = startSplash(linkIntent("https://portal.example/Account/ResetPassword?acct=amy&token=rk-unknown")).get();
        idleUntil("the reset page", () -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        LoginActivity resetScreen = Robolectric.buildActivity(LoginActivity.class, SignInTest.forResult(splash).intent).setup().get();
        await(resetScreen, ForgetPasswordEmailResetFragment.class);
        // Confirms the failure dialog, after which the reset screen falls back to the sign-in
        // fragment.
        LaunchSupport.tap(awaitDialogWith(resetScreen.getString(R.string.alert_description_send_email_failed)), resetScreen.getString(R.string.button_confirm));
        await(resetScreen, LoginFragment.class);
    }

    static boolean served(BackendServer server, String prefix) {
        // Delegates to LaunchSupport.served with the same prefix.
        return LaunchSupport.served(server, prefix);
    }
}
