/*
 * Generic listener that receives a typed result and a separate completion signal.
 */
package app.callback;

public interface Callback<T> {
    void onResult(T data);
    void onComplete();
}
