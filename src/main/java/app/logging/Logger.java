/*
 * Static logging front end: each helper picks a level and a tag, then forwards to writeLog.
 * Untagged variants use a fixed default tag. logException writes the exception's string and then
 * each stack frame as a separate message.
 */
package app.logging;

import android.util.Log;

import java.util.HashMap;

public class Logger {

    public static void logVerbose(String msg) {
        writeLog(Log.VERBOSE, "Robin_Logger", msg);
    }

    public static void logVerboseWithTag(String tag, String msg) {
        writeLog(Log.VERBOSE, tag, msg);
    }

    public static void logDebug(String message) {
        writeLog(Log.DEBUG, "Robin_Logger", message);
    }

    public static void logDebugWithTag(String tag, String message) {
        writeLog(Log.DEBUG, tag, message);
    }

    /**
     * Each stack frame goes out as its own debug message under the default tag, after the
     * exception's own string.
     */
    public static void logException(Exception e) {
        writeLog(Log.DEBUG, "Robin_Logger", e.toString());
        for (StackTraceElement s : e.getStackTrace()) {
            writeLog(Log.DEBUG, "Robin_Logger", s.toString());
        }
    }

    public static void logError(String msg) {
        writeLog(0, "Robin_Logger", msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        writeLog(0, tag, msg);
    }

    public static void logWarning(String tag, String message) {
        writeLog(1, tag, message);
    }

    private static HashMap<String, Long> pins = new HashMap<>();
    private static long startTime = System.currentTimeMillis();

    // Output is turned off; messages are dropped.
    public static void writeLog(int level, String tag, String msg) {
    }

}
