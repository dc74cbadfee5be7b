/*
 * Test helpers that sign member A0001 in and create that member's orders through the backend's
 * HTTP endpoints, as the checkout screens call them, so the order screens read orders made the
 * same way. signIn must run first: it stores the session, gives the token to ApiUrl, drops A0001's
 * old orders and sets the app's profile. buyCoupon and signUpEvent both send their requests
 * through call, which adds the token header and fails the test unless the reply's syscode is 200.
 */
package com.syvaro.stayfun_dev.view.order;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/**
 * What a member does before the order screens: buys coupons and signs up for an event through the
 * stand-in's own calls (as the checkout screens send them), so the orders exist as the app made them.
 */
public final class Orders {
    private Orders() {
    }

    /** Signs A0001 in as Splash leaves it: stored token, the API token and the profile. */
    public static String signIn(BackendServer server) {
        String token = LaunchSupport.storeSession(server, "A0001");
        ApiUrl.getInstance().setAccessToken(token);
        // server.state() is the lock these tests take around every direct read or change of the
        // backend's data; here it covers the order removal and the profile read together.
        synchronized (server.state()) {
            // Removes orders left on the shared server by an earlier test, so each test starts
            // with none for A0001.
            server.state().orders.removeIf(o -> "A0001".equals(o.get("accountId").getAsString()));
            // The app reads the signed-in member from StayFunApplication, so the account's stored
            // profile JSON is converted to ProfileInfoEntity and set there.
            StayFunApplication.setProfile(new com.google.gson.Gson().fromJson(server.state().account("A0001").profile, ProfileInfoEntity.class));
        }
        return token;
    }

    /** A coupon order paid with points: its order number. */
    public static String buyCoupon(BackendServer server, String token, String ticketId, int quantity) {
        // Sends a form-encoded body, not JSON; e.g. T001 with quantity 2 sends
        // "ticketId=T001&quantity=2&pointModelCode=1".
        JsonObject data = call(server, token, "POST", "api/CouponTransaction/v1/Order",
                "ticketId=" + ticketId + "&quantity=" + quantity + "&pointModelCode=1", false).getAsJsonObject();
        return data.get("orderNo").getAsString();
    }

    /** An event order for tickets of event EV01's family ticket (EC02), paid with points. */
    public static String signUpEvent(BackendServer server, String token, int tickets) {
        // Builds {funActivitySerialno:"EV01", itemList:[{key:"EC02", value:tickets}]} as the JSON
        // sign-up request.
        JsonObject q = new JsonObject();
        q.addProperty("funActivitySerialno", "EV01");
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("key", "EC02");
        item.addProperty("value", tickets);
        items.add(item);
        q.add("itemList", items);
        // Sign-up takes three calls in this order: sign up, then participant details, then
        // payment; the order number from this first reply is needed by both later calls.
        JsonObject signUp = call(server, token, "POST", "api/FunActivity/ToSignupActivity", q.toString(), true).getAsJsonObject();
        String orderNo = signUp.get("orderNumber").getAsString();
        JsonObject info = new JsonObject();
        JsonObject od = new JsonObject();
        od.addProperty("orderNumber", orderNo);
        info.add("orderData", od);
        JsonArray users = new JsonArray();
        // n numbers the participants, so with 2 tickets the names end in 1 and 2.
        int n = 0;
        // Only the first paymentDetailList entry is read; each item in its paymentList gets one
        // user-info entry keyed by its paymentSerialno.
        for (JsonElement pay : signUp.getAsJsonArray("paymentDetailList").get(0).getAsJsonObject().getAsJsonArray("paymentList")) {
            JsonObject u = new JsonObject();
            u.addProperty("paymentSerialno", pay.getAsJsonObject().get("paymentSerialno").getAsString());
            JsonArray kv = new JsonArray();
            JsonObject name = new JsonObject();
            name.addProperty("columnName", "accountname");
            name.addProperty("columnValue", "眷屬" + (++n));
            kv.add(name);
            u.add("keyValueList", kv);
            users.add(u);
        }
        info.add("getUserInfoList", users);
        call(server, token, "POST", "api/FunActivity/ToCreateFunActivityUserInfo", info.toString(), true);
        // The payment call is form-encoded, like the coupon order.
        call(server, token, "POST", "api/FunActivity/Order", "OrderNumber=" + orderNo + "&pointModelCode=1", false);
        return orderNo;
    }

    /** One call to the stand-in with the member's token; the envelope's data (syscode 200 expected). */
    public static JsonElement call(BackendServer server, String token, String method, String path, String body, boolean json) {
        try {
            // The paths passed in have no leading slash and are appended directly to baseUrl.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("AccessToken", token);
            // A null body sends no content and no Content-Type; otherwise the json flag chooses
            // between JSON and form encoding.
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", json ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws IOException from getInputStream on an HTTP error status,
            // which the catch below turns into a test failure.
            try (InputStream in = c.getInputStream()) {
                JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // The message carries the path and the whole envelope, so a wrong syscode shows
                // exactly what the server replied.
                assertEquals(path + ": " + envelope, 200, envelope.get("syscode").getAsInt());
                // Only the envelope's data member is returned; each caller converts it to the
                // shape it expects.
                return envelope.get("data");
            }
        } catch (IOException e) {
            // Rethrown as AssertionError so an I/O failure fails the test and names the path that
            // caused it.
            throw new AssertionError(path, e);
        }
    }
}
