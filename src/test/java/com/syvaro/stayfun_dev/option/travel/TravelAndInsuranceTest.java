/*
 * Follows the travel and insurance links with MallSupport.follow against a BackendServer started
 * once per class. Each test checks the page its link opens and the activity or URL that the page's
 * items lead to.
 */
package com.syvaro.stayfun_dev.option.travel;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.linkIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.option.insurance.view.InsurancePageActivity;
import com.syvaro.stayfun_dev.option.travel.view.TravelPageActivity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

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

/** The travel and insurance links open their pages; what their items open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelAndInsuranceTest {
    /**
     * Shared by both tests; started before the first and stopped after the last.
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
    public void travelLinkOpensTheTravelPageAndItsTwoListings() {
        TravelPageActivity travel = MallSupport.follow(server, "https://portal.example/travel", TravelPageActivity.class);
        // The travel page shows the text "旅遊專區".
        assertTrue(visibleTexts(travel.getWindow().getDecorView()).contains("旅遊專區"));
        MallSupport.screen(travel, "travel");

        // The left icon opens the events screen, checked by its class name given as a string.
        travel.contentBinding.leftIcon.performClick();
        Intent events = awaitNextStarted(travel);
        assertEquals("com.syvaro.stayfun_dev.option.funactivities.view.FunActivitiesActivity", events.getComponent().getClassName());
        // The right icon opens the coupon list.
        travel.contentBinding.rightIcon.performClick();
        Intent tickets = awaitNextStarted(travel);
        assertEquals(com.syvaro.stayfun.main.coupon.present.view.CouponListActivity.class.getName(), tickets.getComponent().getClassName());
    }

    @Test
    public void insuranceLinkListsTheProductsAndOpensTheirPages() {
        // The link's serialno, INS01, is the key the page fetches its insurance data by.
        InsurancePageActivity insurance = MallSupport.follow(server, "https://portal.example/insurance?serialno=INS01", InsurancePageActivity.class);
        // Waits until the server has answered the page's fetch with 200.
        idleUntil("the insurance", () -> count(server, "GET /api/Insurance/INS01 -> 200") > 0);
        // Gives the page time after the answer to close its waiting dialog before the test asserts
        // that none is showing.
        LaunchSupport.settle(800);
        org.junit.Assert.assertNull("a waiting dialog is left over the page", LaunchSupport.showingDialogOf(insurance));
        List<String> texts = visibleTexts(insurance.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("團體保險") && texts.contains("意外險") && texts.contains("醫療險"));
        MallSupport.screen(insurance, "insurance");

        // Tapping a product row opens it in WebViewActivity.
        MallSupport.tapRow(insurance.binding.list, "醫療險");
        Intent page = awaitNextStarted(insurance);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL extra is the server's base URL followed by the product's path.
        assertEquals(server.baseUrl() + "insurance/medical", page.getStringExtra("KEY_URL"));
    }
}
