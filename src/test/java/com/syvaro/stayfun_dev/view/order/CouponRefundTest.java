/*
 * Refunds coupon codes through RefundTicketActivity's three steps and checks the server's records,
 * against a BackendServer shared by the class. openRefund clicks the refund button on an order's
 * detail and builds the refund screen from the started intent. chooseAndConfirm then ticks the
 * given rows, confirms the second step and returns the last step's fragment. Tests check the
 * quoted amount, the order and point balance after submission, the refusal of bad input with no
 * request sent, the fee label for a changed rate, and the server's own answers to direct quote and
 * event refund calls. setUp clears the server log so that request counts start at zero for each
 * test.
 */
package com.syvaro.stayfun_dev.view.order;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvaro.stayfun_dev.view.order.detail.CouponOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.refund.RefundTicketActivity;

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
import java.util.List;

import app.account.CouponAllowanceFragment;
import app.account.OrderRefundFragment;
import app.account.RefundEditFragment;
import backend.BackendServer;
import couponrefund.CouponRefundStepFragment;
import start.StartApp;

/** Refund chosen codes of a coupon order: the stand-in quotes the refund, records it, and the order shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponRefundTest {

    static BackendServer server;
    /**
     * Session token from Orders.signIn, renewed before each test and also sent by raw().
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
        // count and awaitRequest read this log, so each test counts only its own requests.
        server.log().clear();
    }

    static int status(String orderNo, int code) {
        synchronized (server.state()) {
            // Reads the status of the code at that index in the order's codes array, under the
            // state lock.
            return ((JsonObject) server.state().order(orderNo).getAsJsonArray("codes").get(code)).get("status").getAsInt();
        }
    }

    static Fragment step(RefundTicketActivity refund) {
        // The host step fragment is the activity's first fragment; its children are the steps, and
        // the last one added is the current step. With no children yet, step returns null.
        CouponRefundStepFragment host = (CouponRefundStepFragment) refund.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> children = host.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }

    /** From the order's detail: the refund button, then the refund screen it starts for a result. */
    static ActivityController<RefundTicketActivity> openRefund(CouponOrderDetailActivity detail) {
        View row = detail.contentBinding.buttonRow;
        // More than three children in the row means the order has loaded; before that the refund
        // button may not act.
        idleUntil("the order", () -> row instanceof android.view.ViewGroup && ((android.view.ViewGroup) row).getChildCount() > 3);
        detail.binding.action.performClick();
        Intent intent = awaitNextStarted(detail);
        assertEquals(RefundTicketActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RefundTicketActivity> refund = Robolectric.buildActivity(RefundTicketActivity.class, intent).setup();
        idleUntil("the first step", () -> step(refund.get()) instanceof CouponAllowanceFragment);
        return refund;
    }

    /** Checks the codes at these rows of the first step, then goes on to the last step. */
    static OrderRefundFragment chooseAndConfirm(RefundTicketActivity refund, int... rows) {
        CouponAllowanceFragment first = (CouponAllowanceFragment) step(refund);
        RecyclerView list = first.binding.recyclerView;
        // getChildAt(row) is used as the adapter position below, which holds only when every item
        // has a view, as this wait ensures.
        idleUntil("the codes", () -> list.getChildCount() == first.items.size());
        for (int row : rows) {
            CheckBox box = list.getChildAt(row).findViewById(com.syvaro.stayfun.R.id.coupon_check_box);
            box.performClick();
        }
        first.binding.confirmButton.performClick();
        // Each step appears only after the previous confirm, so every transition is waited for
        // before it is used.
        idleUntil("the second step", () -> step(refund) instanceof RefundEditFragment);
        RefundEditFragment second = (RefundEditFragment) step(refund);
        idleUntil("the second step's list", () -> second.binding.recyclerView.getChildCount() > 0);
        second.binding.confirmButton.performClick();
        idleUntil("the last step", () -> step(refund) instanceof OrderRefundFragment);
        return (OrderRefundFragment) step(refund);
    }

    @Test
    public void chosenCodesAreRefundedAndTheOrderShowsIt() throws Exception {
        String orderNo = Orders.buyCoupon(server, token, "T001", 3);
        int pointsBefore;
        synchronized (server.state()) {
            pointsBefore = server.state().account("A0001").balance(1);
        }
        app.logging.AdsManager.instance = null; // a fresh start: no ads fetched yet (one left by an earlier test holds its server's)
        ActivityController<CouponOrderDetailActivity> detail = Robolectric.buildActivity(CouponOrderDetailActivity.class,
                CouponOrderDetailActivity.createIntent(com.syvaro.stayfun.launch.LaunchSupport.app(), orderNo)).setup();
        ActivityController<RefundTicketActivity> refund = openRefund(detail.get());
        // Ticks codes 0 and 2 and leaves code 1 alone, which the status checks below rely on.
        OrderRefundFragment last = chooseAndConfirm(refund.get(), 0, 2);

        // the quote: two codes of 520, less the 10% fee
        idleUntil("the quote", () -> "936".contentEquals(last.binding.titleText.getText()));
        StartApp.writeScreen(refund.get(), new File("target/screens/coupon_refund.png"));
        // the order number on one row beside its label, nothing else with it
        assertEquals(List.of("Order number", orderNo), visibleTexts(last.binding.footerContainer));
        com.syvaro.stayfun.launch.LaunchSupport.assertLaidOut(last.binding.footerContainer);
        last.binding.submitButton.performClick();
        // The dialog is only awaited once the refund request has reached the server.
        awaitRequest(server, "POST /api/CouponTransaction/Refund ->");
        tap(awaitDialogWith(refund.get().getString(com.syvaro.stayfun.R.string.refund_success_message)),
                refund.get().getString(com.syvaro.stayfun.R.string.ok));
        assertEquals(Activity.RESULT_OK, shadowOf(refund.get()).getResultCode());
        assertTrue(refund.get().isFinishing());

        // The ticked codes 0 and 2 change to status 4, while the untouched code 1 keeps status 1.
        assertEquals(4, status(orderNo, 0));
        assertEquals(1, status(orderNo, 1));
        assertEquals(4, status(orderNo, 2));
        synchronized (server.state()) {
            // The point balance read through balance(1) grows by exactly the quoted 936.
            assertEquals(pointsBefore + 936, server.state().account("A0001").balance(1));
        }

        // back on the order: it reloads and shows the refunded codes
        shadowOf(detail.get()).receiveResult(shadowOf(detail.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Two order fetches: the first load and the reload after the result.
        idleUntil("the reloaded order", () -> count(server, "GET /api/CouponTransaction/Orders/") == 2);
        String refunded = detail.get().getString(com.syvaro.stayfun.R.string.state_refunded);
        // Exactly the two refunded codes show the refunded label.
        idleUntil("the refunded codes", () -> visibleTexts(detail.get().contentBinding.buttonRow).stream().filter(refunded::equals).count() == 2);
        // the reloaded order asks for its ad again after the first fetch, and shows it
        idleUntil("the order's ad", () -> {
            android.widget.ImageView ad = detail.get().contentBinding.buttonRow.findViewById(com.syvaro.stayfun.R.id.image_view);
            return ad != null && ad.getDrawable() != null;
        });
        StartApp.writeScreen(detail.get(), new File("target/screens/coupon_order_refunded.png"));
        refund.pause().stop().destroy();
        detail.pause().stop().destroy();
    }
    /** The last step refuses a refund without a recipient or with a phone number that is not one, and sends nothing. */
    @Test
    public void refundWithoutRecipientOrWithABadPhoneIsRefused() throws Exception {
        // Two codes, so ticking row 1 below refunds only one.
        String orderNo = Orders.buyCoupon(server, token, "T001", 2);
        ActivityController<CouponOrderDetailActivity> detail = Robolectric.buildActivity(CouponOrderDetailActivity.class,
                CouponOrderDetailActivity.createIntent(com.syvaro.stayfun.launch.LaunchSupport.app(), orderNo)).setup();
        ActivityController<RefundTicketActivity> refund = openRefund(detail.get());
        // "Next" with nothing ticked asks for a code first
        CouponAllowanceFragment first = (CouponAllowanceFragment) step(refund.get());
        idleUntil("the codes", () -> first.binding.recyclerView.getChildCount() == first.items.size());
        first.binding.confirmButton.performClick();
        // The confirm with no code ticked must stop on this dialog instead of moving on.
        android.app.Dialog none = awaitDialogWith("No ticket chosen");
        StartApp.writeScreen(none.getWindow().getDecorView(), new File("target/screens/coupon_refund_none_ticked.png"));
        assertTrue(visibleTexts(none.getWindow().getDecorView()).contains("Tick the tickets you want to refund."));
        tap(none, "OK");
        OrderRefundFragment last = chooseAndConfirm(refund.get(), 1);
        // One code at 520, less a 10% fee of 52, gives 468.
        idleUntil("the quote", () -> "468".contentEquals(last.binding.titleText.getText()));

        // An empty recipient name must be refused with the recipient warning.
        last.binding.nameInput.setText("");
        last.binding.submitButton.performClick();
        awaitDialogWith(refund.get().getString(com.syvaro.stayfun.R.string.recipient_member_warning));

        last.binding.nameInput.setText("demo");
        // With a name given, this text in emailInput brings up the valid-phone warning instead.
        last.binding.emailInput.setText("12-34");
        last.binding.submitButton.performClick();
        awaitDialogWith(refund.get().getString(com.syvaro.stayfun.R.string.enter_valid_phone));

        // Waits so that any request started by the refused submits would reach the log before the
        // counts are read.
        settle(500);
        assertEquals(0, count(server, "PUT /api/Accounts/@me"));
        assertEquals(0, count(server, "POST /api/CouponTransaction/Refund ->"));
        // Both codes keep status 1, since nothing was refunded.
        assertEquals(1, status(orderNo, 0));
        assertEquals(1, status(orderNo, 1));
        refund.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    /** A fee rate of 0.07 is named "7%" on the last step. */
    @Test
    public void theLastStepNamesASevenPercentFeeAsSuch() throws Exception {
        synchronized (server.state()) {
            // The seed's fee rate is changed for this test only; the finally block puts back 0.1
            // because the server is shared by the class.
            server.state().seed.addProperty("refundFeeRate", 0.07);
        }
        try {
            String orderNo = Orders.buyCoupon(server, token, "T001", 1);
            ActivityController<CouponOrderDetailActivity> detail = Robolectric.buildActivity(CouponOrderDetailActivity.class,
                    CouponOrderDetailActivity.createIntent(com.syvaro.stayfun.launch.LaunchSupport.app(), orderNo)).setup();
            ActivityController<RefundTicketActivity> refund = openRefund(detail.get());
            OrderRefundFragment last = chooseAndConfirm(refund.get(), 0);
            // 520 × 0.07 = 36.4, shown as a fee of 36, so the quote is 520 − 36 = 484.
            idleUntil("the quote", () -> "484".contentEquals(last.binding.titleText.getText())); // 520 less 36
            assertEquals("退票行政費(7%)", last.binding.rowFiveLabel.getText().toString());
            refund.pause().stop().destroy();
            detail.pause().stop().destroy();
        } finally {
            synchronized (server.state()) {
                server.state().seed.addProperty("refundFeeRate", 0.1);
            }
        }
    }

    /** The stand-in quotes only usable codes: serial numbers that name none are refused, and so is an event refund naming another event. */
    @Test
    public void quotesAndEventRefundsFollowTheCodesAndTheEvent() {
        // Two codes, so a quote without serial numbers has real codes to count.
        String orderNo = Orders.buyCoupon(server, token, "T001", 2);
        // A serial number that names no code of the order is refused with syscode 4001.
        assertEquals(4001, syscode("POST", "api/CouponTransaction/RefundCalculate", "orderNo=" + orderNo + "&refundType=1&serialNos=NOPE"));
        // Without serialNos the quote reports a Count of 1 for this two-code order.
        JsonObject quote = Orders.call(server, token, "POST", "api/CouponTransaction/RefundCalculate", "orderNo=" + orderNo + "&refundType=1", false).getAsJsonObject();
        assertEquals(1, quote.get("Count").getAsInt());

        String event = Orders.signUpEvent(server, token, 1);
        String ticket;
        synchronized (server.state()) {
            ticket = server.state().order(event).getAsJsonArray("codes").get(0).getAsJsonObject().get("serialno").getAsString();
        }
        // The %s is filled with the event serial; the ticket's own serial is fixed in the list.
        String tickets = "{\"orderNumber\":\"" + event + "\",\"funActivitySerialno\":\"%s\",\"ticketInfoList\":[\"paymentSerialno='" + ticket + "'\"]}";
        // Naming EV02 is refused with syscode 4001, and the ticket keeps status 1.
        assertEquals(4001, syscodeJson("api/FunActivity/ToRefundFunActivityTicket", String.format(tickets, "EV02")));
        assertEquals(1, status(event, 0));
        // Naming EV01 is accepted with 200, and the ticket changes to status 4.
        assertEquals(200, syscodeJson("api/FunActivity/ToRefundFunActivityTicket", String.format(tickets, "EV01")));
        assertEquals(4, status(event, 0));
    }

    int syscode(String method, String path, String form) {
        // Sends the form through raw, which always posts whatever method is passed in.
        return raw(path, form, "application/x-www-form-urlencoded");
    }

    int syscodeJson(String path, String json) {
        return raw(path, json, "application/json");
    }

    /**
     * Posts the body with the session token in the AccessToken header and the given content type,
     * then returns the syscode field of the JSON reply. An HTTP error status makes getInputStream
     * throw, and any IOException becomes an AssertionError carrying the path.
     */
    int raw(String path, String body, String type) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("AccessToken", token);
            c.setRequestProperty("Content-Type", type);
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            try (java.io.InputStream in = c.getInputStream()) {
                return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().get("syscode").getAsInt();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }
}
