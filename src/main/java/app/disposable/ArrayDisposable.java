package app.disposable;

import java.util.concurrent.atomic.AtomicReferenceArray;

import app.disposable.d_2;

/**
 * Slot 0 holds the DISPOSED marker once disposed, so capacity must be at least 1.
 */
public final class ArrayDisposable extends AtomicReferenceArray<ae.c_2> implements ae.c_2 {

    private static final long serialVersionUID = 2746389416410565408L;

    public ArrayDisposable(int capacity) {
        super(capacity);
    }

    @Override
    public void dispose() {
        if (get(0) != d_2.DISPOSED) {
            int c = length();
            for (int i = 0; i < c; i++) {
                ae.c_2 d = get(i);
                if (d != d_2.DISPOSED) {
                    // getAndSet hands each resource to one caller only, so it is disposed at most
                    // once even under concurrent dispose calls.
                    d = getAndSet(i, d_2.DISPOSED);
                    if (d != d_2.DISPOSED && d != null) {
                        d.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == d_2.DISPOSED;
    }

    /**
     * Returns the previous resource without disposing it. After disposal the new one is disposed
     * and null is returned.
     */
    public ae.c_2 replaceResource(int index, ae.c_2 resource) {
        for (; ; ) {
            ae.c_2 current = get(index);
            if (current == d_2.DISPOSED) {
                resource.dispose();
                return null;
            }
            if (compareAndSet(index, current, resource)) {
                return current;
            }
        }
    }

    /**
     * Unlike replaceResource, this disposes the previous resource.
     */
    public boolean setResource(int index, ae.c_2 resource) {
        for (; ; ) {
            ae.c_2 current = get(index);
            if (current == d_2.DISPOSED) {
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
