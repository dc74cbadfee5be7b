package app.queue;

/**
 * offer reports whether the value was accepted, and poll may throw a checked exception.
 */
public interface SimpleQueue<T> {
    /**
     * 推一個元素到queue
     */
    boolean offer(T value);

    T poll() throws Exception;

    /**
     * queue是空的
     */
    boolean isEmpty();

    /**
     * Remove all pending objects.
     */
    void clear();
}
