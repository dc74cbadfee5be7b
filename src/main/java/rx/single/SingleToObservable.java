package rx.single;

import ae.c_2;

import app.disposable.d_2;

import ge.i_2;

import xd.a0_2;
import xd.p_2;
import xd.w_2;
import xd.z_2;

/**
 * Adapts a single source to a p_2 subscriber. Success goes to complete(value) and failure goes to
 * error(e).
 */
public final class SingleToObservable<T> extends p_2<T> {

    public final a0_2<? extends T> source;

    public SingleToObservable(a0_2<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(w_2<? super T> observer) {
        source.b(c(observer));
    }

    public static <T> z_2<T> c(final w_2<? super T> observer) {
        // A fresh observer is created for every subscription.
        return new SingleToObservableObserver<>(observer);
    }

    public static final class SingleToObservableObserver<T>
            extends i_2<T>
            implements z_2<T> {

        private static final long serialVersionUID = 3786543492451018833L;

        public c_2 upstream;

        public SingleToObservableObserver(w_2<? super T> actual) {
            super(actual);
        }

        @Override
        public void dispose() {
            // Disposes both this observer and the upstream, so cancelling downstream also stops
            // the source.
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSubscribe(c_2 d) {
            // Only the first valid upstream is accepted and forwarded.
            if (d_2.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream receives this observer rather than d, so its dispose reaches both
                // layers.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

    }
}
