/*
 * Checks how links from outside the app go from the manifest to Splash and on to Main, and how a
 * sign-in-by-token link creates a session, against a backend server shared by the class.
 * mainIntentFor resolves a link, starts Splash with it and returns the first started intent that
 * names a component. The tests then build Main from that intent or hand it to a Main that is
 * already running. tabModule and shown read which bottom tab and which fragment are on screen.
 * pathsAndQueriesOfLinks tests DeepLinkHandler's parsing and MainActivity.createIntent without
 * starting any activity.
 */
package com.syvaro.stayfun.launch;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.linkIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.pref;
import static com.syvaro.stayfun.launch.LaunchSupport.served;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.logging.DeepLinkHandler;
import app.mall.ui.ShoppingMallFragment;
import app.pritevia.BraveRenIndexFragment;
import app.store.list.StoreFragment;
import backend.BackendServer;
import utils.KeyboardUtils;

/** Links from outside reach their tab; the sign-in-by-token link signs in. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Module ids that tabModule returns for the store, group-buy, mall, member and welfare tabs;
     * they are compared as plain strings.
     */
    static final String STORE = "171ea3a0-45ad-4d30-8406-4d77726ce2b0";
    static final String GROUP = "79d9d919-4f98-4a63-9739-f8c51aabccaf";
    static final String MALL = "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
    static final String MEMBER = "633a4f0a-77c1-4b7b-9ea0-f37a06cc580d";
    static final String WELFARE = "ff411e16-00d5-4f8b-9e8c-d6f167372212";

    /**
     * Shared by every test: started once before the class and stopped after it.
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
    public void clearLog() {
        // Clearing the log makes the served() checks in each test see only that test's requests.
        server.log().clear();
    }

    /** The app's path for a link: the manifest routes it to Splash, which hands it on to Main. */
    static Intent mainIntentFor(String url) {
        // linkIntent builds the intent for the URL, and its resolved component must be Splash.
        Intent link = linkIntent(url);
        assertEquals(SplashActivity.class.getName(), link.getComponent().getClassName());
        SplashActivity splash = startSplash(link).get();
        Intent next = awaitNextStarted(splash);
        // started activities are recorded app-wide: skip a running Main's permission request
        while (next.getComponent() == null) next = awaitNextStarted(splash);
        return next;
    }

    @Test
    public void moduleLinksOpenTheirTabs() {
        // Signs in A0001 and saves today's date as the last token refresh before any link is
        // followed.
        storeSession(server, "A0001");
        KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(new Date()), app());

        Intent first = mainIntentFor("https://portal.example/visitstore");
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        // setup() takes Main through create, start and resume with the link's intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, first).setup();
        MainActivity main = controller.get();
        LaunchSupport.settle(300);
        // The selected bottom tab belongs to the store module.
        assertEquals(STORE, tabModule(main));
        assertTrue(shown(main) instanceof StoreFragment);

        // a second link while Main runs (singleTask: it comes in through onNewIntent)
        Intent second = mainIntentFor("http://portal.example/joinclub");
        // newIntent delivers the second link to the running Main instead of building a new one.
        controller.newIntent(second);
        LaunchSupport.settle(300);
        assertEquals(GROUP, tabModule(main));
        Fragment group = shown(main);
        assertTrue(group instanceof BraveRenIndexFragment);
        // The group-buy fragment gets type 1 for this link, while the my-groups link below gives
        // type 0.
        assertEquals(1, group.getArguments().getInt("type", -1));

        // my groups: the group-buy tab on its my-groups sub-tab
        controller.newIntent(mainIntentFor("https://portal.example/myjoinclub"));
        LaunchSupport.settle(300);
        assertEquals(GROUP, tabModule(main));
        assertEquals(0, shown(main).getArguments().getInt("type", -1));
    }

    @Test
    public void signInByTokenLinkSignsIn() {
        // issueSsoToken registers a one-time token for A0001 on the server.
        String sso = server.state().issueSsoToken("A0001");

        // The link carries the token in its query, and Splash exchanges it before starting Main.
        Intent main = mainIntentFor("https://portal.example/Account/SignInByToken?token=" + sso + "&productName=portal");

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String token = pref("pref_access_token");
        // The access token now in preferences maps to A0001 in the server's token table.
        assertEquals("A0001", server.state().tokens.get(token));
        // the one-time token is used up
        assertFalse(server.state().ssoTokens.containsKey(sso));
        assertTrue(served(server, "GET /api/Auth/GetSignInDataByAuthToken"));
        assertTrue(served(server, "GET /api/Accounts/@me -> 200"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void usedSignInLinkSignsNobodyIn() throws Exception {
        String sso = server.state().issueSsoToken("A0001");
        // Removing the token at once turns the link into one that has already been used.
        server.state().ssoTokens.remove(sso);

        SplashActivity splash = startSplash(linkIntent("https://portal.example/Account/SignInByToken?token=" + sso + "&productName=portal")).get();
        idleUntil("the sign-in answer", () -> served(server, "GET /api/Auth/GetSignInDataByAuthToken"));
        LaunchSupport.settle(500);

        // no session for the dead link: Splash says so itself (a 401 would sign out silently as an expired session)
        assertTrue(served(server, "GET /api/Auth/GetSignInDataByAuthToken -> 200"));
        android.app.Dialog failed = awaitDialogWith("請重新登入(-2)");
        LaunchSupport.settle(200);
        start.StartApp.writeScreen(failed.getWindow().getDecorView(), new java.io.File("target/screens/splash_dead_link.png"));
        assertEquals("", pref("pref_access_token")); // Splash cleared it for the link
        // With no session, the account request is never made.
        assertFalse(served(server, "GET /api/Accounts/@me"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Splash's own record may be empty, so the application-wide record of started activities
        // is checked as well.
        if (next == null) next = shadowOf(app()).getNextStartedActivity();
        assertTrue("Main was opened without a sign-in",
                next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void linkToAModuleMissingFromTheMenuStaysOnTheDefaultTab() throws Exception {
        // seeded is a copy, so the full module list can be restored in finally even when an
        // assertion fails.
        List<JsonObject> modules = server.state().modules;
        List<JsonObject> seeded = new ArrayList<>(modules);
        synchronized (server.state()) {
            // Drops the welfare module, matching its id without regard to case.
            modules.removeIf(m -> m.get("moduleId").getAsString().equalsIgnoreCase(WELFARE));
        }
        try {
            storeSession(server, "A0001");
            KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(new Date()), app());
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    mainIntentFor("https://portal.example/welfare/approvallist")).setup().get();
            LaunchSupport.settle(300);

            // When the linked module is missing, Main stays on the mall tab.
            assertEquals(MALL, tabModule(main));
            assertTrue(shown(main) instanceof ShoppingMallFragment);
            // the notice that the module is not in the menu (a gift popup may show beside it)
            android.view.View notice = awaitDialogWith("This feature is not available.").getWindow().getDecorView();
            assertTrue(LaunchSupport.visibleTexts(notice).contains("OK"));
            LaunchSupport.assertLaidOut(notice);
            start.StartApp.writeScreen(notice, new java.io.File("target/screens/link-not-in-menu.png"));
        } finally {
            synchronized (server.state()) {
                modules.clear();
                modules.addAll(seeded);
            }
        }
    }

    @Test
    public void pathsAndQueriesOfLinks() {
        // splitPath drops a leading slash and lower-cases each part: /Coupon/12 gives coupon and
        // 12, and a bare word gives one part.
        assertArrayEquals(new String[]{"coupon", "12"}, DeepLinkHandler.splitPath("/Coupon/12"));
        assertArrayEquals(new String[]{"visitstore"}, DeepLinkHandler.splitPath("visitstore"));
        try {
            // An empty path must throw IllegalArgumentException; reaching fail means it did not.
            DeepLinkHandler.splitPath("");
            fail("an empty path was taken");
        } catch (IllegalArgumentException expected) {
        }

        // Keys come out lower-cased, and both a pair without = (broken) and one with two = signs
        // (a=b=c) are dropped.
        Bundle query = DeepLinkHandler.parseQuery("CategoryId=2&Keyword=Tea&broken&a=b=c");
        // CategoryId 2 is replaced by this id string, and keyword values are lower-cased too, so
        // Tea becomes tea.
        assertEquals("70f56c1e-0648-45de-b318-82ce653ea49c", query.getString("categoryid"));
        assertEquals("tea", query.getString("keyword"));
        assertFalse(query.containsKey("broken"));
        assertFalse(query.containsKey("a"));
        // Category 0 maps to an empty string rather than to an id.
        assertEquals("", DeepLinkHandler.parseQuery("categoryid=0").getString("categoryid"));

        // Known paths map to their module ids, while account and the empty path give null.
        assertEquals(STORE, DeepLinkHandler.mapPathToModuleId("visitstore"));
        assertEquals(GROUP, DeepLinkHandler.mapPathToModuleId("joinclub_browse_item"));
        assertEquals(MEMBER, DeepLinkHandler.mapPathToModuleId("coupon_order"));
        assertEquals(MALL, DeepLinkHandler.mapPathToModuleId("shoppingmall"));
        assertNull(DeepLinkHandler.mapPathToModuleId("account"));
        assertNull(DeepLinkHandler.mapPathToModuleId(""));

        // MainActivity.createIntent: PATH/SUBPATH lower-cased, the query after the extras
        Bundle extras = new Bundle();
        extras.putString("keyword", "old");
        Bundle q = new Bundle();
        q.putString("keyword", "new");
        // Extras go in first and the query after them, so the query's keyword new replaces the
        // extras' old.
        Intent intent = MainActivity.createIntent(app(), new String[]{"Coupon", "CouponDetail"}, extras, q);
        assertEquals("coupon", intent.getStringExtra(MainActivity.appState.options.PATH));
        assertEquals("coupondetail", intent.getStringExtra(MainActivity.appState.options.SUBPATH));
        assertEquals("new", intent.getStringExtra("keyword"));
    }

    static String tabModule(MainActivity main) {
        // getCurrentItem is the index that must match the selected view inside the navigation's
        // first child.
        int index = main.bottomNavigation.getCurrentItem();
        assertTrue(main.bottomNavigation.getChildAt(0) != null
                && ((android.view.ViewGroup) main.bottomNavigation.getChildAt(0)).getChildAt(index).isSelected());
        // The item at that index carries its module, whose uuid is compared with the constants
        // above.
        return ((com.syvaro.stayfun.option.data.StayfunBottomNavigationItem) main.bottomNavigation.getItem(index))
                .getStayfunModule().getUuid();
    }

    static Fragment shown(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
        // Fails unless a fragment sits in the container and is visible.
        assertTrue("no fragment on screen", fragment != null && fragment.isVisible());
        return fragment;
    }
}
