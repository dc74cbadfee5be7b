package app.measurement;

/**
 * Integer-element ProtoList whose mutableIntCopy returns an IntList.
 */
public interface IntList extends ProtoList<Integer> {
    IntList mutableIntCopy(int i);
}
