/*
 * Supplies the main-thread RxJava scheduler, a HandlerScheduler on the main looper that posts
 * synchronous messages, routed through RxAndroidPlugins so installed hooks can replace it both at
 * initialization and on each lookup.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainThreadSchedulers {

    /**
     * The init hook receives a Callable, so the holder class, and the scheduler inside it, are
     * only created if the hook calls it.
     */
    public static final Scheduler mainThread = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.instance;
        }
    });

    public static Scheduler getMainThread() {
        // Each lookup passes through the main-thread hook, so a hook installed later still
        // applies.
        return RxAndroidPlugins.onMainThreadScheduler(mainThread);
    }

    // Lazily created scheduler bound to the main looper
    public static final class MainThreadHolder {
        public static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
