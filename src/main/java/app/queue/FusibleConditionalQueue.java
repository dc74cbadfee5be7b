package app.queue;

import ae.c_2;

/**
 * Joins fusion support with the c_2 interface and adds no members.
 */
public interface FusibleConditionalQueue<T> extends FusibleQueue<T>, c_2 {

}
