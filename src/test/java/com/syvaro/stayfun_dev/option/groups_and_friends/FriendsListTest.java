/*
 * Drives the friends-and-groups screens under Robolectric against a BackendServer started once per
 * class, and checks both what the screens show and what the server state holds afterwards. Each
 * test opens an activity with open or a controller and waits with idleUntil for server data to
 * appear. It then acts through views and dialogs and waits with awaitRequest for the expected HTTP
 * request before reading server.state(). setUp signs in A0001, snapshots its contacts and the
 * contact groups, and adds A0004 as a friend; restore writes the snapshot back, so each test
 * starts from the same data. choose and pickMembers are the shared steps for the list-dialog
 * choosers and the member picker.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.syvaro.stayfun_dev.option.groups_and_friends.create_group.view.CreateGroupActivity;
import com.syvaro.stayfun_dev.option.groups_and_friends.create_group.view.SelectGroupMemberActivity;
import com.syvaro.stayfun_dev.option.groups_and_friends.view_edit_group.view.ViewGroupInfoActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.view.FriendsListActivity;
import com.syvaro.stayfun_dev.option.groups_and_friends.create_friends.view.CreateFriendsActivity;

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

/** Friends and groups of the signed-in member (A0001) at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsListTest {

    /**
     * Shared by all tests of the class, so its state carries over from one test to the next except
     * for what restore puts back.
     */
    static BackendServer server;
    /**
     * Deep copies of the server's contact groups taken in setUp and written back in restore.
     */
    private List<JsonObject> groups;
    /**
     * A0001's contacts as they were before setUp added A0004.
     */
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
        // Emptied so that awaitRequest and count see only the requests made during this test.
        server.log().clear();
        // Stores a session for A0001 with the server and hands its token to ApiUrl, so the
        // screens' requests go out as that member.
        ApiUrl.getInstance().setAccessToken(storeSession(server, "A0001"));
        // Every read or write of the server state in this class holds the state object's lock, so
        // the snapshot and the change that follows it happen as one step for any other code
        // locking the same object.
        synchronized (server.state()) {
            // The app's profile is parsed from the account's own profile JSON, so the app's
            // signed-in member matches the server's account.
            StayFunApplication.setProfile(new Gson().fromJson(server.state().account("A0001").profile, ProfileInfoEntity.class));
            groups = new ArrayList<>();
            // Copies, so later changes to the server's group objects do not reach the snapshot.
            for (JsonObject g : server.state().contactGroups) groups.add(g.deepCopy());
            contacts = new ArrayList<>(server.state().account("A0001").contacts);
            // Added after the snapshot, so restore removes it again; with it A0001 has two
            // friends, A0002 and A0004.
            server.state().account("A0001").contacts.add("A0004");
        }
    }

    @After
    public void restore() {
        synchronized (server.state()) {
            // Clears and refills the live lists instead of replacing them, so anything holding
            // those list objects sees the restored contents.
            server.state().contactGroups.clear();
            server.state().contactGroups.addAll(groups);
            server.state().account("A0001").contacts.clear();
            server.state().account("A0001").contacts.addAll(contacts);
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible, so it
        // is on screen when returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String name(String account) {
        // Nicknames are looked up from the server's accounts, so the assertions follow the fixture
        // data rather than fixed strings.
        synchronized (server.state()) {
            return server.state().account(account).nickname();
        }
    }

    @Test
    public void listsGroupsAndFriendsAndDeletesAFriend() throws Exception {
        FriendsListActivity list = open(FriendsListActivity.class, new Intent(app(), FriendsListActivity.class));
        View screen = list.getWindow().getDecorView();
        // The first fetch is asynchronous, so the test waits until both a friend's nickname and
        // the group name are in the view tree.
        idleUntil("the friends and the group listed", () -> findText(screen, name("A0002")) != null && findText(screen, "午餐團") != null);
        assertNotNull(findText(screen, name("A0004")));
        start.StartApp.writeScreen(list, new java.io.File("target/screens/friends_list.png"));

        // a long press on a friend asks, and deleting removes the friend at the stand-in and from the list
        View row = (View) findText(screen, name("A0002")).getParent();
        row.findViewById(app.databinding.R.id.container).performLongClick();
        tap(awaitDialogWith(name("A0002")), "刪除");
        // Waits until the server has received the delete for A0002 before the list and the state
        // are checked.
        awaitRequest(server, "DELETE /api/Contact/Group/0/A0002");
        idleUntil("the friend gone from the list", () -> findText(screen, name("A0002")) == null);
        assertNotNull(findText(screen, name("A0004")));
        assertNotNull(findText(screen, "午餐團"));
        synchronized (server.state()) {
            // A0001 started with [A0002] plus the A0004 added in setUp, so removing A0002 leaves
            // only A0004.
            assertEquals(List.of("A0004"), new ArrayList<>(server.state().account("A0001").contacts));
            // Deleting the friend also takes A0002 out of the first group's members, while the
            // group itself stays listed.
            assertEquals(0, server.state().contactGroups.get(0).getAsJsonArray("members").size());
        }
    }

    @Test
    public void findsMembersAndAddsOneAsAFriend() throws Exception {
        CreateFriendsActivity add = open(CreateFriendsActivity.class, new Intent(app(), CreateFriendsActivity.class));
        View screen = add.getWindow().getDecorView();
        // Typing "e" searches the server's members, and the results arrive asynchronously.
        add.binding.inputEdit.setText("e");
        // amy is a friend already; newbie is not; the signed-in member and the disabled account are not listed
        idleUntil("two members found", () -> add.binding.recyclerView.getChildCount() == 2);
        // The member who is already a friend shows "已加入" instead of the add button, and A0004 is
        // not among the results.
        assertNotNull(findText(screen, "已加入"));
        assertNull(findText(screen, name("A0004")));
        // Tapping the one "加入" button adds that member.
        findText(screen, "加入").performClick();
        awaitRequest(server, "POST /api/Contact");
        // The wait ends when no add button remains and the search has been sent a second time,
        // that is, when the results were fetched again after the add.
        idleUntil("both shown as friends", () -> findText(screen, "加入") == null && count(server, "GET /api/Contact/Search") == 2);
        start.StartApp.writeScreen(add, new java.io.File("target/screens/friends_add.png"));
        synchronized (server.state()) {
            // The member added is A0003.
            assertTrue(server.state().account("A0001").contacts.contains("A0003"));
        }
    }

    /** Picks one of the items of the showing list dialog (the screens' "請選擇" choosers). */
    static void choose(String item) {
        // The chooser is the latest dialog Robolectric saw shown, and the cast fails if it is not
        // an AlertDialog.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        ListView items = chooser.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their toString, so item must equal the shown text exactly.
            if (item.equals(items.getItemAtPosition(i).toString())) {
                // performItemClick needs a row view, so one is built from the adapter for position
                // i, and i is passed as the id as well.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                // Runs the work the click posted to the main looper, so the caller can then find
                // the activity it started.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item matched, failing the test with the text it looked for.
        throw new AssertionError("no " + item + " in the chooser");
    }

    /** The members picked on the member screen the group screen opened, handed back as its result. */
    static void pickMembers(ActivityController<CreateGroupActivity> create, String... names) throws Exception {
        // Tapping the empty-members text starts the picker for a result, and Robolectric records
        // that request instead of opening the picker.
        create.get().binding.emptyText.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create.get()).getNextStartedActivityForResult();
        assertEquals(SelectGroupMemberActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is opened with the recorded intent, so it gets whatever extras the group
        // screen passed.
        SelectGroupMemberActivity select = open(SelectGroupMemberActivity.class, pick.intent);
        for (String n : names) {
            ((View) findText(select.binding.contactList, n).getParent()).performClick();
            // Each tap is flushed before the next one, so the selection count is current.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The header counts the picks; for two names it must read "已選擇 (2)".
        assertNotNull(findText(select.getWindow().getDecorView(), "已選擇 (" + names.length + ")"));
        start.StartApp.writeScreen(select, new java.io.File("target/screens/friends_pick_members.png"));
        // The toolbar option confirms the picks and finishes the picker with its result.
        select.binding.toolbar.option.performClick();
        assertTrue(select.isFinishing());
        // Paused before the result and resumed after it, in the order a real activity receives a
        // result, so work done on resume sees the picked members.
        create.pause();
        // Passes the picker's own result code and intent back as the answer to the recorded
        // request.
        shadowOf(create.get()).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        create.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createsAGroupWithTheMembersPicked() throws Exception {
        FriendsListActivity list = open(FriendsListActivity.class, new Intent(app(), FriendsListActivity.class));
        // Two friends: A0002 from the account's data and A0004 added in setUp.
        idleUntil("the friends listed", () -> list.contactList.size() == 2);
        list.binding.toolbarInclude.menu.performClick();
        // The item text comes from an app string resource, and choosing that item starts the group
        // screen.
        choose(list.getString(2131821206));
        Intent started = shadowOf(list).getNextStartedActivity();
        // Built through a controller rather than open, because pickMembers needs to pause and
        // resume it.
        ActivityController<CreateGroupActivity> create = Robolectric.buildActivity(CreateGroupActivity.class, started).setup();
        // no name, no group
        assertFalse(create.get().binding.toolbar.option.isEnabled());
        create.get().binding.searchInput.setText("週末團");
        // Typing a name is enough to enable saving, even before any member is picked.
        assertTrue(create.get().binding.toolbar.option.isEnabled());
        pickMembers(create, name("A0002"), name("A0004"));
        View screen = create.get().getWindow().getDecorView();
        assertNotNull(findText(screen, name("A0002")));
        assertNotNull(findText(screen, name("A0004")));
        start.StartApp.writeScreen(create.get(), new java.io.File("target/screens/friends_create_group.png"));

        // Saving sends the new group to the server, and the screen then finishes.
        create.get().binding.toolbar.option.performClick();
        awaitRequest(server, "POST /api/Contact/Group");
        idleUntil("the group screen closed", () -> create.get().isFinishing());
        synchronized (server.state()) {
            // The new group is appended, so it is the last of the server's groups.
            JsonObject made = server.state().contactGroups.get(server.state().contactGroups.size() - 1);
            assertEquals("週末團", made.get("name").getAsString());
            // Compared as JSON array text, so the members must come in the order they were picked.
            assertEquals("[\"A0002\",\"A0004\"]", made.get("members").toString());
        }
    }

    @Test
    public void showsRenamesAndDeletesAGroup() throws Exception {
        FriendsListActivity list = open(FriendsListActivity.class, new Intent(app(), FriendsListActivity.class));
        View rows = list.getWindow().getDecorView();
        idleUntil("the group listed", () -> findText(rows, "午餐團") != null);
        ((View) findText(rows, "午餐團").getParent()).findViewById(app.databinding.R.id.container).performClick();
        // Tapping the group row's container opens the group info screen; it gets a controller so
        // it can be paused and resumed later.
        ActivityController<ViewGroupInfoActivity> info = Robolectric.buildActivity(ViewGroupInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        View screen = info.get().getWindow().getDecorView();
        idleUntil("the group and its member shown", () -> findText(info.get().binding.recyclerView, name("A0002")) != null);
        // The toolbar title is the group's name.
        assertEquals("午餐團", info.get().binding.toolbar.title.getText().toString());
        start.StartApp.writeScreen(info.get(), new java.io.File("target/screens/friends_group_info.png"));

        // rename, and add a member, on the edit screen the group screen opens
        info.get().binding.toolbar.menu.performClick();
        choose("編輯分類");
        // The edit screen is the same CreateGroupActivity, opened with the group's name already
        // filled in.
        ActivityController<CreateGroupActivity> edit = Robolectric.buildActivity(CreateGroupActivity.class, shadowOf(info.get()).getNextStartedActivity()).setup();
        assertEquals("午餐團", edit.get().binding.searchInput.getText().toString());
        edit.get().binding.searchInput.setText("午餐二團");
        // Only A0004 is picked here, yet the server then holds both A0002 and A0004, so the
        // existing member is kept.
        pickMembers(edit, name("A0004"));
        edit.get().binding.toolbar.option.performClick();
        // An edit is a PUT to the group's id, CG01, rather than the POST used for a new group.
        awaitRequest(server, "PUT /api/Contact/Group/CG01");
        idleUntil("the edit screen closed", () -> edit.get().isFinishing());
        synchronized (server.state()) {
            assertEquals("午餐二團", server.state().contactGroups.get(0).get("name").getAsString());
            assertEquals("[\"A0002\",\"A0004\"]", server.state().contactGroups.get(0).get("members").toString());
        }
        // Pausing and resuming the info screen makes it show the changed group, and the test waits
        // for the new name and the new member.
        info.pause().resume();
        idleUntil("the new name shown", () -> "午餐二團".contentEquals(info.get().binding.toolbar.title.getText())
                && findText(info.get().binding.recyclerView, name("A0004")) != null);

        info.get().binding.toolbar.menu.performClick();
        choose("刪除分類");
        // The confirm dialog is the one whose text has "不會刪除成員", and deleting the group must leave
        // its members as friends.
        tap(awaitDialogWith("不會刪除成員"), "刪除");
        // The group delete goes to a path with 1 and the group id, where the friend delete used 0
        // and the account id.
        awaitRequest(server, "DELETE /api/Contact/Group/1/CG01");
        idleUntil("the group screen closed", () -> info.get().isFinishing());
        synchronized (server.state()) {
            // No groups remain, yet A0002 is still one of A0001's contacts.
            assertTrue(server.state().contactGroups.isEmpty());
            assertTrue(server.state().account("A0001").contacts.contains("A0002"));
        }
    }
}
