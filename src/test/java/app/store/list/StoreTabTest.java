package app.store.list;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun_dev.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import utils.KeyboardUtils;

/** The store tab lists the area's stores with categories and banners; a favourite reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTabTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    public static StoreFragment openStoreTab(BackendServer server) {
        // a fresh start has no ad manager yet; one left by an earlier test may wait on its server
        app.logging.AdsManager.instance = null;
        storeSession(server, "A0001");
        Intent intent = awaitNextStarted(startSplash(launchIntent()).get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((ViewGroup) main.bottomNavigation.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
        assertTrue(shown instanceof StoreFragment);
        return (StoreFragment) shown;
    }

    /**
     * Picks an area in the tab's area selector once the first list has come (which area that one
     * shows depends on whether the areas or the categories answered first) and waits for its stores.
     */
    public static void chooseArea(StoreFragment tab, int areaId, int stores) {
        idleUntil("the first list and the areas", () -> tab.isReady() && tab.viewModel.getAreas().getValue() != null);
        for (AreaEntity a : tab.viewModel.getAreas().getValue()) if (a.getAreaid() == areaId) tab.activity.applyArea(a);
        idleUntil("the area's stores", () -> tab.adapter.allStores.size() == stores);
    }

    /** The next activity started from the screen, skipping the permission requests recorded app-wide. */
    public static android.content.Intent nextStarted(android.app.Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity();
        return next;
    }

    static int favouriteUpdates() {
        int n = 0;
        for (Intent sent : shadowOf(LaunchSupport.app()).getBroadcastIntents()) if ("action.favorite.state.update".equals(sent.getAction())) n++;
        return n;
    }

    static List<String> pagerStores(StoreFragment tab) {
        List<String> out = new ArrayList<>();
        for (Store s : tab.adapter.allStores) out.add(s.getStoreName());
        return out;
    }

    @Test
    public void theTabListsTheAreasStoresAndAFavouriteReachesTheStandIn() throws Exception {
        StoreFragment tab = openStoreTab(server);
        MainActivity main = tab.activity;
        // all areas (the selector's first entry, id 0)
        chooseArea(tab, 0, 4);
        assertEquals(List.of("晨光咖啡館", "山城火鍋", "溪畔溫泉會館", "綠蔭 SPA"), pagerStores(tab));
        assertEquals(4, tab.categories.size());
        assertEquals(2, tab.adapter.banners.size());

        // the store pager row shows the first store; its heart adds it to the favourites
        RecyclerView list = tab.recyclerView;
        ViewPager pager = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertNotNull(findText(page, "晨光咖啡館"));
        start.StartApp.writeScreen(main, new java.io.File("target/screens/store_tab.png"));
        page.findViewById(R.id.favorite_icon).performClick();
        idleUntil("the favourite in the local database", () -> DBManager.getInstance().isFavoriteByStoreId("S001"));
        synchronized (server.state()) {
            assertTrue(server.state().account("A0001").favStores.contains("S001"));
        }

        // after a switch kept on the back stack and back, the heart takes it off with one update
        int searches = LaunchSupport.count(server, "POST /api/Store/Search -> 200");
        main.switchFunction(member.MemberFragment.class, null, true, main.binding.container.getId());
        shadowOf(Looper.getMainLooper()).idle();
        main.getOnBackPressedDispatcher().onBackPressed();
        // the rebuilt list searches for the kept categories and again for the reloaded ones
        idleUntil("the list built anew", () -> LaunchSupport.count(server, "POST /api/Store/Search -> 200") >= searches + 2
                && list.findViewHolderForAdapterPosition(2) != null);
        LaunchSupport.settle(500);
        int updates = favouriteUpdates();
        ((ViewPager) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.favorite_icon).performClick();
        idleUntil("the favourite gone", () -> !DBManager.getInstance().isFavoriteByStoreId("S001"));
        synchronized (server.state()) {
            assertFalse(server.state().account("A0001").favStores.contains("S001"));
        }
        assertEquals(1, favouriteUpdates() - updates);

        // choosing another area lists that area's stores only
        chooseArea(tab, 2, 1);
        assertEquals(List.of("溪畔溫泉會館"), pagerStores(tab));
        assertEquals(2, KeyboardUtils.getInt("pref_selected_area", 4, main));
    }

    /** The store tab's history row: a store seen earlier shows as a card, its texts apart. */
    @Test
    public void aStoreSeenEarlierShowsInTheHistoryRow() throws Exception {
        StoreFragment tab = openStoreTab(server);
        chooseArea(tab, 0, 4);
        // the list hears of the new row as a row inserted above the closing action row
        List<String> told = new ArrayList<>();
        tab.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { told.add("all"); }
            @Override public void onItemRangeChanged(int start, int count) { told.add("changed " + start); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { told.add("changed " + start); }
            @Override public void onItemRangeInserted(int start, int count) { told.add("inserted " + start); }
            @Override public void onItemRangeRemoved(int start, int count) { told.add("removed " + start); }
        });
        // as the store's page does once shown: the store joins the history, and the tab hears of it
        DBManager.getInstance().addWatchingHistory(tab.adapter.allStores.get(1));
        app.util.BroadcastSender.sendWatchingHistoryUpdate(tab.activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("inserted 3"), told);
        int row = tab.adapter.getItemCount() - 2;
        tab.recyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        View history = tab.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        assertNotNull(findText(history, "山城火鍋"));
        assertNotNull(findText(history, "Recently viewed"));
        LaunchSupport.assertLaidOut(history);
        start.StartApp.writeScreen(tab.activity, new java.io.File("target/screens/store_tab_history.png"));

        // another tab and back: the tab's list is built anew, the history row still in it
        ((ViewGroup) tab.activity.bottomNavigation.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) tab.activity.bottomNavigation.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, tab.adapter.getItemCount());
    }

    @Test
    public void aNewUserSeesTheDefaultAreaWhoseTitleOpensTheAreaSelector() throws Exception {
        StoreFragment tab = openStoreTab(server);
        // the app's default area (4), held by the seed: the title shows it, the first list is its stores
        idleUntil("the first list", () -> tab.isReady() && tab.viewModel.getAreas().getValue() != null && !tab.adapter.allStores.isEmpty());
        assertEquals("台中市", tab.tittle.getText().toString());
        assertEquals(List.of("綠蔭 SPA"), pagerStores(tab));
        // the title opens the selector, every area's button on it; one picked lists its stores
        tab.tittle.performClick();
        com.syvaro.stayfun.option.layout.view.AreaSelectorView selector = tab.activity.binding.selector;
        assertTrue(selector.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        start.StartApp.writeScreen(tab.activity, new java.io.File("target/screens/store_areas.png"));
        LaunchSupport.assertLaidOut(selector);
        assertEquals(List.of("全部", "台北市", "新北市", "台中市", "Close"), LaunchSupport.visibleTexts(selector));
        findText(selector.binding.list, "新北市").performClick();
        idleUntil("新北市's stores", () -> pagerStores(tab).equals(List.of("溪畔溫泉會館")));
        assertTrue(!selector.isShowing());
    }

    @Test
    public void aReturningUserWhoSavedAnotherAreaSeesItsStoresFirst() throws Exception {
        // the user chose 新北市 (2) before; the categories answer before the areas (the stand-in holds the areas)
        KeyboardUtils.saveInt("pref_selected_area", 2, LaunchSupport.app());
        server.held = "api/Main/FindAreas";
        StoreFragment tab;
        try {
            tab = openStoreTab(server);
            idleUntil("the categories", () -> tab.categoriesLoaded);
        } finally {
            server.held = null;
        }
        idleUntil("the first list", () -> tab.isReady() && tab.viewModel.getAreas().getValue() != null);
        assertEquals("新北市", tab.tittle.getText().toString());
        assertEquals(List.of("溪畔溫泉會館"), pagerStores(tab));
    }
}
