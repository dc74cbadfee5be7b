/*
 * Exposes configuration values as static getters backed by one shared accessor. When the class
 * loads, the static block builds instance with the no-argument constructor. That constructor
 * passes a DefaultConfigValuesProvider to d2_2.a, then hands the result to the other constructor,
 * which applies d2_2.b. Every static getter calls instance.get(), casts the result to ConfigValues
 * and reads one setting, so nothing is stored here between calls.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.d2_2;

public final class ConfigValuesAccessor implements Provider {
    /**
     * This is shared by every static getter. It is public and not final, so assigning a new
     * accessor changes the source of every later read.
     */
    public static ConfigValuesAccessor instance;
    /**
     * Holds the provider after d2_2.b has been applied; get() delegates to it on each call.
     */
    public final Provider<ConfigValues> provider;

    @Override
    public final Object get() {
        // The declared return type is Object, so the static getters cast the result to
        // ConfigValues again.
        return (ConfigValues) provider.get();
    }

    /**
     * In the default chain the provider passes through d2_2.a here and through d2_2.b in the other
     * constructor, so both are applied.
     */
    public ConfigValuesAccessor() {
        this(d2_2.a(new DefaultConfigValuesProvider()));
    }

    static {
        // Runs once at class initialization, before any static getter can execute, so instance is
        // set for them unless it is later reassigned.
        ConfigValuesAccessor.instance = new ConfigValuesAccessor();
    }

    public ConfigValuesAccessor(final Provider<ConfigValues> provider) {
        // Every provider is passed through d2_2.b before it is stored, including one that a caller
        // supplies directly.
        this.provider = d2_2.b(provider);
    }

    /**
     * The long getters all follow this shape. Nothing here catches exceptions, so a failure in the
     * provider's get reaches the caller.
     */
    public static long getSessionTimeout() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getSessionTimeout();
    }

    public static long getMaxRecordAge() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getMaxRecordAge();
    }

    public static long getMaxBatchSize() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getMaxBatchSize();
    }

    public static long getRetryLimit() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getRetryLimit();
    }

    public static long getFlushInterval() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getFlushInterval();
    }

    public static long getUploadInterval() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getUploadInterval();
    }

    public static long getBackoffBase() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getBackoffBase();
    }

    public static long getMinUploadDelay() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getMinUploadDelay();
    }

    public static long getMaxEventBytes() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getMaxEventBytes();
    }

    public static long getSamplingRate() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getSamplingRate();
    }

    public static long getNetworkTimeout() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getNetworkTimeout();
    }

    public static long getQueueCapacity() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getQueueCapacity();
    }

    public static long getMaxBundleCount() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getMaxBundleCount();
    }

    /**
     * This String setting is read through the same shared accessor as the long settings.
     */
    public static String getApiHost() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getApiHost();
    }

    public static long getTrimThreshold() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getTrimThreshold();
    }

    public static long getWindowSize() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getWindowSize();
    }

    public static long getEventLimit() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getEventLimit();
    }

    public static String getServiceAuthority() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getServiceAuthority();
    }

    public static String getServiceHost() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getServiceHost();
    }

    public static long getHeartbeatInterval() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getHeartbeatInterval();
    }

    public static long getRateLimit() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getRateLimit();
    }

    public static long getMaxPayloadSize() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getMaxPayloadSize();
    }

    public static long getUploadTimeout() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getUploadTimeout();
    }

    public static long getBatchWindow() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getBatchWindow();
    }

    public static long getDedupWindow() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getDedupWindow();
    }

    public static long getMaxPendingBatches() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getMaxPendingBatches();
    }

    public static long getIdleTimeout() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getIdleTimeout();
    }

    public static long getStorageQuota() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getStorageQuota();
    }

    public static long getEventTtl() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getEventTtl();
    }

    public static long getSessionGap() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getSessionGap();
    }

    public static long getMaxUploadSize() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getMaxUploadSize();
    }

    public static long getSyncInterval() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getSyncInterval();
    }

    /**
     * Like the others, this getter looks up the provider afresh on each call, so code that reads
     * several settings repeats the lookup once per getter.
     */
    public static long getRetentionPeriod() {
        return ((ConfigValues) ConfigValuesAccessor.instance.get()).getRetentionPeriod();
    }
}
