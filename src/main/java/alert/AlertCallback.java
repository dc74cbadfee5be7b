package alert;

/**
 * Asks the screen to show an alert with a title-like first text and a message-like second text
 * (e.g. a phone number and a coupon code).
 */
public interface AlertCallback {
    void onAlert(String first, String second);
}
