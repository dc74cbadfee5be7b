/*
 * Yields its single value once, and that value may be null. After that hasNext is false, and
 * another next throws NoSuchElementException.
 */
package app.measurement;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends AbstractIterator {
    public final Object value;
    public boolean consumed;

    public SingleValueIterator(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        // Set before returning so the value is handed out only once.
        this.consumed = true;
        return this.value;
    }
}
