/*
 * Runs an event's sign-up from detail to payment in Robolectric against one BackendServer, which
 * is started once for the class and stopped after it. Each test signs in and opens event EV01. It
 * then chains openEvent, openSignUp and addTicket, and polls with idleUntil while the sign-up
 * step's child container swaps from SignUpInfoFragment to FunActivitySignUpFragment to
 * CheckoutFragment. payByCard drives the card page and hands its result back to the host. Every
 * read of server.state() is made while holding that object's lock.
 */
package com.syvaro.stayfun.main.fun_activity.content;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.fun_activity.checked_in_out.PosterActivity;
import com.syvaro.stayfun.main.fun_activity.content.step.first.FunActivityFirstStepFragment;
import com.syvaro.stayfun.option.data.FunActivityImage;
import com.syvaro.stayfun_dev.view.order.Orders;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.funactivity.ui.FunActivityDetailFragment;
import app.address.form.FunActivitySignUpFragment;
import app.signup.SignUpInfoFragment;

import java.util.List;
import backend.BackendServer;

/** An event's detail, signing up with tickets and participant forms, paying; the order at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunActivityEventTest {

    /**
     * Shared by every test in the class, so a test's leftover orders and balances remain for the
     * next one; only the log and the event points are reset before each test.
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
    public void clear() {
        // Emptying the request log means LaunchSupport.served only sees requests made by the
        // current test.
        server.log().clear();
        // demo holds 300 points of the events' model, all marketing points, which an event's checkout may use
        synchronized (server.state()) {
            // Only point lots with code 1 are touched: a marketing lot gets 300 available points
            // and any other lot gets 0, so each test sees the same points at checkout.
            for (com.google.gson.JsonObject lot : server.state().account("A0001").points)
                if (lot.get("code").getAsInt() == 1) lot.addProperty("availPoint", lot.get("isMarketing").getAsBoolean() ? 300 : 0);
        }
    }

    static Fragment shown(FunActivityEventFragmentActivity host) {
        // Returns the fragment now in the host's container, or null while none is attached; the
        // polls use it to tell which screen is showing.
        return host.getSupportFragmentManager().findFragmentById(host.fragmentContainer.getId());
    }

    static View screen(FunActivityEventFragmentActivity host) {
        // The window's root view, so findText searches everything the host draws.
        return host.getWindow().getDecorView();
    }

    /** The event's page as the list opens it. */
    static FunActivityEventFragmentActivity openEvent(String serialNo) {
        // setup() takes the activity through create, start and resume, using the same intent that
        // createIntent builds for the list.
        FunActivityEventFragmentActivity host = Robolectric.buildActivity(FunActivityEventFragmentActivity.class,
                FunActivityEventFragmentActivity.createIntent(app(), serialNo)).setup().get();
        // A non-empty title shows the event's data has been bound, not just that the fragment is
        // attached.
        idleUntil("the event's detail", () -> shown(host) instanceof FunActivityDetailFragment
                && ((android.widget.TextView) host.findViewById(com.syvaro.stayfun.R.id.title)).length() > 0);
        return host;
    }

    @Test
    public void theDetailShowsTheEventItsTicketsAndPosterAndLeadsToSignUp() throws Exception {
        Orders.signIn(server);
        FunActivityEventFragmentActivity host = openEvent("EV01");
        // The ticket rows fill in after the title, so they need their own wait.
        idleUntil("the tickets", () -> findText(screen(host), "員工票") != null && findText(screen(host), "眷屬票") != null);
        assertNotNull(findText(screen(host), "年終尾牙"));
        assertNotNull(findText(screen(host), "台北國際會議中心"));
        assertNotNull(findText(screen(host), "$500"));
        // Saves a screenshot under target/screens.
        start.StartApp.writeScreen(host, new File("target/screens/fun_event_detail.png"));

        // the poster button opens the event's images
        host.findViewById(com.syvaro.stayfun.R.id.posterButton).performClick();
        // Robolectric records started activities instead of launching them; this pops the poster
        // intent.
        Intent poster = shadowOf(host).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<FunActivityImage> images = (ArrayList<FunActivityImage>) poster.getSerializableExtra("funActivityImages");
        assertEquals(1, images.size());
        assertEquals(1L, images.get(0).getTableID());

        // sign up: after the privacy check, the first step (tickets and terms)
        host.findViewById(com.syvaro.stayfun.R.id.purchase).performClick();
        // The purchase button goes through the privacy check before the first step is attached.
        idleUntil("the first step", () -> shown(host) instanceof FunActivityFirstStepFragment);
    }

    /** The sign-up step as the detail's button opens it. */
    static FunActivityFirstStepFragment openSignUp(FunActivityEventFragmentActivity host) {
        host.findViewById(com.syvaro.stayfun.R.id.purchase).performClick();
        // Waits for the coupon list to have two children as well, so the ticket rows exist before
        // addTicket looks for their plus buttons.
        idleUntil("the first step", () -> shown(host) instanceof FunActivityFirstStepFragment
                && ((RecyclerView) host.findViewById(com.syvaro.stayfun.R.id.coupon_list)).getChildCount() == 2);
        return (FunActivityFirstStepFragment) shown(host);
    }

    /** Taps the count picker's plus of the ticket row showing this name. */
    static void addTicket(FunActivityEventFragmentActivity host, String ticket) {
        // findText returns the label itself, so the loop climbs parents until an ancestor holds a
        // plus button; if none does, the walk runs past the root and the test fails.
        View row = findText(screen(host), ticket);
        while (row.findViewById(com.syvaro.stayfun.R.id.plus) == null) row = (View) row.getParent();
        row.findViewById(com.syvaro.stayfun.R.id.plus).performClick();
        // Draining the main looper lets the count and the total update before the caller asserts
        // on them.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The tall screen lets every row and form field be laid out, since a RecyclerView only creates
     * children for the visible area.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
    public void signingUpTakesTicketsAndTermsThenParticipantForms() throws Exception {
        Orders.signIn(server);
        FunActivityEventFragmentActivity host = openEvent("EV01");
        FunActivityFirstStepFragment step = openSignUp(host);
        addTicket(host, "員工票");
        addTicket(host, "眷屬票");
        addTicket(host, "眷屬票");
        // One staff ticket and two family tickets total 1,000, shown with a thousands separator in
        // the summary card.
        assertEquals("1,000", ((TextView) host.findViewById(com.syvaro.stayfun.R.id.summary_card).findViewById(com.syvaro.stayfun.R.id.price_text)).getText().toString());
        ((CheckBox) host.findViewById(com.syvaro.stayfun.R.id.terms_checkbox)).setChecked(true);
        ((CheckBox) host.findViewById(com.syvaro.stayfun.R.id.ps_checkbox)).setChecked(true);
        start.StartApp.writeScreen(host, new File("target/screens/fun_sign_up_tickets.png"));
        // Submitting the first step creates the order on the backend before the applicant step
        // appears, as the block below checks.
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        idleUntil("the applicant step", () -> step.getChildFragmentManager().findFragmentById(com.syvaro.stayfun.R.id.child_fragment_container) instanceof SignUpInfoFragment);
        synchronized (server.state()) {
            // the order with its three unpaid tickets waits at the stand-in
            com.google.gson.JsonObject order = server.state().ordersOf("A0001").get(0);
            assertEquals("EV01", order.get("funActivitySerialno").getAsString());
            assertEquals(3, order.getAsJsonArray("codes").size());
            assertEquals(1000, order.get("totalAmount").getAsInt());
        }

        // the applicant's name and phone come from the profile; an emptied name is refused
        android.widget.EditText name = host.findViewById(com.syvaro.stayfun.R.id.username_field);
        android.widget.EditText phone = host.findViewById(com.syvaro.stayfun.R.id.phone_field);
        View submit = host.findViewById(com.syvaro.stayfun.R.id.btn_submit);
        // The submit button's enabled state follows the name field, so clearing it disables submit
        // at once.
        name.setText("");
        assertTrue(!submit.isEnabled());
        name.setText("王小明");
        phone.setText("0912345678");
        assertTrue(submit.isEnabled());
        start.StartApp.writeScreen(host, new File("target/screens/fun_sign_up_applicant.png"));

        // next: the applicant is saved, then one form per ticket
        submit.performClick();
        // Three tickets give four inputs across the forms, filled below in order: name and phone,
        // then one more name for each of the other two forms.
        idleUntil("the participant forms", () -> step.getChildFragmentManager().findFragmentById(com.syvaro.stayfun.R.id.child_fragment_container) instanceof FunActivitySignUpFragment
                && inputs(host).size() == 4);
        // The profile PUT must have succeeded before the forms show.
        assertTrue(LaunchSupport.served(server, "PUT /api/Accounts/@me -> 200"));

        // an empty required field is refused: the forms are not sent
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        // With empty fields a dialog appears, and the create-user-info request is never sent.
        LaunchSupport.awaitDialog("the missing-data notice");
        assertTrue(!LaunchSupport.served(server, "POST /api/FunActivity/ToCreateFunActivityUserInfo"));
        LaunchSupport.showingDialog().dismiss();

        // filled in: the stand-in holds each participant's answers
        List<android.widget.EditText> fields = inputs(host);
        fields.get(0).setText("王小明");
        fields.get(1).setText("0912345678");
        fields.get(2).setText("王大明");
        fields.get(3).setText("王二明");
        start.StartApp.writeScreen(host, new File("target/screens/fun_sign_up_participants.png"));
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        // The checkout opens in the same child container, priced at the full $1000 before any
        // points are applied.
        idleUntil("the checkout", () -> step.getChildFragmentManager().findFragmentById(com.syvaro.stayfun.R.id.child_fragment_container) instanceof cart.list.CheckoutFragment
                && findText(screen(host), "$1000") != null);
        idleUntil("the card payment", () -> findText(screen(host), host.getString(com.syvaro.stayfun.R.string.payment_type_stayfun)) != null);
        // the event's points: all 300 of them, $700 left
        idleUntil("the points", () -> findText(screen(host), "-$300") != null);
        assertNotNull(findText(screen(host), "$700"));
        start.StartApp.writeScreen(host, new File("target/screens/fun_checkout.png"));

        // paying: the order takes the 300 points, so $700 is left for the card page, where the
        // member pays with the saved MasterCard; the page's success ends in the sign-up message
        int points;
        synchronized (server.state()) {
            // The balance is read before paying so the deduction can be checked exactly
            // afterwards.
            points = server.state().account("A0001").balance(1);
        }
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        // The form selects saved card CC02; the order number comes from the card page's intent.
        String orderNo = payByCard(host, "card=CC02");
        LaunchSupport.awaitDialogWith(host.getString(com.syvaro.stayfun.R.string.message_fun_activity_signup_succeeded));
        synchronized (server.state()) {
            com.google.gson.JsonObject order = server.state().order(orderNo);
            // The paid order splits into 700 cash and 300 points; the card type and invoice type
            // are compared with the backend's recorded values.
            assertEquals("paid", order.get("state").getAsString());
            assertEquals(700, order.get("cashAmount").getAsInt());
            assertEquals(300, order.get("pointAmount").getAsInt());
            assertEquals(2, order.get("cardType").getAsInt());
            assertEquals(7, order.getAsJsonObject("invoice").get("invoiceType").getAsInt());
            // The account's balance falls by exactly the 300 points used.
            assertEquals(points - 300, server.state().account("A0001").balance(1));
        }
        synchronized (server.state()) {
            List<String> names = new ArrayList<>();
            // Gathers every accountname value from each ticket code's userInfo, in code order, so
            // the assertion also checks which ticket got which name.
            for (com.google.gson.JsonElement c : server.state().ordersOf("A0001").get(0).getAsJsonArray("codes"))
                for (com.google.gson.JsonElement kv : c.getAsJsonObject().getAsJsonArray("userInfo"))
                    if ("accountname".equals(kv.getAsJsonObject().get("columnName").getAsString())) names.add(kv.getAsJsonObject().get("columnValue").getAsString());
            assertEquals(List.of("王小明", "王大明", "王二明"), names);
        }
    }

    /** From the checkout's submit: the card page it opens, paid with the given form as the page's browser posts it; the order number. */
    static String payByCard(FunActivityEventFragmentActivity host, String form) throws Exception {
        // Waits for the checkout's submit to start the card page, then builds that page from the
        // same intent.
        Intent card = LaunchSupport.awaitNextStarted(host);
        assertEquals(com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity.class.getName(), card.getComponent().getClassName());
        com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity page =
                Robolectric.buildActivity(com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity.class, card).setup().get();
        // LaunchSupport.payByCard posts the form to the page's URL and returns the location it
        // redirects to.
        String location = LaunchSupport.payByCard(page.url, form);
        android.webkit.WebView web = page.binding.webView;
        // Passing that location to the page's WebViewClient acts as the browser following the
        // redirect; the client must intercept it and finish the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location));
        assertTrue(page.isFinishing());
        // Delivers the page's result code and intent to the host, as the system would when the
        // page closes.
        shadowOf(host).receiveResult(card, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return card.getStringExtra("key_order_number");
    }

    /**
     * Uses one family ticket, so there is one participant form and the checkout total is $500.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
    public void theCheckoutRefusesAnEmptyBuyerAndADeclinedCardLeavesTheOrderUnpaid() throws Exception {
        Orders.signIn(server);
        FunActivityEventFragmentActivity host = openEvent("EV01");
        FunActivityFirstStepFragment step = openSignUp(host);
        addTicket(host, "眷屬票");
        ((CheckBox) host.findViewById(com.syvaro.stayfun.R.id.terms_checkbox)).setChecked(true);
        ((CheckBox) host.findViewById(com.syvaro.stayfun.R.id.ps_checkbox)).setChecked(true);
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        idleUntil("the applicant step", () -> step.getChildFragmentManager().findFragmentById(com.syvaro.stayfun.R.id.child_fragment_container) instanceof SignUpInfoFragment);
        ((android.widget.EditText) host.findViewById(com.syvaro.stayfun.R.id.username_field)).setText("王小明");
        ((android.widget.EditText) host.findViewById(com.syvaro.stayfun.R.id.phone_field)).setText("0912345678");
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        // A single ticket makes one participant form with one input.
        idleUntil("the participant form", () -> inputs(host).size() == 1);
        inputs(host).get(0).setText("王大明");
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        idleUntil("the checkout", () -> step.getChildFragmentManager().findFragmentById(com.syvaro.stayfun.R.id.child_fragment_container) instanceof cart.list.CheckoutFragment
                && findText(screen(host), "$500") != null);
        // The checkout's own view, so the buyer search below stays inside it.
        View checkout = step.getChildFragmentManager().findFragmentById(com.syvaro.stayfun.R.id.child_fragment_container).getView();

        // the company buyer needs a name and an ID: empty, the order is not sent
        idleUntil("the buyer row", () -> findText(checkout, host.getString(com.syvaro.stayfun.R.string.invoice_type_buyer)) != null);
        View buyer = findText(checkout, host.getString(com.syvaro.stayfun.R.string.invoice_type_buyer));
        ((View) buyer.getParent()).performClick();
        androidx.appcompat.app.AlertDialog types = (androidx.appcompat.app.AlertDialog) LaunchSupport.awaitDialog("the buyer types");
        // Picks the list item at position 1, which shows the company buyer's fields.
        types.getListView().performItemClick(null, 1, 1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        List<android.widget.EditText> fields = new ArrayList<>();
        collectInputs(checkout, fields);
        // Hidden inputs are dropped, leaving only the two visible buyer fields: name, then ID.
        fields.removeIf(f -> !f.isShown());
        assertEquals(2, fields.size());
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        LaunchSupport.awaitDialogWith(host.getString(com.syvaro.stayfun.R.string.message_lack_cart_data)).dismiss();
        // With the buyer empty, the missing-data dialog appears and the order POST is never made.
        assertTrue(!LaunchSupport.served(server, "POST /api/FunActivity/Order"));

        // filled in, the order goes to the card page; a declined card brings the page's message and the order stays unpaid
        fields.get(0).setText("星河科技");
        fields.get(1).setText("12345678");
        start.StartApp.writeScreen(host, new File("target/screens/fun_checkout_buyer.png"));
        host.findViewById(com.syvaro.stayfun.R.id.btn_submit).performClick();
        // A new card with this number is declined by the backend, so the page returns an error.
        String orderNo = payByCard(host, "card=new&cardNumber=4000000000000002");
        LaunchSupport.awaitDialogWith(host.getString(com.syvaro.stayfun_dev.R.string.msg_transaction_error));
        synchronized (server.state()) {
            com.google.gson.JsonObject order = server.state().order(orderNo);
            assertEquals("unpaid", order.get("state").getAsString());
            // The order stays unpaid but keeps the company invoice type and the buyer's name and
            // ID that were entered.
            assertEquals(8, order.getAsJsonObject("invoice").get("invoiceType").getAsInt());
            assertEquals("星河科技", order.getAsJsonObject("invoice").get("buyerName").getAsString());
            assertEquals("12345678", order.getAsJsonObject("invoice").get("buyerId").getAsString());
        }
    }

    /** The participant forms' input fields, top to bottom. */
    static List<android.widget.EditText> inputs(FunActivityEventFragmentActivity host) {
        // An empty list when participant_list is absent, because collectInputs ignores null.
        List<android.widget.EditText> out = new ArrayList<>();
        collectInputs(host.findViewById(com.syvaro.stayfun.R.id.participant_list), out);
        return out;
    }

    /**
     * Walks depth-first, adding a view before its children, so fields come out in layout order,
     * which on a vertical form is top to bottom.
     */
    static void collectInputs(View v, List<android.widget.EditText> out) {
        if (v == null) return;
        if (v instanceof android.widget.EditText) out.add((android.widget.EditText) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectInputs(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
