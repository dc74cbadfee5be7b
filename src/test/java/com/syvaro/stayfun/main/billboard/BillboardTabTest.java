/*
 * Checks the billboard tab of the main screen and the announcement detail screen against a
 * BackendServer shared by all tests of the class. setUp clears the server log and account A0001's
 * read set, then adds the public announcement AN10; restore removes it again. This way each test
 * starts from the seeded personal messages plus one public entry. The tests reach the tab as a
 * user does, through the splash screen and the first bottom-navigation item. They then read the
 * two pager pages through page, titles and entry, which return null or empty results while a page
 * is still loading. Every read and change of server.state() here holds that object's lock.
 */
package com.syvaro.stayfun.main.billboard;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvaro.ahbottomnavigation.AHBottomNavigation;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.entity.BillboardEntity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.billboard.BillboardFragment;
import app.util.DialogUtils;
import backend.BackendServer;

/** The billboard tab lists the backend's announcements; an entry opens its detail and is read. */
@RunWith(RobolectricTestRunner.class)
public class BillboardTabTest {

    /**
     * Started once before the class and stopped after it, so counts in a test rely on setUp having
     * cleared the log or on a baseline.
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

    @Before
    public void setUp() {
        // Clearing the log lets request counts within a test start from zero.
        server.log().clear();
        synchronized (server.state()) {
            server.state().account("A0001").readAnnouncements.clear();
            // one public announcement besides the seeded personal messages
            JsonObject pub = server.state().announcements.get(1).deepCopy();
            pub.addProperty("id", "AN10");
            pub.addProperty("title", "停車場整修公告");
            pub.addProperty("type", 0);
            pub.addProperty("announceDate", "2026-12-10 09:00");
            server.state().announcements.add(pub);
        }
    }

    @After
    public void restore() {
        synchronized (server.state()) {
            // removeIf matches by id, so it has no effect when the first test has already
            // withdrawn AN10.
            server.state().announcements.removeIf(a -> "AN10".equals(a.get("id").getAsString()));
        }
    }

    /**
     * Finds the child fragment of the tab whose personal argument matches. It returns null while
     * the pager has not created that page yet, and callers poll through that.
     */
    private static BillboardFragment page(BillBoardFragment tab, boolean personal) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof BillboardFragment && f.getArguments().getBoolean("personal") == personal) return (BillboardFragment) f;
        }
        return null;
    }

    /**
     * Returns an empty list instead of failing when the page, its adapter or its items are not
     * there yet, so idleUntil can keep polling until the expected titles appear.
     */
    private static List<String> titles(BillboardFragment page) {
        List<String> out = new ArrayList<>();
        if (page == null || page.adapter == null || page.adapter.items == null) return out;
        for (BillboardEntity e : page.adapter.items) out.add(e.getTitle());
        return out;
    }

    /** The full-screen loading dialog (DialogUtils' layout dialog) is up. */
    private static boolean loadingShown() {
        // DialogUtils keeps the dialog in a static field, so this reports a loading dialog raised
        // by any screen, not only by the tab.
        return DialogUtils.dialog != null && DialogUtils.dialog.isShowing();
    }

    /**
     * Linear search by id. It returns null when the id is absent, which the read-mark wait treats
     * as not loaded yet.
     */
    private static BillboardEntity entry(BillboardFragment page, String id) {
        for (BillboardEntity e : page.adapter.items) if (id.equals(e.getId())) return e;
        return null;
    }

    @Test
    public void theTabListsTheAnnouncementsAndAnEntryOpensItsDetailAndIsRead() {
        storeSession(server, "A0001");
        // The splash screen picks its next screen from the stored session; awaitNextStarted hands
        // back the intent it starts, and the main screen is built from it.
        Intent intent = awaitNextStarted(startSplash(launchIntent()).get());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();

        // the billboard tab (first in the menu)
        AHBottomNavigation nav = main.bottomNavigation;
        ((ViewGroup) nav.getChildAt(0)).getChildAt(0).performClick();
        // Idling lets the work posted by the navigation click finish before the container's
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
        // BillBoardFragment is the tab and BillboardFragment each of its pages; the two names
        // differ only in letter case.
        assertTrue(shown instanceof BillBoardFragment);
        BillBoardFragment tab = (BillBoardFragment) shown;

        // public announcements on the first page, personal messages (pinned first, newest next) on the second
        idleUntil("the public page", () -> titles(page(tab, false)).equals(List.of("停車場整修公告")));
        idleUntil("the personal page", () -> titles(page(tab, true)).equals(List.of("年終尾牙報名開始", "福利點數已撥入", "系統維護通知")));
        // The pager has to start on the public page, index 0, before any swipe.
        assertEquals(0, tab.pager.getCurrentItem());
        // The titles can reach the adapter before the tab's loading dialog goes away, so the
        // dialog is awaited separately before the row is looked up on screen.
        idleUntil("the tab's loading dialog to close", () -> !loadingShown());
        assertNotNull(findText(page(tab, false).recyclerView, "停車場整修公告"));

        // the user goes to the personal page and taps the second message
        tab.pager.setCurrentItem(1, false);
        // setCurrentItem without smooth scrolling, followed by an idle, lets the personal page
        // bind its rows before findText searches them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page(tab, true).recyclerView;
        TextView row = findText(list, "福利點數已撥入");
        assertNotNull("the row on screen", row);
        // each row shows its month, title, announcer, date and mark apart
        for (int i = 0; i < list.getChildCount(); i++) LaunchSupport.assertLaidOut(list.getChildAt(i));
        // The click goes to the whole row, found through its view holder, and the started intent
        // carries AN02, the id of the second personal message.
        list.findContainingViewHolder(row).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BillboardDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("AN02", open.getStringExtra("announceId"));

        // the detail shows the message, and the backend now holds it as read
        BillboardDetailActivity detail = Robolectric.buildActivity(BillboardDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.billboard_detail_title);
        // The title is filled in only after the detail request is answered, so the wait polls on
        // it before the other fields are read.
        idleUntil("the detail", () -> "福利點數已撥入".contentEquals(title.getText()));
        assertEquals("人資部", ((TextView) detail.findViewById(R.id.billboard_detail_announcer)).getText().toString());
        assertEquals("2026 年度福利點數 5000 點已撥入。", ((TextView) detail.findViewById(R.id.billboard_detail_content)).getText().toString().trim());
        // This personal message shows no gift button, unlike GB01 in the last test.
        assertEquals(View.GONE, detail.findViewById(R.id.billboard_detail_gift_button).getVisibility());
        idleUntil("the detail's loading dialog to close", () -> !loadingShown());
        // Only AN02 was opened since setUp emptied the read set, so it holds AN02 and not AN01.
        synchronized (server.state()) {
            assertTrue(server.state().account("A0001").readAnnouncements.contains("AN02"));
            assertFalse(server.state().account("A0001").readAnnouncements.contains("AN01"));
        }

        // back on the tab the list is reloaded and the message is read there too; the public
        // announcement was withdrawn meanwhile, so its page says it has none
        synchronized (server.state()) {
            // Withdrawn before the reload, so the next list answer has no public entry.
            server.state().announcements.removeIf(a -> "AN10".equals(a.get("id").getAsString()));
        }
        // Counts every logged list GET, whatever its status, before the reload is triggered.
        int loads = count(server, "GET /api/Announcement/List");
        // Pausing and resuming the main screen makes the tab fetch the list again; the wait ends
        // once a 200 answer beyond the baseline is logged.
        controller.pause().resume();
        idleUntil("the reload", () -> count(server, "GET /api/Announcement/List -> 200") > loads);
        idleUntil("the read mark", () -> entry(page(tab, true), "AN02") != null && entry(page(tab, true), "AN02").isRead());
        // AN01 was never opened, so it stays unread after the reload.
        assertFalse(entry(page(tab, true), "AN01").isRead());
        idleUntil("the empty note", () -> page(tab, false).emptyView.getVisibility() == View.VISIBLE);
        // The public page's empty view shows the shell_billboard_empty string once the list comes
        // back without public entries.
        assertEquals(main.getString(R.string.shell_billboard_empty), ((TextView) page(tab, false).emptyView).getText().toString());
    }

    @Test
    public void monthHeadersFollowThePinnedBlockAndTheMonths() {
        storeSession(server, "A0001");
        Intent intent = awaitNextStarted(startSplash(launchIntent()).get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((ViewGroup) main.bottomNavigation.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BillBoardFragment tab = (BillBoardFragment) main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
        // Waits for all three personal messages, so the month headers have been worked out over
        // the whole list.
        idleUntil("the personal page", () -> titles(page(tab, true)).size() == 3);

        // Rows are read from the adapter in the order they are shown.
        List<BillboardEntity> rows = page(tab, true).adapter.items;
        // the pinned first row carries the recent-months label
        assertTrue(rows.get(0).isShowMonth());
        assertEquals(main.getString(R.string.announcement_last_3_6_month), rows.get(0).getMonthString());
        // leaving the pinned block starts its month; the same month after it has no header
        assertTrue(rows.get(1).isShowMonth());
        assertEquals("2026年11月", rows.get(1).getMonthString());
        assertFalse(rows.get(2).isShowMonth());
        // getFormatTime is the row's own date, shown apart from the month label that
        // getMonthString gives the header.
        assertEquals("2026/11/20", rows.get(1).getFormatTime());
        // an unpinned first row heads its own month
        BillboardEntity pub = page(tab, false).adapter.items.get(0);
        // The public page's single entry is unpinned and first, so it opens a header for its own
        // month.
        assertTrue(pub.isShowMonth());
        assertEquals("2026年12月", pub.getMonthString());
    }

    @Test
    public void theDetailReadsItsTypeAndShowsWhatTheBackendAnswers() {
        // the type arrives as an int from the list and as a String from links
        assertEquals(2, BillboardDetailActivity.readType(2));
        assertEquals(1, BillboardDetailActivity.readType("1"));
        // A numeric String is parsed, and anything unparsable, or null, falls back to 0.
        assertEquals(0, BillboardDetailActivity.readType("x"));
        assertEquals(0, BillboardDetailActivity.readType(null));

        // These detail screens are built directly, skipping the splash screen, so the token that
        // storeSession returns for A0001 is set on ApiUrl by hand.
        ApiUrl.getInstance().setAccessToken(storeSession(server, "A0001"));

        // a message the backend does not know: its answer is shown in place of the content
        ActivityController<BillboardDetailActivity> missingScreen = Robolectric.buildActivity(BillboardDetailActivity.class,
                BillboardDetailActivity.createIntent(LaunchSupport.app(), "AN99", 1)).setup();
        // AN99 is not in the server state. The detail puts the server's answer into the content
        // view and leaves the title empty.
        BillboardDetailActivity missing = missingScreen.get();
        TextView content = missing.findViewById(R.id.billboard_detail_content);
        idleUntil("the error", () -> content.getText().length() > 0);
        assertEquals("", ((TextView) missing.findViewById(R.id.billboard_detail_title)).getText().toString());

        // a gift message shows the button to its gift box page
        ActivityController<BillboardDetailActivity> giftScreen = Robolectric.buildActivity(BillboardDetailActivity.class,
                BillboardDetailActivity.createIntent(LaunchSupport.app(), "GB01", 2)).setup();
        // GB01 is opened with type 2, and in that case the gift button is visible right after
        // setup.
        BillboardDetailActivity gift = giftScreen.get();
        View button = gift.findViewById(R.id.billboard_detail_gift_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The button starts the gift box detail screen with the same announceId.
        Intent opened = shadowOf(gift).getNextStartedActivity();
        assertEquals("com.syvaro.stayfun_dev.view.giftbox.detail.GiftBoxDetailActivity", opened.getComponent().getClassName());
        assertEquals("GB01", opened.getStringExtra("announceId"));
        // The detail also fetches GB01's gift box, and the test waits for that 200 answer before
        // closing both screens.
        LaunchSupport.awaitRequest(server, "GET /api/Announcement/GiftBox/GB01 -> 200");
        // closed, so answers still on their way reach no screen once this test has ended
        missingScreen.pause().stop().destroy();
        giftScreen.pause().stop().destroy();
    }
}
