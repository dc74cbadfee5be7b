/*
 * Drives the group-buy tab of the main screen under Robolectric against a backend server that
 * starts once for the class, and waits on that server's request log to know when each screen has
 * loaded. openTab clicks the third bottom-navigation item and returns the tab's fragment once the
 * products request has been served. openMyGroups then selects sub-tab 0 and waits for both of its
 * list requests. Each test signs in as A0001 through MallSupport.startMain before working the tab.
 */
package app.pritevia;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.creategroup_main_page.JiuMallGroupItemBuyingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.braveren.BraveRenKindFragment;
import app.braveren.MyProductFragment;
import app.mall.MallSupport;
import backend.BackendServer;

/** The group-buy tab with its banners, products by kind, and my groups (close early, join by code, discounts). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupBuyTabTest {
    /**
     * Shared by every test in the class: startBackend starts it once and stopBackend stops it.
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

    @Before
    public void clearLog() {
        // count() reads this log, so clearing it before each test makes thresholds such as > 0 or
        // == 1 count only that test's requests.
        server.log().clear();
    }

    /** Main's group-buy tab, tapped as a user does, once its products have loaded. */
    static BraveRenIndexFragment openTab(MainActivity main) {
        ((ViewGroup) main.bottomNavigation.getChildAt(0)).getChildAt(2).performClick();
        // Runs the work the click posted to the main looper, so the fragment switch happens before
        // the polling below.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls until the products request has been answered with 200 at least once, because the
        // tab's content is built from that reply.
        idleUntil("the products", () -> count(server, "GET /api/JoinClub/BraveRen/GetProducts -> 200") > 0);
        // Gives the reply time to be bound into the views before the fragment is looked up and
        // read.
        LaunchSupport.settle(800);
        // Whatever fragment now sits in Main's container is cast to the group-buy index fragment,
        // so a ClassCastException here means another tab was opened.
        return (BraveRenIndexFragment) main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
    }

    static MyProductFragment openMyGroups(BraveRenIndexFragment tab) {
        // Sub-tab 0 is my groups. Both its user-group list and its ranking-product list must have
        // been served before the page is read.
        tab.binding.tabLayout.getTabAt(0).select();
        idleUntil("my groups", () -> count(server, "GET /api/JoinClub/BraveRen/GetListCurrentUser -> 200") > 0
                && count(server, "GET /api/FunMall/RankingProduct/GetListByModuleFunctionId -> 200") > 0);
        LaunchSupport.settle(500);
        // pages holds the sub-tab fragments by position, so index 0 is the page that was just
        // selected.
        return (MyProductFragment) tab.pages.get(0);
    }

    @Test
    public void groupBuyTabShowsItsBannersAndBothSubTabs() {
        MainActivity main = MallSupport.startMain(server, "A0001");
        BraveRenIndexFragment tab = openTab(main);

        // the group-buy module's two banners; the browse sub-tab is selected first
        assertTrue(count(server, "GET /api/FunMall/Banner/GetList -> 200") > 0);
        // getRealCount gives the number of banner items rather than the looped page count, so 2
        // means exactly two banners were bound.
        com.jude.rollviewpager.RollPagerView banner = tab.binding.tabContainer.findViewById(app.R.id.id_7f09051d);
        assertEquals(2, ((LoopPagerAdapter) banner.getViewPager().getAdapter()).getRealCount());
        // Position 1 is the browse sub-tab, selected when the tab opens, and pages.get(1) is its
        // kind fragment.
        assertEquals(1, tab.binding.tabLayout.getSelectedTabPosition());
        List<String> browse = visibleTexts(((BraveRenKindFragment) tab.pages.get(1)).binding.getRoot());
        // The assertion message is the whole list of visible texts, so a failure shows what was on
        // screen.
        assertTrue(browse.toString(), browse.contains("生鮮") && browse.contains("票券") && browse.contains("花蓮文旦禮盒"));
        MallSupport.screen(main, "groupbuy_browse");

        MyProductFragment mine = openMyGroups(tab);
        List<String> texts = visibleTexts(mine.binding.getRoot());
        // A0001 leads the coffee group; both discounted products are offered
        assertTrue(texts.toString(), texts.contains("咖啡兌換券 10 張"));
        // The discount adapter holds one item, while the visible texts must include both prices,
        // $680 and $990.
        assertEquals(1, mine.discountAdapter.getItemCount());
        assertTrue(texts.toString(), texts.contains("$680") && texts.contains("$990"));
        MallSupport.screen(main, "groupbuy_mine");
    }

    @Test
    public void eachKindShowsItsOwnProducts() {
        MainActivity main = MallSupport.startMain(server, "A0001");
        // Page 1 of the tab is the browse fragment, which has one inner tab per product kind.
        BraveRenKindFragment kinds = (BraveRenKindFragment) openTab(main).pages.get(1);
        assertTrue(visibleTexts(kinds.binding.getRoot()).contains("花蓮文旦禮盒"));
        // The first kind lists 花蓮文旦禮盒 and not 咖啡兌換券 10 張, so products are filtered by kind.
        assertFalse(visibleTexts(kinds.binding.getRoot()).contains("咖啡兌換券 10 張"));

        // Takes the current number of served product requests, so the wait below only ends on a
        // new request made for the second kind.
        int loads = count(server, "GET /api/JoinClub/BraveRen/GetProducts -> 200");
        kinds.binding.tabs.getTabAt(1).select();
        idleUntil("the second kind's products", () -> count(server, "GET /api/JoinClub/BraveRen/GetProducts -> 200") > loads);
        LaunchSupport.settle(500);
        // productAdapters and tabPages are both indexed by kind position, matching getTabAt(1).
        assertEquals(1, kinds.productAdapters.get(1).getItemCount());
        MallSupport.tapRow(kinds.tabPages.get(1).getBinding().getRoot(), "咖啡兌換券 10 張");
        Intent product = awaitNextStarted(main);
        assertEquals(JiuMallGroupItemBuyingActivity.class.getName(), product.getComponent().getClassName());
        // The buying page gets product_id 1002, product_type 2 and coupon serial T001 from the
        // tapped row; 0 is the fallback if an extra is missing.
        assertEquals(1002, product.getIntExtra("product_id", 0));
        assertEquals(2, product.getIntExtra("product_type", 0));
        assertEquals("T001", product.getStringExtra("coupon_serialno"));
    }

    @Test
    public void mainComesBackWhenTheSystemRecreatesItOnTheGroupBuyTab() {
        MainActivity main = MallSupport.startMain(server, "A0001");
        openTab(main);
        // Saves Main's state into a bundle the way the framework does before it destroys an
        // activity.
        android.os.Bundle state = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        // as after a rotation or a process restore: the tab's sub-tab fragments are made again from the saved state
        MainActivity again = org.robolectric.Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        LaunchSupport.settle(800);
        // Only requires that some fragment ends up in the container after the restore, without a
        // crash.
        assertTrue(again.getSupportFragmentManager().findFragmentById(again.binding.container.getId()) != null);
    }

    @Test
    public void myGroupsCloseEarlyAndJoinByCode() {
        MainActivity main = MallSupport.startMain(server, "A0001");
        MyProductFragment mine = openMyGroups(openTab(main));

        // an empty code is refused on the spot, a wrong one with the stand-in's message
        mine.binding.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View_VISIBLE, mine.binding.title.getVisibility());
        // The shown text must equal the string resource with this id.
        assertEquals(main.getString(2131821439), mine.binding.title.getText().toString());
        mine.setInputText("NOSUCH");
        mine.binding.button.performClick();
        // A code that matches no group brings a dialog containing 查無資料.
        assertTrue(awaitDialogWith("查無資料").isShowing());
        // The dialog is dismissed so it does not stay showing over the later steps.
        LaunchSupport.showingDialog().dismiss();

        // the right code opens the join page with it; the stand-in lists the account in the group
        mine.setInputText("BRAMY01");
        mine.binding.button.performClick();
        Intent join = awaitNextStarted(main);
        assertEquals(JiuMallGroupJoinBuyingActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("BRAMY01", join.getStringExtra("code"));
        // Finds the group with code BRAMY01 in the server's state; get() throws if no such group
        // exists.
        JsonObject amy = server.state().groups.stream().filter(g -> g.get("code").getAsString().equals("BRAMY01")).findFirst().get();
        // The join is also checked on the server side, where the members array must now name
        // A0001.
        assertTrue(amy.getAsJsonArray("members").toString().contains("A0001"));
        // After a successful join the input code is cleared.
        assertEquals("", mine.getInputCode());

        // closing my own group early: asked first, then the stand-in ends it (too few orders: status 3)
        MallSupport.tapRow(mine.binding.list, main.getString(app.R.string.close_group));
        // Confirms in the dialog containing 立即結團 by tapping the button that carries the string
        // with this resource id.
        tap(awaitDialogWith("立即結團"), main.getString(2131820635));
        // == 1 requires exactly one close request since the log was cleared.
        idleUntil("the close", () -> count(server, "PATCH /api/JoinClub/BraveRen/CloseAndTransferGroup -> 200") == 1);
        JsonObject coffee = server.state().groups.stream().filter(g -> g.get("code").getAsString().equals("BRDEMO1")).findFirst().get();
        // The closed coffee group BRDEMO1 must now have status 3.
        assertEquals(3, coffee.get("status").getAsInt());
        // More than one served list request means the page loaded my groups again after the close.
        idleUntil("my groups reloaded", () -> count(server, "GET /api/JoinClub/BraveRen/GetListCurrentUser -> 200") > 1);
        LaunchSupport.settle(500);
        assertTrue(visibleTexts(mine.binding.list).contains(main.getString(2131821433)));
    }

    /**
     * Alias for View.VISIBLE, used by the visibility assertion.
     */
    static final int View_VISIBLE = android.view.View.VISIBLE;
}
