/*
 * Creates unpaid coupon orders over HTTP and opens CreditCardPaymentActivity on each order's
 * payment URL. It then posts the payment form itself and passes the redirect it gets back to the
 * activity's WebViewClient. The order paid with the saved card must finish the activity with
 * result code 1 and be marked paid in the backend. The order paid with a new, declined card must
 * give result 2 with the error message, and it stays unpaid. post is the single HTTP helper, used
 * with a bearer token for the order and without one for the form.
 */
package com.syvaro.stayfun_dev.view.webview;

import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvaro.stayfun.launch.LaunchSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/**
 * The card payment page. The page is the stand-in's; what its form posts is done here as
 * the page's browser would, and the gateway's redirect is handed to the activity's web client.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardPaymentTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Redirects are not followed, so the 302 and its Location header reach pay; callers read the
     * response from the returned connection.
     */
    static HttpURLConnection post(String url, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token sends no Authorization header, matching the form post the page's browser
        // would make.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /** The unpaid order the checkout creates, as {orderNo, paymentUrl}. */
    static JsonObject order(String token, String ticketId) throws Exception {
        // No pointModelCode is sent here, and the reply's data carries the paymentUrl the card
        // page loads.
        HttpURLConnection c = post(server.baseUrl() + "api/CouponTransaction/v1/Order", "ticketId=" + ticketId + "&quantity=1", token);
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    static CreditCardPaymentActivity open(JsonObject order) {
        // The second argument is passed as null; the URL and the order number come from the
        // order's data.
        Intent intent = CreditCardPaymentActivity.createPaymentIntent(LaunchSupport.app(), null,
                order.get("paymentUrl").getAsString(), order.get("orderNo").getAsString());
        CreditCardPaymentActivity pay = Robolectric.buildActivity(CreditCardPaymentActivity.class, intent).setup().get();
        // Setup must have loaded exactly the order's paymentUrl into the web view.
        assertEquals(order.get("paymentUrl").getAsString(), shadowOf(pay.binding.webView).getLastLoadedUrl());
        return pay;
    }

    /** The page's form posted with the given card; returns where the gateway sends the browser. */
    static String pay(JsonObject order, String form) throws Exception {
        HttpURLConnection c = post(order.get("paymentUrl").getAsString(), form, null);
        // The gateway answers the form with a 302, whose Location is where the browser would go
        // next.
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    @Test
    public void payingWithTheSavedMasterCardPaysTheOrderAndADeclinedCardReportsAFailure() throws Exception {
        String token = storeSession(server, "A0001");
        JsonObject order = order(token, "T002");
        CreditCardPaymentActivity page = open(order);
        WebView web = page.binding.webView;
        String redirect = pay(order, "card=CC02");
        // The saved card CC02 succeeds, so the redirect names OrdersHistory with
        // transSuccess=true.
        assertTrue(redirect.contains("/Member/OrdersHistory?transSuccess=true"));
        // The client must take over that URL (it returns true), which finishes the page with
        // result code 1.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultCode());
        // The backend records the card type and the issuing bank's short name on the paid order.
        synchronized (server.state()) {
            JsonObject o = server.state().order(order.get("orderNo").getAsString());
            assertEquals("paid", o.get("state").getAsString());
            assertEquals(2, o.get("cardType").getAsInt());
            assertEquals("星河銀行", o.get("bankShortName").getAsString());
        }

        JsonObject second = order(token, "T001");
        CreditCardPaymentActivity declined = open(second);
        // A new card number sent with card=new is declined, so the redirect carries
        // transSuccess=false.
        String back = pay(second, "card=new&cardNumber=4000000000000002");
        assertTrue(back.contains("transSuccess=false"));
        assertTrue(shadowOf(declined.binding.webView).getWebViewClient().shouldOverrideUrlLoading(declined.binding.webView, back));
        // Result 2 marks the failure, and the result intent carries the app's transaction error
        // text under transactionMessage.
        assertEquals(2, shadowOf(declined).getResultCode());
        assertEquals(declined.getString(com.syvaro.stayfun_dev.R.string.msg_transaction_error),
                shadowOf(declined).getResultIntent().getStringExtra("transactionMessage"));
        synchronized (server.state()) {
            // A declined payment leaves the order unpaid in the backend.
            assertEquals("unpaid", server.state().order(second.get("orderNo").getAsString()).get("state").getAsString());
        }
    }
}
