/*
 * Places two coupon orders and one event order for member A0001, opens OrderListActivity on its
 * coupon tab, and checks what each tab shows. The backend server is started once for the whole
 * class, and setUp clears A0001's orders before each test. The test waits on the activity's
 * per-tab list states before checking counts and order in tabs 0, 2 and 3. It then checks the
 * coupon rows' visible names, the coupon tab's filter dialog, and the empty text of four tabs that
 * hold no order. Screens are written under target/screens along the way, and the activity is torn
 * down through its controller.
 */
package com.syvaro.stayfun_dev.view.order;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.List;

import backend.BackendServer;
import start.StartApp;

/** The member's orders, each in the tab of its type, from the member tab's order shortcuts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListTest {

    /**
     * Shared by every test in the class and kept for its whole run, so data it holds outlives a
     * single test; setUp is what keeps each test's order counts exact.
     */
    static BackendServer server;
    /**
     * The session token that signIn stored for A0001; passing it to the Orders calls makes the new
     * orders that member's.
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
        // Orders.signIn also removes any orders A0001 still has on the shared server, so the
        // counts asserted below start from zero.
        token = Orders.signIn(server);
    }

    /**
     * Each tab has its own page binding; this reaches the RecyclerView of the tab at that index,
     * e.g. 2 for the coupon tab.
     */
    private static RecyclerView list(OrderListActivity activity, int tab) {
        return activity.tabItems.get(tab).getBinding().recycler;
    }

    @Test
    public void ordersShowInTheTabOfTheirType() throws Exception {
        // Two T001 tickets in one order and one T002 ticket in another give two coupon orders; the
        // event order brings the total to three.
        String brunch = Orders.buyCoupon(server, token, "T001", 2);
        String hotpot = Orders.buyCoupon(server, token, "T002", 1);
        String event = Orders.signUpEvent(server, token, 2);

        // the member tab's "coupons" shortcut
        ActivityController<OrderListActivity> controller =
                Robolectric.buildActivity(OrderListActivity.class, OrderListActivity.intentForTab2(app())).setup();
        OrderListActivity activity = controller.get();
        // Loading is asynchronous, so the main looper is idled until the coupon tab's state holds
        // both orders before anything is asserted.
        idleUntil("the coupon orders", () -> activity.listState2.getItemCount() == 2);
        assertEquals(2, activity.binding.tabs.getSelectedTabPosition());
        // Tab 0's state counts orders of every type: 2 coupon + 1 event = 3.
        assertEquals(3, activity.listState0.getItemCount());
        assertEquals(1, activity.listState3.getItemCount());
        assertEquals(event, activity.listState3.orders.get(0).getOrderNo());
        // The later order comes first: the T002 order, placed second, sits at index 0 and the T001
        // order at index 1.
        assertEquals(hotpot, activity.listState2.orders.get(0).getOrderNo());
        assertEquals(brunch, activity.listState2.orders.get(1).getOrderNo());

        StartApp.writeScreen(activity, new File("target/screens/order_list.png"));
        // listState2 can reach two items before the RecyclerView has laid out its rows, so this
        // second wait is on the child views themselves.
        idleUntil("the coupon rows", () -> list(activity, 2).getChildCount() == 2);
        List<String> texts = visibleTexts(list(activity, 2));
        assertTrue(texts.toString(), texts.contains("早午餐雙人套餐券"));
        assertTrue(texts.toString(), texts.contains("火鍋雙人餐"));
        StartApp.writeScreen(activity, new File("target/screens/order_list.png"));

        // the header opens the tab's filter: its title, reset, the ticket states and confirm, each apart
        activity.binding.header.getRoot().performClick();
        android.view.View filter = activity.tabFilter2.pickerDialog.getWindow().getDecorView();
        // Idling after the dialog is shown lets its views be inflated before their texts are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        texts = visibleTexts(filter);
        // containsAll passes only if every listed string is visible somewhere in the dialog; their
        // order is not checked.
        assertTrue(texts.toString(), texts.containsAll(List.of(activity.getString(2131821335), activity.getString(com.syvaro.stayfun.R.string.store_filter_reset), activity.getString(com.syvaro.stayfun.R.string.confirm))));
        // the dialog's title says what it is for; the group's caption names the ticket states it holds
        assertTrue(texts.toString(), texts.containsAll(List.of("Filter", "Ticket status", "Unused")));
        StartApp.writeScreen(filter, new File("target/screens/order_list_filter.png"));
        com.syvaro.stayfun.launch.LaunchSupport.assertLaidOut(filter);
        // The dialog is dismissed before the tab loop so it does not cover the pages whose texts
        // are read next.
        activity.tabFilter2.dismissDialog();

        // the tabs that hold no order say so in their own words (tab 6 holds type 1005, the travel orders)
        String[][] empty = {{"1", "Mall", "mall"}, {"4", "Group buying", "group-buying"}, {"5", "Shop", "shop"}, {"6", "Travel", "travel"}};
        // Each row is {tab index, tab label, word used in the empty message}; tabs 0, 2 and 3 hold
        // the orders placed above, so only these four are expected to be empty.
        for (String[] tab : empty) {
            int i = Integer.parseInt(tab[0]);
            assertEquals(tab[1], activity.binding.tabs.getTabAt(i).getText().toString());
            // Selecting the tab loads its page; the wait ends once its empty text, e.g. "You have
            // no mall orders yet" for tab 1, is visible.
            activity.binding.tabs.getTabAt(i).select();
            android.view.View page = activity.tabItems.get(i).getBinding().getRoot();
            idleUntil("the " + tab[1] + " tab's empty text", () -> visibleTexts(page).contains("You have no " + tab[2] + " orders yet"));
            com.syvaro.stayfun.launch.LaunchSupport.assertLaidOut(page);
            StartApp.writeScreen(activity, new File("target/screens/order_list_" + tab[2] + ".png"));
        }
        // Taking the controller through pause, stop and destroy releases the activity before
        // another test builds one.
        controller.pause().stop().destroy();
    }
}
