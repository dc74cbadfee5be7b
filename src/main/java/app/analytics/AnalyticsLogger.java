/*
 * Contract for logging one-parameter analytics events and setting user group properties.
 */
package app.analytics;

public interface AnalyticsLogger {
    void logEvent(String EventKey, String param,String analyticsFuction);

    void setUserProperty(String mainGroup,String companyName);
}
