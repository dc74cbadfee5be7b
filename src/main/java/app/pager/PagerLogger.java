/*
 * Holds static pager-grid scroll settings and logs behind a debug switch; debugEnabled starts
 * false, so both log methods stay silent until it is set.
 */
package app.pager;

import app.logging.Logger;

public class PagerLogger {
    public static int scrollDuration = 1000;

    /**
     * PagerSmoothScroller divides this by screen density to get milliseconds per pixel.
     */
    public static float scrollSpeed = 60.0f;

    public static boolean debugEnabled;

    /**
     * This writes at debug level, while logError below writes at error level.
     */
    public static void logDebug(String message) {
        if (!isDebugEnabled()) return;

        Logger.logDebugWithTag("PagerGrid", message);
    }

    public static void logError(String message) {
        if (!isDebugEnabled()) return;

        Logger.logErrorWithTag("PagerGrid", message);
    }

    public static int getScrollDuration() {
        return scrollDuration;
    }

    public static float getScrollSpeed() {
        return scrollSpeed;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
