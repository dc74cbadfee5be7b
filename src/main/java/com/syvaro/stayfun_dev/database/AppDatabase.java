package com.syvaro.stayfun_dev.database;

import android.content.Context;

import androidx.room.f_2;
import androidx.room.g_2;

import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import app.database.dao.AdsDao;
import app.database.dao.GiftTakenDao;
import app.database.dao.ModuleDao;

/**
 * Keeps one database in a static field. getInstance returns null until getOrCreateInstance has
 * run.
 */
public abstract class AppDatabase extends g_2 {

    public static AppDatabase instance;

    public abstract ModuleDao moduleDao();

    public abstract AdsDao adsDao();

    public abstract GiftTakenDao giftTakenDao();

    public static AppDatabase buildDatabase(final Context context) {
        return f_2.a(context, AppDatabase.class, "AppDatabase")
                .b()
                .a();
    }

    /**
     * Does nothing while no instance exists. The three deletes run in the task handed off here,
     * not inline, in the order modules, gifts, ads.
     */
    public void clearTablesAsync() {
        if (instance == null) {
            return;
        }
        xd.b_2.d(new ce.a_2() {
            @Override
            public void run() throws Exception {
                AppDatabase.getInstance().moduleDao().deleteAll();
                AppDatabase.getInstance().giftTakenDao().deleteAll();
                AppDatabase.getInstance().adsDao().deleteAll();
            }
        }).c(SchedulersTransformers.completableScheduler()).f();

    }

    /**
     * Only the first call builds the database; later calls return the same instance and ignore
     * their context.
     */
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
