package app.measurement;

/**
 * Declares two boolean queries for implementers: isEnabledForUser and isActive.
 */
public interface FlagCheck {
    boolean isEnabledForUser();

    boolean isActive();
}
