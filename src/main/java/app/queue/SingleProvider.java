/*
 * Provides an RxJava Observable of T values on request.
 */
package app.queue;

import io.reactivex.Observable;

public interface SingleProvider<T> {
    Observable<T> getSource();
}
