/*
 * Checks the favourites screen end to end with Robolectric against a BackendServer started once
 * for the class. The test opens the member tab, clicks the grid cell showing "My favorites",
 * builds CollectionActivity from the intent it starts, and compares the FavoritesFragment list
 * with account A0001's favourites in server.state(). It removes a row and waits for both the
 * server state and the list to change. It then clears the remaining tickets and reopens the screen
 * to see the empty view. Last, it puts a six-store ProductAdapter on the list and checks that its
 * change notifications add up to its item count. server.state() is only touched while holding its
 * own lock.
 */
package com.syvaro.stayfun_dev.view.collection;

import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.account.favorites.FavoritesFragment;
import com.syvaro.stayfun.option.data.Product;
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

import app.adapter.ProductAdapter;
import backend.BackendServer;
import member.MemberFragment;
import member.MemberTabTest;

/** My favourites from the member grid lists the stand-in's favourites; removing one updates the list and the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionActivityTest {

    /**
     * Shared by the single test; started before it and stopped after it.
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
    public void favouritesListFromTheStandInAndRemovingOneUpdatesBoth() throws Exception {
        MemberFragment member = MemberTabTest.openMemberTab(server);
        // The grid is searched only once it holds 8 children, so the loop below can reach every
        // cell.
        idleUntil("the member grid", () -> member.binding.bottomList.getChildCount() == 8);
        ViewGroup grid = member.binding.bottomList;
        Intent intent = null;
        // The loop ends at the first cell containing "My favorites". Idling the main looper after
        // the click lets any posted start run before the started intent is read. If no cell
        // matches, intent stays null and the assertion below reports it.
        for (int i = 0; i < grid.getChildCount() && intent == null; i++) {
            if (findText(grid.getChildAt(i), "My favorites") != null) {
                grid.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(member.getActivity()).getNextStartedActivity();
            }
        }
        assertNotNull("My favorites opened nothing", intent);
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs create, start and resume, so the fragment exists and has begun its load
        // before the list is read.
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        FavoritesFragment fragment = (FavoritesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.favorites_fragment);
        RecyclerView list = fragment.recyclerView;
        // Both the store row and the ticket row must be visible before anything is removed.
        idleUntil("two favourites", () -> visibleTexts(list).containsAll(List.of("晨光咖啡館", "火鍋雙人餐")));
        start.StartApp.writeScreen(activity, new java.io.File("target/screens/favorites.png"));

        // remove the store: the list keeps the ticket only, and the stand-in forgets the store
        View storeRow = list.getChildAt(0);
        // Confirms that child 0 is the store, so the remove click below cannot hit the ticket
        // instead.
        assertNotNull(findText(storeRow, "晨光咖啡館"));
        storeRow.findViewById(R.id.removeButton).performClick();
        // The server's record is waited on first and the list second, so a list that changes
        // without a server change fails here.
        idleUntil("the store removed at the stand-in", () -> {
            synchronized (server.state()) { return server.state().account("A0001").favStores.isEmpty(); }
        });
        idleUntil("the list without the store", () -> !visibleTexts(list).contains("晨光咖啡館"));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("火鍋雙人餐"));
        // The ticket T002 must survive the store's removal on the server side.
        synchronized (server.state()) {
            assertTrue(server.state().account("A0001").favTickets.contains("T002"));
        }
        assertFalse(fragment.products.isEmpty());
        start.StartApp.writeScreen(activity, new java.io.File("target/screens/favorites_removed.png"));

        // the stand-in forgets the ticket too: reopened, the list drops the stored favourite beside the empty view
        synchronized (server.state()) { server.state().account("A0001").favTickets.clear(); }
        // Reuses the captured intent; the fresh activity loads favourites again from the server,
        // which now holds none for this account.
        FavoritesFragment again = (FavoritesFragment) Robolectric.buildActivity(CollectionActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.favorites_fragment);
        // An empty result must switch the empty view on.
        idleUntil("the empty view", () -> again.emptyView.getVisibility() == View.VISIBLE);
        assertFalse(visibleTexts(again.recyclerView).toString(), visibleTexts(again.recyclerView).contains("火鍋雙人餐"));

        // removing one of six stores reports the four placeholder rows that come back
        ArrayList<Product> six = new ArrayList<>();
        // Gson fills each Store from JSON with only a category set, so no constructor arguments
        // are needed.
        for (int i = 0; i < 6; i++) six.add(new Gson().fromJson("{\"category\":\"美食\"}", Store.class));
        ProductAdapter adapter = new ProductAdapter(activity, six, null, null);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the anonymous observer below change the running total.
        int[] reported = {adapter.getItemCount()};
        // The total starts at the adapter's count and moves with every insert and remove
        // notification, so it matches getItemCount only if the notifications describe the change
        // exactly. For example, if the adapter first reports six rows, one removal and four
        // insertions bring both numbers to 9.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { reported[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { reported[0] -= count; }
        });
        // Clicks the remove button on the first bound row; the adapter must be bound, which the
        // looper idle above ensures.
        list.getChildAt(0).findViewById(R.id.removeButton).performClick();
        assertEquals(9, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), reported[0]);
    }
}
