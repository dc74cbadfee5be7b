/*
 * Tests received-gift orders. setUp signs in and appends a parcel gift to the first gift group of
 * the first gift activity, and tearDown removes it again. One test exchanges a gift, opens its
 * order from the history's "all" tab through open, and checks each delivery label. It then adds a
 * shipment in the backend and reopens the order to find the tracking number. Another test opens an
 * exchanged gift's coupons with their codes and marks one code used. The last test round-trips a
 * gift order detail through a Parcel.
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

import com.google.gson.JsonArray;
import com.syvaro.stayfun_dev.view.order.detail.gift.CouponGiftOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.detail.gift.ReceivedGiftDetailActivity;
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
import start.StartApp;

/**
 * A claimed gift's order opens from the order history and shows its delivery as the stand-in
 * holds it; its coupons open from it with their codes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftOrderTest {

    /**
     * Shared for the class, started and stopped once.
     */
    static BackendServer server;
    /**
     * Set per test by setUp and passed to each backend call.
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

    /** The gift box GG01 holds a coupon and, here, a parcel too (a bag), so it ships. */
    @Before
    public void setUp() {
        token = Orders.signIn(server);
        // The new gift is built and appended under the state's lock, the same lock tearDown takes
        // to remove it.
        synchronized (server.state()) {
            com.google.gson.JsonObject bag = new com.google.gson.JsonObject();
            bag.addProperty("giftName", "提袋");
            bag.addProperty("giftSortNum", 2);
            bag.addProperty("giftType", 2);
            bag.addProperty("quantity", 1);
            group().getAsJsonArray("gifts").add(bag);
        }
    }

    @org.junit.After
    public void tearDown() {
        synchronized (server.state()) {
            // Removes the last element, the bag setUp appended, so the next test sees the group as
            // before; this relies on nothing else appending in between.
            JsonArray gifts = group().getAsJsonArray("gifts");
            gifts.remove(gifts.size() - 1);
        }
    }

    /**
     * Always the first group of the first gift activity; callers that change it hold the state's
     * lock.
     */
    static com.google.gson.JsonObject group() {
        return server.state().giftActivities.get(0).getAsJsonArray("giftGroups").get(0).getAsJsonObject();
    }

    /**
     * Matches substrings of the visible texts, like EventOrderTest.shows.
     */
    static boolean shows(View root, String text) {
        return visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    /** Opens the gift order from its row in the order history's "all" tab. */
    static ActivityController<ReceivedGiftDetailActivity> open(String orderNo) {
        // intentForAll opens the page whose recycler is tabItems index 0 and whose data is
        // listState0.
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class, OrderListActivity.intentForAll(app())).setup();
        RecyclerView rows = list.get().tabItems.get(0).getBinding().recycler;
        // Waiting until every item has a child makes a view holder exist for any position; at
        // least one order is required.
        idleUntil("the order rows", () -> rows.getChildCount() == list.get().listState0.getItemCount() && rows.getChildCount() > 0);
        int position = -1;
        // The loop keeps the last matching index, so with duplicate numbers the later row is
        // clicked.
        for (int i = 0; i < list.get().listState0.orders.size(); i++)
            if (orderNo.equals(list.get().listState0.orders.get(i).getOrderNo())) position = i;
        ((app.order.OrderListAdapter.OrderViewHolder) rows.findViewHolderForAdapterPosition(position)).binding.cardView.performClick();
        Intent intent = awaitNextStarted(list.get());
        assertEquals(ReceivedGiftDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The list is destroyed before the detail is built, so only the returned controller stays
        // alive, and the caller must destroy it.
        list.pause().stop().destroy();
        return Robolectric.buildActivity(ReceivedGiftDetailActivity.class, intent).setup();
    }

    @Test
    public void giftOrderShowsItsDeliveryAsItShips() throws Exception {
        Orders.buyCoupon(server, token, "T001", 1);
        // The body is form-encoded, with + for spaces and %2F for slashes, and the returned JSON's
        // orderNo names the gift order.
        String orderNo = Orders.call(server, token, "POST", "api/GiftActivity/ExchangeGift",
                "ActivitySerialNo=GA01&GiftGroupSerialNo=GG01&BuyerName=Demo&BuyerAddress=Taipei+100&BuyerPhone=0912345678"
                        + "&BuyerHomePhone=0223456789&ArrivalDate=2026%2F12%2F20+00%3A00%3A00+GMT&Remarks=Ring+twice", false)
                .getAsJsonObject().get("orderNo").getAsString();

        ActivityController<ReceivedGiftDetailActivity> first = open(orderNo);
        View row = first.get().getWindow().getDecorView();
        idleUntil("the gift order", () -> shows(row, "Taipei 100"));
        // each delivery row under a label that names its value
        String[][] rows = {{"Recipient name", "Demo"}, {"Recipient address", "Taipei 100"}, {"Mobile phone", "0912345678"},
                {"Home phone", "0223456789"}, {"Arrival date", "2026/12/20"}, {"Remarks", "Ring twice"},
                {"Shipping method", "宅配"}, {"Delivery status", "備貨中"}, {"Shipping", null}};
        // Each pair is a label and its expected value, which must be an exact text within the
        // label's parent; a null value checks only that the label exists.
        for (String[] r : rows) {
            View label = com.syvaro.stayfun.launch.LaunchSupport.findText(row, r[0]);
            assertTrue(r[0] + " " + visibleTexts(row), label != null && (r[1] == null || visibleTexts((View) label.getParent()).contains(r[1])));
        }
        // Three parents up from the label is the section holding all the rows, which is scrolled
        // fully on screen before the layout check and the screenshot.
        View section = (View) com.syvaro.stayfun.launch.LaunchSupport.findText(row, "Recipient name").getParent().getParent().getParent();
        section.requestRectangleOnScreen(new android.graphics.Rect(0, 0, section.getWidth(), section.getHeight()), true);
        // Gives the scroll time to finish before the layout check.
        com.syvaro.stayfun.launch.LaunchSupport.settle(100);
        com.syvaro.stayfun.launch.LaunchSupport.assertLaidOut(section);
        StartApp.writeScreen(first.get(), new File("target/screens/gift_order.png"));
        first.pause().stop().destroy();

        // the gift ships: the stand-in records the parcel
        synchronized (server.state()) {
            // One tracking number is recorded under shipments on the order.
            JsonArray parcels = new JsonArray();
            parcels.add("TW0001");
            server.state().order(orderNo).add("shipments", parcels);
        }
        // open goes back through the list, so the detail loads the changed order afresh.
        ActivityController<ReceivedGiftDetailActivity> again = open(orderNo);
        View row2 = again.get().getWindow().getDecorView();
        idleUntil("the shipped gift", () -> shows(row2, "TW0001"));
        assertTrue(visibleTexts(row2).toString(), shows(row2, "已出貨"));
        View parcel = com.syvaro.stayfun.launch.LaunchSupport.findText(row2, "Tracking numbers");
        assertTrue(visibleTexts(row2).toString(), parcel != null && visibleTexts((View) parcel.getParent()).contains("TW0001"));
        again.pause().stop().destroy();
    }

    @Test
    public void giftOrderOpensItsCouponsWithTheirCodes() throws Exception {
        // This exchange names only the buyer fields, with no delivery extras.
        String orderNo = Orders.call(server, token, "POST", "api/GiftActivity/ExchangeGift",
                "ActivitySerialNo=GA01&GiftGroupSerialNo=GG02&BuyerName=Demo&BuyerAddress=Taipei+100&BuyerPhone=0912345678", false)
                .getAsJsonObject().get("orderNo").getAsString();
        com.google.gson.JsonObject coupons;
        synchronized (server.state()) {
            // The coupon order is the first whose giftOrderNo points at the gift order; get()
            // throws if there is none.
            coupons = server.state().orders.stream().filter(o -> o.has("giftOrderNo") && orderNo.equals(o.get("giftOrderNo").getAsString())).findFirst().get();
        }
        // codes is the same JsonArray that the backend state holds, so the status edit below
        // changes what the backend serves.
        JsonArray codes = coupons.getAsJsonArray("codes");
        assertEquals(2, codes.size());
        String first = codes.get(0).getAsJsonObject().get("exchangeCode").getAsString();
        String second = codes.get(1).getAsJsonObject().get("exchangeCode").getAsString();

        ActivityController<ReceivedGiftDetailActivity> gift = open(orderNo);
        android.widget.Button button = gift.get().findViewById(com.syvaro.stayfun.R.id.order_detail_submit);
        // The button stays hidden until the order has loaded.
        idleUntil("the coupons button", () -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        Intent intent = awaitNextStarted(gift.get());
        assertEquals(CouponGiftOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CouponGiftOrderDetailActivity> detail = Robolectric.buildActivity(CouponGiftOrderDetailActivity.class, intent).setup();
        View screen = detail.get().getWindow().getDecorView();
        idleUntil("the gift's codes", () -> shows(screen, first) && shows(screen, second));
        assertTrue(shows(screen, "咖啡豆"));
        View header = com.syvaro.stayfun.launch.LaunchSupport.findText(screen, coupons.get("orderNo").getAsString());
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        header.performClick();
        idleUntil("the gift's history", () -> shows(screen, "禮品兌換完成"));
        String usable = app().getString(com.syvaro.stayfun.R.string.quant_state_can_exchange), used = app().getString(com.syvaro.stayfun.R.string.quant_state_used);
        // Before any use, both codes read as exchangeable.
        assertEquals(2, visibleTexts(screen).stream().filter(usable::equals).count());
        com.syvaro.stayfun.launch.LaunchSupport.settle(300);
        ((android.widget.ScrollView) screen.findViewById(com.syvaro.stayfun.R.id.id_7f09077a).getParent()).fullScroll(View.FOCUS_DOWN);
        com.syvaro.stayfun.launch.LaunchSupport.settle(100);
        StartApp.writeScreen(detail.get(), new File("target/screens/gift_coupons.png"));
        detail.pause().stop().destroy();

        // a code is used at the store: the gift's coupons show it so
        synchronized (server.state()) {
            // The edit lands in the backend's own object, so the rebuilt activity fetches the
            // changed status.
            codes.get(0).getAsJsonObject().addProperty("status", 2);
        }
        // The same intent starts a fresh activity, which loads the codes again.
        ActivityController<CouponGiftOrderDetailActivity> again = Robolectric.buildActivity(CouponGiftOrderDetailActivity.class, intent).setup();
        View screen2 = again.get().getWindow().getDecorView();
        idleUntil("the used code", () -> visibleTexts(screen2).contains(used));
        // One of the two codes is now used, so one usable label remains.
        assertEquals(1, visibleTexts(screen2).stream().filter(usable::equals).count());
        again.pause().stop().destroy();
        gift.pause().stop().destroy();
    }

    /** An order with its gifts goes through a Parcel, as in an intent extra, and comes back whole. */
    @Test
    public void giftOrderDetailKeepsItsGiftsThroughAParcel() {
        // Gson builds an order holding one gift from the JSON.
        com.syvaro.stayfun.option.data.CollectGiftOrderDetail order = new com.google.gson.Gson().fromJson(
                "{\"orderNo\":\"GO01\",\"gifts\":[{\"giftName\":\"提袋\",\"giftType\":2,\"quantity\":1}]}",
                com.syvaro.stayfun.option.data.CollectGiftOrderDetail.class);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // The position is rewound to 0 so that createFromParcel reads from the start rather than
        // the end.
        parcel.setDataPosition(0);
        com.syvaro.stayfun.option.data.CollectGiftOrderDetail back = com.syvaro.stayfun.option.data.CollectGiftOrderDetail.CREATOR.createFromParcel(parcel);
        // Recycled only after reading; the parcel is not used afterwards.
        parcel.recycle();
        assertEquals("GO01", back.getOrderNo());
        assertEquals("提袋", back.getGifts().get(0).getGiftName());
        // The int giftType must survive the round trip along with the name.
        assertEquals(2, back.getGifts().get(0).getGiftType());
    }
}
