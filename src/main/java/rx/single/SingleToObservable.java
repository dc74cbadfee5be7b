/*
 * Bridges a single-value source into an Observable. Each subscriber gets its own
 * SingleToObservableObserver that subscribes to the source. DeferredScalarDisposable handles
 * delivering the value followed by completion, or the error. The observer is itself the Disposable
 * given downstream, so disposing it cancels both its pending delivery and the upstream.
 */
package rx.single;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

/**
 * Adapts a single source to an Observable subscriber. Success goes to complete(value) and failure goes to
 * error(e).
 */
public final class SingleToObservable<T> extends Observable<T> {

    public final SingleSource<? extends T> source;

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(create(observer));
    }

    public static <T> SingleObserver<T> create(final Observer<? super T> observer) {
        return new SingleToObservableObserver<>(observer);
    }

    public static final class SingleToObservableObserver<T>
            extends DeferredScalarDisposable<T>
            implements SingleObserver<T> {

        private static final long serialVersionUID = 3786543492451018833L;

        /**
         * Set in onSubscribe and disposed together with this observer.
         */
        public Disposable upstream;

        public SingleToObservableObserver(Observer<? super T> actual) {
            super(actual);
        }

        @Override
        public void dispose() {
            // Both steps are needed: super stops any pending delivery downstream, and the upstream
            // call cancels the source.
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first valid upstream is accepted and forwarded.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream receives this wrapper rather than d, so disposing goes through the
                // override above.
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
