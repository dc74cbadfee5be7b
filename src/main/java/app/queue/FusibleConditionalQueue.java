package app.queue;

import io.reactivex.disposables.Disposable;

/**
 * Joins fusion support with the Disposable interface and adds no members.
 */
public interface FusibleConditionalQueue<T> extends FusibleQueue<T>, Disposable {

}
