/*
 * Sends log lines, exceptions and a user id to Firebase Crashlytics through the ErrorReporter
 * interface, using a shared instance created on first use. Before each exception is recorded, the
 * network type, local IP and DNS servers are written as custom keys, so the report carries the
 * network state at that moment.
 */
package app.crash;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.syvaro.stayfun.Application.StayFunApplication;

import app.util.NetworkUtils;

public class CrashReporter implements ErrorReporter {
    public static ErrorReporter instance;

    /**
     * Creates a CrashReporter on first call; instance is a public field, so another ErrorReporter
     * placed there is returned instead.
     */
    public static ErrorReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    @Override
    public void log(String msg) {
        FirebaseCrashlytics.getInstance().log(msg);
    }

    @Override
    public void recordException(Throwable t) {
        reportNetworkInfo();
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void logNonEmpty(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Sets the Crashlytics user id rather than logging a line, and a null or empty value
            // leaves the previous id in place.
            FirebaseCrashlytics.getInstance().setUserId(msg);
        }
    }

    public final String getNetworkStatus() {
        // Only codes -1, 1 and 0 get a label, and any other code reports an empty string.
        int statusCode = NetworkUtils.getInstance().getActiveNetworkType(StayFunApplication.getAppContext());
        if (statusCode == -1) { // 無網路
            return "無網路";
        } else if (statusCode == 1) { // WIFI
            return "使用WiFi";
        } else if (statusCode == 0) { // 無線電
            return "使用WWAN";
        }
        return "";
    }

    public final void reportNetworkInfo() {
        setCustomKey("NetworkStatus", getNetworkStatus());
        setCustomKey("IP", NetworkUtils.getInstance().getLocalIpAddress());
        setCustomKey("DNS", NetworkUtils.getInstance().getDnsServers(StayFunApplication.getAppContext()));
    }

    public final void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
