/*
 * Flowable subscriber that also offers a per-item boolean test.
 */
package app.queue;

import io.reactivex.FlowableSubscriber;

public interface FilterPredicate<T> extends FlowableSubscriber<T> {
    boolean test(T t);
}
