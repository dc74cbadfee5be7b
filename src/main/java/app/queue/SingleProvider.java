package app.queue;

import xd.p_2;

/**
 * Exposes a single source object through getSource.
 */
public interface SingleProvider<T> {
    p_2<T> getSource();
}
