package com.syvaro.stayfun.option.sort;

import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.main.store.category.CategoryListTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.data.Category;
import app.points.model.PointSpec;
import app.util.WeakCache;
import com.syvaro.stayfun.main.store.category.view.SpecificCategoryListActivity;
import com.syvaro.stayfun.option.sort.view.FilterAndSortChooseActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.store.list.StoreFragment;
import app.store.list.StoreTabTest;
import backend.BackendServer;

/** The filter and sort screen (result 11) changes the category list's order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterAndSortTest {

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
    public void choosingPriceHighToLowReordersTheCategoryList() throws Exception {
        StoreFragment tab = StoreTabTest.openStoreTab(server);
        StoreTabTest.chooseArea(tab, 0, 4);
        // the tab's "see all" opens every store of the area as a category list
        View more = tab.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(com.syvaro.stayfun.R.id.more_text);
        more.performClick();
        Intent open = StoreTabTest.nextStarted(tab.getActivity());
        SpecificCategoryListActivity list = Robolectric.buildActivity(SpecificCategoryListActivity.class, open).setup().get();
        idleUntil("the stores", () -> list.listAdapter != null && list.listAdapter.storeList.size() == 4);
        // nearest first from the default location (Hsinchu): the Taipei area before Taichung's spa
        assertEquals("綠蔭 SPA", list.listAdapter.storeList.get(3).getStoreName());

        LaunchSupport.holdWeakCache();
        list.binding.header.getRoot().performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(11, forResult.requestCode);
        // the filter's input travels in the app's weak cache, held by the test as the running
        // screen would, so a collection in between cannot take it
        Object spec = WeakCache.getInstance().get(PointSpec.class);
        Object categories = WeakCache.getInstance().getList(Category.class);
        assertNotNull(spec);
        FilterAndSortChooseActivity filter = Robolectric.buildActivity(FilterAndSortChooseActivity.class, forResult.intent).setup().get();
        LaunchSupport.settle(300);
        start.StartApp.writeScreen(filter, new java.io.File("target/screens/filter_and_sort.png"));
        // sort and offer are offered for a category list; the user picks "Price: high to low"
        assertEquals(View.VISIBLE, filter.binding.sortSection.getRoot().getVisibility());
        findText(filter.binding.sortSection.listView, "Price: high to low").performClick();
        filter.binding.cancelButton.performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        assertNotNull(categories);
        shadowOf(list).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        idleUntil("the reordered list", () -> names(list.listAdapter.storeList).equals(List.of("溪畔溫泉會館", "綠蔭 SPA", "山城火鍋", "晨光咖啡館")));
    }
}
