/*
 * Contract for sources that deliver values of type T to RxJava observers.
 */
package app.events;

import io.reactivex.Observer;

public interface Subscribable <T> {
    /**
     * The wildcard also admits observers of any supertype of T.
     */
    public void subscribe (Observer<? super T> observer);
}
