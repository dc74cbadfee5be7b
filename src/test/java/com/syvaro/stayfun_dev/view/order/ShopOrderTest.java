/*
 * Adds a web-shop order of type 1002 for A0001 directly to the backend's order list, under the
 * server state's lock. It then opens the order list on its shop tab, taps the only row, and builds
 * the detail activity from the intent that the tap starts. The detail screen must show the order's
 * items, amounts, delivery rows and invoice rows. Each labelled value is checked inside its
 * label's parent, so it counts only when it sits beside that label. The invoice and delivery
 * sections are scrolled into view and captured under target/screens.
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvaro.stayfun_dev.view.order.detail.PurchasingOrderDetailActivity;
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

/** An order of the web shop (type 1002) opens from the shop tab and shows its items and recipient. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopOrderTest {

    /**
     * One server for the class; setUp clears A0001's orders before each test, so the shop tab
     * lists only the order added here.
     */
    static BackendServer server;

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
        // Only signIn's side effects matter here: the token is already set in ApiUrl, so its
        // return value is not kept.
        Orders.signIn(server);
    }

    /**
     * Substring match: true if any visible text contains the given text, not only one that equals
     * it.
     */
    static boolean shows(View root, String text) {
        return visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void shopOrderShowsItsItemsAndRecipient() throws Exception {
        // the web shop's order as the stand-in keeps it (the shop itself is a web page)
        JsonObject order = JsonParser.parseString("{orderNo:'S900001',orderSerialNo:'s-900001',accountId:'A0001',kind:'shop',orderType:1002,"
                + "state:'paid',orderStatus:1,name:'年貨組合',quantity:2,totalAmount:1500,pointCode:1,pointAmount:1500,cashAmount:0,"
                + "createdAt:'2026-12-10T10:00',paidAt:'2026-12-10T10:05',invoiceNo:'AB12345678',invoice:{invoiceType:3,carrierId:'/ABC1234'},codes:[],histories:[],"
                + "items:[{name:'牛軋糖',count:1,price:600},{name:'烏魚子',count:1,price:900}],"
                + "delivery:{recipient:'王小明',address:'台北市中正區 1 號',mobilePhoneNumber:'0911222333'}}").getAsJsonObject();
        synchronized (server.state()) {
            server.state().orders.add(order);
        }
        // intentForTab5 opens the list on tab 5, the shop tab.
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class, OrderListActivity.intentForTab5(app())).setup();
        RecyclerView rows = list.get().tabItems.get(5).getBinding().recycler;
        // Waits until the one added order has a row view, so the holder at adapter position 0 is
        // that row.
        idleUntil("the shop order", () -> rows.getChildCount() == 1);
        ((app.order.OrderListAdapter.OrderViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.cardView.performClick();
        // The card's click only starts an intent; awaitNextStarted captures it, and the detail
        // activity is then built from that intent by hand.
        Intent intent = awaitNextStarted(list.get());
        assertEquals(PurchasingOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PurchasingOrderDetailActivity> detail = Robolectric.buildActivity(PurchasingOrderDetailActivity.class, intent).setup();
        View screen = detail.get().getWindow().getDecorView();
        idleUntil("the shop order's detail", () -> shows(screen, "烏魚子"));
        assertTrue(visibleTexts(screen).toString(), shows(screen, "牛軋糖"));
        assertTrue(shows(screen, "王小明"));
        // the items' $1500, no discount, all of it in points, nothing left to pay
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).containsAll(java.util.List.of("$1500", "-$0", "-$1500", "$0")));
        // the recipient's rows under their own labels
        // and the invoice's under invoice labels, each section under its own title
        assertTrue(visibleTexts(screen).toString(), shows(screen, "Invoice information") && shows(screen, "Delivery information"));
        String[][] recipient = {{"Recipient name", "王小明"}, {"Recipient phone", "0911222333"}, {"Recipient address", "台北市中正區 1 號"},
                {"Invoice number", "AB12345678"}, {"Invoice type", "Mobile barcode carrier"}, {"Carrier number", "/ABC1234"},
                {"Points deduction", "-$1500"}};
        // Each label is found by its text, and its parent must show the value, so the same value
        // elsewhere on the screen does not count.
        for (String[] row : recipient) {
            View label = com.syvaro.stayfun.launch.LaunchSupport.findText(screen, row[0]);
            assertTrue(visibleTexts(screen).toString(), label != null && visibleTexts((View) label.getParent()).contains(row[1]));
        }
        // Each pair is {the section's first label, screenshot name}; the label's grandparent is
        // taken as the section, scrolled fully into view and settled before it is checked and
        // captured.
        for (String[] first : new String[][]{{"Invoice number", "shop_order_invoice"}, {"Recipient name", "shop_order"}}) {
            View section = (View) com.syvaro.stayfun.launch.LaunchSupport.findText(screen, first[0]).getParent().getParent();
            section.requestRectangleOnScreen(new android.graphics.Rect(0, 0, section.getWidth(), section.getHeight()), true);
            com.syvaro.stayfun.launch.LaunchSupport.settle(100);
            com.syvaro.stayfun.launch.LaunchSupport.assertLaidOut(section);
            StartApp.writeScreen(detail.get(), new File("target/screens/" + first[1] + ".png"));
        }
        // The detail activity is destroyed before the list that started it.
        detail.pause().stop().destroy();
        list.pause().stop().destroy();
    }
}
