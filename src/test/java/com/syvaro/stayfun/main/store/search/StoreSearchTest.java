/*
 * Checks the store search screen under Robolectric against one local backend that both tests
 * share. openSearch saves New Taipei (area 2) as the chosen area, waits for the store tab to show
 * it and finish loading, then builds the search activity from the intent recorded by the tab's
 * search item. The first test checks keyword suggestions, the results of a search and the server's
 * count for the keyword. The second holds back the categories request, so the tab has none, and
 * expects the search screen to fetch them.
 */
package com.syvaro.stayfun.main.store.search;

import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.main.store.category.CategoryListTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.store.search.view.StoreSearchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import app.store.list.StoreFragment;
import app.store.list.StoreTabTest;
import backend.BackendServer;

/** The tab's search finds stores by keyword, with the stand-in's keywords as suggestions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreSearchTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The store tab's search item opens the search screen. */
    public static StoreSearchActivity openSearch(BackendServer server) {
        // the user chose New Taipei (area 2) before: the tab shows it, and its search is New Taipei's
        utils.KeyboardUtils.saveInt("pref_selected_area", 2, LaunchSupport.app());
        // The area is saved before the tab opens, so the tab starts on it.
        StoreFragment tab = StoreTabTest.openStoreTab(server);
        // isReady is awaited as well, so the search opens only after the tab has finished loading.
        idleUntil("New Taipei shown", () -> "新北市".equals(tab.tittle.getText().toString()) && tab.isReady());
        tab.onOptionsItemSelected(new RoboMenuItem(com.syvaro.stayfun.R.id.menu_search));
        Intent open = StoreTabTest.nextStarted(tab.getActivity());
        assertEquals(StoreSearchActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(StoreSearchActivity.class, open).setup().get();
    }

    @Test
    public void typingSuggestsKeywordsAndSearchingListsTheMatchingStores() throws Exception {
        StoreSearchActivity search = openSearch(server);
        search.binding.queryInput.setText("火");
        // The wait ends once the keyword adapter exists and holds at least one item.
        idleUntil("the keyword suggestions", () -> search.keywordAdapter != null && search.keywordAdapter.getItemCount() > 0);
        // Lets the suggestion rows lay out, because findText looks in the drawn views.
        LaunchSupport.settle(300);
        assertNotNull(findText(search.binding.topList, "火鍋"));

        search.binding.queryInput.setText("溫泉");
        // Sends the search action as the keyboard's search key would.
        search.binding.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the results", () -> search.storeAdapter != null && !search.storeAdapter.stores.isEmpty());
        // Exactly one store must match.
        assertEquals(List.of("溪畔溫泉會館"), names(search.storeAdapter.stores));
        LaunchSupport.settle(300);
        assertNotNull(findText(search.binding.resultList, "溪畔溫泉會館"));
        start.StartApp.writeScreen(search, new java.io.File("target/screens/store_search.png"));
        // the stand-in counted the keyword searched (5 in the seed)
        synchronized (server.state()) {
            // The count is absolute: the search raises the seeded 5 to 6, which holds only while
            // this is the one search for 溫泉 since the server started.
            assertEquals(6, backend.State.find(server.state().keywords, "keyWord", "溫泉").get("count").getAsInt());
        }
    }

    /** The tab's search tapped before its categories have come: the search screen fetches them itself. */
    @Test
    public void searchingBeforeTheTabHasItsCategoriesLoadsThemOnTheSearchScreen() throws Exception {
        utils.KeyboardUtils.saveInt("pref_selected_area", 2, LaunchSupport.app());
        // While held names the categories path, the tab gets no categories.
        server.held = "api/Main/FindCategories";
        Intent open;
        try {
            StoreFragment tab = StoreTabTest.openStoreTab(server);
            // Only the title is awaited, since the tab's categories do not arrive.
            idleUntil("New Taipei shown", () -> "新北市".equals(tab.tittle.getText().toString()));
            assertNull(tab.categories);
            tab.onOptionsItemSelected(new RoboMenuItem(com.syvaro.stayfun.R.id.menu_search));
            open = StoreTabTest.nextStarted(tab.getActivity());
        } finally {
            // Cleared in finally, so the search screen's own request and later tests are answered.
            server.held = null;
        }
        // The search screen is built after held is cleared, so its categories request can succeed.
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class, open).setup().get();
        // the stand-in's 4 categories, asked for by the search screen
        idleUntil("the search screen's categories", () -> search.viewModel.getCategories().size() == 4);
    }
}
