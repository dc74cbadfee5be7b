/*
 * Refunds one of an event order's two tickets through the multi-step refund screen. The test opens
 * the detail directly by intent and follows its action button into RefundTicketActivity. It walks
 * the ticket-list step and then the refund step, using CouponRefundTest.step for the current step
 * fragment. It then checks the tickets' statuses in the backend and the detail after it reloads.
 * status reads the backend state under its lock, the same state the refund request changes.
 */
package com.syvaro.stayfun_dev.view.order;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.order.detail.FunEventOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.refund.RefundTicketActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.account.OrderRefundFragment;
import app.account.TicketListFragment;
import backend.BackendServer;
import start.StartApp;

/** From an event order's detail, refund one of its two tickets: the stand-in refunds it and the detail shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventRefundTest {

    /**
     * Started once for the class and stopped after all its tests.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = com.syvaro.stayfun.launch.LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Reads a ticket's status by its index in the order's codes array, so 0 is the first ticket,
     * and reads it under the state's lock.
     */
    static int status(String orderNo, int ticket) {
        synchronized (server.state()) {
            return server.state().order(orderNo).getAsJsonArray("codes").get(ticket).getAsJsonObject().get("status").getAsInt();
        }
    }

    @Test
    public void aChosenTicketIsRefundedAndTheDetailShowsIt() throws Exception {
        // This class has no per-test setUp, so the sign-in happens inline here.
        String orderNo = Orders.signUpEvent(server, Orders.signIn(server), 2);
        ActivityController<FunEventOrderDetailActivity> detail = Robolectric.buildActivity(FunEventOrderDetailActivity.class,
                FunEventOrderDetailActivity.createIntent(app(), orderNo)).setup();
        // Waiting for the second attendee means both tickets have loaded before the action button
        // is pressed.
        idleUntil("the event order", () -> EventOrderTest.shows(detail.get().contentBinding.buttonRow, "眷屬2"));
        detail.get().binding.action.performClick();
        Intent intent = awaitNextStarted(detail.get());
        ActivityController<RefundTicketActivity> refund = Robolectric.buildActivity(RefundTicketActivity.class, intent).setup();
        // Both conditions are needed: the step must be the ticket list, and its recycler must have
        // one row per ticket.
        idleUntil("the tickets", () -> CouponRefundTest.step(refund.get()) instanceof TicketListFragment
                && ((TicketListFragment) CouponRefundTest.step(refund.get())).binding.recyclerView.getChildCount() == 2);
        TicketListFragment first = (TicketListFragment) CouponRefundTest.step(refund.get());

        // nothing ticked: the prompt, and no next step
        first.binding.confirmButton.performClick();
        // Confirming with nothing ticked only raises the prompt, and the identity check proves the
        // step did not advance.
        tap(awaitDialogWith(app().getString(R.string.please_check_ticket)), app().getString(R.string.input_dilog_ok));
        assertEquals(first, CouponRefundTest.step(refund.get()));

        RecyclerView list = first.binding.recyclerView;
        // Child 1 is the second ticket's row, so only that ticket goes into the refund.
        View box = list.getChildAt(1).findViewById(R.id.coupon_check_box);
        box.performClick();
        // Ends the checkbox's animation so the screenshot shows the ticked state.
        box.jumpDrawablesToCurrentState();
        StartApp.writeScreen(refund.get(), new File("target/screens/event_refund_tickets.png"));
        first.binding.confirmButton.performClick();
        idleUntil("the last step", () -> CouponRefundTest.step(refund.get()) instanceof OrderRefundFragment);
        OrderRefundFragment last = (OrderRefundFragment) CouponRefundTest.step(refund.get());
        // The title holds "0" until the quote arrives, so any other value means the amount came
        // back.
        idleUntil("the quote", () -> !"0".contentEquals(last.binding.titleText.getText()));
        StartApp.writeScreen(refund.get(), new File("target/screens/event_refund.png"));
        last.binding.submitButton.performClick();
        // Waits until the backend logs the refund call, so the success dialog is handled only
        // after the request.
        awaitRequest(server, "POST /api/FunActivity/ToRefundFunActivityTicket ->");
        tap(awaitDialogWith(app().getString(R.string.refund_success_message)), app().getString(R.string.ok));
        // The untouched first ticket reads status 1, while the ticked second ticket reads 4.
        assertEquals(1, status(orderNo, 0));
        assertEquals(4, status(orderNo, 1));

        // back on the order: it reloads and shows the refunded ticket and the quoted amount
        shadowOf(detail.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        // Exactly one refunded label must appear, matching the single ticket that was ticked.
        String refunded = app().getString(R.string.fun_activity_state_refunds);
        idleUntil("the refunded ticket", () -> visibleTexts(detail.get().contentBinding.buttonRow).stream().filter(refunded::equals).count() == 1);
        // The amount text reuses the quote the last step displayed, so the detail must agree with
        // it.
        assertTrue(EventOrderTest.shows(detail.get().contentBinding.buttonRow, "退款 " + last.binding.titleText.getText() + " 元"));
        StartApp.writeScreen(detail.get().contentBinding.buttonRow, new File("target/screens/event_order_refunded.png"));
        // The refund activity is destroyed before the detail it was started from.
        refund.pause().stop().destroy();
        detail.pause().stop().destroy();
    }
}
