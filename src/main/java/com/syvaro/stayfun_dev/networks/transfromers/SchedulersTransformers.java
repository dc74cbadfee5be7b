/*
 * Supplies RxJava transformers that run upstream work on the io scheduler and deliver results on
 * the Android main thread, for Completable, Flowable and Observable streams. applySchedulers
 * simply delegates to singleScheduler.
 */
package com.syvaro.stayfun_dev.networks.transfromers;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulersTransformers {

    public static CompletableTransformer completableScheduler() {
        return new CompletableTransformer() {
            @Override
            public CompletableSource apply(Completable upstream) {
                // subscribeOn moves the subscription and upstream work onto io. observeOn then
                // hands the completion or error signal to the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> flowableScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
                // Backpressure is kept through observeOn, which buffers a bounded number of items
                // before delivering them on the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> singleScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Subscription runs on Schedulers.io() and results are delivered on the main thread. Every
                // caller gets this same pairing.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** The repositories' other name for singleScheduler. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Returns whatever singleScheduler returns, which is a new transformer instance on each
        // call with identical behaviour.
        return singleScheduler();
    }
}
