/*
 * Sends analytics events and user properties to Firebase Analytics through one shared instance
 * that is created on first use. logEvent wraps logEvent2 so that a failure is only logged and
 * never reaches the caller. Every call fetches the Firebase instance from the application context.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvaro.stayfun.Application.StayFunApplication;

import app.logging.Logger;

public class FirebaseEventLogger implements AnalyticsLogger{
    public static AnalyticsLogger instance;

    /**
     * Builds the logger on the first call and returns the same object on later calls.
     */
    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new FirebaseEventLogger();
        }

        return instance;
    }

    @Override
    public void logEvent(String EventKey, String param,String analyticsFuction) {
        try {
            logEvent2(EventKey,param,analyticsFuction);
            Logger.logDebugWithTag (FirebaseEventLogger.class.getName (), "Finish");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebugWithTag (FirebaseEventLogger.class.getName (), "----- log event error: " + e.getMessage());
        }
    }

    @Override
    public void setUserProperty(String mainGroup, String companyName) {
       // Writes two fixed property names, mainGroup and company, from the two arguments.
       FirebaseAnalytics.getInstance(StayFunApplication.getAppContext()).setUserProperty("mainGroup",mainGroup);
        FirebaseAnalytics.getInstance(StayFunApplication.getAppContext()).setUserProperty("company",companyName);
    }
    public final void logEvent2(String EventKey, String param,String analyticsFuction) {
        Bundle bundle = new Bundle();
        // The event carries a single string entry whose key is param and whose value is
        // analyticsFuction, so param "source" with value "home" gives the bundle {source=home}.
        bundle.putString(param, analyticsFuction);
        FirebaseAnalytics.getInstance(StayFunApplication.getAppContext()).logEvent(EventKey, bundle);
    }
}
