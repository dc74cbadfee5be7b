package com.syvaro.stayfun.option.apidata;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.Product;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun.option.data.Transaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.logging.Logger;
import app.network.HttpRequest;
import app.network.ResponseCallback;
import utils.KeyboardUtils;

/**
 * The backend's address, the shared Gson and the signed-in access token.
 * The base URL is a setting: the system property {@value #BASE_URL_PROPERTY}, which tests and the
 * start command point at the backend stand-in on this machine.
 */
public class ApiUrl {
    public static final String BASE_URL_PROPERTY = "stayfun.api.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    /** The key that identifies the app to the backend; owner-supplied, like the base URL. */
    public static final String AUTHORIZED_KEY_PROPERTY = "stayfun.api.authorizedKey";

    private static final String FORM = "application/x-www-form-urlencoded";
    private static final String JSON = "application/json";

    private static ApiUrl instance;
    private static Application application;
    /** A Product in an answer is a ticket when it carries a ticketId, else a store. */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Product.class, (JsonDeserializer<Product>) (json, type, context) ->
            context.deserialize(json, json.getAsJsonObject().has("ticketId") ? Ticket.class : Store.class)).create();

    private String accessToken = "";

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static synchronized ApiUrl getInstance() {
        if (instance == null) {
            instance = new ApiUrl();
        }
        return instance;
    }

    /** The base URL with a trailing slash, e.g. "http://127.0.0.1:8080/". */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static Gson getGson() {
        return gson;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token == null ? "" : token;
    }

    public void clearAccessToken() {
        accessToken = "";
    }

    public String getAuthorizedKey() {
        return System.getProperty(AUTHORIZED_KEY_PROPERTY, "");
    }

    /**
     * Signs out at the backend (while the token is still sent) and forgets the session here: the
     * token and the stored sign-in. The account id stays, so a later sign-in can tell whether the
     * account changed. The callers restart the app themselves.
     */
    public void logout(Context context) {
        Context ctx = context != null ? context : application;
        HttpRequest request = newRequest(ctx, "api/auth/SignOut", FORM, new ResponseCallback() {
            @Override
            public void onSuccess(String tag, String message) {
                Logger.logDebugWithTag("ApiUrl", "SignOut: " + message);
            }

            @Override
            public void onFailure(String tag, String message, String throwable) {
                Logger.logDebugWithTag("ApiUrl", "SignOut failed " + tag + ": " + message);
            }
        });
        request.post();
        clearAccessToken();
        KeyboardUtils.remove("pref_access_token", ctx);
        KeyboardUtils.remove("pref_last_refreshToken_time", ctx);
        KeyboardUtils.remove("pref_profile_info", ctx);
    }

    /** POST api/Main/FindUserFavorite: the stores and tickets the user keeps as favourites. */
    public void fetchUserFavorites(ListApiCallback<Product> callback) {
        newRequest(callback.getContext(), "api/Main/FindUserFavorite", FORM, callback).post();
    }

    /** POST api/FunActivity/Order with the checkout's fields (order, amount, invoice). */
    public void submitFunActivityOrder(HashMap<String, String> params, BaseApiCallback<Transaction> callback) {
        HttpRequest request = newRequest(callback.getContext(), "api/FunActivity/Order", FORM, callback);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.putStringParam(entry.getKey(), entry.getValue());
        }
        request.post();
    }

    /** POST api/FunActivity/ToRefundFunActivityTicket for the chosen tickets of one order. */
    public void refundFunActivityTicket(String orderNumber, BaseFunActivity funActivity, List<?> tickets, BaseApiCallback<Object> callback) {
        HttpRequest request = newRequest(callback.getContext(), "api/FunActivity/ToRefundFunActivityTicket", JSON, callback);
        request.putStringParam("orderNumber", orderNumber);
        request.putStringParam("funActivitySerialno", funActivity.getSerialno());
        request.putStringParam("activeBegindate", funActivity.getActivityBeginDateString());
        request.putStringParam("activeEnddate", funActivity.getActivityEndDateString());
        // One element per ticket (FunActivityTicketInfo), each its text form, which names its
        // paymentSerialno.
        List<String> ticketInfoList = new ArrayList<>();
        for (Object ticket : tickets) {
            ticketInfoList.add(ticket.toString());
        }
        request.putParam("ticketInfoList", ticketInfoList);
        request.post();
    }

    private HttpRequest newRequest(Context context, String path, String contentType, ResponseCallback callback) {
        HttpRequest request = new HttpRequest(context != null ? context : application, getBaseUrl(), callback);
        request.setPath(path);
        request.putHeader("Content-Type", contentType);
        request.putHeader("AccessToken", getAccessToken());
        request.putHeader("AuthorizedKey", getAuthorizedKey());
        return request;
    }

    //region date text for the screens (device time zone)
    /** "2025/01/31" */
    public static String formatDay(Date date) {
        return format("yyyy/MM/dd", date);
    }

    /** "10:30" */
    public static String formatTime(Date date) {
        return format("HH:mm", date);
    }

    /** "2025/01/31 10:30" */
    public static String formatMinute(Date date) {
        return format("yyyy/MM/dd HH:mm", date);
    }

    /** As formatMinute; "" when there is no date. */
    public static String formatNullableMinute(Date date) {
        return date == null ? "" : formatMinute(date);
    }

    /** A count-down of milliseconds (wrapped in a Date) as minutes and seconds, "14:59". */
    public static String formatDuration(Date duration) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(duration);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
    //endregion
}
