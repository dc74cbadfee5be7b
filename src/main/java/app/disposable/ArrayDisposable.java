/*
 * A fixed number of atomically updated slots of Disposables, treated as one resource. Each slot is
 * swapped by compare-and-set. dispose puts the shared DISPOSED marker into every slot and disposes
 * whatever each slot held. A resource later put into a slot that holds the marker is disposed at
 * once, and isDisposed looks only at slot 0.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ArrayDisposable extends AtomicReferenceArray<Disposable> implements Disposable {

    private static final long serialVersionUID = 2746389416410565408L;

    public ArrayDisposable(int capacity) {
        super(capacity);
    }

    @Override
    public void dispose() {
        if (get(0) != DisposableHelper.DISPOSED) {
            int c = length();
            for (int i = 0; i < c; i++) {
                Disposable d = get(i);
                if (d != DisposableHelper.DISPOSED) {
                    // getAndSet hands the old value to just one caller, so a racing dispose cannot
                    // dispose the same resource twice.
                    d = getAndSet(i, DisposableHelper.DISPOSED);
                    if (d != DisposableHelper.DISPOSED && d != null) {
                        d.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == DisposableHelper.DISPOSED;
    }

    /**
     * Unlike setResource, this returns the previous resource to the caller without disposing it;
     * it returns null after disposal.
     */
    public Disposable replaceResource(int index, Disposable resource) {
        for (; ; ) {
            Disposable current = get(index);
            if (current == DisposableHelper.DISPOSED) {
                resource.dispose();
                return null;
            }
            if (compareAndSet(index, current, resource)) {
                return current;
            }
        }
    }

    public boolean setResource(int index, Disposable resource) {
        for (; ; ) {
            Disposable current = get(index);
            if (current == DisposableHelper.DISPOSED) {
                resource.dispose();
                return false;
            }
            if (compareAndSet(index, current, resource)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }
}
