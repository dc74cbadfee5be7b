package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import app.disposable.d_2;

public final class SequentialDisposable extends AtomicReference<ae.c_2> implements ae.c_2 {

    private static final long serialVersionUID = -754898800686245608L;

    public SequentialDisposable() {
        // nothing to do
    }

    public SequentialDisposable(ae.c_2 initialDisposable) {
        // lazySet stores the initial value without a full volatile write while the instance is
        // still being constructed.
        lazySet(initialDisposable);
    }

    @Override
    public void dispose() {
        d_2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return d_2.isDisposed(get());
    }

    public boolean replace(ae.c_2 next) {
        return d_2.replace(this, next);
    }

    public boolean update(ae.c_2 next) {
        return d_2.set(this, next);
    }
}
