package app.measurement;

import com.google.android.gms.internal.measurement.d3_2;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Wraps a LazyStringList as an unmodifiable view. get, size, rawElement and underlyingList read
 * from the delegate, and iteration uses the read-only iterator classes. addRaw throws, and
 * AbstractList's add, set and remove are not overridden, so they also throw
 * UnsupportedOperationException.
 */
public final class ReadOnlyStringList extends AbstractList<String> implements LazyStringList, RandomAccess {
    public final LazyStringList delegate;

    public ReadOnlyStringList(LazyStringList lazyStringList) {
        this.delegate = lazyStringList;
    }

    /**
     * A static accessor that the iterator classes use to reach the wrapped list.
     */
    public static LazyStringList getDelegate(ReadOnlyStringList list) {
        return list.delegate;
    }

    @Override
    public final List<?> underlyingList() {
        // Returns the delegate's result as it is, without wrapping it.
        return this.delegate.underlyingList();
    }

    @Override
    public final LazyStringList readOnlyView() {
        // The view is already read-only, so it serves as its own read-only view.
        return this;
    }

    @Override
    public final Object rawElement(int i) {
        return this.delegate.rawElement(i);
    }

    @Override
    public final String get(int i) {
        return this.delegate.get(i);
    }

    @Override
    public final Iterator<String> iterator() {
        return new ReadOnlyStringIterator(this);
    }

    @Override
    public final ListIterator<String> listIterator(int i) {
        return new ProxyListIterator(this, i);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final void addRaw(d3_2 bytes) {
        throw new UnsupportedOperationException();
    }
}
