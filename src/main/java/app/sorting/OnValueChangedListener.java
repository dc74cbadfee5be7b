package app.sorting;

/**
 * Receives the new text value of a form field. onValue is the same as onValueChanged.
 */
public interface OnValueChangedListener {
    void onValueChanged(String value);

    default void onValue(String value) {
        onValueChanged(value);
    }
}
