/*
 * Exercises the contact screen with a signed-in member against a BackendServer shared by the
 * class. The test stores a session token for A0001 and sets the app-wide profile from the server's
 * record. It then opens CustomerServiceActivity and taps the chat entry twice: first with the
 * overlay permission denied, which routes through a dialog to the system settings, then with it
 * granted, which starts MessagingActivity with the member's email. Last, it taps the help-centre
 * entry and checks the web view intent. The overlay flag is Robolectric's ShadowSettings, set per
 * step and reset after each test.
 */
package com.syvaro.stayfun_dev.view.customer_service;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.gson.Gson;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.view.webview.FileChooserWebViewActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import backend.BackendServer;
import zendesk.chat.Chat;
import zendesk.messaging.MessagingActivity;

/** Contact us, with the chat (on the chat SDK stand-in) and the help centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerServiceTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Runs after each test so the overlay flag does not carry over to later tests in the same run.
     */
    @After
    public void allowOverlays() {
        ShadowSettings.setCanDrawOverlays(false);
    }

    @Test
    public void chatsAsTheMemberOnceOverlaysAreAllowedAndOpensTheHelpCentre() throws Exception {
        // The session token from storeSession must be on ApiUrl before the screen makes any calls
        // as the member.
        ApiUrl.getInstance().setAccessToken(storeSession(server, "A0001"));
        ProfileInfoEntity profile;
        synchronized (server.state()) {
            // The account's stored profile JSON is parsed while holding the state lock.
            profile = new Gson().fromJson(server.state().account("A0001").profile, ProfileInfoEntity.class);
        }
        // The chat reads the visitor's email from this app-wide profile, which the last chat
        // assertion checks.
        StayFunApplication.setProfile(profile);
        // as the member grid opens it
        CustomerServiceActivity contact = Robolectric.buildActivity(CustomerServiceActivity.class,
                new Intent(app(), CustomerServiceActivity.class)).setup().get();
        View screen = contact.getWindow().getDecorView();
        // Both the expected title and the dialog texts below are looked up by raw resource id.
        assertEquals(contact.getString(2131821658), contact.pageBinding.toolbar.title.getText().toString());
        start.StartApp.writeScreen(contact, new java.io.File("target/screens/contact_us.png"));

        // without the overlay permission the chat asks for it first and opens the settings page
        ShadowSettings.setCanDrawOverlays(false);
        findText(screen, contact.getString(com.syvaro.stayfun.R.string.contact_chat)).performClick();
        // Taps the dialog's confirming button; only that path starts the settings intent read
        // next.
        tap(awaitDialogWith(contact.getString(2131820929)), contact.getString(2131820930));
        Intent settings = shadowOf(contact).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // With the permission granted, the same tap must skip the dialog and start the chat
        // directly.
        ShadowSettings.setCanDrawOverlays(true);
        findText(screen, contact.getString(com.syvaro.stayfun.R.string.contact_chat)).performClick();
        Intent chat = shadowOf(contact).getNextStartedActivity();
        assertEquals(MessagingActivity.class.getName(), chat.getComponent().getClassName());
        // The default passed is true, so this passes only if the intent explicitly carries false.
        assertFalse(chat.getBooleanExtra(MessagingActivity.EXTRA_PRE_CHAT_FORM, true));
        assertEquals(profile.getEmail(), Chat.INSTANCE.providers().profileProvider().getVisitorInfo().getEmail());

        findText(screen, contact.getString(com.syvaro.stayfun.R.string.contact_help_center)).performClick();
        Intent help = shadowOf(contact).getNextStartedActivity();
        assertEquals(FileChooserWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://help.example/Home/QA", help.getStringExtra(FileChooserWebViewActivity.KEY_URL));
        assertEquals(contact.getString(com.syvaro.stayfun.R.string.support_faq), help.getStringExtra(FileChooserWebViewActivity.KEY_PAGE_TITLE));
        // Each tap consumed exactly one started intent; nothing else may remain queued.
        assertNull(shadowOf(contact).getNextStartedActivity());
    }
}
