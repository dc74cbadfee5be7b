/*
 * Claims a gift through the two screens that handle it, against a BackendServer shared by the
 * class. The first test opens GiftBoxDetailActivity for GB01 and catches the CollectGiftActivity
 * intent started for a result. It then ticks a gift box, fills the CollectGiftFragment form,
 * answers the success dialog, and checks the recorded order on the server. The second test holds
 * the server's answer for the gift list, taps Next before the list arrives, and confirms that
 * nothing happens and the list still comes. Each test signs in first, and every activity is
 * destroyed at the end.
 */
package com.syvaro.stayfun_dev.view.giftbox;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialog;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.showingDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.ad_gift.CollectGiftActivity;
import com.syvaro.stayfun_dev.view.giftbox.detail.GiftBoxDetailActivity;
import com.syvaro.stayfun_dev.view.order.Orders;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.account.CollectGiftFragment;
import backend.BackendServer;
import start.StartApp;

/** Claim a gift from its detail: choose a gift box, enter the address (areas from the stand-in); the stand-in records the exchange. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectGiftTest {

    static BackendServer server;
    /**
     * Session token from Orders.signIn, refreshed before each test.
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

    /** Picks the item at this position of the list dialog that is showing. */
    static void pick(int position) {
        AlertDialog dialog = (AlertDialog) awaitDialog("a list to choose from", d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null);
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void claimingAGiftRecordsTheExchangeWithTheAddress() throws Exception {
        ActivityController<GiftBoxDetailActivity> detail = Robolectric.buildActivity(GiftBoxDetailActivity.class, GiftBoxDetailActivity.createIntent(app(), "GB01")).setup();
        // Enabled alone is not enough: a click before the listener is attached would do nothing.
        idleUntil("the gift's detail", () -> detail.get().binding.actionButton.isEnabled() && detail.get().binding.actionButton.hasOnClickListeners());
        detail.get().binding.actionButton.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(detail.get()).getNextStartedActivityForResult();
        assertNotNull(forResult);
        // The collect screen must be started for a result with request code 45.
        assertEquals(45, forResult.requestCode);
        assertEquals(CollectGiftActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // The same intent the detail screen sent, so the collect screen sees its real extras.
        ActivityController<CollectGiftActivity> collect = Robolectric.buildActivity(CollectGiftActivity.class, forResult.intent).setup();
        CollectGiftActivity screen = collect.get();
        idleUntil("the gift boxes", () -> findText(screen.giftList, "禮盒 B：咖啡") != null);
        ((CheckBox) findText(screen.giftList, "禮盒 B：咖啡")).performClick();
        screen.actionButton.performClick();
        // The form's fields are only usable once the fragment has a view.
        idleUntil("the address form", () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CollectGiftFragment && f.getView() != null));
        CollectGiftFragment form = (CollectGiftFragment) screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectGiftFragment).findFirst().get();
        // The server later records the firstNameInput text as recipient and the lastNameInput text
        // as mobilePhoneNumber.
        form.binding.firstNameInput.setText("Demo");
        form.binding.lastNameInput.setText("0912345678");
        // Each of these clicks opens a list dialog, and pick(0) chooses its first entry; the
        // address check below expects the picked values at the start of the address.
        form.binding.emailInput.performClick();
        pick(0);
        form.binding.addressInput.performClick();
        pick(0);
        // The phoneInput text is the part the recorded address must end with.
        form.binding.phoneInput.setText("No. 5");
        form.binding.agreeCheckBox.setChecked(true);
        StartApp.writeScreen(screen, new File("target/screens/collect_gift.png"));
        screen.actionButton.performClick();

        // the stand-in's answer, then "back" with the order
        com.syvaro.stayfun.launch.LaunchSupport.tap(com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith("兌換成功"), screen.getString(com.syvaro.stayfun.R.string.giftbox_gift_return));
        idleUntil("the claim's result", () -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The order number comes back in the result intent and is used to look up the order in the
        // server state.
        String orderNo = shadowOf(screen).getResultIntent().getStringExtra("key_gift_order_no");
        synchronized (server.state()) {
            JsonObject order = server.state().order(orderNo);
            // GG02 is the group recorded for the "禮盒 B：咖啡" box ticked above.
            assertEquals("GG02", order.get("giftGroupSerialno").getAsString());
            JsonObject delivery = order.getAsJsonObject("delivery");
            assertEquals("Demo", delivery.get("recipient").getAsString());
            assertEquals("0912345678", delivery.get("mobilePhoneNumber").getAsString());
            String address = delivery.get("address").getAsString();
            // The address must start with "100" and end with the text typed into phoneInput.
            assertEquals(address, true, address.endsWith("No. 5") && address.startsWith("100"));
        }
        // Destroying both controllers leaves no live activity for the next test.
        collect.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    @Test
    public void tappingNextBeforeTheGiftsArriveDoesNothingAndTheListStillComes() throws Exception {
        // the same factory GiftBoxDetailActivity starts it with; the stand-in holds the gifts' answer until after the tap
        server.held = "api/GiftActivity/GiftActivity/GA01";
        ActivityController<CollectGiftActivity> collect;
        try {
            collect = Robolectric.buildActivity(CollectGiftActivity.class, CollectGiftActivity.createIntent(app(), "GA01", "年節禮品兌換")).setup();
            // The tap happens while the gift list has not arrived.
            collect.get().actionButton.performClick();
        } finally {
            server.held = null;
        }
        CollectGiftActivity screen = collect.get();
        idleUntil("the gift boxes", () -> findText(screen.giftList, "禮盒 B：咖啡") != null);
        // After the list arrives, the early tap must neither have finished the screen nor opened
        // the form.
        assertEquals(false, screen.isFinishing() || screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CollectGiftFragment));
        collect.pause().stop().destroy();
    }
}
