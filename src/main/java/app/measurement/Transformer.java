package app.measurement;

public interface Transformer {
    /**
     * Input and result types are unchecked, so callers cast as needed.
     */
    Object transform(Object obj);
}
