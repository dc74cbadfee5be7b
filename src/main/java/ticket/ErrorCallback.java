/*
 * Single-method callback; StringListAdapter invokes onError with a tapped item's text.
 */
package ticket;

public interface ErrorCallback {
    void onError(String errorMessage);
}
