package app.measurement;

/**
 * Declares four boolean queries: requests, uploads, logging and isAvailable.
 */
public interface FlagSet {
    boolean isEnabledForRequests();
    boolean isEnabledForUploads();
    boolean isEnabledForLogging();
    boolean isAvailable();
}
