/*
 * Checks the e-ticket box and the ticket detail carousel against a BackendServer started once per
 * class. The main test buys orders through Orders and marks one order's codes as used directly in
 * the server state. It then opens the box from the member tab's grid, walks the usable and used
 * tabs, and opens tickets with openTicket. Each page shown is inspected through page, drawnCode
 * and images. The two smaller tests build the detail screen straight from
 * ETicketsDetailActivity.newIntent, to check an empty ticket list and the rebinding of a page.
 */
package com.syvaro.stayfun_dev.option.my_e_tickets;

import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun_dev.entity.CouponItemsEntity;
import com.syvaro.stayfun_dev.option.my_e_tickets.view.ETicketsDetailActivity;
import com.syvaro.stayfun_dev.option.my_e_tickets.view.MyETicketActivity;
import com.syvaro.stayfun_dev.view.order.Orders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.coupon.CouponAdapter;
import app.coupon.CouponBoxAdapter;
import backend.BackendServer;
import member.MemberTabTest;

/** The member grid's ticket box lists usable and used tickets; a ticket's codes are drawn as barcode and QR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyETicketTest {

    /**
     * One server for all tests here; none of them puts its state back, so the orders bought stay
     * for later tests in the class.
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

    /**
     * Returns the exchange codes of an order's codes array in array order, read under the state's
     * lock.
     */
    static List<String> codes(String orderNo) {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (JsonElement c : server.state().order(orderNo).getAsJsonArray("codes"))
                out.add(c.getAsJsonObject().get("exchangeCode").getAsString());
        }
        return out;
    }

    @Test
    public void theBoxListsUsableAndUsedTicketsAndATicketShowsItsCodes() throws Exception {
        String token = Orders.signIn(server);
        // Two of T001, so this order carries two codes and its ticket gets two pages.
        String two = Orders.buyCoupon(server, token, "T001", 2);
        String used = Orders.buyCoupon(server, token, "T002", 1);
        String event = Orders.signUpEvent(server, token, 1);
        synchronized (server.state()) { // the store redeems the second order's ticket
            // Status 2 is written on each code of the T002 order, which moves that order from the
            // usable tab to the used tab.
            for (JsonElement c : server.state().order(used).getAsJsonArray("codes")) c.getAsJsonObject().addProperty("status", 2);
        }
        String usableName, usedName, eventName;
        // The titles come from the server's orders, so the assertions follow whatever names the
        // data gives.
        synchronized (server.state()) {
            eventName = server.state().order(event).get("name").getAsString();
            usableName = server.state().order(two).get("name").getAsString();
            usedName = server.state().order(used).get("name").getAsString();
        }

        // the member grid's "Ticket box" entry
        member.MemberFragment member = MemberTabTest.openMemberTab(server);
        ViewGroup grid = member.binding.bottomList;
        // The grid has eight entries once it is filled.
        idleUntil("the grid", () -> grid.getChildCount() == 8);
        Intent intent = null;
        // Searches the grid for the entry holding "Ticket box", and the loop stops as soon as that
        // entry's tap has started an activity.
        for (int i = 0; i < grid.getChildCount() && intent == null; i++) {
            if (findText(grid.getChildAt(i), "Ticket box") != null) {
                grid.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(member.getActivity()).getNextStartedActivity();
            }
        }
        assertNotNull(intent);
        MyETicketActivity box = Robolectric.buildActivity(MyETicketActivity.class, intent).setup().get();
        // Only the two orders not yet used are in the usable list.
        idleUntil("the usable tickets", () -> box.adapter.getItemCount() == 2);
        // Both lists are sorted before comparing, so the list order does not matter.
        assertEquals(List.of(eventName, usableName).stream().sorted().toList(), titles(box).stream().sorted().toList());
        assertTrue(visibleTexts(box.contentBinding.listView).contains(titles(box).get(0)));
        // both tickets' cards on one screen, each text apart
        idleUntil("both cards", () -> box.contentBinding.listView.getChildCount() == 2);
        LaunchSupport.assertLaidOut(box.contentBinding.listView);
        start.StartApp.writeScreen(box, new File("target/screens/eticket_usable.png"));

        // Tab 1 holds used tickets, so the T002 order appears there and the usable order does not.
        box.contentBinding.tabLayout.getTabAt(1).select();
        idleUntil("the used tickets", () -> visibleTexts(box.contentBinding.listView).contains(usedName));
        assertFalse(visibleTexts(box.contentBinding.listView).contains(usableName));
        start.StartApp.writeScreen(box, new File("target/screens/eticket_used.png"));

        box.contentBinding.tabLayout.getTabAt(0).select();
        // Back on tab 0, the adapter must hold the two usable tickets again before a row is
        // tapped.
        idleUntil("the usable tickets again", () -> box.adapter.getItemCount() == 2);
        // a coupon order's codes are CODE_128 barcodes, one page each
        ETicketsDetailActivity detail = openTicket(box, usableName);
        List<String> shown = visibleTexts(page(detail));
        assertTrue(shown.toString(), shown.contains(codes(two).get(0)) && shown.contains(usableName));
        ImageView code = drawnCode(detail);
        // A barcode is wider than it is tall, while a QR code is square, as checked further down.
        assertTrue("not a barcode: " + code.getWidth() + "x" + code.getHeight(), code.getWidth() > code.getHeight());
        LaunchSupport.assertLaidOut(page(detail));
        start.StartApp.writeScreen(detail, new File("target/screens/eticket_detail.png"));

        // The second code is on the next page, with one page per code.
        app.mall.MallSupport.tapRow(page(detail), "Next"); // the page's next button
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(page(detail)).toString(), visibleTexts(page(detail)).contains(codes(two).get(1)));

        // an event order's ticket is a QR code
        ETicketsDetailActivity qr = openTicket(box, eventName);
        code = drawnCode(qr);
        // An equal width and height marks a QR code.
        assertEquals(code.getWidth(), code.getHeight());
        assertTrue(visibleTexts(page(qr)).contains(codes(event).get(0)));
        LaunchSupport.assertLaidOut(page(qr));
        start.StartApp.writeScreen(qr, new File("target/screens/eticket_detail_qr.png"));
    }

    @Test
    public void aTicketWithNoCodesOpensAnEmptyCarousel() {
        // An empty ticket list still opens the screen, with no pages.
        Intent open = ETicketsDetailActivity.newIntent(LaunchSupport.app(), new ArrayList<>(), 0, "Ticket", 1);
        ETicketsDetailActivity detail = Robolectric.buildActivity(ETicketsDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, detail.adapter.getItemCount());
    }

    @Test
    public void aPageReusedForATicketWithNoDateShowsNoDate() {
        Gson gson = new Gson();
        // Ticket B has no DisplayDateTime.
        List<CouponItemsEntity> tickets = List.of(
                gson.fromJson("{\"Title\":\"A\",\"DisplayDateTime\":\"2026/12/31\",\"ExchangeCode\":\"A001\"}", CouponItemsEntity.class),
                gson.fromJson("{\"Title\":\"B\",\"ExchangeCode\":\"B001\"}", CouponItemsEntity.class));
        Intent open = ETicketsDetailActivity.newIntent(LaunchSupport.app(), tickets, 0, "Ticket", 1);
        ETicketsDetailActivity detail = Robolectric.buildActivity(ETicketsDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the loop is B, A, B, A: page 1 shows the first ticket with its date
        CouponAdapter.CouponBarcodeHolder holder = (CouponAdapter.CouponBarcodeHolder)
                ((RecyclerView) detail.binding.carousel.getChildAt(0)).findViewHolderForAdapterPosition(1);
        // Position 1 is ticket A, so the date field shows A's date.
        assertEquals("2026/12/31", holder.binding.dateText.getText().toString());
        // the same page bound again, as when recycled, for the second ticket
        detail.adapter.onBindViewHolder(holder, 2);
        assertEquals("", holder.binding.dateText.getText().toString());
    }

    /** Taps the ticket's row in the box; the detail screen it opens. */
    static ETicketsDetailActivity openTicket(MyETicketActivity box, String name) {
        // Rows are found by their title in the adapter's items, not on screen.
        for (int i = 0; i < box.adapter.getItemCount(); i++) {
            if (!name.equals(box.adapter.items.get(i).getTitle())) continue;
            // Scrolled first, because findViewHolderForAdapterPosition gives null for a row that
            // is not laid out.
            box.contentBinding.listView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            CouponBoxAdapter.CouponViewHolder row = (CouponBoxAdapter.CouponViewHolder) box.contentBinding.listView.findViewHolderForAdapterPosition(i);
            // The row's action view opens the detail screen, and the test checks that the started
            // intent targets it before building it.
            row.binding.couponAction.performClick();
            Intent open = shadowOf(box).getNextStartedActivity();
            assertEquals(ETicketsDetailActivity.class.getName(), open.getComponent().getClassName());
            ETicketsDetailActivity detail = Robolectric.buildActivity(ETicketsDetailActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return detail;
        }
        // Reached only when no item had that title.
        throw new AssertionError("no row " + name);
    }

    static List<String> titles(MyETicketActivity box) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < box.adapter.getItemCount(); i++) out.add(box.adapter.items.get(i).getTitle());
        return out;
    }

    /** The page the carousel shows. */
    static View page(ETicketsDetailActivity detail) {
        // The carousel's first child is the RecyclerView holding its pages.
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) detail.binding.carousel.getChildAt(0);
        // The holder at the carousel's current item is the page on screen; this throws if that
        // page is not laid out.
        return pages.findViewHolderForAdapterPosition(detail.binding.carousel.getCurrentItem()).itemView;
    }

    /** The code drawn on the page shown, with its size on screen. */
    static ImageView drawnCode(ETicketsDetailActivity detail) {
        List<ImageView> drawn = new ArrayList<>();
        images(page(detail), drawn);
        // There must be exactly one shown bitmap on the page, laid out with a nonzero size.
        assertEquals(1, drawn.size());
        assertTrue(drawn.get(0).getWidth() > 0 && drawn.get(0).getHeight() > 0);
        return drawn.get(0);
    }

    static void images(View v, List<ImageView> out) {
        // Only views that are shown and hold a BitmapDrawable are collected, so hidden views and
        // other drawables are skipped.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable && v.isShown()) out.add((ImageView) v);
        // Recurses into every child of a group, depth first.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) images(((ViewGroup) v).getChildAt(i), out);
    }
}
