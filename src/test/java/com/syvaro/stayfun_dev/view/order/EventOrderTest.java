/*
 * Runs one event order end to end in Robolectric against a local backend. The backend starts once
 * for the class, and each test signs in first. The test signs up for an event with two tickets,
 * opens the order from the order list's events tab, and follows the click into the detail
 * activity. It checks the venue, both attendees, the order number, the status-card day and the
 * ticket states. It then opens one ticket's QR dialog, decodes the drawn bitmap with ZXing, and
 * closes the dialog. EventRefundTest reuses shows.
 */
package com.syvaro.stayfun_dev.view.order;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.view.order.detail.FunEventOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.list.OrderListActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;
import com.syvaro.stayfun.launch.LaunchSupport;
import start.StartApp;

/** An event order opens from its row in the events tab and shows the event and its tickets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventOrderTest {

    /**
     * Shared by every test in the class: created once in startBackend and stopped once in
     * stopBackend.
     */
    static BackendServer server;
    /**
     * Refreshed before each test by setUp; the order calls in the test use it to act as the
     * signed-in user.
     */
    String token;

    @BeforeClass
    public static void startBackend() {
        server = com.syvaro.stayfun.launch.LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() {
        token = Orders.signIn(server);
    }

    /**
     * Matches by substring over every visible text under root, so a label with words around the
     * text still counts; an empty tree gives false.
     */
    static boolean shows(View root, String text) {
        return visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Looks the dialog up by its tag through the framework fragment manager, not the support one;
     * it is null before the dialog is added and again after it is dismissed.
     */
    static android.app.DialogFragment qrDialog(android.app.Activity activity) {
        return (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("QRCodeDisplayDialogFragment");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
    public void eventOrderShowsTheEventAndItsTickets() throws Exception {
        // Two tickets are asked for, so the order carries two codes and two attendee rows.
        String orderNo = Orders.signUpEvent(server, token, 2);
        // the tickets' codes hold a space and a slash, which their QR codes carry as they are
        synchronized (server.state()) {
            // The rewrite happens under the state's lock, and n is pre-incremented, so the two
            // codes become serials ending in 1 and 2 in array order.
            int n = 0;
            for (com.google.gson.JsonElement c : server.state().order(orderNo).getAsJsonArray("codes")) c.getAsJsonObject().addProperty("serialno", "EV 2026/" + (++n));
        }
        // intentForTab3 opens the list on the page that tabItems index 3 holds, which is the
        // recycler read next.
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class, OrderListActivity.intentForTab3(app())).setup();
        RecyclerView rows = list.get().tabItems.get(3).getBinding().recycler;
        // One child means the single order has bound; clicking earlier would find no view holder
        // at position 0.
        idleUntil("the event order", () -> rows.getChildCount() == 1);
        ((app.order.OrderListAdapter.OrderViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.cardView.performClick();
        // Robolectric does not launch the next activity itself, so the started intent is captured
        // and turned into its own controller below.
        Intent intent = awaitNextStarted(list.get());
        assertEquals(FunEventOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FunEventOrderDetailActivity> detail = Robolectric.buildActivity(FunEventOrderDetailActivity.class, intent).setup();
        View screen = detail.get().contentBinding.buttonRow;
        // The venue text is the wait condition for the detail's load, so the assertions after it
        // run on a filled screen.
        idleUntil("the event order's detail", () -> shows(screen, "台北國際會議中心"));
        assertTrue(visibleTexts(screen).toString(), shows(screen, "眷屬1"));
        assertTrue(shows(screen, "眷屬2"));
        assertTrue(shows(screen, orderNo));
        // the status card shows the day of the order's first history entry (sent as GMT)
        String at = server.state().order(orderNo).getAsJsonArray("histories").get(0).getAsJsonObject().get("updateTime").getAsString();
        // The history time is read as UTC+8 and converted to UTC before formatting. For example,
        // 03:00 becomes 19:00 on the day before, so the expected day is one earlier; times from
        // 08:00 on keep their own day.
        String day = java.time.LocalDateTime.parse(at).atOffset(java.time.ZoneOffset.ofHours(8)).withOffsetSameInstant(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains(day));
        // the paid tickets read unused, numbered in order (no waiting list); one opens as its QR code
        String unused = app().getString(com.syvaro.stayfun.R.string.fun_activity_state_unused);
        // Whole-text equality counts exactly one unused label per ticket, so two are expected.
        assertEquals(visibleTexts(screen).toString(), 2, visibleTexts(screen).stream().filter(unused::equals).count());
        assertTrue(shows(screen, "#2 眷屬票"));
        StartApp.writeScreen(detail.get(), new File("target/screens/event_order.png"));
        // a ticket's button shows its QR code; the dialog's button closes it
        LaunchSupport.visibleButtons((View) LaunchSupport.findText(screen, "眷屬1").getParent()).get(0).performClick();
        // Both the fragment and its Dialog are awaited, because the fragment can be found before
        // its dialog exists.
        idleUntil("the QR dialog", () -> qrDialog(detail.get()) != null && qrDialog(detail.get()).getDialog() != null);
        android.app.Dialog qr = qrDialog(detail.get()).getDialog();
        // The image is filled after the dialog shows, so a drawable is awaited before its bitmap
        // is read.
        idleUntil("the QR code drawn", () -> ((android.widget.ImageView) qr.findViewById(com.syvaro.stayfun.R.id.id_7f0904b0)).getDrawable() != null);
        android.graphics.Bitmap drawn = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) qr.findViewById(com.syvaro.stayfun.R.id.id_7f0904b0)).getDrawable()).getBitmap();
        // The ARGB pixels are copied row by row, with the bitmap's width as the stride, which is
        // the layout RGBLuminanceSource expects.
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // ZXing throws if it finds no code in the image, and that failure fails the test.
        String read = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(drawn.getWidth(), drawn.getHeight(), pixels)))).getText();
        // The pattern accepts either serial, with its space and slash intact, because the code
        // shown belongs to whichever ticket sits in the first attendee's row.
        assertTrue(read, read.matches("EV 2026/[12]"));
        LaunchSupport.assertLaidOut(qr.getWindow().getDecorView());
        StartApp.writeScreen(qr.getWindow().getDecorView(), new File("target/screens/event_ticket_qr.png"));
        qr.findViewById(com.syvaro.stayfun.R.id.bt_submit).performClick();
        // The dialog counts as closed only when the fragment is removed and the dialog is no
        // longer showing.
        idleUntil("the QR dialog closed", () -> qrDialog(detail.get()) == null && !qr.isShowing());
        // The controllers are torn down in the reverse of their creation order.
        detail.pause().stop().destroy();
        list.pause().stop().destroy();
    }
}
