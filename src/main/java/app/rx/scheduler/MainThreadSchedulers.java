package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import xd.x_2;

import yd.a_2;

public final class MainThreadSchedulers {

    /**
     * The instance is read from MainThreadHolder only inside the callable, so the holder class is
     * initialised when the callable runs.
     */
    public static final x_2 mainThread = a_2.d(new Callable<x_2>() {
        @Override
        public x_2 call() throws Exception {
            return MainThreadHolder.instance;
        }
    });

    public static x_2 getMainThread() {
        return a_2.e(mainThread);
    }

    // Lazily created scheduler bound to the main looper
    public static final class MainThreadHolder {
        /**
         * async is false, so messages keep normal ordering on the main looper.
         */
        public static final x_2 instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
