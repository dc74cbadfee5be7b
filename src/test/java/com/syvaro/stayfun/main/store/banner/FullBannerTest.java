/*
 * Opens a store's detail through StoreDetailTest, pages to its second banner and taps it. It
 * checks the full-screen intent, then builds FullBannerActivity from that intent and checks the
 * caption, the counter and the page shown. It then adds the store as a favourite from the toolbar
 * and removes it through the menu handler. Each change is awaited in the local DBManager first and
 * then confirmed in the backend account's favourite stores.
 */
package com.syvaro.stayfun.main.store.banner;

import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.main.store.detail.StoreDetailTest;
import com.syvaro.stayfun.option.data.DBManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import backend.BackendServer;

/** A store's banner opens full screen; the favourite there reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullBannerTest {

    /**
     * One server is shared across the class's tests, started before them and stopped after.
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
    public void theSecondBannerOpensFullScreenAndIsFavourited() throws Exception {
        StoreDetailActivity detail = StoreDetailTest.openDetail(server);
        ViewPager banners = detail.findViewById(R.id.image);
        // The adapter is set only once the store's data loads, so the wait checks both that it
        // exists and that it has two banners.
        idleUntil("the store's banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        // Jumps without smooth scrolling; the settle then lets the pager lay out the page.
        banners.setCurrentItem(1, false);
        LaunchSupport.settle(200);
        // With two banners both pages are children of the pager, and the second child holds the
        // tapped banner.
        banners.getChildAt(1).findViewById(R.id.ImageView_Banner).performClick();
        Intent open = app.store.list.StoreTabTest.nextStarted(detail);
        assertEquals(FullBannerActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of passing as 0.
        assertEquals(1, open.getIntExtra("position", -1));

        FullBannerActivity full = Robolectric.buildActivity(FullBannerActivity.class, open).setup().get();
        assertEquals("店面", ((TextView) full.findViewById(R.id.description_text)).getText().toString());
        // The counter shows the position plus one over the count: position 1 of 2 shows "2/2".
        assertEquals("2/2", ((TextView) full.findViewById(R.id.counter_textview)).getText().toString());
        assertEquals(1, ((ViewPager) full.findViewById(R.id.viewPager)).getCurrentItem());
        LaunchSupport.settle(500);
        start.StartApp.writeScreen(full, new java.io.File("target/screens/full_banner.png"));

        // the toolbar's item that adds the favourite says so
        android.view.View add = LaunchSupport.findText(full.toolbar, "Add to favorites");
        assertEquals(R.id.action_purchase, add.getId());
        LaunchSupport.assertLaidOut(full.toolbar);
        add.performClick();
        // The local database updates first; the backend's list is then checked under its lock.
        idleUntil("the favourite", () -> DBManager.getInstance().isFavoriteByStoreId("S002"));
        synchronized (server.state()) {
            assertTrue(server.state().account("A0001").favStores.contains("S002"));
        }
        // Removal calls the menu handler directly with a fake item, without clicking a view.
        full.onOptionsItemSelected(new RoboMenuItem(R.id.action_cancel_favorite));
        idleUntil("the favourite removed", () -> !DBManager.getInstance().isFavoriteByStoreId("S002"));
        synchronized (server.state()) {
            assertFalse(server.state().account("A0001").favStores.contains("S002"));
        }
    }
}
