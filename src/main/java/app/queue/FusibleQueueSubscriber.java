package app.queue;

import app.events.c_2;

/**
 * A fusible queue that also implements app.events.c_2, with no added members.
 */
public interface FusibleQueueSubscriber<T> extends FusibleQueue<T>, c_2 {

}
