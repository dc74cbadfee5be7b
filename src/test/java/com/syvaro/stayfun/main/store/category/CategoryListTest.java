/*
 * Opens the store tab, picks an area, and taps the second category in the grid on the first page
 * of the pager in row 1. It checks the intent carries category C03, then builds
 * SpecificCategoryListActivity from that intent. Once the header adapter holds stores, it checks
 * that only the expected store is listed and that its name is drawn in the rows.
 */
package com.syvaro.stayfun.main.store.category;

import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.store.category.view.SpecificCategoryListActivity;
import com.syvaro.stayfun.option.data.Store;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.store.list.StoreFragment;
import app.store.list.StoreTabTest;
import backend.BackendServer;

/** A category of the store tab lists that category's stores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryListTest {

    /**
     * A single backend for the class, started before the tests and stopped after.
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

    /**
     * Store names in list order, so comparing with List.of checks order and count as well as
     * content.
     */
    public static List<String> names(List<Store> stores) {
        List<String> out = new ArrayList<>();
        for (Store s : stores) out.add(s.getStoreName());
        return out;
    }

    @Test
    public void aCategoryOfTheTabListsItsStores() throws Exception {
        StoreFragment tab = StoreTabTest.openStoreTab(server);
        // The area choice decides which stores, and so which categories, the tab shows.
        StoreTabTest.chooseArea(tab, 0, 4);
        ViewPager pager = tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pager);
        // The grid is looked up by a numeric id, which only works while it matches the app's
        // generated resource ids.
        GridView grid = pager.getChildAt(0).findViewById(2131296864);
        // "Hotels" is the second category
        grid.getChildAt(1).performClick();
        // The tap starts the category list; StoreTabTest.nextStarted returns the intent that was
        // recorded.
        Intent open = StoreTabTest.nextStarted(tab.getActivity());
        assertEquals(SpecificCategoryListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("C03", open.getStringExtra("category_id"));

        SpecificCategoryListActivity list = Robolectric.buildActivity(SpecificCategoryListActivity.class, open).setup().get();
        // The header adapter appears after the activity starts and fills only after the stores
        // load, so both are polled.
        idleUntil("the category's stores", () -> list.headerAdapter != null && !list.headerAdapter.stores.isEmpty());
        assertEquals(List.of("溪畔溫泉會館"), names(list.headerAdapter.stores));
        RecyclerView rows = list.binding.recyclerView;
        // Rows are bound after the data arrives; settling lets them lay out before the text
        // search.
        LaunchSupport.settle(500);
        assertNotNull(findText(rows, "溪畔溫泉會館"));
        start.StartApp.writeScreen(list, new java.io.File("target/screens/category_list.png"));
    }
}
