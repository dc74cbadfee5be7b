/*
 * Checks the member tab reached from the main activity: the profile and point balances it shows,
 * an unread badge, and that each grid cell and order shortcut starts its screen with the expected
 * tab index. It also checks that MemberInfo keeps its token and profile through Java
 * serialization. openMemberTab is shared with AvatarTest as the way to the fragment. Expected
 * balances are summed from the server's account state under its lock and formatted as the tab
 * shows them.
 */
package member;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.main.vote.VoteActivity;
import com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.view.FriendsListActivity;
import com.syvaro.stayfun_dev.option.my_e_tickets.view.MyETicketActivity;
import com.syvaro.stayfun_dev.view.collection.CollectionActivity;
import com.syvaro.stayfun_dev.view.customer_service.CustomerServiceActivity;
import com.syvaro.stayfun_dev.view.giftbox.GiftBoxActivity;
import com.syvaro.stayfun_dev.view.order.list.OrderListActivity;
import com.syvaro.stayfun_dev.view.welfare.list.WelfareCenterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** The member tab shows the stand-in's profile and point balances; every order shortcut and grid entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberTabTest {

    /**
     * Shared by both tests; started once before them and stopped after them.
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

    /** Signs A0001 in, starts the app and taps the last tab (Me): the way to every member screen. */
    public static MemberFragment openMemberTab(BackendServer server) {
        storeSession(server, "A0001");
        // The splash screen chooses where to go next; the intent it starts is built into
        // MainActivity by hand.
        Intent intent = awaitNextStarted(startSplash(launchIntent()).get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The bottom navigation's first child holds the item views, and its last child is the tab
        // tapped here.
        ViewGroup bar = (ViewGroup) main.bottomNavigation.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment in the container after the tab click is taken as the member fragment.
        return (MemberFragment) main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
    }

    /**
     * Sums availPoint over the account's point entries whose code matches; entries of 100 and 50
     * with code 1 give 150, and no match gives 0.
     */
    static int available(String account, int code) {
        int sum = 0;
        synchronized (server.state()) {
            for (JsonObject p : server.state().account(account).points) {
                if (p.get("code").getAsInt() == code) sum += p.get("availPoint").getAsInt();
            }
        }
        return sum;
    }

    /**
     * Clicks the first cell that contains the label and returns the intent it started. It fails if
     * the click started nothing, or if no cell has the label, listing the grid's visible texts.
     */
    static Intent tapCell(MemberFragment member, ViewGroup grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (findText(cell, label) != null) {
                cell.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(member.getActivity()).getNextStartedActivity();
                assertNotNull(label + " opened nothing", started);
                return started;
            }
        }
        throw new AssertionError("no cell " + label + " in " + visibleTexts(grid));
    }

    @Test
    public void theTabShowsProfileAndPointsAndEveryEntryOpensItsScreen() throws Exception {
        MemberFragment member = openMemberTab(server);
        // The default locale's number format is used so the expected text matches the balance as
        // shown, for example $1,200.
        String p1 = "$" + NumberFormat.getNumberInstance().format(available("A0001", 1));
        String p2 = "$" + NumberFormat.getNumberInstance().format(available("A0001", 2));
        // Waits for the second balance and all eight grid cells, since both arrive asynchronously.
        idleUntil("the point balances", () -> visibleTexts(member.getView()).contains(p2)
                && member.binding.bottomList.getChildCount() == 8);
        List<String> texts = visibleTexts(member.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "示範會員", "示範企業", "demo@example.com", "點數", p1, "旅遊", p2)));
        start.StartApp.writeScreen(member.getActivity(), new java.io.File("target/screens/member_tab.png"));

        // the unread counts of the stand-in's menu show on their cells: one gift, two questionnaires
        ViewGroup grid = member.binding.bottomList;
        // Cell 3 must show the count 1 among its texts, while cell 0 shows only its label and no
        // count.
        assertTrue(visibleTexts(grid.getChildAt(3)).toString(), visibleTexts(grid.getChildAt(3)).contains("1"));
        assertEquals("[My orders]", visibleTexts(grid.getChildAt(0)).toString());

        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("My orders", OrderListActivity.class);
        screens.put("Ticket box", MyETicketActivity.class);
        screens.put("My favorites", CollectionActivity.class);
        screens.put("Gift box", GiftBoxActivity.class);
        screens.put("My friends", FriendsListActivity.class);
        screens.put("Questionnaires", VoteActivity.class);
        screens.put("Welfare", WelfareCenterActivity.class);
        screens.put("Contact us", CustomerServiceActivity.class);
        // The LinkedHashMap keeps the taps in insertion order; each label is the assert message
        // when its screen differs.
        for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
            Intent started = tapCell(member, grid, e.getKey());
            assertEquals(e.getKey(), e.getValue().getName(), started.getComponent().getClassName());
        }
        // Tapping the orders cell again checks that it opens the list on tab 0.
        assertEquals(0, tapCell(member, grid, "My orders").getIntExtra("tab_index", -1));

        // order shortcuts: the header opens every order, each type its own tab
        member.binding.titleText.performClick();
        Intent all = shadowOf(member.getActivity()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(0, all.getIntExtra("tab_index", -1));
        // each shortcut is labelled as the order list's tab it opens
        String[] tabs = {"Mall", "Coupons", "Events", "Group buying", "Shop", "Travel"};
        // Shortcut i opens tab i + 1, because the header already opens tab 0; Mall gives 1 and
        // Travel gives 6.
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], i + 1, tapCell(member, member.binding.topList, tabs[i]).getIntExtra("tab_index", -1));
        }
        LaunchSupport.assertLaidOut(member.binding.topList);
    }

    /** A member with a profile is serialized, as in a serializable extra, and keeps token and profile. */
    @Test
    public void aMemberWithAProfileSurvivesSerialization() throws Exception {
        com.syvaro.stayfun.option.data.MemberInfo info = new com.syvaro.stayfun.option.data.MemberInfo();
        info.setAccessToken("tk-1");
        info.setProfileInfo(new org.json.JSONObject("{\"name\":\"示範會員\"}"));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Writing and reading back through Java serialization is the same trip a Serializable
        // intent extra takes; the profile JSONObject must come back with its name.
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        com.syvaro.stayfun.option.data.MemberInfo back = (com.syvaro.stayfun.option.data.MemberInfo)
                new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("tk-1", back.getAccessToken());
        assertEquals("示範會員", back.getProfileInfo().getString("name"));
    }
}
