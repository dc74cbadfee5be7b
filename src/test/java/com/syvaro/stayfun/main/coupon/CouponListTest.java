/*
 * Opens the ticket list through its coupon link with MallSupport.follow and checks it against the
 * tickets of a BackendServer shared by the class. After the list loads, the test opens the filter
 * screen for a result, picks 台中市 and delivers RESULT_OK back to the list. It then expects no
 * tickets and the no-result message on screen.
 */
package com.syvaro.stayfun.main.coupon;

import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.coupon.present.view.CouponListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.BackendServer;

/** The ticket list, opened from the coupon link, lists the stand-in's tickets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponListTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void theListShowsTheStandInsTickets() throws Exception {
        CouponListActivity list = app.mall.MallSupport.follow(server, "https://portal.example/coupon/coupon", CouponListActivity.class);
        // At least two tickets must have arrived; the names are then checked by content, not by
        // position.
        idleUntil("the tickets", () -> list.adapter.tickets.size() >= 2);
        List<String> names = TicketDetailTest.names(list.adapter.tickets);
        assertTrue(names.toString(), names.contains("早午餐雙人套餐券"));
        assertTrue(names.toString(), names.contains("火鍋雙人餐"));
        // The pause gives any waiting dialog from the load time to close before the check.
        LaunchSupport.settle(800);
        assertNull("a waiting dialog is left over the list", LaunchSupport.showingDialogOf(list));
        assertNotNull(findText(list.binding.list, "早午餐雙人套餐券"));
        start.StartApp.writeScreen(list, new java.io.File("target/screens/coupon_list.png"));

        // a filter that matches no ticket (台中市) says so
        LaunchSupport.holdWeakCache(); // the areas are handed on through the app's weak cache
        list.binding.sortCategory.getRoot().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = org.robolectric.Shadows.shadowOf(list).getNextStartedActivityForResult();
        // Read right after the click, while holdWeakCache keeps the cache's entries, so the area
        // list that was handed on can be checked at the end.
        Object areas = app.util.WeakCache.getInstance().getList(com.syvaro.stayfun.option.data.Area.class);
        com.syvaro.stayfun.option.sort.view.FilterAndSortChooseActivity filter = org.robolectric.Robolectric.buildActivity(
                com.syvaro.stayfun.option.sort.view.FilterAndSortChooseActivity.class, forResult.intent).setup().get();
        LaunchSupport.settle(300);
        filter.binding.areaOrOfferSection.listView.scrollToPosition(3); // the fourth area, below the screen's edge
        LaunchSupport.settle(100);
        // findText only finds rows that are bound, which the scroll to position 3 has just made
        // happen; the click goes to that row's TextView.
        findText(filter.binding.areaOrOfferSection.listView, "台中市").performClick();
        filter.binding.cancelButton.performClick();
        // RESULT_OK is delivered with no data intent, and the list is then expected to reload
        // under the 台中市 filter.
        org.robolectric.Shadows.shadowOf(list).receiveResult(forResult.intent, android.app.Activity.RESULT_OK, null);
        idleUntil("no ticket", () -> list.adapter.tickets.isEmpty());
        LaunchSupport.settle(300);
        assertNotNull(areas);
        // The no-result text is looked for among all visible texts of the window, not in the list
        // view alone.
        assertTrue(LaunchSupport.visibleTexts(list.getWindow().getDecorView()).contains(list.getString(com.syvaro.stayfun.R.string.search_no_result)));
        start.StartApp.writeScreen(list, new java.io.File("target/screens/coupon_list_none.png"));
    }
}
