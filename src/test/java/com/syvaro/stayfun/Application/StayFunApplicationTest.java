/*
 * Checks under Robolectric that starting the application sets up its shared parts: the app context
 * held by StayFunApplication and ApiUrl, default area 4 with the hostel tab title as its city,
 * Crashlytics collection, the chat SDK, and a local database with no favourites.
 */
package com.syvaro.stayfun.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun_dev.entity.AreaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendesk.chat.Chat;

@RunWith(RobolectricTestRunner.class)
public class StayFunApplicationTest {

    @Test
    public void startSetsUpTheApplication() {
        StayFunApplication app = (StayFunApplication) RuntimeEnvironment.getApplication();

        assertSame(app, StayFunApplication.getAppContext());
        assertSame(app, ApiUrl.getApplication());
        assertEquals(4, AreaEntity.getDefaultArea().getAreaid());
        assertEquals(app.getString(com.syvaro.stayfun.R.string.tab_title_hostel), AreaEntity.getDefaultArea().getCity());
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        assertTrue(Chat.INSTANCE.isInitialized());
        // The local database opens and holds no favourites yet.
        assertTrue(DBManager.getInstance().getFavorites().isEmpty());
        // The database file is looked up under the app's database path after DBManager has been
        // used above.
        assertTrue(app.getDatabasePath("StayFun.db").exists());
    }
}
