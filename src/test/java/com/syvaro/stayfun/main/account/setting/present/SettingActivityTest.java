package com.syvaro.stayfun.main.account.setting.present;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.pref;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.logo.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import member.MemberFragment;
import member.MemberTabTest;

/** Settings, opened from the member tab, opens its pages and signs out to Splash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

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

    /** The member tab's settings button, after the privacy check, opens Settings. */
    public static SettingActivity openSettings(BackendServer server) {
        MemberFragment member = MemberTabTest.openMemberTab(server);
        member.binding.closeButton.performClick();
        Intent intent = awaitNextStarted(member.getActivity());
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    static Intent tap(SettingActivity settings, View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void thePagesOpenWithTheirAddressesAndTitles() throws Exception {
        SettingActivity settings = openSettings(server);
        assertTrue(visibleTexts(settings.getWindow().getDecorView()).toString(),
                visibleTexts(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                        "Settings", "Change password", "FAQ", "Privacy policy", "Version 1.36.1260", "Log out")));
        start.StartApp.writeScreen(settings, new java.io.File("target/screens/settings.png"));

        String[][] pages = {
                {"help", "https://portal.example/Home/QA", "FAQ"},
                {"policies", "https://portal.example/Home/Policies", "Terms of service"},
                {"privacy", "https://portal.example/Home/Privacy", "Privacy policy"},
                {"feedback", "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform", "Feedback"}};
        View[] rows = {settings.qaView, settings.policiesView, settings.privacyView, settings.feedbackView};
        for (int i = 0; i < rows.length; i++) {
            Intent page = tap(settings, rows[i]);
            assertEquals(pages[i][0], pages[i][1], page.getStringExtra("KEY_URL"));
            assertEquals(pages[i][0], pages[i][2], page.getStringExtra("KEY_PAGE_TITLE"));
        }
        assertEquals("com.syvaro.stayfun_dev.view.webview.WebViewActivity",
                tap(settings, settings.feedbackView).getComponent().getClassName());
        assertEquals("com.syvaro.stayfun_dev.view.webview.FileChooserWebViewActivity",
                tap(settings, settings.qaView).getComponent().getClassName());
        // the account rows open their screens: the change-password page (function 5), profile, cards
        Intent password = tap(settings, settings.passwordView);
        assertEquals(5, password.getIntExtra("functionId", 0));
        assertEquals("com.syvaro.stayfun.main.account.setting.profile.UpdateMemberProfileActivity",
                tap(settings, settings.profileView).getComponent().getClassName());
        assertEquals("com.syvaro.stayfun.main.account.creditcard.list.view.ManageCreditCardActivity",
                tap(settings, settings.creditCardView).getComponent().getClassName());
    }

    @Test
    public void signingOutEndsTheSessionAndRestartsAtSplash() {
        SettingActivity settings = openSettings(server);
        String token = pref("pref_access_token");
        assertTrue(server.state().tokens.containsKey(token));

        settings.logoutView.performClick();
        Intent restart = awaitNextStarted(settings);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        // the stand-in ends the session of the token the app held; the device forgets it
        awaitRequest(server, "POST /api/auth/SignOut -> 200");
        assertFalse(server.state().tokens.containsKey(token));
        assertNull(pref("pref_access_token"));

        // Splash without a token leads to the sign-in screen
        Intent next = awaitNextStarted(Robolectric.buildActivity(SplashActivity.class, restart).setup().get());
        assertEquals("com.syvaro.stayfun.launch.login.LoginActivity", next.getComponent().getClassName());
    }
}
