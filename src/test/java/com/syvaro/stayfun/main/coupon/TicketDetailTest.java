/*
 * Drives the ticket detail screen against a shared BackendServer, reaching it both from its
 * coupondetail link and from a row of the ticket list. Helpers read ticket names, the server's
 * favourite set for A0001, the first RatingBar in a view tree and the clickable spans of a text.
 * The second test goes through rating, adding and removing a favourite, the phone and mail links
 * and the purchase, in that order. After each step it checks the screen and, where the server
 * keeps the result, server.state().
 */
package com.syvaro.stayfun.main.coupon;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialog;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.coupon.checkout.CheckOrderActivity;
import com.syvaro.stayfun.main.coupon.detail.TicketDetailActivity;
import com.syvaro.stayfun.main.coupon.present.view.CouponListActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Ticket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The coupondetail link opens the ticket's detail; from the ticket list: rate, favourite, contact and buy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketDetailTest {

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
     * Keeps the adapter's order, so indexOf gives a ticket's position among the tickets;
     * CouponListTest uses it too.
     */
    static List<String> names(List<Ticket> tickets) {
        List<String> out = new ArrayList<>();
        for (Ticket t : tickets) out.add(t.getTicketName());
        return out;
    }

    /**
     * Reads under the state's lock and checks only T003, the ticket the second test works on.
     */
    boolean favourite() {
        synchronized (server.state()) {
            return server.state().account("A0001").favTickets.contains("T003");
        }
    }

    /**
     * Depth-first search that returns the first RatingBar found, or null when the tree has none.
     */
    static RatingBar ratingBar(android.view.View v) {
        if (v instanceof RatingBar) return (RatingBar) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RatingBar r = ratingBar(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Taps the link in the text that shows this text. */
    static void tapLink(TextView view, String text) {
        // The cast needs the text to be Spanned. A link counts only when the text its span covers
        // equals text exactly, and the first such span is clicked.
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + text + " in " + spanned);
    }

    @Test
    public void theLinkShowsTheTicket() throws Exception {
        // The serialno parameter of the link, T002, is the ticket the detail must load.
        TicketDetailActivity detail = app.mall.MallSupport.follow(server, "https://portal.example/coupon/coupondetail?serialno=T002", TicketDetailActivity.class);
        idleUntil("the ticket", () -> detail.ticket != null && "火鍋雙人餐".contentEquals(detail.nameView.getText()));
        assertEquals("T002", detail.ticket.getTicketId());
        LaunchSupport.settle(800);
        start.StartApp.writeScreen(detail, new java.io.File("target/screens/ticket_detail.png"));
    }

    @Test
    public void aTicketOfTheListIsRatedFavouredContactedAndBought() throws Exception {
        CouponListActivity list = app.mall.MallSupport.follow(server, "https://portal.example/coupon/coupon", CouponListActivity.class);
        idleUntil("the tickets", () -> names(list.adapter.tickets).contains("湯屋住宿券"));
        int row = names(list.adapter.tickets).indexOf("湯屋住宿券");
        // The banner rows come before the tickets, so the list position is one past the ticket's
        // index.
        list.binding.list.scrollToPosition(row + 1); // the banners come first
        LaunchSupport.settle(300);
        app.mall.MallSupport.tapRow(list.binding.list, "湯屋住宿券");
        // Intents without a component, started before the detail, are skipped until the explicit
        // one arrives.
        Intent open = awaitNextStarted(list);
        while (open.getComponent() == null) open = awaitNextStarted(list);
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, open).setup().get();
        idleUntil("the ticket", () -> detail.ticket != null && "湯屋住宿券".contentEquals(detail.nameView.getText()));

        // rate 4 stars: the stand-in keeps the score, the screen shows the new count and average
        // (the seed gives T003 two ratings of 5 before)
        detail.rateButton.performClick();
        Dialog rating = awaitDialog("the rating dialog");
        RatingBar bar = ratingBar(rating.getWindow().getDecorView());
        bar.setRating(4);
        tap(rating, detail.getString(R.string.RATE));
        // The seed's two ratings of 5 plus this 4 give a count of 3 and an average of (5+5+4)/3 =
        // 4.67, which is shown as 4.7.
        idleUntil("the new count", () -> detail.scoreTimesView.getText().toString().equals(detail.getString(R.string.SCORE_TIMES, 3)));
        assertEquals("4.7", detail.scoreView.getText().toString());
        synchronized (server.state()) {
            boolean found = false;
            // The |= keeps found true once any stored rating of 4 for T003 turns up.
            for (JsonObject r : server.state().ratings) found |= "T003".equals(r.get("ticketId").getAsString()) && r.get("score").getAsInt() == 4;
            assertTrue(found);
        }

        // favourite from the menu, then remove it again
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.addFavorite));
        // The menu item is passed straight to onOptionsItemSelected. The local DBManager record is
        // awaited first; the server's set and the swapped menu items are checked after it.
        idleUntil("the favourite", () -> DBManager.getInstance().isFavoriteByTicketId("T003"));
        assertTrue(favourite());
        assertTrue(detail.menu.findItem(R.id.deleteFavorite).isVisible());
        LaunchSupport.settle(300);
        start.StartApp.writeScreen(detail, new java.io.File("target/screens/ticket_detail_rated_favourite.png"));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.deleteFavorite));
        // Removing the favourite clears both the local record and the server's set, and the add
        // item becomes visible again.
        idleUntil("the favourite removed", () -> !DBManager.getInstance().isFavoriteByTicketId("T003"));
        assertFalse(favourite());
        assertTrue(detail.menu.findItem(R.id.addFavorite).isVisible());

        // contact: the rule's phone number dials, the note's address writes a mail
        tapLink(detail.ruleView, "03-5221 2345");
        // The span's click starts ACTION_DIAL with the linked number as a tel: URI.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03-5221 2345", dial.getData().toString());
        tapLink(detail.noteView, "service@onsen.test");
        // The address in the note starts ACTION_SENDTO with a mailto: URI.
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@onsen.test", mail.getData().toString());

        // buy: once the privacy terms are checked, the checkout starts for result 7 with the ticket
        detail.actionButton.performClick();
        // (the main screen that the link went through may start a screen of its own meanwhile: passed over)
        ShadowActivity.IntentForResult buy;
        // Started-for-result intents are taken one at a time until one targets CheckOrderActivity,
        // so other screens started meanwhile are dropped.
        do {
            idleUntil("the checkout", () -> shadowOf(detail).peekNextStartedActivityForResult() != null);
            buy = shadowOf(detail).getNextStartedActivityForResult();
        } while (buy.intent.getComponent() == null || !CheckOrderActivity.class.getName().equals(buy.intent.getComponent().getClassName()));
        // The checkout is started with request code 7, receives the ticket as a Parcelable under
        // PARAM_PRODUCT, and gets an empty String as impression data.
        assertEquals(7, buy.requestCode);
        assertEquals(CheckOrderActivity.class.getName(), buy.intent.getComponent().getClassName());
        Ticket handed = buy.intent.getExtras().getParcelable(CheckOrderActivity.PARAM_PRODUCT);
        assertEquals("T003", handed.getTicketId());
        assertEquals("", buy.intent.getStringExtra(CheckOrderActivity.PARAM_IMPRESSION_DATA));
    }
}
