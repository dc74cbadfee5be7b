/*
 * A Room database holding the module, gift-taken and ads tables, kept as one process-wide object
 * in the static field. getOrCreateInstance builds it on the first call. getInstance only returns
 * what already exists and may return null.
 */
package com.syvaro.stayfun_dev.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.database.dao.AdsDao;
import app.database.dao.GiftTakenDao;
import app.database.dao.ModuleDao;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract ModuleDao moduleDao();

    public abstract AdsDao adsDao();

    public abstract GiftTakenDao giftTakenDao();

    public static AppDatabase buildDatabase(final Context context) {
        // The file is named AppDatabase. On a version change with no migration, Room drops and
        // rebuilds the tables, losing their rows.
        return Room.databaseBuilder(context, AppDatabase.class, "AppDatabase")
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Does nothing if no instance exists. Otherwise the three deleteAll calls run in a Completable
     * composed with completableScheduler, acting on the static instance rather than on this.
     */
    public void clearTablesAsync() {
        if (instance == null) {
            return;
        }
        io.reactivex.Completable.fromAction(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                AppDatabase.getInstance().moduleDao().deleteAll();
                AppDatabase.getInstance().giftTakenDao().deleteAll();
                AppDatabase.getInstance().adsDao().deleteAll();
            }
        }).compose(SchedulersTransformers.completableScheduler()).subscribe();

    }

    public static AppDatabase getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }


    public static AppDatabase getInstance() {
        return instance;
    }

}
