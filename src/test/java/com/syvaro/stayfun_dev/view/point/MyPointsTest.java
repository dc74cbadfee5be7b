/*
 * Builds the intent that the member tab's point row would send, with each point model of A0001
 * carrying its balance and promo total from the backend. It then opens MySPointActivity on model
 * 1, after a coupon purchase paid with points. The test checks model 1's lots and the promo line
 * in its header, and checks that model 2's tab lists its own lot. It also checks that tapping a
 * model 1 lot opens MoneyDetailActivity, which lists the purchase as a deduction. setUp's signIn
 * clears A0001's orders before each test.
 */
package com.syvaro.stayfun_dev.view.point;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.syvaro.stayfun.option.data.Group;
import com.syvaro.stayfun_dev.view.order.Orders;
import com.syvaro.stayfun_dev.view.point.detail.MoneyDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import backend.BackendServer;
import start.StartApp;

/** The member's points per point model, as the member tab's point rows open them, and one lot's transactions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPointsTest {

    /**
     * Started once for the class and shared by its tests.
     */
    static BackendServer server;
    /**
     * A0001's session token from signIn, used to place the coupon order.
     */
    String token;

    @BeforeClass
    public static void startBackend() {
        server = com.syvaro.stayfun.launch.LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() {
        token = Orders.signIn(server);
    }

    /** What the member tab's point row hands on: the tapped model's code and every model with its balance. */
    static Intent pointRowIntent(int code) {
        // Declared as ArrayList so the list can go into the Bundle through putSerializable.
        ArrayList<Group.PointModel> models = new ArrayList<>();
        synchronized (server.state()) {
            // Models come from the first group in the account's profile JSON; each one is filled
            // with the balance and promo total that the backend holds for its code at the time of
            // the call.
            for (JsonElement pm : server.state().account("A0001").profile.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("pointmodels")) {
                Group.PointModel model = new Gson().fromJson(pm, Group.PointModel.class);
                model.setPointcount(server.state().account("A0001").balance(model.getCode()));
                model.setMarketingPointAmount(promo(model.getCode()));
                models.add(model);
            }
        }
        Bundle extras = new Bundle();
        // Point_Code chooses the model whose tab opens first; Point_List_Data carries every model
        // with its figures.
        extras.putInt("Point_Code", code);
        extras.putSerializable("Point_List_Data", models);
        return new Intent(app(), MySPointActivity.class).putExtras(extras);
    }

    /** The available points of the model's marketing (promo) lots, as the stand-in's point list counts them. */
    static int promo(int code) {
        // Sums availPoint over the account's lots that match the code and are flagged isMarketing;
        // e.g. promo lots of 100 and 50 for code 1 give 150, and lots without the flag add
        // nothing.
        int sum = 0;
        for (com.google.gson.JsonObject lot : server.state().account("A0001").points) {
            if (lot.get("code").getAsInt() == code && lot.get("isMarketing").getAsBoolean()) sum += lot.get("availPoint").getAsInt();
        }
        return sum;
    }

    static boolean shows(View root, String text) {
        return visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void pointLotsPerModelAndALotsTransactions() throws Exception {
        // The purchase runs first so the lot's detail has a transaction to list later.
        String orderNo = Orders.buyCoupon(server, token, "T001", 2);
        // pointRowIntent(1) opens on model 1, whose lots appear in tab 0.
        ActivityController<MySPointActivity> controller = Robolectric.buildActivity(MySPointActivity.class, pointRowIntent(1)).setup();
        MySPointActivity activity = controller.get();
        RecyclerView lots = activity.tabViews.get(0).getBinding().recyclerView;
        // Tab 0 must show both of model 1's lots by name, and the check below keeps model 2's lot
        // out of it.
        idleUntil("the lots of the first model", () -> shows(lots, "年度福利點數") && shows(lots, "生日禮點數"));
        assertTrue(visibleTexts(lots).toString(), !shows(lots, "旅遊補助"));
        // the header's promo line: how many of the balance's points are promo points
        View header = activity.tabViews.get(0).getBinding().headerLayout;
        // The expected count is computed from the backend at assertion time, after the purchase,
        // so it follows whatever the purchase took from the promo lots.
        assertTrue(visibleTexts(header).toString(), visibleTexts(header).contains("Including " + promo(1) + " promo points"));
        com.syvaro.stayfun.launch.LaunchSupport.assertLaidOut(header);
        StartApp.writeScreen(activity, new File("target/screens/my_points.png"));

        // the second model's tab
        activity.binding.tabLayout.getTabAt(1).select();
        RecyclerView travel = activity.tabViews.get(1).getBinding().recyclerView;
        // Selecting tab 1 loads model 2's lots into that tab's own RecyclerView.
        idleUntil("the lots of the second model", () -> shows(travel, "旅遊補助"));

        // a lot of the first model opens its transactions
        activity.binding.tabLayout.getTabAt(0).select();
        // Waits until the lot's text view can be found again in tab 0 before using it.
        idleUntil("the first model again", () -> findText(lots, "年度福利點數") != null);
        // findContainingItemView climbs from the text view to its row, so the click goes to the
        // row view itself.
        View row = lots.findContainingItemView(findText(lots, "年度福利點數"));
        row.performClick();
        Intent detail = awaitNextStarted(activity);
        assertEquals(MoneyDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<MoneyDetailActivity> money = Robolectric.buildActivity(MoneyDetailActivity.class, detail).setup();
        // The lot's transaction list is loaded once the purchase's order number is visible.
        idleUntil("the lot's transactions", () -> shows(money.get().getWindow().getDecorView(), orderNo));
        // the purchase took 1,040 points of this lot
        assertTrue(shows(money.get().getWindow().getDecorView(), "-1040"));
        StartApp.writeScreen(money.get(), new File("target/screens/point_transactions.png"));
        // The child activity is destroyed before the activity that started it.
        money.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
