/*
 * Robolectric tests that walk the group-buy screens against a local backend that starts once for
 * the class and is stopped after it. Each test reads that server's request log, cleared before
 * every test, and waits until a given API call has answered 200 before it asserts on views.
 * openProduct goes from the main screen's tab to a loaded product page, and group-code links go
 * straight to the join page through MallSupport.follow. Activities the app starts are only
 * recorded, so each test builds the next one from the recorded intent.
 */
package com.syvaro.stayfun_dev.option.braveren;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.creategroup_main_page.JiuMallGroupItemBuyingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.posters.JiuPosterActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.braveren.BraveRenKindFragment;
import app.mall.MallSupport;
import app.pritevia.BraveRenIndexFragment;
import backend.BackendServer;

/** A group-buy product's page, joining, checkout, the group-succeeded page, my group's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupBuyProductTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void clearLog() {
        // Empties the log so that count(...) only sees this test's requests; otherwise a wait such
        // as "> 0" could pass on a call made by an earlier test.
        server.log().clear();
    }

    /** From Main's group-buy tab, a tap on the product of the first kind; returns the product page once loaded. */
    static JiuMallGroupItemBuyingActivity openProduct(BackendServer server, String account, String name) {
        MainActivity main = MallSupport.startMain(server, account);
        ((ViewGroup) main.bottomNavigation.getChildAt(0)).getChildAt(2).performClick();
        // Runs the click's queued main-thread work, such as the fragment switch, before polling
        // the log.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil("the products", () -> count(server, "GET /api/JoinClub/BraveRen/GetProducts -> 200") > 0);
        // Gives the products response time to bind to the views after the request is logged.
        LaunchSupport.settle(800);
        BraveRenIndexFragment tab = (BraveRenIndexFragment) main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
        // The tab's second page holds the product kinds.
        BraveRenKindFragment kinds = (BraveRenKindFragment) tab.pages.get(1);
        // the tab reopens on the kind chosen last; the product's kind is the first
        if (kinds.binding.tabs.getSelectedTabPosition() != 0) {
            // Takes the count before switching so the wait below needs a new load; with loads at 1
            // it waits for 2, because the earlier load would already satisfy any "> 0" check.
            int loads = count(server, "GET /api/JoinClub/BraveRen/GetProducts -> 200");
            kinds.binding.tabs.getTabAt(0).select();
            idleUntil("the first kind's products", () -> count(server, "GET /api/JoinClub/BraveRen/GetProducts -> 200") > loads);
            LaunchSupport.settle(500);
        }
        MallSupport.tapRow(kinds.tabPages.get(0).getBinding().getRoot(), name);
        // Robolectric records the started intent without launching it, so the product page is
        // built from that intent by hand.
        Intent intent = awaitNextStarted(main);
        JiuMallGroupItemBuyingActivity page = Robolectric.buildActivity(JiuMallGroupItemBuyingActivity.class, intent).setup().get();
        // The page is only usable once its detail request has answered.
        idleUntil("the product detail", () -> count(server, "GET /api/JoinClub/BraveRen/GetProductDetail -> 200") > 0);
        LaunchSupport.settle(800);
        return page;
    }

    @Test
    public void productPageShowsTheProductItsOpenGroupsAndPosters() {
        JiuMallGroupItemBuyingActivity page = openProduct(server, "A0001", "花蓮文旦禮盒");
        // every load has ended: no waiting dialog over the page
        assertTrue(page.loadingDialog == null || page.loadingDialog.dialog == null || !page.loadingDialog.dialog.isShowing());
        java.util.List<String> texts = visibleTexts(page.binding.getRoot());
        // name, lowest and old price, the threshold, and Amy's open group still 5 sets short
        assertTrue(texts.toString(), texts.contains("花蓮文旦禮盒") && texts.contains("Amy") && texts.contains("$680"));
        // (?s) lets .* run across line breaks, so the start price and the old price may sit on
        // separate lines of the same text.
        assertTrue(page.binding.pagerInclude.topText.getText().toString().matches("(?s)\\$680 起.*\\$900"));
        assertEquals("1", page.binding.orderSummaryInclude.countText.getText().toString());
        // A0001 may open groups (a manager), so the bottom button starts one
        assertEquals(page.getString(com.syvaro.stayfun.R.string.hud_title_create_group), page.binding.rightButton.getText().toString());
        MallSupport.screen(page, "product");

        // a tap on the picture opens the posters with both pictures
        com.jude.rollviewpager.RollPagerView pictures = page.binding.bannerInclude.bannerPager;
        // getRealCount counts the real pictures, leaving out the extra pages a looping adapter
        // adds.
        assertEquals(2, ((com.jude.rollviewpager.adapter.LoopPagerAdapter) pictures.getViewPager().getAdapter()).getRealCount());
        // The picture view inside the pager's first page, which carries the click listener.
        android.view.View shown = ((ViewGroup) pictures.getViewPager().getChildAt(0)).getChildAt(0);
        shown.performClick();
        Intent posters = awaitNextStarted(page);
        assertEquals(JiuPosterActivity.class.getName(), posters.getComponent().getClassName());
        JiuPosterActivity poster = Robolectric.buildActivity(JiuPosterActivity.class, posters).setup().get();
        assertEquals("花蓮文旦禮盒", poster.binding.titleView.getText().toString());
        assertEquals(2, poster.binding.viewPager.getAdapter().getCount());
        MallSupport.screen(poster, "posters");

        // joining Amy's group from the list opens the join page of that group
        MallSupport.tapRow(page.binding.orderSummaryInclude.list, page.getString(app.R.string.group_buy_join));
        Intent join = awaitNextStarted(page);
        assertEquals(JiuMallGroupJoinBuyingActivity.class.getName(), join.getComponent().getClassName());
        // The default -1 makes the check fail when the intent has no group id at all.
        assertEquals(3001, join.getIntExtra("group_id", -1));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp") // a phone's screen, where the sets sheet opens whole
    public void aGroupCodeLinkJoinsThatGroupAndShowsIt() throws Exception {
        // Opens the link through the app's link handling and returns the join page it leads to.
        JiuMallGroupJoinBuyingActivity join = MallSupport.follow(server, "https://portal.example/joinclub/menu?code=BRAMY01", JiuMallGroupJoinBuyingActivity.class);
        idleUntil("the group", () -> count(server, "GET /api/JoinClub/BraveRen/Get -> 200") > 0);
        LaunchSupport.settle(800);
        // the stand-in counts A0001 in Amy's group; the page shows it still 5 sets short, open for orders
        assertTrue(server.state().groups.stream().anyMatch(g -> g.get("code").getAsString().equals("BRAMY01")
                && g.getAsJsonArray("members").toString().contains("A0001")));
        java.util.List<String> texts = visibleTexts(join.binding.getRoot());
        assertTrue(texts.toString(), texts.contains("花蓮文旦禮盒") && texts.contains("Amy") && texts.contains("還差 5 組") && texts.contains("5 組"));
        assertTrue(join.binding.actionButton.isEnabled());
        assertEquals(join.getString(com.syvaro.stayfun.R.string.GroupActivity_GotoOrder), join.binding.actionButton.getText().toString());
        MallSupport.screen(join, "join_group");

        // inviting friends from the page: once the list reports them invited, its tick toast says so
        join.binding.contentPanel.action.performClick();
        LaunchSupport.settle(300);
        // The invite action opens a list dialog, and its first option is the one that invites from
        // the list.
        android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) LaunchSupport.showingDialog()).getListView();
        options.performItemClick(options.getChildAt(0), 0, 0);
        LaunchSupport.settle(300);
        // The page must start the list with startActivityForResult and request code 1.
        org.robolectric.shadows.ShadowActivity.IntentForResult toList = shadowOf(join).getNextStartedActivityForResult();
        assertEquals(1, toList.requestCode);
        // Feeds back result code 2 with invitation_result set to true, which makes the page show
        // its toast.
        shadowOf(join).receiveResult(toList.intent, 2, new Intent().putExtra("invitation_result", true));
        // Robolectric keeps the toast without drawing it, so showToast puts its view on screen
        // before it is read and laid out.
        android.view.View toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        LaunchSupport.showToast(join, toast);
        assertEquals(java.util.List.of(join.getString(com.syvaro.stayfun.R.string.invitation_sent)), visibleTexts(toast));
        start.StartApp.writeScreen(toast, new java.io.File("target/screens/join_group_invite_toast.png"));
        LaunchSupport.assertLaidOut(toast);
        // Detaches the toast's window so that the sheet opened next is the only one on screen.
        join.getWindowManager().removeView((android.view.View) toast.getParent());

        // its order button opens the sets sheet: the product's name and price above the rows, a confirm that says so
        join.binding.actionButton.performClick();
        LaunchSupport.settle(300);
        android.view.View sheet = LaunchSupport.showingDialog().getWindow().getDecorView();
        texts = visibleTexts(sheet);
        // The price sits inside a longer text, so a contains match is used instead of an equal
        // one.
        assertTrue(texts.toString(), texts.contains("花蓮文旦禮盒") && texts.contains(join.getString(com.syvaro.stayfun.R.string.confirm)) && texts.stream().anyMatch(t -> t.contains("$680")));
        start.StartApp.writeScreen(sheet, new java.io.File("target/screens/join_group_sets.png"));
        LaunchSupport.assertLaidOut(sheet);
    }

    @Test
    public void aWrongGroupCodeShowsTheStandInsMessage() {
        JiuMallGroupJoinBuyingActivity join = MallSupport.follow(server, "https://portal.example/joinclub/menu?code=NOSUCH", JiuMallGroupJoinBuyingActivity.class);
        // An unknown code must end in an error dialog carrying the server's message.
        assertTrue(LaunchSupport.awaitDialogWith("查無資料").isShowing());
        // No group fetch was sent for the unknown code.
        assertEquals(0, count(server, "GET /api/JoinClub/BraveRen/Get "));
    }
}
