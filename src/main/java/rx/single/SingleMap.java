package rx.single;

import ae.c_2;

import be.a_2;

import ce.o_2;

import ee.b_2;

import xd.a0_2;
import xd.y_2;
import xd.z_2;

/**
 * Applies mapper to the single success value. Errors from the source pass through unchanged.
 */
public final class SingleMap<T, R> extends y_2<R> {

    public final a0_2<? extends T> source;

    public final o_2<? super T, ? extends R> mapper;

    public SingleMap(a0_2<? extends T> source, o_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void e(final z_2<? super R> t) {
        // Each subscription gets its own a_3 wrapping that downstream.
        source.b(new a_3<T, R>(t, mapper));
    }

    public static final class a_3<T, R> implements z_2<T> {
        public final z_2<? super R> downstream;

        public final o_2<? super T, ? extends R> mapper;

        public a_3(z_2<? super R> actual,
                          o_2<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(c_2 d) {
            // The upstream handle is passed on unwrapped.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;

            // A failing mapper or a null result is delivered as an error.
            try {
                v = b_2.e(mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                a_2.b(ex);
                onError(ex);
                // Returning here means a failed mapping never also signals success.
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }
}
