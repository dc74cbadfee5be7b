/*
 * Drives the staff sign-in desk against a test backend, after the account has signed up attendees
 * for an event. openAttendees goes from the events screen's toolbar action through the event list
 * and the event's forms to the first form's attendees. The test tells which step is showing from
 * the fragment in the desk's container. One test signs an attendee in and out by hand; the other
 * feeds the camera a built preview frame holding a ticket's QR code. Each test starts with an
 * empty request log and empty sign logs, so log() sees only its own entries.
 */
package com.syvaro.stayfun.main.fun_activity.checked_in_out;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun_dev.option.funactivities.FunActivitiesTest;
import com.syvaro.stayfun_dev.option.funactivities.view.FunActivitiesActivity;
import com.syvaro.stayfun_dev.option.funactivities.view.FunActivitiesFragment;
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

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import app.account.FunActivitySignInListFragment;
import app.account.SignInConfirmFragment;
import app.account.SignInDetailFragment;
import backend.BackendServer;

/** The staff sign-in desk: events, then a form, then its attendees; one is signed in and out at the stand-in. */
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

    /**
     * Runs before each test, so sign logs from an earlier test can't satisfy this test's waits or
     * its SF02 check.
     */
    @Before
    public void clear() {
        server.log().clear();
        synchronized (server.state()) {
            server.state().signLogs.clear();
        }
    }

    /**
     * The fragment in the desk's container; the waits check its type to know which step is
     * showing.
     */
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

    /**
     * Returns the first sign log for the form id, or null when there is none. The lock is held for
     * the whole search.
     */
    static JsonObject log(String formId) {
        synchronized (server.state()) {
            for (JsonObject l : server.state().signLogs) if (formId.equals(l.get("signinFormSerialno").getAsString())) return l;
        }
        return null;
    }

    /** The desk as staff reach it: the events list's 管理, the events, EV01's forms (none signed in of two), the attendees of its first form. */
    static FunActivitySignInEventListActivity openAttendees() {
        // Opens the events screen through FunActivitiesTest.open, which returns its fragment.
        FunActivitiesFragment events = FunActivitiesTest.open(new Intent(app(), FunActivitiesActivity.class));
        // The desk entry is the toolbar action, tapped only once it is visible.
        idleUntil("the desk entry", () -> events.binding.toolbarInclude.action.getVisibility() == View.VISIBLE);
        events.binding.toolbarInclude.action.performClick();
        FunActivitySignInEventListActivity desk = Robolectric.buildActivity(FunActivitySignInEventListActivity.class,
                LaunchSupport.awaitNextStarted(events.getActivity())).setup().get();
        idleUntil("the events", () -> findText(screen(desk), "親子農場一日遊") != null && findText(screen(desk), "年終尾牙") != null);
        tapRow(screen(desk), "年終尾牙", com.syvaro.stayfun.R.id.signInButton);

        // the event's forms, with signed-in over total
        idleUntil("the forms", () -> shown(desk) instanceof SignInDetailFragment && findText(screen(desk), "入場報到") != null);
        // 0 of 2 attendees of the form are signed in so far.
        assertNotNull(findText(screen(desk), "0/2"));
        tapRow(screen(desk), "入場報到", com.syvaro.stayfun.R.id.signUpDetailButton);

        // the attendees of the form
        idleUntil("the attendees", () -> shown(desk) instanceof FunActivitySignInListFragment
                && findText(screen(desk), "眷屬1") != null && findText(screen(desk), "眷屬2") != null);
        return desk;
    }

    @Test
    public void theDeskSignsAnAttendeeOfAFormInAndOut() throws Exception {
        String token = Orders.signIn(server);
        // The account signs up attendees for the event at the backend first, so the form has
        // attendees to list.
        Orders.signUpEvent(server, token, 2);

        FunActivitySignInEventListActivity desk = openAttendees();
        start.StartApp.writeScreen(desk, new File("target/screens/sign_in_desk_attendees.png"));
        TextView second = findText(screen(desk), "眷屬2");
        android.widget.ListView list = desk.findViewById(com.syvaro.stayfun.R.id.list_activity);
        int pos = list.getPositionForView(second);
        // performItemClick needs the child at the on-screen index, which is the adapter position
        // minus the first visible position.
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
        // The sign-in log can appear before the page updates, so the button state is awaited
        // separately.
        idleUntil("the button shows it", () -> confirm.signInStatus.isSignIn());
        start.StartApp.writeScreen(desk, new File("target/screens/sign_in_desk_confirm.png"));
        JsonObject l = log("SF01");
        // A fresh sign-in has no sign-out time yet.
        assertTrue(l.get("signoutTime").isJsonNull());

        // then sign out
        confirm.signOutButton.performClick();
        // The predicate requires a dialog that is showing, so the dismissed sign-in dialog is not
        // taken again.
        ask = LaunchSupport.awaitDialog("the sign-out question", d -> d != null && d.isShowing());
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("signed out at the stand-in", () -> !log("SF01").get("signoutTime").isJsonNull());

        // back on the list, the counts follow
        desk.getSupportFragmentManager().popBackStack();
        // After going back, the list shows one of two signed in.
        idleUntil("the counts", () -> findText(screen(desk), desk.getString(com.syvaro.stayfun_dev.R.string.fun_activity_signed_in_count) + "：1/2") != null);
        // The second form has no log, so only SF01 was touched.
        assertNull(log("SF02"));
    }

    /** A camera preview frame (NV21, 640x480 as the shadow camera's default preview size) showing a QR code of the text. */
    static byte[] frameWithQrCode(String text) throws Exception {
        // An NV21 frame has w*h luma bytes followed by w*h/2 interleaved chroma bytes: 307,200 +
        // 153,600 = 460,800 bytes here.
        int w = 640, h = 480;
        byte[] frame = new byte[w * h * 3 / 2];
        // Luma 255 makes the frame white. Chroma 128 carries no colour.
        java.util.Arrays.fill(frame, (byte) 255);
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        // The 300x300 code is placed at x 170 and y 90, which centres it: (640 − 300) / 2 = 170
        // and (480 − 300) / 2 = 90. Each dark module sets its luma byte to 0.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                if (code.get(x, y)) frame[(y + 90) * w + x + 170] = 0;
        return frame;
    }

    @Test
    public void aScannedTicketCodeSignsItsAttendeeIn() throws Exception {
        String token = Orders.signIn(server);
        Orders.signUpEvent(server, token, 2);
        String ticket;
        synchronized (server.state()) {
            JsonObject order = server.state().ordersOf("A0001").get(0);
            // The serial number of the first code in the account's first order; the scanned frame
            // carries this value.
            ticket = order.getAsJsonArray("codes").get(0).getAsJsonObject().get("serialno").getAsString();
        }
        FunActivitySignInEventListActivity desk = openAttendees();

        // the toolbar's QR button, then "check in" in the question
        desk.onToolbarRightButtonClick();
        Dialog ask = LaunchSupport.awaitDialogWith(desk.getString(com.syvaro.stayfun.R.string.fun_activity_sign_in_qr_code_dialog_message));
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent scan = LaunchSupport.awaitNextStarted(desk);
        assertEquals(FunActivitySignInQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        FunActivitySignInQRCodeActivity qr = Robolectric.buildActivity(FunActivitySignInQRCodeActivity.class, scan).setup().get();

        // the display creates the preview surface at the view's size; the user allows the camera when asked
        SurfaceView surface = qr.findViewById(com.syvaro.stayfun.R.id.scanner_surface);
        // The preview surface takes the laid-out view's size, which must not be zero.
        Rect size = new Rect(0, 0, surface.getWidth(), surface.getHeight());
        assertTrue(size.width() > 0 && size.height() > 0);
        qr.surfaceHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Rect getSurfaceFrame() {
                return size;
            }
        };
        // The callback list is copied before iterating, so a callback that adds or removes
        // callbacks does not disturb the loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) cb.surfaceCreated(qr.surfaceHolder);
        // The permission result is given only if the screen asked for the camera.
        if (shadowOf(qr).getLastRequestedPermission() != null) {
            qr.onRequestPermissionsResult(FunActivitySignInQRCodeActivity.CAMERA_PERMISSION_REQUEST_CODE,
                    new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Waits until the camera is open and a preview callback is set on its shadow, read by
        // reflection because the shadow keeps it in a private field.
        idleUntil("the camera asks for a frame", () -> qr.cameraManager.camera != null
                && ReflectionHelpers.getField(shadowOf(qr.cameraManager.camera), "previewCallback") != null);
        assertNotNull(qr.cameraManager.getFramingRect());
        idleUntil("the viewfinder", () -> qr.scannerView.framingRect != null);
        start.StartApp.writeScreen(qr, new File("target/screens/sign_in_qr.png"));

        // a frame with the attendee's ticket code: decoded, signed in at the stand-in, the attendee named
        shadowOf(qr.cameraManager.camera).invokePreviewCallback(frameWithQrCode(ticket));
        // The dialog names the attendee the ticket belongs to.
        Dialog done = LaunchSupport.awaitDialogWith("眷屬1");
        assertTrue(done.isShowing());
        JsonObject l = log("SF01");
        assertNotNull("a sign-in log at the stand-in", l);
        // The sign-in log carries the scanned ticket's serial number and, as checked next, no
        // sign-out time.
        assertEquals(ticket, l.get("paymentSerialno").getAsString());
        assertTrue(l.get("signoutTime").isJsonNull());
    }
}
