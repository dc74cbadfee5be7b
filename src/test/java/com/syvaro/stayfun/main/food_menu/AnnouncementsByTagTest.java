/*
 * Opens the announcements-by-tag link through the splash and main screens for a signed-in account.
 * It checks that the announcement list screen shows that tag's announcements, and that tapping one
 * starts its detail screen. The list's load is detected through the backend's request log, and the
 * read state is checked directly in the backend's account state.
 */
package com.syvaro.stayfun.main.food_menu;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.linkIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.main.billboard.BillboardDetailActivity;
import com.syvaro.stayfun.main.food_menu.view.FoodMenuActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;
import java.util.List;

import app.mall.MallSupport;
import backend.BackendServer;
import utils.KeyboardUtils;

/** An announcementsbytag link lists that tag's announcements; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnouncementsByTagTest {
    /**
     * The tag sent in the link's query, passed as it stands.
     */
    static final String BILLBOARD = "e4ce573e-e0c1-4f87-bdfe-6583906103a8";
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
    public void linkListsTheTagsAnnouncementsAndOpensOne() {
        storeSession(server, "A0001");
        // Stores today's date under this preference key before the splash screen starts, as
        // BuyTicketTest.detail does.
        KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(new Date()), app());
        Intent link = linkIntent("https://portal.example/announcementsbytag?tag=" + BILLBOARD + "&title=News");
        Intent toMain = awaitNextStarted(startSplash(link).get());
        while (toMain.getComponent() == null) toMain = awaitNextStarted(startSplash(link).get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent list = awaitNextStarted(main);
        while (!FoodMenuActivity.class.getName().equals(list.getComponent() == null ? null : list.getComponent().getClassName())) list = awaitNextStarted(main);

        FoodMenuActivity menu = Robolectric.buildActivity(FoodMenuActivity.class, list).setup().get();
        // Waits until the backend has logged at least one successful announcement list request.
        idleUntil("the tag's announcements", () -> count(server, "GET /api/Announcement/List -> 200") > 0);
        // Gives the rows time to bind and lay out before their texts are read.
        LaunchSupport.settle(800);
        List<String> texts = visibleTexts(menu.binding.getRoot());
        assertTrue(texts.toString(), texts.contains("年終尾牙報名開始") && texts.contains("福利點數已撥入") && texts.contains("系統維護通知"));
        MallSupport.screen(menu, "announcements_by_tag");

        MallSupport.tapRow(menu.binding.recyclerList, "福利點數已撥入");
        Intent detail = awaitNextStarted(menu);
        assertEquals(BillboardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is started with the tapped announcement's id, AN02.
        assertEquals("AN02", detail.getStringExtra("announceId"));
        // Starting the detail alone does not mark AN02 as read at the backend.
        assertFalse(server.state().account("A0001").readAnnouncements.contains("AN02"));
    }
}
