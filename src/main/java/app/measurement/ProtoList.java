package app.measurement;

import java.util.List;
import java.util.RandomAccess;

/**
 * RandomAccess promises that indexed get is fast.
 */
public interface ProtoList<E> extends List<E>, RandomAccess {
    boolean isMutable();

    void makeImmutable();

    ProtoList<E> mutableCopy(int i);
}
