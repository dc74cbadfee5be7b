package app.measurement;

/**
 * Declares two boolean queries: isEnabled and isSupported for implementers.
 */
public interface FeatureGate {
    boolean isEnabled();
    boolean isSupported();
}
