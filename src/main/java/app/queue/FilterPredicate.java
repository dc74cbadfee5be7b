package app.queue;

import xd.j_2;

/**
 * Predicate over queue elements. test decides whether a value passes.
 */
public interface FilterPredicate<T> extends j_2<T> {
    boolean test(T t);
}
