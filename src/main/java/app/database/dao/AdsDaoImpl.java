/*
 * Implements AdsDao over a RoomDatabase. Three write statements are built once in the constructor
 * and serve insert, update and delete-all, while both read paths share readAds to turn cursor rows
 * into AdsEntity objects. Each write runs in its own transaction that commits only if
 * setTransactionSuccessful was reached, so a thrown exception rolls back the whole call. bindAds
 * fixes the column order 1 to 8 that both the INSERT and the UPDATE rely on, and the UPDATE adds a
 * ninth argument for its WHERE clause. getAll passes its query to RoomFlowable, so subscribers get
 * a fresh list after each write to AdsEntity.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvaro.stayfun_dev.entity.AdsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class AdsDaoImpl implements AdsDao {
    /**
     * Database that every statement and transaction of this DAO runs against; it is supplied by
     * the caller and never replaced.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AdsEntity> __insertionAdapterOfAdsEntity;

    private final EntityDeletionOrUpdateAdapter<AdsEntity> __updateAdapterOfAdsEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AdsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE deletes a row that clashes on a unique key before inserting, so
        // inserting an ad that is already stored overwrites it instead of failing.
        this.__insertionAdapterOfAdsEntity = new EntityInsertionAdapter<AdsEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AdsEntity` (`link`,`link_type`,`file_url`,`ads_type_relation_serial_no`,`title`,`is_read`,`read_timestamps`,`create_timestamps`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdsEntity value) {
                bindAds(stmt, value);
            }
        };
        // UPDATE OR ABORT stops the statement and undoes its changes on a constraint conflict; a
        // row with no matching serial number is simply left unchanged.
        this.__updateAdapterOfAdsEntity = new EntityDeletionOrUpdateAdapter<AdsEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `AdsEntity` SET `link` = ?,`link_type` = ?,`file_url` = ?,`ads_type_relation_serial_no` = ?,`title` = ?,`is_read` = ?,`read_timestamps` = ?,`create_timestamps` = ? WHERE `ads_type_relation_serial_no` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdsEntity value) {
                bindAds(stmt, value);
                // Argument 9 feeds the WHERE clause. Binding NULL here matches no row, because SQL
                // equality with NULL is never true, so an ad without a serial number updates
                // nothing.
                if (value.getAdsTypeRelationSerialNo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAdsTypeRelationSerialNo());
                }
            }
        };
        // Statement compiled once and reused between calls; each acquire in deleteAll must be
        // paired with a release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AdsEntity";
            }
        };
    }

    /**
     * Binds the eight columns in the order listed by both the INSERT and the UPDATE SET clause, so
     * reordering either query without changing this method breaks the mapping. Null strings become
     * SQL NULL, and isRead is stored as 1 or 0.
     */
    private static void bindAds(SupportSQLiteStatement stmt, AdsEntity value) {
        if (value.getLink() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getLink());
        }
        stmt.bindLong(2, value.getLinktype());
        if (value.getFileurl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getFileurl());
        }
        if (value.getAdsTypeRelationSerialNo() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getAdsTypeRelationSerialNo());
        }
        if (value.getTitle() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getTitle());
        }
        stmt.bindLong(6, value.isRead() ? 1 : 0);
        stmt.bindLong(7, value.getReadTimestamps());
        stmt.bindLong(8, value.getCreateTimestamps());
    }

    /**
     * Column positions are looked up by name once, so the order of SELECT * does not matter, and a
     * missing column throws before any row is read. The cursor is neither closed nor rewound here:
     * the caller owns it and must pass it positioned before its first row.
     */
    private static List<AdsEntity> readAds(Cursor _cursor) {
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfLinktype = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
        final int _cursorIndexOfFileurl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
        final int _cursorIndexOfAdsTypeRelationSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ads_type_relation_serial_no");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
        final int _cursorIndexOfReadTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamps");
        final int _cursorIndexOfCreateTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamps");
        final List<AdsEntity> _result = new ArrayList<AdsEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final AdsEntity _item = new AdsEntity();
            _item.setLink(_cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink));
            _item.setLinktype(_cursor.getInt(_cursorIndexOfLinktype));
            _item.setFileurl(_cursor.isNull(_cursorIndexOfFileurl) ? null : _cursor.getString(_cursorIndexOfFileurl));
            _item.setAdsTypeRelationSerialNo(_cursor.isNull(_cursorIndexOfAdsTypeRelationSerialNo) ? null : _cursor.getString(_cursorIndexOfAdsTypeRelationSerialNo));
            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            // Any nonzero is_read reads back as true, which matches the 1 or 0 written by bindAds.
            _item.setRead(_cursor.getInt(_cursorIndexOfIsRead) != 0);
            _item.setReadTimestamps(_cursor.getLong(_cursorIndexOfReadTimestamps));
            _item.setCreateTimestamps(_cursor.getLong(_cursorIndexOfCreateTimestamps));
            _result.add(_item);
        }
        return _result;
    }

    @Override
    public void insert(final AdsEntity... ads) {
        // Room rejects this blocking call when the thread is inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every ad in the varargs array is written inside this one transaction, so a failure
            // on any of them leaves none stored.
            __insertionAdapterOfAdsEntity.insert(ads);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final AdsEntity ads) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE for this one entity; the count of changed rows it returns is
            // discarded.
            __updateAdapterOfAdsEntity.handle(ads);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public AdsEntity findBySerialNo(final String serialNo) {
        // Pooled query object sized for one argument; the finally block below releases it back to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AdsEntity WHERE ads_type_relation_serial_no = ? LIMIT 1", 1);
        if (serialNo == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serialNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<AdsEntity> _rows = readAds(_cursor);
            // Returns the first row, or null when nothing matches. For example,
            // findBySerialNo(null) binds NULL, the = comparison never holds, and null comes back.
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<AdsEntity>> getAll() {
        // Only writes to AdsEntity cause this query to run again; writes to other tables are
        // ignored.
        return RoomFlowable.createFlowable(__db, new String[]{"AdsEntity"}, new Callable<List<AdsEntity>>() {
            @Override
            public List<AdsEntity> call() {
                // A new statement is acquired on each run because the callable runs again after
                // every invalidation, and each run releases its own statement.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AdsEntity", 0);
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAds(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        });
    }
}
