package source;

import ee.b_2;

import xd.g_2;

public abstract class SourceWrapper<T, R> extends g_2<R> {
    /**
     * The upstream that subclasses read from.
     */
    public final g_2<T> source;

    public SourceWrapper(g_2<T> source) {
        this.source = b_2.e(source, "source is null");
    }
}
