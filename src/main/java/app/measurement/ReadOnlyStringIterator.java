package app.measurement;

import java.util.Iterator;

/**
 * Forward-only iterator over a ReadOnlyStringList's delegate. hasNext and next pass through to it,
 * and remove throws, so the list cannot be changed this way.
 */
public final class ReadOnlyStringIterator implements Iterator<String> {
    public final ReadOnlyStringList list;
    public Iterator<String> delegate;

    public ReadOnlyStringIterator(ReadOnlyStringList readOnlyStringList) {
        this.list = readOnlyStringList;
        // The delegate iterator is obtained once, when this iterator is built.
        this.delegate = ReadOnlyStringList.getDelegate(readOnlyStringList).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final String next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
