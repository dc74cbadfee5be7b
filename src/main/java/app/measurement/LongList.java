package app.measurement;

/**
 * Long-element ProtoList adding primitive getLong and a LongList-typed copy.
 */
public interface LongList extends ProtoList<Long> {
    LongList mutableLongCopy(int i);

    long getLong(int i);
}
