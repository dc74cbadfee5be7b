/*
 * Error reporting contract: logging messages, recording exceptions, and a call for non-empty
 * strings.
 */
package app.crash;

public interface ErrorReporter {
    void log(String msg);

    void recordException(Throwable t);

    void logNonEmpty(String msg);
}
