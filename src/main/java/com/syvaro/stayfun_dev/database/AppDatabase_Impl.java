/*
 * Implements the Room database. It declares schema version 6 with the ModuleEntity,
 * GiftTakenEntity and AdsEntity tables, creates, drops and checks them through a RoomOpenHelper
 * delegate, and hands out one DAO of each kind per database object. The open helper calls
 * createAllTables and onCreate for a new file, dropAllTables on a destructive migration,
 * onValidateSchema to compare the tables on disk with the expected columns, and onOpen once the
 * database is ready. The invalidation tracker watches the same three tables, and clearAllTables
 * empties them in one transaction.
 */
package com.syvaro.stayfun_dev.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.database.dao.AdsDao;
import app.database.dao.AdsDaoImpl;
import app.database.dao.GiftTakenDao;
import app.database.dao.GiftTakenDaoImpl;
import app.database.dao.ModuleDao;
import app.database.dao.ModuleDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Each DAO field starts null and is filled once by its getter. volatile lets the unlocked first
    * check see a DAO built on another thread.
    */
   public volatile ModuleDao _moduleDao;
   public volatile GiftTakenDao _giftTakenDao;
   public volatile AdsDao _adsDao;

   @Override
   public ModuleDao moduleDao() {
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
   public InvalidationTracker createInvalidationTracker() {
      // No shadow or view tables are mapped. The three names listed are the tables whose changes
      // are tracked.
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTables, viewTables, "ModuleEntity", "GiftTakenEntity", "AdsEntity");
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 6 passed to the delegate is the schema version. Raising it without a migration lets
      // the destructive fallback drop and recreate these tables.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Each CREATE statement must match the columns checked in onValidateSchema, down to
            // NOT NULL and the primary key, or an existing file fails validation.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ModuleEntity` (`module_id` TEXT NOT NULL, `module_name` TEXT, `unread_count` INTEGER NOT NULL, PRIMARY KEY(`module_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `GiftTakenEntity` (`announcement_serial_no` TEXT NOT NULL, `title` TEXT, `content` TEXT, `group_serial_no` TEXT, `gift_activity_serial_no` TEXT, `start_date` TEXT, `end_date` TEXT, `is_read` INTEGER NOT NULL, `read_timestamps` INTEGER NOT NULL, `create_timestamps` INTEGER NOT NULL, PRIMARY KEY(`announcement_serial_no`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `AdsEntity` (`link` TEXT, `link_type` INTEGER NOT NULL, `file_url` TEXT, `ads_type_relation_serial_no` TEXT NOT NULL, `title` TEXT, `is_read` INTEGER NOT NULL, `read_timestamps` INTEGER NOT NULL, `create_timestamps` INTEGER NOT NULL, PRIMARY KEY(`ads_type_relation_serial_no`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash stored here must equal the first hash passed to the delegate below. INSERT
            // OR REPLACE on a fixed id keeps a single row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b41de95908e7b5ab2188790e2bad48a0')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops all three tables, then calls onDestructiveMigration(db) on each entry of
            // mCallbacks in list order. Entries are skipped when mCallbacks is null.
            db.execSQL("DROP TABLE IF EXISTS `ModuleEntity`");
            db.execSQL("DROP TABLE IF EXISTS `GiftTakenEntity`");
            db.execSQL("DROP TABLE IF EXISTS `AdsEntity`");
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            // Calls onCreate(db) on each entry of mCallbacks; nothing happens when it is null.
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is assigned before internalInitInvalidationTracker(db) and before the
            // mCallbacks entries run, and that order is kept.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int size = AppDatabase_Impl.this.mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
               }
            }

         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
            // DBUtil.dropFtsSyncTriggers clears full-text-search sync triggers after a migration;
            // none of these three tables is a full-text table.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each Column gives the name, type, NOT NULL flag and primary key position, where 0
            // means the column is not in the key. module_id is the only key column, at position 1.
            HashMap<String, TableInfo.Column> moduleColumns = new HashMap<>(3);
            moduleColumns.put("module_id", new TableInfo.Column("module_id", "TEXT", true, 1, null, 1));
            moduleColumns.put("module_name", new TableInfo.Column("module_name", "TEXT", false, 0, null, 1));
            moduleColumns.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> moduleForeignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> moduleIndices = new HashSet<>(0);
            TableInfo moduleExpected = new TableInfo("ModuleEntity", moduleColumns, moduleForeignKeys, moduleIndices);
            // TableInfo.read loads the table as it exists on disk, and equality covers columns,
            // foreign keys and indices. The first mismatch returns a failed result naming what was
            // expected and what was found, and later tables are not checked.
            TableInfo moduleExisting = TableInfo.read(db, "ModuleEntity");
            if (!moduleExpected.equals(moduleExisting)) {
               return new RoomOpenHelper.ValidationResult(false, "ModuleEntity(com.syvaro.stayfun_dev.entity.ModuleEntity).\n Expected:\n" + moduleExpected + "\n Found:\n" + moduleExisting);
            }
            // GiftTakenEntity has ten columns, with announcement_serial_no as its only key column.
            // is_read and the two timestamp columns are NOT NULL integers.
            HashMap<String, TableInfo.Column> giftTakenColumns = new HashMap<>(10);
            giftTakenColumns.put("announcement_serial_no", new TableInfo.Column("announcement_serial_no", "TEXT", true, 1, null, 1));
            giftTakenColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("group_serial_no", new TableInfo.Column("group_serial_no", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("gift_activity_serial_no", new TableInfo.Column("gift_activity_serial_no", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
            giftTakenColumns.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, 1));
            giftTakenColumns.put("read_timestamps", new TableInfo.Column("read_timestamps", "INTEGER", true, 0, null, 1));
            giftTakenColumns.put("create_timestamps", new TableInfo.Column("create_timestamps", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> giftTakenForeignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> giftTakenIndices = new HashSet<>(0);
            TableInfo giftTakenExpected = new TableInfo("GiftTakenEntity", giftTakenColumns, giftTakenForeignKeys, giftTakenIndices);
            TableInfo giftTakenExisting = TableInfo.read(db, "GiftTakenEntity");
            if (!giftTakenExpected.equals(giftTakenExisting)) {
               return new RoomOpenHelper.ValidationResult(false, "GiftTakenEntity(com.syvaro.stayfun_dev.entity.GiftTakenEntity).\n Expected:\n" + giftTakenExpected + "\n Found:\n" + giftTakenExisting);
            }
            HashMap<String, TableInfo.Column> adsColumns = new HashMap<>(8);
            adsColumns.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
            adsColumns.put("link_type", new TableInfo.Column("link_type", "INTEGER", true, 0, null, 1));
            adsColumns.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, 1));
            // ads_type_relation_serial_no is the key column here, while link, the first column,
            // may be null.
            adsColumns.put("ads_type_relation_serial_no", new TableInfo.Column("ads_type_relation_serial_no", "TEXT", true, 1, null, 1));
            adsColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            adsColumns.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, 1));
            adsColumns.put("read_timestamps", new TableInfo.Column("read_timestamps", "INTEGER", true, 0, null, 1));
            adsColumns.put("create_timestamps", new TableInfo.Column("create_timestamps", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> adsForeignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> adsIndices = new HashSet<>(0);
            TableInfo adsExpected = new TableInfo("AdsEntity", adsColumns, adsForeignKeys, adsIndices);
            TableInfo adsExisting = TableInfo.read(db, "AdsEntity");
            if (!adsExpected.equals(adsExisting)) {
               return new RoomOpenHelper.ValidationResult(false, "AdsEntity(com.syvaro.stayfun_dev.entity.AdsEntity).\n Expected:\n" + adsExpected + "\n Found:\n" + adsExisting);
            }
            // All three tables match, and a true result lets the open go on.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "b41de95908e7b5ab2188790e2bad48a0", "fc14d9b4b06e6fe68b9e7eef289c41fc");
      // Wraps the delegate in a helper configuration under the database's file name. The factory
      // from the Room configuration builds the actual SQLite helper that drives the callbacks
      // above.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public void clearAllTables() {
      // assertNotMainThread throws on the main thread unless the builder allowed main-thread
      // queries.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // The three deletes share one transaction, so either all tables are emptied or, if a
         // delete throws, endTransaction rolls back all of them.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `ModuleEntity`");
         _db.execSQL("DELETE FROM `GiftTakenEntity`");
         _db.execSQL("DELETE FROM `AdsEntity`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // After the transaction, a full WAL checkpoint moves pending pages into the main file.
         // VACUUM runs only when no outer transaction is open, since SQLite cannot vacuum inside
         // one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public AdsDao adsDao() {
      // Uses the same double-checked pattern as moduleDao, creating one AdsDaoImpl bound to this
      // database.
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
      // Uses the same double-checked pattern, creating one GiftTakenDaoImpl per database object.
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
