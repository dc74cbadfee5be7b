package app.measurement;

import java.util.Collection;
import java.util.Map;

/**
 * Declares a multimap that exposes each key's values as a Collection.
 */
public interface Multimap<K, V> {
    Map<K, Collection<V>> asMap();
}
