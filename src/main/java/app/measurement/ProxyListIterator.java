/*
 * Read-only ListIterator over a ReadOnlyStringList. Traversal calls go to an iterator taken from
 * the wrapped delegate at startIndex. add, remove and set always throw
 * UnsupportedOperationException.
 */
package app.measurement;

import java.util.ListIterator;

public final class ProxyListIterator implements ListIterator<String> {
    public final ReadOnlyStringList list;
    public ListIterator<String> delegate;
    public final int startIndex;

    public ProxyListIterator(ReadOnlyStringList readOnlyStringList, int startIndex) {
        this.list = readOnlyStringList;
        this.startIndex = startIndex;
        // The position starts at startIndex; for example, with 2, next() returns element 2 and
        // nextIndex() returns 2. An out-of-range index is handled by the delegate's listIterator.
        this.delegate = ReadOnlyStringList.getDelegate(readOnlyStringList).listIterator(startIndex);
    }

    @Override
    public final void add(String str) {
        // Refusing changes here keeps the view read-only whatever the delegate iterator allows.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final String next() {
        return this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final String previous() {
        return this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(String str) {
        throw new UnsupportedOperationException();
    }
}
