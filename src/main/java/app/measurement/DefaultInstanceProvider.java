package app.measurement;

/**
 * Declares an initialization check and access to a default r3_2.
 */
public interface DefaultInstanceProvider {
    boolean isInitialized();

    com.google.android.gms.internal.measurement.r3_2 getDefaultInstance();
}
