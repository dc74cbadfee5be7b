/*
 * Turns table-change signals into a stream of query results. invalidations emits a marker once on
 * subscribe and again each time the InvalidationTracker reports a change to the named tables, and
 * createFlowable turns each marker into one run of the callable. Subscribing, cancelling and
 * running the query all happen on a scheduler built from the database's query executor. With
 * LATEST backpressure only the newest pending marker is kept, so a burst of writes can collapse
 * into fewer query runs.
 */
package app.database.dao;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The Flowable that room-rxjava2's RxRoom.createFlowable builds for a DAO query (that artifact is
 * not served): the query runs on the database's query executor once on subscribe and again each
 * time the InvalidationTracker reports a write to one of the tables, until the subscriber cancels.
 */
final class RoomFlowable {

    /**
     * Marker value carried by every signal; only its arrival matters, never its content.
     */
    private static final Object NOTHING = new Object();

    private RoomFlowable() {
    }

    static <T> Flowable<T> createFlowable(final RoomDatabase database, final String[] tableNames,
                                          final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(database.getQueryExecutor());
        // One Maybe is reused for every marker, and each subscription to it calls the callable
        // again, so each emission is a fresh query result. If the callable returns null, the Maybe
        // completes empty and nothing is emitted for that run.
        final Maybe<T> maybe = Maybe.fromCallable(callable);
        return invalidations(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(new Function<Object, MaybeSource<T>>() {
                    @Override
                    public MaybeSource<T> apply(Object o) {
                        return maybe;
                    }
                });
    }

    private static Flowable<Object> invalidations(final RoomDatabase database, final String[] tableNames) {
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(final FlowableEmitter<Object> emitter) {
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(NOTHING);
                        }
                    }
                };
                // The observer is registered only if the subscriber has not already cancelled, and
                // the disposable removes it on cancel so the tracker keeps no observer for a
                // stream that has ended.
                if (!emitter.isCancelled()) {
                    database.getInvalidationTracker().addObserver(observer);
                    emitter.setDisposable(Disposables.fromAction(new Action() {
                        @Override
                        public void run() {
                            database.getInvalidationTracker().removeObserver(observer);
                        }
                    }));
                }
                // This first marker starts the initial query without waiting for any write.
                if (!emitter.isCancelled()) {
                    emitter.onNext(NOTHING);
                }
            }
        }, BackpressureStrategy.LATEST);
    }
}
