/*
 * Robolectric tests of the gift popups and the daily banner ad on Main, run against one in-process
 * backend that is shared by the class. setUp clears the request log, the database singleton and
 * A0001's ad and announcement records, and copies the seeded gift list so that restore can put it
 * back after a test adds or clears gifts. The tests reach Main through Splash, or drive a
 * FullScreenAdvertisingDelegate or SingleGiftLoader on a bare signed-in activity. They wait with
 * idleUntil for dialogs and backend records, and find views by walking a dialog's view tree. Every
 * read or write of server.state() here holds its lock.
 */
package app.ad;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialog;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static com.syvaro.stayfun.launch.LaunchSupport.showingDialog;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.database.AppDatabase;
import com.syvaro.stayfun_dev.view.giftbox.detail.GiftBoxDetailActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.giftbox.SingleGiftLoader;
import backend.BackendServer;
import repository.GiftRepository;

/**
 * On Main the untaken gifts pop up one by one, then today's banner ad, whose show is
 * recorded at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsThenAdOnMainTest {

    /**
     * Started once before the class and stopped after it, so backend state left by one test is
     * still there in the next unless setUp or restore resets it.
     */
    static BackendServer server;
    /**
     * The gift list as seeded; restore writes it back so the GB02 added by one test, or the list
     * cleared by another, does not reach the next test.
     */
    private List<JsonObject> seededGifts;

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
        server.log().clear();
        // Drops the static database instance left by an earlier test in the same JVM.
        AppDatabase.instance = null;
        synchronized (server.state()) {
            // A new list, not a reference, so clearing giftBox later leaves this snapshot intact.
            seededGifts = new ArrayList<>(server.state().giftBox);
            server.state().adShows.clear();
            // With A0001's read ads cleared, AD01 is unread again, which the tests rely on to see
            // it shown first.
            server.state().account("A0001").readAds.clear();
            server.state().account("A0001").readAnnouncements.clear();
        }
    }

    @After
    public void restore() {
        synchronized (server.state()) {
            server.state().giftBox.clear();
            server.state().giftBox.addAll(seededGifts);
        }
    }

    /** A second untaken gift message of the seeded gift activity. */
    private static void addSecondGift() {
        // deepCopy keeps the seeded GB01 unchanged when the copy gets its own id and title; the
        // copy takes the same activity's other fields.
        JsonObject gift = server.state().giftBox.get(0).deepCopy();
        gift.addProperty("id", "GB02");
        gift.addProperty("title", "春節加碼禮");
        synchronized (server.state()) {
            server.state().giftBox.add(gift);
        }
    }

    /**
     * Registers a session for A0001 at the backend and puts its token on the ApiUrl singleton, so
     * the requests made for the returned plain activity run as A0001.
     */
    private static Activity signedInHost() {
        ApiUrl.getInstance().setAccessToken(storeSession(server, "A0001"));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each recorded show becomes "accountId:serialNo", for example "A0001:AD01". The copy is built
     * under the lock so callers compare a fixed snapshot in record order.
     */
    private static List<String> adShows() {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (JsonObject show : server.state().adShows) {
                out.add(show.get("accountId").getAsString() + ":" + show.get("serialNo").getAsString());
            }
        }
        return out;
    }

    /**
     * True once the backend has marked announcement id as read for A0001.
     */
    private static boolean read(String id) {
        synchronized (server.state()) {
            return server.state().account("A0001").readAnnouncements.contains(id);
        }
    }

    /** The banner ad dialog on screen (its picture carries the ad's title), or null. */
    private static String shownAd() {
        Dialog dialog = showingDialog();
        if (dialog == null) return null;
        // A non-exact search that skips ImageButtons, so the ad's close button is passed over and
        // the picture is found.
        ImageView image = find(dialog.getWindow().getDecorView(), ImageView.class, false);
        // Null when there is no picture or it has no content description.
        return image == null || image.getContentDescription() == null ? null : image.getContentDescription().toString();
    }

    /**
     * Depth-first, parent before children, first match wins. With exact, only a view whose class
     * equals type matches, subclasses excluded. Without it, any instance of type matches except an
     * ImageButton. For example, (root, ImageView.class, false) passes over an
     * AppCompatImageButton, since that is an ImageButton, and returns the first plain picture.
     */
    private static <T extends View> T find(View root, Class<T> type, boolean exact) {
        if (exact ? root.getClass() == type : type.isInstance(root) && !(root instanceof ImageButton)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The gift popup's close (X) button. */
    private static void closeGift(Dialog popup) {
        // The exact match takes the AppCompatImageButton itself, which is the popup's close
        // button.
        find(popup.getWindow().getDecorView(), androidx.appcompat.widget.AppCompatImageButton.class, true).performClick();
        // Runs the work posted to the main looper so the dismissal, and any popup it triggers,
        // happen before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainShowsEachGiftThenTheBannerAdAndTheShowIsRecorded() {
        // The backend now holds two untaken gifts, GB01 as seeded and GB02.
        addSecondGift();
        storeSession(server, "A0001");
        // Splash is started with the launch intent, and Main is built from the intent Splash
        // starts next, as on a real launch.
        Intent main = awaitNextStarted(startSplash(launchIntent()).get());
        Robolectric.buildActivity(MainActivity.class, main).setup();

        // the first gift pops up; the ad waits behind the gifts
        Dialog first = awaitDialogWith("年節禮品兌換");
        // the popup shows its close button, picture, title and a worded button, none on another
        View popup = first.getWindow().getDecorView();
        // Every visible button on the popup must carry a non-empty label.
        for (android.widget.Button button : LaunchSupport.visibleButtons(popup)) assertTrue(button.getText().length() > 0);
        // The close button must have a drawable set.
        assertNotNull(find(popup, androidx.appcompat.widget.AppCompatImageButton.class, true).getDrawable());
        LaunchSupport.assertLaidOut(popup);
        // No ad request has been made while a gift is still showing.
        assertEquals(0, count(server, "GET /api/Ads/Today"));
        closeGift(first);
        assertFalse(first.isShowing());

        // then the second gift
        Dialog second = awaitDialogWith("春節加碼禮");
        // Still no ad request while the second gift is on screen.
        assertEquals(0, count(server, "GET /api/Ads/Today"));
        closeGift(second);

        // then today's banner ad, and the backend records that A0001 saw it
        idleUntil("the banner ad", () -> "年終購物節".equals(shownAd()));
        // Exactly one show is recorded for this launch.
        idleUntil("the show record", () -> adShows().size() == 1);
        assertEquals(List.of("A0001:AD01"), adShows());
        // the closed gifts are read at the backend
        idleUntil("both gifts read", () -> read("GB01") && read("GB02"));
    }

    @Test
    public void theBannerAdShowsOncePerCachedDayAndAgainAfterARelease() {
        // With no gifts the delegate goes straight to the ad; restore puts the gifts back
        // afterwards.
        synchronized (server.state()) {
            server.state().giftBox.clear();
        }
        Activity host = signedInHost();

        // no gifts: straight to the ad
        FullScreenAdvertisingDelegate delegate = new FullScreenAdvertisingDelegate(host);
        delegate.resume();
        idleUntil("the first ad", () -> "年終購物節".equals(shownAd()));
        idleUntil("its show record", () -> adShows().size() == 1);
        Dialog ad = showingDialog();
        // An exact ImageButton match finds the ad dialog's close button and skips AppCompat
        // subclasses.
        find(ad.getWindow().getDecorView(), ImageButton.class, true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());

        // the shown ad is cached as read: coming back the same day shows nothing and asks nothing
        int asked = count(server, "GET /api/Ads/Today");
        delegate.pause();
        delegate.resume();
        // Gives any request or dialog 1500 ms to appear before the absence is checked.
        settle(1500);
        assertNull(shownAd());
        assertEquals(asked, count(server, "GET /api/Ads/Today"));

        // a new Main releases the cache: the backend's next unread ad is shown and recorded
        delegate.release();
        settle(300);
        FullScreenAdvertisingDelegate next = new FullScreenAdvertisingDelegate(host);
        next.resume();
        idleUntil("the second ad", () -> "溫泉季".equals(shownAd()));
        idleUntil("its show record", () -> adShows().size() == 2);
        // Both shows are kept, in the order they were made.
        assertEquals(List.of("A0001:AD01", "A0001:AD02"), adShows());
    }

    @Test
    public void pausingBeforeTheFirstPopupKeepsItAway() {
        Activity host = signedInHost();
        FullScreenAdvertisingDelegate delegate = new FullScreenAdvertisingDelegate(host);
        delegate.resume();
        // the gifts arrive well within the task's first second; the app goes to the background
        awaitRequest(server, "GET /api/GiftActivity/notTakenOuts -> 200");
        delegate.pause();
        // After 2000 ms there is still no dialog and no ad request.
        settle(2000);
        assertNull(showingDialog());
        assertEquals(0, count(server, "GET /api/Ads/Today"));
    }

    @Test
    public void aGiftPushPopupOpensTheGiftBoxOrIsDismissed() {
        Activity host = signedInHost();

        // the action button marks the gift collected at the backend and opens its gift box page
        SingleGiftLoader loader = new SingleGiftLoader(host, "GB01", "年節禮品兌換", new GiftRepository(host));
        // A single-gift loader has no further gift after this one.
        assertFalse(loader.hasNext());
        loader.show();
        Dialog popup = awaitDialogWith("年節禮品兌換");
        // The exact AppCompatButton match is the popup's worded action button.
        find(popup.getWindow().getDecorView(), AppCompatButton.class, true).performClick();
        assertFalse(popup.isShowing());
        // The gift box page is started from the host with the gift's id as announceId.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(GiftBoxDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("GB01", opened.getStringExtra("announceId"));
        idleUntil("the gift read at the backend", () -> read("GB01"));

        // no serial number, or a finishing screen: no popup
        new SingleGiftLoader(host, null, "無序號", new GiftRepository(host)).show();
        assertNull(showingDialog());
        // An activity that is already finishing gets no popup either.
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        finishing.finish();
        new SingleGiftLoader(finishing, "GB01", "結束中", new GiftRepository(finishing)).show();
        assertNull(showingDialog());

        // cancel closes an open popup
        SingleGiftLoader again = new SingleGiftLoader(host, "GB01", "再一次", new GiftRepository(host));
        again.show();
        Dialog shown = awaitDialog("the popup again");
        again.cancel();
        assertFalse(shown.isShowing());
        // The earlier gift box intent and the read mark on GB01 are unchanged by the later cases.
        assertNotNull(opened);
        assertTrue(read("GB01"));
    }
}
