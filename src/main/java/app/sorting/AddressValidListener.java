package app.sorting;

/**
 * Told whether a form field's input is currently valid. onValid and onValidChanged are the same
 * as onValidityChanged.
 */
public interface AddressValidListener {
    void onValidityChanged(boolean valid);

    default void onValid(boolean valid) {
        onValidityChanged(valid);
    }

    default void onValidChanged(boolean valid) {
        onValidityChanged(valid);
    }
}
