package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import errors.ErrorReporter;

/**
 * Null means disposed, so constructing with null gives an already disposed instance.
 */
public final class SubscriptionDisposable extends AtomicReference<ce.f_2> implements ae.c_2 {

    private static final long serialVersionUID = 5718521705281392066L;

    public SubscriptionDisposable(ce.f_2 subscription) {
        super(subscription);
    }

    @Override
    public void dispose() {
        if (get() != null) {
            // getAndSet ensures only one caller gets to cancel.
            ce.f_2 s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Exception ex) {
                    ErrorReporter.check(ex);
                    ue.a_2.s(ex);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
