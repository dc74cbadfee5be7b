/*
 * Holds the state every repository shares: the RetrofitHandler instance, a list of live
 * subscriptions, the context and the app database, the last two set by init.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun_dev.database.AppDatabase;
import com.syvaro.stayfun_dev.networks.RetrofitHandler;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

public class BaseRepository {

    public RetrofitHandler retrofit = RetrofitHandler.getInstance();
    public List<io.reactivex.disposables.Disposable> disposables = new ArrayList<>();
    public Context context;
    public AppDatabase database;

    public void disposeAll() {
        try {
            for (io.reactivex.disposables.Disposable disposable : disposables)
                disposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if a dispose threw, so the list is empty after every call.
        disposables.clear();
    }

    public Context getContext() {
        return context;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public List<io.reactivex.disposables.Disposable> getDisposables() {
        return disposables;
    }

    /**
     * Returns the same list as getDisposables, not a separate container.
     */
    public List<io.reactivex.disposables.Disposable> getCompositeDisposable() {
        return disposables;
    }

    public RetrofitHandler getRetrofit() {
        return retrofit;
    }

    public void init(Context context) {
        // context must be non-null, because its class name is read for the log before anything is
        // stored.
        Logger.logDebug("BaseRepository Init" + context.getClass().getSimpleName());
        this.context = context;
        database = AppDatabase.getOrCreateInstance(context);
    }

}
