/*
 * Tests the main tab shell under Robolectric against a loopback BackendServer that is started once
 * per class and shared by every test. Each test goes through startMain, which signs account A0001
 * in, runs the splash screen, builds MainActivity from the intent the splash started and waits for
 * Main's own menu reload. The helpers at the end read tab titles, badges and the fragment in the
 * container through views of AHBottomNavigation found by position and tag. Tests that change the
 * server's modules or the base URL restore them in a finally block, because later tests rely on
 * the seeded state.
 */
package com.syvaro.stayfun.launch.index;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvaro.ahbottomnavigation.AHBottomNavigation;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.Module;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mall.ui.ShoppingMallFragment;
import app.pritevia.BraveRenIndexFragment;
import app.store.list.StoreFragment;
import backend.BackendServer;
import member.MemberFragment;

/** The main shell: tabs from the menu modules, switching tabs, badges. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Module ids, compared with the moduleId field of the server's menu modules and used as the
     * ids of the saved Module records in the badge test.
     */
    static final String BILLBOARD = "e4ce573e-e0c1-4f87-bdfe-6583906103a8";
    static final String STORE = "171ea3a0-45ad-4d30-8406-4d77726ce2b0";
    static final String GROUP = "79d9d919-4f98-4a63-9739-f8c51aabccaf";
    static final String MALL = "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
    static final String QUESTIONNAIRE = "1887bd5d-d55e-460b-a8c1-623103d9f780";
    static final String WELFARE = "ff411e16-00d5-4f8b-9e8c-d6f167372212";
    static final String GIFT_BOX = "931d835e-0592-4961-9ecc-fbf32076b130";

    /**
     * One server for the whole class, so its state and log carry over from test to test unless a
     * test restores or clears them.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // startBackend also sets the base URL system property, so the app's requests go to this
        // server.
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void clearLog() {
        // The log keeps growing across tests; clearing it keeps count and served from matching
        // requests made by an earlier test.
        server.log().clear();
    }

    /** Signs A0001 in, lets the splash screen run, and starts Main with the intent Splash built. */
    static ActivityController<MainActivity> startMain() {
        // Writes a token and the account id into the preferences the splash screen reads, so the
        // splash sees a signed-in device.
        storeSession(server, "A0001");
        // Robolectric only records the intent the splash started and does not launch the activity,
        // so Main is built from that intent by hand.
        Intent intent = awaitNextStarted(startSplash(launchIntent()).get());
        // Counts every menu request made so far, failures included; the wait below only ends on a
        // new one logged with 200. For example, if the splash fetched the menu once, menus is 1
        // and the wait ends on the second successful request.
        int menus = count(server, "GET /api/auth/GetMenu");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Main reloads the menu on resume and sets the badges from it
        idleUntil("Main's menu reload", () -> count(server, "GET /api/auth/GetMenu -> 200") > menus);
        // Gives answers that arrive after the reload time to reach the views before the caller
        // starts asserting.
        LaunchSupport.settle(300);
        return controller;
    }

    @Test
    public void tabsFollowTheMenuAndSwitchFragments() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        AHBottomNavigation nav = main.bottomNavigation;

        assertEquals(Arrays.asList(main.getString(R.string.strings_billboard_tab), main.getString(R.string.strings_stay_tab),
                main.getString(R.string.strings_group_tab), main.getString(R.string.strings_mall_tab),
                main.getString(R.string.strings_member_tab)), titles(nav));
        // the mall is selected and shown first
        assertEquals(3, nav.getCurrentItem());
        assertTrue(tab(nav, 3).isSelected());
        assertTrue(shown(main) instanceof ShoppingMallFragment);
        // the ad prompt stays out of sight until it is shown
        assertTrue(LaunchSupport.visibleButtons(main.findViewById(R.id.linear_point)).isEmpty());

        // The click only queues the fragment transaction; idle runs it before the asserts.
        tab(nav, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nav.getCurrentItem());
        assertTrue(tab(nav, 1).isSelected());
        assertFalse(tab(nav, 3).isSelected());
        assertTrue(shown(main) instanceof StoreFragment);

        tab(nav, 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MemberFragment);

        // badges from the stand-in's unread lists: 3 announcements on News; 1 gift + 2
        // questionnaires give a dot on Me; nothing on Stores
        assertEquals("3", badgeText(nav, 0));
        // Me shows a dot with no number, so only its visibility is checked.
        assertTrue(badgeVisible(nav, 4));
        assertFalse(badgeVisible(nav, 1));

        // read elsewhere: the next time Main comes back it reloads the menu and drops the badge
        synchronized (server.state()) {
            server.state().account("A0001").readAnnouncements.addAll(Arrays.asList("AN01", "AN02", "AN03"));
        }
        int menus = count(server, "GET /api/auth/GetMenu");
        // Pausing and resuming triggers the reload that Main does on resume; counting first makes
        // the wait need a reload that happens after this point.
        controller.pause().resume();
        idleUntil("the menu reload", () -> count(server, "GET /api/auth/GetMenu -> 200") > menus);
        // The badge is hidden on the main looper only after the answer arrives, so this needs its
        // own wait.
        idleUntil("the News badge to go", () -> !badgeVisible(nav, 0));
        assertTrue(badgeVisible(nav, 4));

        // a switch asked to go on the back stack goes back to the fragment it replaced
        main.switchFunction(StoreFragment.class, null, true, main.binding.container.getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof StoreFragment);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        // Pops the single back stack entry that the switch added, which brings back the Member
        // fragment.
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MemberFragment);
    }

    @Test
    public void badgeRules() {
        MainActivity main = startMain().get();
        AHBottomNavigation nav = main.bottomNavigation;

        // a push updates the saved counts and tells the tabs
        save(new Module(BILLBOARD, "", 150), new Module(STORE, "", 0), new Module(GROUP, "", 2),
                new Module(MALL, "", 0), new Module(GIFT_BOX, "", 0), new Module(QUESTIONNAIRE, "", 0),
                new Module(WELFARE, "", 0));
        // Main re-reads the saved counts when this broadcast arrives, and idle delivers the
        // broadcast on the main looper.
        app().sendBroadcast(new Intent("action.tab.event.notification"));
        shadowOf(Looper.getMainLooper()).idle();
        // 150 is over 99, so the billboard badge shows "N" instead of the number.
        assertEquals("N", badgeText(nav, 0));      // over 99 on the billboard
        assertFalse(badgeVisible(nav, 1));         // 0: no badge
        assertTrue(badgeVisible(nav, 2));          // other tabs: a dot
        assertEquals("", badgeText(nav, 2));
        // Gift box 0 + questionnaires 0 + welfare 0 gives 0, so Me shows no badge.
        assertFalse(badgeVisible(nav, 4));         // Me sums gift box, questionnaires and welfare: 0

        save(new Module(BILLBOARD, "", 0), new Module(STORE, "", 0), new Module(GROUP, "", 0),
                new Module(MALL, "", 0), new Module(GIFT_BOX, "", 0), new Module(QUESTIONNAIRE, "", 0),
                new Module(WELFARE, "", 4));
        // A different action also makes Main re-read the counts; here welfare 4 makes the Me sum 4
        // and gives it a badge, and all other counts are 0.
        app().sendBroadcast(new Intent("action.notify.received.message"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(badgeVisible(nav, 0));
        assertFalse(badgeVisible(nav, 2));
        assertTrue(badgeVisible(nav, 4));
    }

    @Test
    public void aTabWhoseRequestFailsSaysSoInItsDialog() {
        MainActivity main = startMain().get();
        // the backend stops answering before the user opens the group-buy tab
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            tab(main.bottomNavigation, 2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(main) instanceof BraveRenIndexFragment);
            // Waits for a dialog that shows the text of this string resource.
            Dialog dialog = LaunchSupport.awaitDialogWith(main.getString(2131820648));
            assertTrue(LaunchSupport.visibleTexts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.hint)));
        } finally {
            // Restores the real base URL even if an assert fails, so the other tests in the class
            // can still reach the server.
            System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.baseUrl());
        }
    }

    @Test
    public void withoutAMallTabTheFirstTabIsShownAndMemberStaysLast() {
        // This is the server's own list, so it is copied first and the finally block can put back
        // the seeded modules.
        List<com.google.gson.JsonObject> modules = server.state().modules;
        List<com.google.gson.JsonObject> seeded = new ArrayList<>(modules);
        synchronized (server.state()) {
            modules.removeIf(m -> m.get("moduleId").getAsString().equalsIgnoreCase(MALL));
        }
        try {
            MainActivity main = startMain().get();
            AHBottomNavigation nav = main.bottomNavigation;
            assertEquals(Arrays.asList(main.getString(R.string.strings_billboard_tab), main.getString(R.string.strings_stay_tab),
                    main.getString(R.string.strings_group_tab), main.getString(R.string.strings_member_tab)), titles(nav));
            assertEquals(0, nav.getCurrentItem());
            assertEquals(main.getSupportFragmentManager().findFragmentById(main.binding.container.getId()).getClass(),
                    com.syvaro.stayfun.main.billboard.BillBoardFragment.class);
        } finally {
            synchronized (server.state()) {
                // Refills the same list object instead of replacing it, because the server keeps
                // using that object.
                modules.clear();
                modules.addAll(seeded);
            }
        }
    }

    static void save(Module... modules) {
        // Stores the counts where Main reads them when one of the broadcasts arrives.
        Module.saveModuleListData(app(), new ArrayList<>(Arrays.asList(modules)));
    }

    static Fragment shown(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
        // Fails the test if no fragment is in the container or it is hidden, instead of returning
        // it.
        assertTrue("no fragment on screen", fragment != null && fragment.isVisible());
        return fragment;
    }

    static View tab(AHBottomNavigation nav, int index) {
        // Relies on the first child of the navigation view being the group that holds one view per
        // item, in tab order.
        return ((ViewGroup) nav.getChildAt(0)).getChildAt(index);
    }

    static List<String> titles(AHBottomNavigation nav) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < nav.getItemsCount(); i++) {
            // Each item view marks its title and badge views with the tags "title" and "badge".
            TextView title = tab(nav, i).findViewWithTag("title");
            assertEquals(View.VISIBLE, title.getVisibility());
            out.add(title.getText().toString());
        }
        return out;
    }

    static boolean badgeVisible(AHBottomNavigation nav, int index) {
        // Checks visibility only; badgeText first asserts that the badge is visible, so it fails
        // instead of returning the text of a hidden badge.
        return tab(nav, index).findViewWithTag("badge").getVisibility() == View.VISIBLE;
    }

    static String badgeText(AHBottomNavigation nav, int index) {
        TextView badge = tab(nav, index).findViewWithTag("badge");
        assertEquals(View.VISIBLE, badge.getVisibility());
        return badge.getText().toString();
    }
}
