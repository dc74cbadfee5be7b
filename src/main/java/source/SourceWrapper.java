/*
 * An abstract Flowable that holds an upstream Flowable and rejects a null source at construction
 * with a NullPointerException.
 */
package source;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class SourceWrapper<T, R> extends Flowable<R> {
    public final Flowable<T> source;

    public SourceWrapper(Flowable<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }
}
