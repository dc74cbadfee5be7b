/*
 * Shows the gift box screen with one unclaimed and one claimed gift, and opens a gift's detail,
 * against a BackendServer shared by the class. Before each test, setUp copies the seed's first
 * gift activity and first gift into a second pair, GA02 and GB02; tearDown removes them again so
 * the next test starts from the seed. The first test claims GA02 through the exchange API and
 * checks that the claimed gift moves from tab 0 to tab 1. The second test clicks the copied gift's
 * row and checks that the detail shows its title, its period and an enabled action button. All
 * edits to server.state() are made while holding its lock.
 */
package com.syvaro.stayfun_dev.view.giftbox;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvaro.stayfun_dev.view.giftbox.detail.GiftBoxDetailActivity;
import com.syvaro.stayfun_dev.view.order.Orders;

import org.junit.After;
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

/** The gift box from the member grid, unclaimed and claimed, and a gift's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftBoxTest {

    static BackendServer server;
    /**
     * Session token from Orders.signIn, renewed in setUp.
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

    /** A second gift in the box: another activity, announced like the seed's. */
    @Before
    public void setUp() {
        token = Orders.signIn(server);
        synchronized (server.state()) {
            // deepCopy keeps the seed's own entries unchanged while the new serial number and name
            // are set on the copy.
            JsonObject activity = server.state().giftActivities.get(0).deepCopy();
            activity.addProperty("serialNo", "GA02");
            activity.addProperty("activityName", "中秋禮品");
            server.state().giftActivities.add(activity);
            JsonObject gift = server.state().giftBox.get(0).deepCopy();
            gift.addProperty("id", "GB02");
            gift.addProperty("title", "中秋禮品兌換");
            gift.addProperty("giftActivitySerialNo", "GA02");
            server.state().giftBox.add(gift);
        }
    }

    @After
    public void tearDown() {
        synchronized (server.state()) {
            // Removal by id drops only the copies added in setUp, leaving the seed entries.
            server.state().giftActivities.removeIf(a -> "GA02".equals(a.get("serialNo").getAsString()));
            server.state().giftBox.removeIf(g -> "GB02".equals(g.get("id").getAsString()));
        }
    }

    /**
     * Posts the exchange form for the given activity with group GG01 and fixed buyer fields;
     * Orders.call sends it with the token.
     */
    static void claim(String token, String activity) {
        Orders.call(server, token, "POST", "api/GiftActivity/ExchangeGift",
                "ActivitySerialNo=" + activity + "&GiftGroupSerialNo=GG01&BuyerName=demo&BuyerAddress=Taipei&BuyerPhone=0912345678", false);
    }

    /**
     * Each tab of GiftBoxActivity owns its own recycler; tab 0 lists unclaimed gifts and tab 1
     * claimed ones, as the assertions below use them.
     */
    static RecyclerView list(GiftBoxActivity box, int tab) {
        return box.tabs.get(tab).getBinding().recycler;
    }

    @Test
    public void unclaimedAndClaimedGifts() throws Exception {
        // Claimed before the screen opens, so the first load already sees GA02 as claimed.
        claim(token, "GA02");
        // the member grid's gift entry
        ActivityController<GiftBoxActivity> controller = Robolectric.buildActivity(GiftBoxActivity.class, new Intent(app(), GiftBoxActivity.class)).setup();
        GiftBoxActivity box = controller.get();
        idleUntil("the unclaimed gift", () -> findText(list(box, 0), "年節禮品兌換") != null);
        // The claimed gift must be missing from the unclaimed tab.
        assertNull(findText(list(box, 0), "中秋禮品兌換"));
        // announced 2026-12-05 09:00 (GMT+8): its day and its month's header
        assertTrue(visibleTexts(list(box, 0)).toString(), visibleTexts(list(box, 0)).containsAll(java.util.List.of("2026/12/05", "2026年12月")));
        StartApp.writeScreen(box, new File("target/screens/gift_box.png"));
        // Selecting tab 1 loads the claimed list, which must hold only the claimed gift.
        box.binding.tabs.getTabAt(1).select();
        idleUntil("the claimed gift", () -> findText(list(box, 1), "中秋禮品兌換") != null);
        assertNull(findText(list(box, 1), "年節禮品兌換"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aGiftOpensItsDetail() throws Exception {
        ActivityController<GiftBoxActivity> controller = Robolectric.buildActivity(GiftBoxActivity.class, new Intent(app(), GiftBoxActivity.class)).setup();
        GiftBoxActivity box = controller.get();
        idleUntil("the gifts", () -> findText(list(box, 0), "中秋禮品兌換") != null);
        // findContainingItemView climbs from the title text to its row, so the click goes to the
        // row's own listener.
        list(box, 0).findContainingItemView(findText(list(box, 0), "中秋禮品兌換")).performClick();
        Intent intent = awaitNextStarted(box);
        assertEquals(GiftBoxDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GiftBoxDetailActivity> detail = Robolectric.buildActivity(GiftBoxDetailActivity.class, intent).setup();
        View screen = detail.get().getWindow().getDecorView();
        idleUntil("the gift's detail", () -> findText(screen, "中秋禮品兌換") != null);
        // The action button is enabled for a gift that has not been claimed in this test.
        assertTrue(visibleTexts(screen).toString(), detail.get().binding.actionButton.isEnabled());
        // its period, 2026-12-05 to 2030-01-31 23:59 (GMT+8)
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).stream().anyMatch(t -> t.startsWith("2026/12/0") && t.contains("2030/01/31")));
        StartApp.writeScreen(detail.get(), new File("target/screens/gift_detail.png"));
        detail.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
