package app.queue;

import org.reactivestreams.Subscription;

/**
 * A fusible queue that also implements Subscription, with no added members.
 */
public interface FusibleQueueSubscriber<T> extends FusibleQueue<T>, Subscription {

}
