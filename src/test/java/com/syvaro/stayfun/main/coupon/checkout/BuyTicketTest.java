/*
 * Buys tickets through the ticket detail screen's buy button and checks the checkout screen and
 * the backend's stored orders. Each test opens a detail page through a link for one account, waits
 * for the checkout to show a total, and may change the quantity, points, invoice carrier or
 * option. It then submits and checks the order the backend stored, the balances and the dialogs
 * shown. Card payment is driven by loading the payment page's redirect and handing the page's
 * result back to the checkout. Every test in the class shares one backend. The tests that change a
 * ticket's stock or buy interval put the change back in a finally block.
 */
package com.syvaro.stayfun.main.coupon.checkout;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.main.coupon.detail.TicketDetailActivity;
import com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.mall.MallSupport;
import app.util.NumberPickerDialog;
import backend.BackendServer;

/**
 * Buying a ticket from the ticket detail's buy button: options, quantity, points worked
 * out by the stand-in, the order created there and paid in its card page; a payment the user
 * backs out of deletes the order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BuyTicketTest.FrameworkViewAnimator.class)
public class BuyTicketTest {

    /**
     * The price lines are TextSwitchers: Robolectric's own ViewAnimator shadow keeps a child index
     * of its own that TextSwitcher.setText does not follow, so the framework's code is run instead.
     */
    @Implements(ViewAnimator.class)
    public static class FrameworkViewAnimator extends ShadowViewGroup {
    }

    /**
     * Shared by all tests in the class, so state one test changes and does not restore would be
     * seen by the next.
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

    /** The ticket's detail as its coupondetail link opens it on the account's device. */
    static TicketDetailActivity detail(String account, String ticketId) {
        // Stores the account's session before the launch, so the screens open signed in as that
        // account.
        storeSession(server, account);
        // Writes today's date, formatted by ApiUrl.formatDay, under this preference key before the
        // splash screen starts and reads its preferences.
        utils.KeyboardUtils.putString("pref_last_refreshToken_time",
                com.syvaro.stayfun.option.apidata.ApiUrl.formatDay(new java.util.Date()), LaunchSupport.app());
        String url = "https://portal.example/coupon/coupondetail?serialno=" + ticketId;
        // The splash screen started with the link intent starts the main screen next; that start
        // is taken here.
        Intent toMain = awaitNextStarted(LaunchSupport.startSplash(LaunchSupport.linkIntent(url)).get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent next = awaitNextStarted(main);
        // The main screen may start other activities first; starts are skipped until one names
        // TicketDetailActivity.
        while (next.getComponent() == null || !TicketDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = awaitNextStarted(main);
        }
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, next).setup().get();
        // Returns only once the ticket has loaded, so callers can press buy right away.
        idleUntil("the ticket", () -> detail.ticket != null);
        return detail;
    }

    /** Taps the detail's buy button and opens the checkout it starts for result 7. */
    static CheckOrderActivity buy(TicketDetailActivity detail) {
        detail.findViewById(R.id.btn_buy).performClick();
        ShadowActivity.IntentForResult started = forResult(detail, CheckOrderActivity.class);
        // Request code 7 is what the detail screen uses for its checkout.
        assertEquals(7, started.requestCode);
        return Robolectric.buildActivity(CheckOrderActivity.class, started.intent).setup().get();
    }

    /** The next activity of this class started for result (earlier starts of the launch are passed over). */
    static ShadowActivity.IntentForResult forResult(Activity activity, Class<? extends Activity> screen) {
        // Each pass takes one activity started for a result and drops it unless it names the
        // wanted class. If no matching start ever comes, idleUntil decides what happens.
        while (true) {
            idleUntil("an activity started for result", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started.intent.getComponent() != null && screen.getName().equals(started.intent.getComponent().getClassName())) return started;
        }
    }

    /** Taps the row (of a list or of the checkout) that shows this text: its covering click area. */
    static void tapRow(View root, String text, int area) {
        TextView shown = LaunchSupport.findText(root, text);
        assertTrue("no \"" + text + "\" in " + visibleTexts(root), shown != null);
        ((View) shown.getParent()).findViewById(area).performClick();
        // Runs the work the click posted to the main looper before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads a price line's shown text. A hidden line reads as "", so a stale value in a hidden
     * switcher never matches.
     */
    static String shown(Activity activity, int switcherId) {
        TextSwitcher switcher = activity.findViewById(switcherId);
        // getCurrentView follows setText only because the class runs the framework's ViewAnimator
        // code (see FrameworkViewAnimator).
        return switcher.getVisibility() == View.VISIBLE ? ((TextView) switcher.getCurrentView()).getText().toString() : "";
    }

    static void awaitTotal(CheckOrderActivity check, String total) {
        // Also waits for the submit button to be enabled, so callers can click it right after this
        // returns.
        idleUntil("the total " + total, () -> total.equals(shown(check, R.id.total_price_switcher)) && check.findViewById(R.id.id_7f090122).isEnabled());
    }

    /** Writes target/screens/NAME.png as the screen stands once the price lines' fade-ins have ended. */
    static void png(View root, String name) throws Exception {
        endFadeIns(root);
        start.StartApp.writeScreen(root, new File("target/screens/" + name + ".png"));
    }

    /**
     * Clears the animation of this view and, recursively, of every descendant, so the screenshot
     * shows the fade-ins already finished.
     */
    static void endFadeIns(View view) {
        view.clearAnimation();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) endFadeIns(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void twoTicketsWithTravelPointsArePaidByCard() throws Exception {
        // Account A0001 buys ticket T003; one ticket totals $4,200.
        CheckOrderActivity check = buy(detail("A0001", "T003"));
        awaitTotal(check, "$4,200");
        assertEquals("使用點數折抵", ((TextView) check.findViewById(R.id.point_text)).getText().toString());

        // two tickets
        check.findViewById(R.id.quantity_layout).performClick();
        NumberPickerDialog picker = (NumberPickerDialog) LaunchSupport.awaitDialog("the quantity picker");
        // NumberPicker.setValue does not notify the change listener, so the listener is called by
        // hand with old value 1 and new value 2.
        picker.picker.setValue(2);
        shadowOf(picker.picker).getOnValueChangeListener().onValueChange(picker.picker, 1, 2);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Two tickets at $4,200 each give $8,400.
        awaitTotal(check, "$8,400");

        // travel points instead of the app's points: the stand-in works out 3,000
        check.findViewById(R.id.point_selector).performClick();
        Dialog sheet = LaunchSupport.awaitDialogWith("旅遊");
        View current = (View) LaunchSupport.findText(sheet.getWindow().getDecorView(), "點數").getParent();
        // The row marked as currently selected is the app's points option, showing a $5,300
        // balance.
        assertEquals(java.util.Arrays.asList("點數", "$5,300", "已選取"), visibleTexts(current));
        png(sheet.getWindow().getDecorView(), "point_picker");
        MallSupport.tapRow(sheet.getWindow().getDecorView(), "旅遊");
        // $8,400 minus the $3,000 of travel points the backend allows gives $5,400.
        awaitTotal(check, "$5,400");
        assertEquals("- $3,000", shown(check, R.id.discount_switcher));
        assertEquals("$8,400", shown(check, R.id.subtotal_switcher));
        assertEquals("使用旅遊折抵", ((TextView) check.findViewById(R.id.point_text)).getText().toString());
        assertFalse(sheet.isShowing());
        LaunchSupport.settle(300);
        png(check.getWindow().getDecorView(), "check_order");
        // The ScrollView is the grandparent of the hint label. Scrolling by the content's full
        // height reaches the bottom, because scrollTo clamps to the scroll range.
        android.widget.ScrollView scroll = (android.widget.ScrollView) check.findViewById(R.id.hint_label).getParent().getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        png(check.getWindow().getDecorView(), "check_order_invoice");
        assertEquals(check.getString(R.string.label_ticket_003), ((TextView) check.findViewById(R.id.hint_label)).getText().toString());
        assertEquals("個人", ((TextView) check.findViewById(R.id.title_label)).getText().toString());

        check.findViewById(R.id.id_7f090122).performClick();
        // The card page is started for a result with request code 5.
        ShadowActivity.IntentForResult toPay = forResult(check, CreditCardPaymentActivity.class);
        assertEquals(5, toPay.requestCode);
        JsonObject order;
        // The stored order splits the $8,400 into 3,000 in points and 5,400 in cash.
        synchronized (server.state()) {
            order = server.state().ordersOf("A0001").get(0);
            assertEquals("T003", order.get("ticketId").getAsString());
            assertEquals(2, order.get("quantity").getAsInt());
            assertEquals(3000, order.get("pointAmount").getAsInt());
            assertEquals(5400, order.get("cashAmount").getAsInt());
            // Balance 2 of the account is already 0 once the unpaid order exists.
            assertEquals(0, server.state().account("A0001").balance(2));
        }
        CreditCardPaymentActivity page = Robolectric.buildActivity(CreditCardPaymentActivity.class, toPay.intent).setup().get();
        WebView web = page.binding.webView;
        // payByCard pays the page's loaded URL with the given card and returns the redirect. The
        // page's WebViewClient claims that redirect (returns true) and sets the page's result.
        String redirect = LaunchSupport.payByCard(shadowOf(web).getLastLoadedUrl(), "card=CC02");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
        // The result is delivered to the checkout by hand, because each activity was built on its
        // own.
        shadowOf(check).receiveResult(toPay.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        Dialog done = awaitDialogWith(check.getString(R.string.success_012));
        synchronized (server.state()) {
            // order is the same JsonObject the backend state keeps, so it shows the payment
            // without another lookup.
            assertEquals("paid", order.get("state").getAsString());
            assertEquals(2, order.get("cardType").getAsInt());
        }
        // on to the coupon order
        LaunchSupport.tap(done, check.getString(R.string.purchase_coupon_orders));
        // The success dialog's button starts the main screen with the paid order's serial number
        // as order_no.
        Intent orders = awaitNextStarted(check);
        assertEquals(MainActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(order.get("orderSerialNo").getAsString(), orders.getStringExtra("order_no"));
    }

    @Test
    public void aMobileBarcodeOfSevenCharactersIsRefusedAndOneOfEightGoesWithTheOrder() throws Exception {
        // T001 costs $520 for one ticket.
        CheckOrderActivity check = buy(detail("A0001", "T001"));
        awaitTotal(check, "$520");
        check.findViewById(R.id.form_container).performClick();
        androidx.appcompat.app.AlertDialog types = (androidx.appcompat.app.AlertDialog) LaunchSupport.awaitDialogWith("Mobile barcode carrier");
        android.widget.ListView list = types.getListView();
        // Clicks list position 2 with the view its adapter makes. The later assertions show this
        // is the type stored as invoiceType 3 with a carrierId.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView code = check.findViewById(R.id.codeSend);
        assertTrue(code.isShown());
        // The order count before submitting, used to show that a refused code creates no order.
        int orders;
        synchronized (server.state()) {
            orders = server.state().ordersOf("A0001").size();
        }

        // Seven characters in all, counting the leading slash.
        code.setText("/ABC123");
        check.findViewById(R.id.id_7f090122).performClick();
        // the general message for a failed invoice check; the tax ID message is for company invoices
        LaunchSupport.tap(awaitDialogWith(check.getString(R.string.check_invoice_details)), check.getString(R.string.ok_content));
        LaunchSupport.settle(300);
        synchronized (server.state()) {
            // The same count as before, so the refused code never reached the order call.
            assertEquals(orders, server.state().ordersOf("A0001").size());
        }

        // Eight characters; this one is accepted.
        code.setText("/ABC1234");
        check.findViewById(R.id.id_7f090122).performClick();
        // paid by points alone: once the order is answered, no waiting dialog covers the success
        Dialog done = awaitDialogWith(check.getString(R.string.success_012));
        LaunchSupport.settle(500);
        // assertSame shows the success dialog is still the showing one half a second after the
        // order answers.
        assertSame(done, LaunchSupport.showingDialogOf(check));
        png(done.getWindow().getDecorView(), "check_order_points_paid");
        LaunchSupport.assertLaidOut(done.getWindow().getDecorView());
        synchronized (server.state()) {
            JsonObject order = server.state().ordersOf("A0001").get(0);
            assertEquals("T001", order.get("ticketId").getAsString());
            assertEquals(3, order.getAsJsonObject("invoice").get("invoiceType").getAsInt());
            assertEquals("/ABC1234", order.getAsJsonObject("invoice").get("carrierId").getAsString());
        }
        // The accepted code is also kept in preferences under the checkout's key.
        assertEquals("/ABC1234", LaunchSupport.pref(CheckOrderActivity.PREF_INVOICE_MOBILE_CODE));
    }

    @Test
    public void backingOutOfTheCardPageDeletesTheOrderAndReturnsThePoints() throws Exception {
        // The account's balance 1 before buying, compared after the cancel.
        int points;
        synchronized (server.state()) {
            points = server.state().account("A0002").balance(1);
        }
        CheckOrderActivity check = buy(detail("A0002", "T003"));
        awaitTotal(check, "$4,200");
        check.findViewById(R.id.id_7f090122).performClick();
        ShadowActivity.IntentForResult toPay = forResult(check, CreditCardPaymentActivity.class);
        // The order number the checkout passed to the card page, used to find the order at the
        // backend.
        String orderNo = toPay.intent.getStringExtra("key_order_number");
        synchronized (server.state()) {
            assertEquals("unpaid", server.state().order(orderNo).get("state").getAsString());
            // While the order is unpaid, balance 1 is at 0; the cancel must bring it back.
            assertEquals(0, server.state().account("A0002").balance(1));
        }
        CreditCardPaymentActivity page = Robolectric.buildActivity(CreditCardPaymentActivity.class, toPay.intent).setup().get();
        // Backing out finishes the card page without paying; whatever result it set is handed to
        // the checkout.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        shadowOf(check).receiveResult(toPay.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        Dialog ask = awaitDialogWith(check.getString(R.string.success_021));
        LaunchSupport.tap(ask, check.getString(R.string.lb_confirm));
        // Confirming sends a DELETE for the order; the test waits until the backend has logged it
        // answered 200.
        LaunchSupport.awaitRequest(server, "DELETE /api/CouponTransaction/Orders/" + orderNo + " -> 200");
        synchronized (server.state()) {
            assertEquals("cancelled", server.state().order(orderNo).get("state").getAsString());
            // The order is cancelled and balance 1 is back to its starting value.
            assertEquals(points, server.state().account("A0002").balance(1));
        }
        LaunchSupport.settle(500);
        assertNull("a waiting dialog is left over the checkout", LaunchSupport.showingDialogOf(check));
        png(check.getWindow().getDecorView(), "check_order_cancelled");
    }

    @Test
    public void aTicketSoldOutMeanwhileShowsTheStandInsMessage() throws Exception {
        CheckOrderActivity check = buy(detail("A0002", "T001"));
        awaitTotal(check, "$520");
        int quantity;
        // The stock is saved and set to 0 under the lock. The finally block restores it, so the
        // other tests sharing this backend can still buy T001.
        synchronized (server.state()) { // the last tickets go while the user looks at the checkout
            quantity = server.state().ticket("T001").get("quantity").getAsInt();
            server.state().ticket("T001").addProperty("quantity", 0);
        }
        try {
            // The checkout still shows its total, so the order call itself must report the ticket
            // sold out.
            check.findViewById(R.id.id_7f090122).performClick();
            Dialog soldOut = awaitDialogWith("票券已售完");
            LaunchSupport.settle(500);
            assertSame(soldOut, LaunchSupport.showingDialogOf(check));
            png(soldOut.getWindow().getDecorView(), "check_order_sold_out");
        } finally {
            synchronized (server.state()) {
                server.state().ticket("T001").addProperty("quantity", quantity);
            }
        }
    }

    @Test
    public void aTicketWithOptionsIsBoughtOnlyOnceOneIsChosen() throws Exception {
        CheckOrderActivity check = buy(detail("A0002", "T002"));
        View submit = check.findViewById(R.id.id_7f090122);
        LaunchSupport.settle(500);
        // T002 has options, so submit stays unclickable until one is chosen.
        assertFalse(submit.isClickable());

        // The option row's tap target is its option layout inside the selector view.
        tapRow(check.findViewById(R.id.sub_product_selector_view), check.getString(R.string.ticket_check), R.id.ticket_info_option_layout);
        idleUntil("the options", () -> LaunchSupport.findText(check.getWindow().getDecorView(), "昆布鍋") != null);
        LaunchSupport.settle(300);
        png(check.getWindow().getDecorView(), "checkout_selection");
        tapRow(check.getWindow().getDecorView(), "昆布鍋", R.id.productRowView);
        // With the option chosen, the back press returns to the order form, where the total
        // becomes $980.
        check.onBackPressed();
        awaitTotal(check, "$980");
        assertTrue(submit.isClickable());
        assertEquals("昆布鍋", ((TextView) check.findViewById(R.id.sub_product_selector_view).findViewById(R.id.ticket_info_choose_hint)).getText().toString());

        submit.performClick();
        awaitDialogWith(check.getString(R.string.success_012));
        synchronized (server.state()) {
            JsonObject order = server.state().ordersOf("A0002").get(0);
            // SP22 is the option chosen by the "昆布鍋" row.
            assertEquals("SP22", order.get("subProductId").getAsString());
            assertEquals(980, order.get("totalAmount").getAsInt());
            // The order is paid at once, with no card page started.
            assertEquals("paid", order.get("state").getAsString());
        }
    }

    @Test
    public void anOptionKeepsTheTicketsBuyIntervalAsTheQuantity() throws Exception {
        // Stock is raised by the two this order takes. The finally block below removes only the
        // interval.
        synchronized (server.state()) { // sold in pairs; two more made for this order, so what is left stays as it was
            JsonObject t = server.state().ticket("T002");
            t.addProperty("StayfunBuyInterval", 2);
            t.addProperty("quantity", t.get("quantity").getAsInt() + 2);
        }
        try {
            CheckOrderActivity check = buy(detail("A0001", "T002"));
            tapRow(check.findViewById(R.id.sub_product_selector_view), check.getString(R.string.ticket_check), R.id.ticket_info_option_layout);
            idleUntil("the options", () -> LaunchSupport.findText(check.getWindow().getDecorView(), "昆布鍋") != null);
            tapRow(check.getWindow().getDecorView(), "昆布鍋", R.id.productRowView);
            check.onBackPressed();
            // Any total other than $0, with submit enabled, means the option has been applied.
            idleUntil("a total", () -> !"$0".equals(shown(check, R.id.total_price_switcher)) && check.findViewById(R.id.id_7f090122).isEnabled());
            check.findViewById(R.id.id_7f090122).performClick();
            awaitDialogWith(check.getString(R.string.success_012));
            synchronized (server.state()) {
                JsonObject order = server.state().ordersOf("A0001").get(0);
                assertEquals("SP22", order.get("subProductId").getAsString());
                // The quantity is the buy interval, 2, and the total is 2 × $980 = $1,960.
                assertEquals(2, order.get("quantity").getAsInt());
                assertEquals(1960, order.get("totalAmount").getAsInt());
            }
        } finally {
            synchronized (server.state()) {
                server.state().ticket("T002").remove("StayfunBuyInterval");
            }
        }
    }
}
