package com.syvaro.stayfun_dev.database;

import androidx.room.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.database.dao.AdsDao;
import app.database.dao.AdsDaoImpl;
import app.database.dao.GiftTakenDao;
import app.database.dao.GiftTakenDaoImpl;
import app.database.dao.ModuleDao;
import app.database.dao.ModuleDaoImpl;

import k0.e_2;

/**
 * Each DAO is created lazily on first request and then reused.
 */
public final class AppDatabase_Impl extends AppDatabase {
   public volatile ModuleDao _moduleDao;
   public volatile GiftTakenDao _giftTakenDao;
   public volatile AdsDao _adsDao;

   @Override
   public ModuleDao moduleDao() {
      // The volatile read skips the lock once the DAO is set. The second check under the lock
      // stops two threads from each building a ModuleDaoImpl.
      if (this._moduleDao != null) {
         return this._moduleDao;
      }
      synchronized (this) {
         if (this._moduleDao == null) {
            this._moduleDao = new ModuleDaoImpl(this);
         }
         return this._moduleDao;
      }
   }

   @Override
   public androidx.room.d_2 e() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Lists the same three table names that the CREATE TABLE statements below make.
      return new androidx.room.d_2(this, shadowTables, viewTables, "ModuleEntity", "GiftTakenEntity", "AdsEntity");
   }

   @Override
   public l0.c_2 f(androidx.room.a_2 configuration) {
      h_2 openHelper = new h_2(configuration, new h_2.a_2(6) {
         @Override
         public void a(l0.b_2 db) {
            // Every primary key is a NOT NULL TEXT column, so rows with a null key are rejected.
            // IF NOT EXISTS keeps rerunning on an existing table harmless.
            db.x("CREATE TABLE IF NOT EXISTS `ModuleEntity` (`module_id` TEXT NOT NULL, `module_name` TEXT, `unread_count` INTEGER NOT NULL, PRIMARY KEY(`module_id`))");
            db.x("CREATE TABLE IF NOT EXISTS `GiftTakenEntity` (`announcement_serial_no` TEXT NOT NULL, `title` TEXT, `content` TEXT, `group_serial_no` TEXT, `gift_activity_serial_no` TEXT, `start_date` TEXT, `end_date` TEXT, `is_read` INTEGER NOT NULL, `read_timestamps` INTEGER NOT NULL, `create_timestamps` INTEGER NOT NULL, PRIMARY KEY(`announcement_serial_no`))");
            db.x("CREATE TABLE IF NOT EXISTS `AdsEntity` (`link` TEXT, `link_type` INTEGER NOT NULL, `file_url` TEXT, `ads_type_relation_serial_no` TEXT NOT NULL, `title` TEXT, `is_read` INTEGER NOT NULL, `read_timestamps` INTEGER NOT NULL, `create_timestamps` INTEGER NOT NULL, PRIMARY KEY(`ads_type_relation_serial_no`))");
            db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The value stored here equals the first string passed with these callbacks below; a
            // schema change must update both or they fall out of step.
            db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b41de95908e7b5ab2188790e2bad48a0')");
         }

         @Override
         public void b(l0.b_2 db) {
            // Drops all three tables, then calls b(db) on each entry of h in list order. Entries
            // are skipped when h is null.
            db.x("DROP TABLE IF EXISTS `ModuleEntity`");
            db.x("DROP TABLE IF EXISTS `GiftTakenEntity`");
            db.x("DROP TABLE IF EXISTS `AdsEntity`");
            if (AppDatabase_Impl.this.h != null) {
               int size = AppDatabase_Impl.this.h.size();

               for (int i = 0; i < size; i++) {
                  ((androidx.room.g_2.b_2) AppDatabase_Impl.this.h.get(i)).b(db);
               }
            }

         }

         @Override
         public void c(l0.b_2 db) {
            // Calls a(db) on each entry of h; nothing happens when h is null.
            if (AppDatabase_Impl.this.h != null) {
               int size = AppDatabase_Impl.this.h.size();

               for (int i = 0; i < size; i++) {
                  ((androidx.room.g_2.b_2) AppDatabase_Impl.this.h.get(i)).a(db);
               }
            }

         }

         @Override
         public void d(l0.b_2 db) {
            // a is assigned before o(db) and before the h entries run, and that order is kept.
            AppDatabase_Impl.this.a = db;
            AppDatabase_Impl.this.o(db);
            if (AppDatabase_Impl.this.h != null) {
               int size = AppDatabase_Impl.this.h.size();

               for (int i = 0; i < size; i++) {
                  ((androidx.room.g_2.b_2) AppDatabase_Impl.this.h.get(i)).c(db);
               }
            }

         }

         @Override
         public void e(l0.b_2 db) {
         }

         @Override
         public void f(l0.b_2 db) {
            k0.c_2.a(db);
         }

         @Override
         public h_2.b_2 g(l0.b_2 db) {
            HashMap<String, e_2.a_2> moduleColumns = new HashMap<>(3);
            moduleColumns.put("module_id", new e_2.a_2("module_id", "TEXT", true, 1, null, 1));
            moduleColumns.put("module_name", new e_2.a_2("module_name", "TEXT", false, 0, null, 1));
            moduleColumns.put("unread_count", new e_2.a_2("unread_count", "INTEGER", true, 0, null, 1));
            HashSet<e_2.b_2> moduleForeignKeys = new HashSet<>(0);
            HashSet<e_2.d_2> moduleIndices = new HashSet<>(0);
            e_2 moduleExpected = new e_2("ModuleEntity", moduleColumns, moduleForeignKeys, moduleIndices);
            e_2 moduleExisting = e_2.a(db, "ModuleEntity");
            // Stops at the first table that differs, returning false with both descriptions; later
            // tables are not compared.
            if (!moduleExpected.equals(moduleExisting)) {
               return new h_2.b_2(false, "ModuleEntity(com.syvaro.stayfun_dev.entity.ModuleEntity).\n Expected:\n" + moduleExpected + "\n Found:\n" + moduleExisting);
            }
            HashMap<String, e_2.a_2> giftTakenColumns = new HashMap<>(10);
            giftTakenColumns.put("announcement_serial_no", new e_2.a_2("announcement_serial_no", "TEXT", true, 1, null, 1));
            giftTakenColumns.put("title", new e_2.a_2("title", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("content", new e_2.a_2("content", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("group_serial_no", new e_2.a_2("group_serial_no", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("gift_activity_serial_no", new e_2.a_2("gift_activity_serial_no", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("start_date", new e_2.a_2("start_date", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("end_date", new e_2.a_2("end_date", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("is_read", new e_2.a_2("is_read", "INTEGER", true, 0, null, 1));
            giftTakenColumns.put("read_timestamps", new e_2.a_2("read_timestamps", "INTEGER", true, 0, null, 1));
            giftTakenColumns.put("create_timestamps", new e_2.a_2("create_timestamps", "INTEGER", true, 0, null, 1));
            HashSet<e_2.b_2> giftTakenForeignKeys = new HashSet<>(0);
            HashSet<e_2.d_2> giftTakenIndices = new HashSet<>(0);
            e_2 giftTakenExpected = new e_2("GiftTakenEntity", giftTakenColumns, giftTakenForeignKeys, giftTakenIndices);
            e_2 giftTakenExisting = e_2.a(db, "GiftTakenEntity");
            if (!giftTakenExpected.equals(giftTakenExisting)) {
               return new h_2.b_2(false, "GiftTakenEntity(com.syvaro.stayfun_dev.entity.GiftTakenEntity).\n Expected:\n" + giftTakenExpected + "\n Found:\n" + giftTakenExisting);
            }
            HashMap<String, e_2.a_2> adsColumns = new HashMap<>(8);
            adsColumns.put("link", new e_2.a_2("link", "TEXT", false, 0, null, 1));
            adsColumns.put("link_type", new e_2.a_2("link_type", "INTEGER", true, 0, null, 1));
            adsColumns.put("file_url", new e_2.a_2("file_url", "TEXT", false, 0, null, 1));
            adsColumns.put("ads_type_relation_serial_no", new e_2.a_2("ads_type_relation_serial_no", "TEXT", true, 1, null, 1));
            adsColumns.put("title", new e_2.a_2("title", "TEXT", false, 0, null, 1));
            adsColumns.put("is_read", new e_2.a_2("is_read", "INTEGER", true, 0, null, 1));
            adsColumns.put("read_timestamps", new e_2.a_2("read_timestamps", "INTEGER", true, 0, null, 1));
            adsColumns.put("create_timestamps", new e_2.a_2("create_timestamps", "INTEGER", true, 0, null, 1));
            HashSet<e_2.b_2> adsForeignKeys = new HashSet<>(0);
            HashSet<e_2.d_2> adsIndices = new HashSet<>(0);
            e_2 adsExpected = new e_2("AdsEntity", adsColumns, adsForeignKeys, adsIndices);
            e_2 adsExisting = e_2.a(db, "AdsEntity");
            if (!adsExpected.equals(adsExisting)) {
               return new h_2.b_2(false, "AdsEntity(com.syvaro.stayfun_dev.entity.AdsEntity).\n Expected:\n" + adsExpected + "\n Found:\n" + adsExisting);
            }
            // Reached only when all three tables match.
            return new h_2.b_2(true, null);
         }
      }, "b41de95908e7b5ab2188790e2bad48a0", "fc14d9b4b06e6fe68b9e7eef289c41fc");
      l0.c_2.b_2 helperConfiguration = l0.c_2.b_2.a(configuration.b).c(configuration.c).b(openHelper).a();
      return configuration.a.a(helperConfiguration);
   }

   @Override
   public AdsDao adsDao() {
      // Same double-checked creation as moduleDao.
      if (this._adsDao != null) {
         return this._adsDao;
      }
      synchronized (this) {
         if (this._adsDao == null) {
            this._adsDao = new AdsDaoImpl(this);
         }
         return this._adsDao;
      }
   }

   @Override
   public GiftTakenDao giftTakenDao() {
      // Same double-checked creation as moduleDao.
      if (this._giftTakenDao != null) {
         return this._giftTakenDao;
      }
      synchronized (this) {
         if (this._giftTakenDao == null) {
            this._giftTakenDao = new GiftTakenDaoImpl(this);
         }
         return this._giftTakenDao;
      }
   }
}
