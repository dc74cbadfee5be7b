/*
 * Exercises the Room database in memory, with a fresh instance per test, for ads, taken gifts and
 * modules. Writes go through a helper that runs them on the io scheduler and blocks until they
 * finish, because Room rejects main-thread writes. Reads take the first emission of the DAOs'
 * Flowables. Each test writes rows, reads them back, changes one and checks that the change shows
 * in the next read.
 */
package com.syvaro.stayfun_dev.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.syvaro.stayfun_dev.entity.AdsEntity;
import com.syvaro.stayfun_dev.entity.GiftTakenEntity;
import com.syvaro.stayfun_dev.entity.ModuleEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

/**
 * The three caches through the generated database: rows written by the DAOs come back through the
 * DAOs' Flowables, in the order the repositories rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Rebuilt before every test and closed after it, so no rows carry over from one test to the
     * next.
     */
    private AppDatabase db;

    @Before
    public void open() {
        // An in-memory database starts empty and is gone once closed; nothing is written to disk.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
    }

    @After
    public void close() {
        db.close();
    }

    /** Room refuses writes on the main thread, as the repositories' schedulers avoid. */
    private static void write(Action action) {
        // blockingAwait returns false if the action has not finished within five seconds, and
        // rethrows any error the action threw, so an assertion failing inside the lambda also
        // fails the test here.
        assertTrue(Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait(5, TimeUnit.SECONDS));
    }

    /**
     * Derives the link and image address from the serial number, so each row can be told apart by
     * its serial alone.
     */
    private static AdsEntity ad(String serialNo, String title, boolean read) {
        AdsEntity ad = new AdsEntity();
        ad.setAdsTypeRelationSerialNo(serialNo);
        ad.setTitle(title);
        ad.setLink("https://app.example/ad/" + serialNo);
        ad.setLinktype(2);
        ad.setFileurl("https://cdn.example/" + serialNo + ".png");
        ad.setRead(read);
        return ad;
    }

    @Test
    public void adsComeBackInInsertOrderAndCanBeMarkedRead() {
        // The row with the placeholder serial is inserted first and on its own, so it must come
        // back at index 0.
        final AdsEntity mock = ad("mock_gift_taken_entity", null, true);
        final AdsEntity today = ad("ad-7", "Today", false);
        write(() -> {
            db.adsDao().insert(new AdsEntity[]{mock});
            db.adsDao().insert(new AdsEntity[]{today});
        });

        List<AdsEntity> rows = db.adsDao().getAll().blockingFirst();
        assertEquals(2, rows.size());
        assertEquals("mock_gift_taken_entity", rows.get(0).getAdsTypeRelationSerialNo());
        assertTrue(rows.get(0).isRead());
        AdsEntity stored = rows.get(1);
        assertEquals("ad-7", stored.getAdsTypeRelationSerialNo());
        assertEquals("Today", stored.getTitle());
        assertEquals(2, stored.getLinktype());
        assertEquals("https://cdn.example/ad-7.png", stored.getFileurl());
        // The stored creation timestamp is the one the object already carried when inserted, not a
        // new one.
        assertEquals(today.getCreateTimestamps(), stored.getCreateTimestamps());
        assertFalse(stored.isRead());

        // Looking up an unknown serial gives null, not an error.
        write(() -> {
            AdsEntity found = db.adsDao().findBySerialNo("ad-7");
            found.setRead(true);
            db.adsDao().update(found);
            assertNull(db.adsDao().findBySerialNo("ad-8"));
        });
        // A new blockingFirst runs the query again, so it sees the update.
        assertTrue(db.adsDao().getAll().blockingFirst().get(1).isRead());

        write(() -> db.adsDao().deleteAll());
        assertTrue(db.adsDao().getAll().blockingFirst().isEmpty());
    }

    @Test
    public void giftsKeepThePlaceholderFirstAndFindById() {
        GiftTakenEntity placeholder = new GiftTakenEntity();
        placeholder.setAnnouncementSerialNo("mock_gift_taken_entity");
        placeholder.setRead(true);
        final GiftTakenEntity gift = new GiftTakenEntity();
        gift.setAnnouncementSerialNo("ann-1");
        gift.setTitle("Gift");
        gift.setStartDate("2025/01/01");
        write(() -> {
            db.giftTakenDao().insertAll(placeholder);
            db.giftTakenDao().insertGifts(Collections.singletonList(gift));
        });

        List<GiftTakenEntity> rows = db.giftTakenDao().getAllGifts().blockingFirst();
        assertEquals(Arrays.asList("mock_gift_taken_entity", "ann-1"),
                Arrays.asList(rows.get(0).getAnnouncementSerialNo(), rows.get(1).getAnnouncementSerialNo()));
        // A gift built without setRead comes back unread.
        assertFalse(rows.get(1).isRead());
        write(() -> {
            GiftTakenEntity found = db.giftTakenDao().getById("ann-1");
            assertEquals("2025/01/01", found.getStartDate());
            found.setRead(true);
            db.giftTakenDao().update(found);
        });
        assertTrue(db.giftTakenDao().getAllGifts().blockingFirst().get(1).isRead());
    }

    @Test
    public void moduleFlowableEmitsAgainAfterAWrite() throws InterruptedException {
        // test() subscribes at once; the first emission is the current table, which is still
        // empty.
        TestSubscriber<List<ModuleEntity>> modules = db.moduleDao().getAll().test();
        modules.awaitCount(1);
        assertTrue(modules.values().get(0).isEmpty());

        write(() -> db.moduleDao().insertAll(Arrays.asList(
                new ModuleEntity(ModuleEntity.STORE_ID, "Stores", 3),
                new ModuleEntity(ModuleEntity.MALL_ID, "Mall", 0))));

        // The insert makes Room run the query again, so at least two emissions are expected. The
        // last one holds both modules, with the store module first.
        assertTrue(modules.awaitCount(2).values().size() >= 2);
        List<ModuleEntity> latest = modules.values().get(modules.values().size() - 1);
        assertEquals(2, latest.size());
        assertEquals(ModuleEntity.STORE_ID, latest.get(0).getModuleId());
        assertEquals("Stores", latest.get(0).getModuleName());
        assertEquals(3, latest.get(0).getUnreadCount());
        // Ends the subscription before close() shuts the database.
        modules.dispose();
    }
}
