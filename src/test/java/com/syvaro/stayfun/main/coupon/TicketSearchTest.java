/*
 * Drives the coupon list into ticket search against a test backend, then checks the search and its
 * area filter. A keyword is submitted, and the test checks the three matching tickets and the
 * keyword count the backend recorded. It then goes through the filter-and-sort screen to choose an
 * area and checks that only two tickets remain. Last, it checks that the earlier keyword appears
 * in the search history. Areas, categories and the filter's spec pass between screens in the app's
 * WeakCache, so the test keeps the cache held from the list's menu tap onward.
 */
package com.syvaro.stayfun.main.coupon;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.coupon.present.view.CouponListActivity;
import com.syvaro.stayfun.main.coupon.search.view.TicketAdapter;
import com.syvaro.stayfun.main.coupon.search.view.TicketSearchActivity;
import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.sort.view.FilterAndSortChooseActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.mall.MallSupport;
import app.points.model.PointSpec;
import app.util.WeakCache;
import backend.BackendServer;

/** The ticket list's search finds tickets by keyword; the filter (area) narrows the results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketSearchTest {

    /**
     * The single backend for this class: started once before its tests, stopped once after them,
     * and read directly to check what the app sent.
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

    @Test
    public void searchingListsTheMatchingTicketsAndTheAreaFilterNarrowsThem() throws Exception {
        // Opens the coupon list screen for this link through the backend; the returned activity is
        // the one the test drives.
        CouponListActivity list = MallSupport.follow(server, "https://portal.example/coupon/coupon", CouponListActivity.class);
        // Waits until at least two tickets have loaded, so the search starts from a filled list.
        idleUntil("the tickets", () -> list.adapter.tickets.size() >= 2);
        // the list hands its areas and categories over in the app's weak cache; held as the
        // running list screen would, so a collection in between cannot take them
        LaunchSupport.holdWeakCache();
        // The menu's search item puts the areas and categories into the WeakCache and starts the
        // search screen, as the next assertions check.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        Object listAreas = WeakCache.getInstance().getList(Area.class), listCategories = WeakCache.getInstance().getList(Category.class);
        assertNotNull(listAreas);
        assertNotNull(listCategories);
        // Started intents without a component are passed over until the explicit one for a screen
        // arrives.
        Intent open = awaitNextStarted(list);
        while (open.getComponent() == null) open = awaitNextStarted(list);
        assertEquals(TicketSearchActivity.class.getName(), open.getComponent().getClassName());
        // Built from the intent the list started, so the search screen receives the list's extras
        // as it would in the app.
        TicketSearchActivity search = Robolectric.buildActivity(TicketSearchActivity.class, open).setup().get();

        EditText input = search.findViewById(R.id.id_7f0901c3);
        input.setText("雙人");
        // Submits the keyword the way the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.id_7f0904e7);
        // The condition requires exactly three tickets, so a fourth match would make this wait
        // time out.
        idleUntil("the results", () -> results.getAdapter() != null && ((TicketAdapter) results.getAdapter()).tickets.size() == 3);
        TicketAdapter adapter = (TicketAdapter) results.getAdapter();
        // every area: the two Taipei tickets and the hot-spring stay ("雙人湯屋" in its description)
        assertEquals(List.of("早午餐雙人套餐券", "火鍋雙人餐", "湯屋住宿券").stream().sorted().toList(), TicketDetailTest.names(adapter.tickets).stream().sorted().toList());
        // Reads happen under the state's lock, the same lock the other state reads in these tests
        // use, so no entry changes mid-read.
        synchronized (server.state()) { // the stand-in counted the keyword
            // A count of 1 shows this single submit was recorded once for the keyword.
            assertEquals(1, backend.State.find(server.state().keywords, "keyWord", "雙人").get("count").getAsInt());
        }

        // the filter bar opens the filter and sort screen for tickets (request 12); the user picks Taipei
        MallSupport.tapRow(search.getWindow().getDecorView(), "Filter and sort");
        // The filter row starts its screen for a result; this takes that start from the search
        // screen's shadow.
        ShadowActivity.IntentForResult forResult = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(12, forResult.requestCode);
        // the filter's input travels in the app's weak cache, held since the list's tap
        Object spec = WeakCache.getInstance().get(PointSpec.class);
        Object areas = WeakCache.getInstance().getList(Area.class), categories = WeakCache.getInstance().getList(Category.class);
        assertNotNull(spec);
        FilterAndSortChooseActivity filter = Robolectric.buildActivity(FilterAndSortChooseActivity.class, forResult.intent).setup().get();
        // Gives the filter screen time to fill its area list before a row is looked up.
        LaunchSupport.settle(300);
        findText(filter.binding.areaOrOfferSection.listView, "台北市").performClick();
        // The cancel button still ends the filter with RESULT_OK, which the next line checks.
        filter.binding.cancelButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertNotNull(areas);
        assertNotNull(categories);
        // Hands the result back with no data intent, so the search screen must take the chosen
        // area from somewhere other than the result data.
        shadowOf(search).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        // Waits until exactly the two tickets of the chosen area remain; the hot-spring stay from
        // the wider search must drop out.
        idleUntil("the Taipei tickets", () -> TicketDetailTest.names(adapter.tickets).stream().sorted().toList()
                .equals(List.of("早午餐雙人套餐券", "火鍋雙人餐").stream().sorted().toList()));
        // Lets the list lay out its rows so the text can be found as a view.
        LaunchSupport.settle(800);
        assertNotNull(findText(results, "火鍋雙人餐"));
        start.StartApp.writeScreen(search, new java.io.File("target/screens/ticket_search.png"));

        // clearing the field shows the keywords searched before
        search.findViewById(R.id.back_icon).performClick();
        RecyclerView history = search.findViewById(R.id.id_7f0904e6);
        LaunchSupport.settle(300);
        assertNotNull(findText(history, "雙人"));
    }
}
