package app.picker;

/**
 * Gets the date chosen in the date picker, as yyyy-MM-dd.
 */
public interface OnDatePickedListener {
    void onDatePicked(String date);
}
