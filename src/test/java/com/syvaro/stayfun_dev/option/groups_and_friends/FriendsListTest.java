package com.syvaro.stayfun_dev.option.groups_and_friends;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.view.FriendsListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Jobs 73–76: friends and groups of the signed-in member (A0001) at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsListTest {

    static BackendServer server;
    private List<JsonObject> groups;
    private List<String> contacts;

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
        ApiUrl.getInstance().setAccessToken(storeSession(server, "A0001"));
        synchronized (server.state()) {
            StayFunApplication.setProfile(new Gson().fromJson(server.state().account("A0001").profile, ProfileInfoEntity.class));
            groups = new ArrayList<>();
            for (JsonObject g : server.state().contactGroups) groups.add(g.deepCopy());
            contacts = new ArrayList<>(server.state().account("A0001").contacts);
            server.state().account("A0001").contacts.add("A0004");
        }
    }

    @After
    public void restore() {
        synchronized (server.state()) {
            server.state().contactGroups.clear();
            server.state().contactGroups.addAll(groups);
            server.state().account("A0001").contacts.clear();
            server.state().account("A0001").contacts.addAll(contacts);
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String name(String account) {
        synchronized (server.state()) {
            return server.state().account(account).nickname();
        }
    }

    @Test
    public void listsGroupsAndFriendsAndDeletesAFriend() throws Exception {
        FriendsListActivity list = open(FriendsListActivity.class, new Intent(app(), FriendsListActivity.class));
        View screen = list.getWindow().getDecorView();
        idleUntil("the friends and the group listed", () -> findText(screen, name("A0002")) != null && findText(screen, "午餐團") != null);
        assertNotNull(findText(screen, name("A0004")));
        start.StartApp.writeScreen(list, new java.io.File("target/screens/friends_list.png"));

        // a long press on a friend asks, and deleting removes the friend at the stand-in and from the list
        View row = (View) findText(screen, name("A0002")).getParent();
        row.findViewById(app.databinding.R.id.container).performLongClick();
        tap(awaitDialogWith(name("A0002")), "刪除");
        awaitRequest(server, "DELETE /api/Contact/Group/0/A0002");
        idleUntil("the friend gone from the list", () -> findText(screen, name("A0002")) == null);
        assertNotNull(findText(screen, name("A0004")));
        assertNotNull(findText(screen, "午餐團"));
        synchronized (server.state()) {
            assertEquals(List.of("A0004"), new ArrayList<>(server.state().account("A0001").contacts));
            assertEquals(0, server.state().contactGroups.get(0).getAsJsonArray("members").size());
        }
    }
}
