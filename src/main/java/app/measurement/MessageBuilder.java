package app.measurement;

/**
 * Combines r3_2 with Cloneable and a copy method returning MessageBuilder.
 */
public interface MessageBuilder extends com.google.android.gms.internal.measurement.r3_2, Cloneable {
    MessageBuilder copy();
}
