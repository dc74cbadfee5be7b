/*
 * Drives a store's detail screen under Robolectric against one local backend server that both
 * tests share. openDetail goes from the store tab to store S002 and is also called from other test
 * classes. The first test rates, favourites, dials and reports on one activity in turn, checking
 * each effect in the server's recorded state. The second blanks the account's groups, saves the
 * profile, opens the store, and restores the groups in a finally block. Every access to
 * server.state() is made while holding that object's lock.
 */
package com.syvaro.stayfun.main.store.detail;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialog;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.account.setting.present.SettingActivity;
import com.syvaro.stayfun.main.account.setting.present.SettingActivityTest;
import com.syvaro.stayfun.main.account.setting.profile.UpdateMemberProfileActivity;
import com.syvaro.stayfun.main.store.report.view.StoreReportActivity;
import com.syvaro.stayfun.option.data.DBManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import app.store.list.StoreFragment;
import app.store.list.StoreTabTest;
import backend.BackendServer;

/** A store's detail from the tab: rate, favourite, call, and report an error. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreDetailTest {

    static BackendServer server;

    /**
     * Runs once per class, and nothing here clears the server's state between tests, so a rating
     * or report from one test stays in it for the other.
     */
    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Opens the detail of the tab's second store (山城火鍋, S002) as a tap on its page does. */
    public static StoreDetailActivity openDetail(BackendServer server) {
        StoreFragment tab = StoreTabTest.openStoreTab(server);
        // the user picks Taipei (area 1): 晨光咖啡館 and 山城火鍋
        StoreTabTest.chooseArea(tab, 1, 2);
        // The pager is taken from the row at adapter position 2; that row must already be bound,
        // because findViewHolderForAdapterPosition gives null for a row that is not laid out.
        ViewPager pager = tab.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pager);
        // Page 1 is the area's second store; false skips the smooth scroll, so the page is in
        // place at once.
        pager.setCurrentItem(1, false);
        LaunchSupport.settle(200);
        // The click is expected to record a start of the detail screen; the test builds that
        // screen itself from the recorded intent.
        pager.getChildAt(1).performClick();
        Intent open = StoreTabTest.nextStarted(tab.getActivity());
        assertEquals("S002", open.getStringExtra("storeId"));
        // setup() runs the activity through create, start, resume and visible, so the screen
        // begins loading its store.
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.store_name);
        // Loading is asynchronous, so callers get back a screen whose name view already shows the
        // store.
        idleUntil("the store's detail", () -> "山城火鍋".contentEquals(name.getText()));
        return detail;
    }

    @Test
    public void theDetailRatesFavouritesCallsAndReports() throws Exception {
        StoreDetailActivity detail = openDetail(server);
        // The picture is taken before any action changes the screen.
        start.StartApp.writeScreen(detail, new java.io.File("target/screens/store_detail.png"));

        // rate 4 stars
        detail.findViewById(R.id.rateView).performClick();
        Dialog rating = awaitDialog("the rating dialog");
        // The bar is found by walking the dialog's view tree rather than by id.
        RatingBar bar = findRatingBar(rating.getWindow().getDecorView());
        bar.setRating(4);
        tap(rating, detail.getString(R.string.submit));
        // Waits for a 200 answer to the rating post, so the state check below sees the stored
        // rating.
        idleUntil("the stand-in's rating", () -> LaunchSupport.served(server, "POST /api/Store/Rating -> 200"));
        synchronized (server.state()) {
            boolean found = false;
            // The |= keeps found true once any stored rating is for S002 with score 4, so ratings
            // already in the list do not break the check.
            for (JsonObject r : server.state().ratings) found |= "S002".equals(r.get("storeId").getAsString()) && r.get("score").getAsInt() == 4;
            assertTrue(found);
        }
        TextView times = detail.findViewById(R.id.score_times);
        // The count must be the server's base count plus this rating: with a base of 10, the text
        // must equal rate_times formatted with 11.
        idleUntil("the new count", () -> times.getText().toString().equals(detail.getString(R.string.rate_times, 1 + baseTimes())));

        // favourite from the menu
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.page_add_fav));
        // The local database is checked first; the server's list for account A0001 must then hold
        // the same store.
        idleUntil("the favourite", () -> DBManager.getInstance().isFavoriteByStoreId("S002"));
        synchronized (server.state()) {
            assertTrue(server.state().account("A0001").favStores.contains("S002"));
        }

        // call: the dialer with the store's number
        detail.findViewById(R.id.store_phone_root).performClick();
        // Robolectric only records the dial intent; getNextStartedActivity takes the oldest start
        // not yet read.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:02-"));

        // report an error: an empty report is refused, a written one reaches the stand-in
        detail.findViewById(R.id.reportView).performClick();
        Intent report = LaunchSupport.awaitNextStarted(detail);
        // started activities are recorded app-wide: skip a running Main's permission request
        while (report.getComponent() == null) report = LaunchSupport.awaitNextStarted(detail);
        assertEquals(StoreReportActivity.class.getName(), report.getComponent().getClassName());
        // Built from the recorded intent, so the form gets whatever store the detail screen put
        // into it.
        StoreReportActivity form = Robolectric.buildActivity(StoreReportActivity.class, report).setup().get();
        StoreReportFlow.submitEmptyThenWritten(server, form);
    }

    /** The account has left its group while the app runs: the profile it saves comes back without one, and a store still opens. */
    @Test
    public void aStoreOpensAfterTheSavedProfileCameBackWithoutAGroup() throws Exception {
        SettingActivity settings = SettingActivityTest.openSettings(server);
        JsonObject profile;
        JsonElement groups;
        synchronized (server.state()) {
            // profile is the JsonObject held in the server's state, so changing it changes what
            // the server answers; the old groups are kept so they can be put back.
            profile = server.state().account("A0001").profile;
            groups = profile.get("groups");
            // The key stays, holding an empty array, so the saved profile comes back with no
            // group.
            profile.add("groups", new JsonArray());
        }
        try {
            settings.profileView.performClick();
            UpdateMemberProfileActivity form = Robolectric.buildActivity(UpdateMemberProfileActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            // The district showing in the spinner means the form has loaded the profile before it
            // is saved.
            idleUntil("the profile's district", () -> "中正區".equals(String.valueOf(form.binding.countrySpinner.getSelectedItem())));
            form.binding.addressInput.performClick();
            tap(LaunchSupport.awaitDialogWith("Profile updated"), "Confirm");
            // the store's page, as the tab opens it
            StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, StoreDetailActivity.createIntent(settings, "S002")).setup().get();
            TextView name = detail.findViewById(R.id.store_name);
            idleUntil("the store's detail", () -> "山城火鍋".contentEquals(name.getText()));
        } finally {
            synchronized (server.state()) {
                // Runs even when an assertion fails, so later tests see the profile's original
                // groups.
                profile.add("groups", groups);
            }
        }
    }

    static int baseTimes() {
        synchronized (server.state()) {
            return server.state().store("S002").get("baseScoreTimes").getAsInt();
        }
    }

    /**
     * Depth-first search: the view itself if it is a RatingBar, otherwise the first match among
     * its children in order, or null if the tree has none.
     */
    static RatingBar findRatingBar(View v) {
        if (v instanceof RatingBar) return (RatingBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RatingBar r = findRatingBar(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
