package com.syvaro.stayfun.option.apidata;

import android.app.Application;

import com.google.gson.Gson;

/**
 * The backend's address, the shared Gson and the signed-in access token.
 * The base URL is a setting: the system property {@value #BASE_URL_PROPERTY}, which tests and the
 * start command point at the backend stand-in on this machine.
 */
public class ApiUrl {
    public static final String BASE_URL_PROPERTY = "stayfun.api.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static ApiUrl instance;
    private static Application application;
    private static final Gson gson = new Gson();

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
}
