/*
 * Opens coupon orders from the order history and checks their detail screens, against a
 * BackendServer shared by the class. openFromHistory builds OrderListActivity on its coupon tab,
 * finds the order's row by its number, clicks it, and returns a controller for the
 * CouponOrderDetailActivity it started. The first test buys two orders, then checks that the three
 * codes of one are shown and that a code's button opens a barcode dialog whose bitmap fills its
 * image. The second test pays by card through the payment page and checks the card row and the
 * payment history. codes() reads the expected exchange codes from the server under its lock.
 */
package com.syvaro.stayfun_dev.view.order;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvaro.stayfun_dev.view.order.detail.CouponOrderDetailActivity;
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
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import start.StartApp;

/** A coupon order opened from its row in the order history shows its codes; a code opens as a barcode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponOrderTest {

    static BackendServer server;
    /**
     * Session token from Orders.signIn, renewed before each test.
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

    static List<String> codes(BackendServer server, String orderNo) {
        // Exchange codes in the order's own array order, so index 0, 1, 2 match the codes as the
        // server stored them.
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (com.google.gson.JsonElement c : server.state().order(orderNo).getAsJsonArray("codes"))
                out.add(((JsonObject) c).get("exchangeCode").getAsString());
        }
        return out;
    }

    /** Opens the order's detail as its row in the coupons tab does. */
    static ActivityController<CouponOrderDetailActivity> openFromHistory(String orderNo) {
        ActivityController<OrderListActivity> list =
                Robolectric.buildActivity(OrderListActivity.class, OrderListActivity.intentForTab2(app())).setup();
        // Tab index 2 of the list is the coupon tab that intentForTab2 opens.
        RecyclerView rows = list.get().tabItems.get(2).getBinding().recycler;
        idleUntil("the order row", () -> rows.getChildCount() > 0);
        // When the number appears more than once, the last match wins.
        int position = -1;
        for (int i = 0; i < list.get().listState2.orders.size(); i++)
            if (orderNo.equals(list.get().listState2.orders.get(i).getOrderNo())) position = i;
        // A holder exists only for a row that is laid out; the search relies on the row being on
        // screen.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        ((app.order.OrderListAdapter.OrderViewHolder) holder).binding.cardView.performClick();
        Intent detail = awaitNextStarted(list.get());
        assertEquals(CouponOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<CouponOrderDetailActivity> controller = Robolectric.buildActivity(CouponOrderDetailActivity.class, detail).setup();
        // The list is destroyed once the detail exists; the caller owns and must destroy the
        // returned controller.
        list.pause().stop().destroy();
        return controller;
    }

    static boolean shows(View root, String text) {
        return visibleTexts(root).contains(text);
    }

    @Test
    public void orderShowsItsCodesAndOneOpensAsABarcode() throws Exception {
        // A second, unrelated order makes the history hold more than one row, so the lookup must
        // pick by order number.
        Orders.buyCoupon(server, token, "T002", 1);
        String orderNo = Orders.buyCoupon(server, token, "T001", 3);
        List<String> codes = codes(server, orderNo);

        ActivityController<CouponOrderDetailActivity> controller = openFromHistory(orderNo);
        CouponOrderDetailActivity activity = controller.get();
        View row = activity.contentBinding.buttonRow;
        // Waits for the third code, then checks the first two, which arrive with the same load.
        idleUntil("the order's codes", () -> shows(row, codes.get(2)));
        assertTrue(shows(row, codes.get(0)));
        assertTrue(shows(row, codes.get(1)));
        assertTrue(visibleTexts(row).toString(), shows(row, "早午餐雙人套餐券"));
        StartApp.writeScreen(activity, new File("target/screens/coupon_order.png"));

        // the code's card: its button opens the code
        android.view.ViewGroup card = (android.view.ViewGroup) findText(row, codes.get(1)).getParent();
        com.syvaro.stayfun.launch.LaunchSupport.visibleButtons(card).get(0).performClick();
        // The barcode dialog is a framework DialogFragment, so it is found through the activity's
        // android.app fragment manager by tag.
        idleUntil("the barcode dialog", () -> activity.getFragmentManager().findFragmentByTag("BarcodeDisplayDialogFragment") != null);
        android.app.DialogFragment dialog = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("BarcodeDisplayDialogFragment");
        assertNotNull(dialog.getDialog());
        assertTrue(visibleTexts(dialog.getDialog().getWindow().getDecorView()).toString(),
                shows(dialog.getDialog().getWindow().getDecorView(), "Exchange code : " + codes.get(1)));
        // the barcode is drawn at the size its image takes on screen
        View shown = dialog.getDialog().getWindow().getDecorView();
        android.widget.ImageView barcode = shown.findViewById(com.syvaro.stayfun.R.id.barcode_image);
        idleUntil("the barcode", () -> barcode.getDrawable() != null);
        android.graphics.Bitmap drawn = ((android.graphics.drawable.BitmapDrawable) barcode.getDrawable()).getBitmap();
        // The image view must have a real height, and the bitmap must be at least as large as the
        // view in both directions, so it is not scaled up on screen.
        assertTrue(drawn.getWidth() + "x" + drawn.getHeight(), barcode.getHeight() > 0 && drawn.getHeight() >= barcode.getHeight() && drawn.getWidth() >= barcode.getWidth());
        com.syvaro.stayfun.launch.LaunchSupport.assertLaidOut(shown);
        StartApp.writeScreen(shown, new File("target/screens/coupon_order_barcode.png"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCardPaidOrderOpensAndTellsHowItWasPaid() throws Exception {
        // Creates the order through the API without paying, which yields the order number and the
        // payment page URL.
        JsonObject tx = Orders.call(server, token, "POST", "api/CouponTransaction/v1/Order", "ticketId=T001&quantity=1", false).getAsJsonObject();
        String orderNo = tx.get("orderNo").getAsString();
        // Pays on that page with a new card whose last four digits are 4242, which the card row
        // below must show.
        com.syvaro.stayfun.launch.LaunchSupport.payByCard(tx.get("paymentUrl").getAsString(), "card=new&cardNumber=4242424242424242");
        ActivityController<CouponOrderDetailActivity> controller = openFromHistory(orderNo);
        View row = controller.get().contentBinding.buttonRow;
        idleUntil("the order's code", () -> shows(row, codes(server, orderNo).get(0)));
        assertTrue(visibleTexts(row).contains("示範銀行  **** 4242")); // the card row: bank, then the last four
        // the order's history, opened from its header
        View header = findText(row, orderNo);
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        header.performClick();
        // The history line gives the card and the amount paid, 520 for one ticket.
        idleUntil("the history", () -> visibleTexts(row).stream().anyMatch(t -> t.contains("VISA ****4242 付款 520 元")));
        StartApp.writeScreen(controller.get(), new File("target/screens/coupon_order_card.png"));
        controller.pause().stop().destroy();
    }
}
