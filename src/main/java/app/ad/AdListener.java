/*
 * Receives informational and error log messages as plain strings.
 */
package app.ad;

public interface AdListener {
    void logInfo(String info);

    void logError(String error);
}
