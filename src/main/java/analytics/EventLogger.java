package analytics;

import app.analytics.AnalyticsLogger;
import app.analytics.FirebaseEventLogger;

/**
 * Event logging for the account screens: hands each event to the app's Firebase Analytics logger.
 */
public class EventLogger {

    public static AnalyticsLogger getInstance() {
        return FirebaseEventLogger.getInstance();
    }
}
