package com.syvaro.stayfun.main.fun_activity.checked_in_out;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun_dev.view.order.Orders;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.account.FunActivitySignInListFragment;
import app.account.SignInConfirmFragment;
import app.account.SignInDetailFragment;
import backend.BackendServer;

/** Job 63: the staff sign-in desk: events, then a form, then its attendees; one is signed in and out at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInDeskTest {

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
    public void clear() {
        server.log().clear();
        synchronized (server.state()) {
            server.state().signLogs.clear();
        }
    }

    static Fragment shown(FunActivitySignInEventListActivity desk) {
        return desk.getSupportFragmentManager().findFragmentById(desk.container.getId());
    }

    static View screen(FunActivitySignInEventListActivity desk) {
        return desk.getWindow().getDecorView();
    }

    /** Taps the row's button (or the row) that shows this text. */
    static void tapRow(View root, String text, int buttonId) {
        TextView label = findText(root, text);
        assertNotNull("\"" + text + "\" on screen: " + LaunchSupport.visibleTexts(root), label);
        View row = (View) label.getParent();
        View button = row.findViewById(buttonId);
        (button != null ? button : row).performClick();
    }

    static JsonObject log(String formId) {
        synchronized (server.state()) {
            for (JsonObject l : server.state().signLogs) if (formId.equals(l.get("signinFormSerialno").getAsString())) return l;
        }
        return null;
    }

    @Test
    public void theDeskSignsAnAttendeeOfAFormInAndOut() throws Exception {
        String token = Orders.signIn(server);
        Orders.signUpEvent(server, token, 2);

        FunActivitySignInEventListActivity desk = Robolectric.buildActivity(FunActivitySignInEventListActivity.class,
                FunActivitySignInEventListActivity.newIntent(app())).setup().get();
        idleUntil("the events", () -> findText(screen(desk), "親子農場一日遊") != null && findText(screen(desk), "年終尾牙") != null);
        tapRow(screen(desk), "年終尾牙", com.syvaro.stayfun.R.id.signInButton);

        // the event's forms, with signed-in over total
        idleUntil("the forms", () -> shown(desk) instanceof SignInDetailFragment && findText(screen(desk), "入場報到") != null);
        assertNotNull(findText(screen(desk), "0/2"));
        tapRow(screen(desk), "入場報到", com.syvaro.stayfun.R.id.signUpDetailButton);

        // the attendees of the form
        idleUntil("the attendees", () -> shown(desk) instanceof FunActivitySignInListFragment
                && findText(screen(desk), "眷屬1") != null && findText(screen(desk), "眷屬2") != null);
        start.StartApp.writeScreen(desk, new File("target/screens/sign_in_desk_attendees.png"));
        TextView second = findText(screen(desk), "眷屬2");
        android.widget.ListView list = desk.findViewById(com.syvaro.stayfun.R.id.list_activity);
        int pos = list.getPositionForView(second);
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);

        // the attendee's page: not signed in yet; sign in and confirm
        idleUntil("the attendee", () -> shown(desk) instanceof SignInConfirmFragment
                && ((SignInConfirmFragment) shown(desk)).signInStatus != null);
        SignInConfirmFragment confirm = (SignInConfirmFragment) shown(desk);
        assertEquals("眷屬2", confirm.accountNameView.getText().toString());
        confirm.signInButton.performClick();
        Dialog ask = LaunchSupport.awaitDialog("the sign-in question");
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("signed in at the stand-in", () -> log("SF01") != null);
        idleUntil("the button shows it", () -> confirm.signInStatus.isSignIn());
        start.StartApp.writeScreen(desk, new File("target/screens/sign_in_desk_confirm.png"));
        JsonObject l = log("SF01");
        assertTrue(l.get("signoutTime").isJsonNull());

        // then sign out
        confirm.signOutButton.performClick();
        ask = LaunchSupport.awaitDialog("the sign-out question", d -> d != null && d.isShowing());
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("signed out at the stand-in", () -> !log("SF01").get("signoutTime").isJsonNull());

        // back on the list, the counts follow
        desk.getSupportFragmentManager().popBackStack();
        idleUntil("the counts", () -> findText(screen(desk), desk.getString(com.syvaro.stayfun_dev.R.string.fun_activity_signed_in_count) + "：1/2") != null);
        assertNull(log("SF02"));
    }
}
