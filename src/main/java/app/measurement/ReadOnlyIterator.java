package app.measurement;

/**
 * Base ProtoIterator whose next returns nextElement and whose remove always throws.
 */
public abstract class ReadOnlyIterator implements ProtoIterator {

    @Override
    public Object next() {
        return nextElement();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
