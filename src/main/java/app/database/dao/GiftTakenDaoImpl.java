/*
 * Implements GiftTakenDao over a RoomDatabase. Statements are built once in the constructor, and
 * shared helpers handle the columns: bindGift writes the ten columns in query order, and readGifts
 * rebuilds entities from a cursor. insertAll and insertGifts use the same insertion adapter and
 * differ only in taking an array or a List. Each write opens its own transaction that commits only
 * after setTransactionSuccessful, so a thrown exception rolls back the call. getAllGifts passes
 * its query to RoomFlowable, which runs it again after every write to GiftTakenEntity.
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

import com.syvaro.stayfun_dev.entity.GiftTakenEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class GiftTakenDaoImpl implements GiftTakenDao {
    /**
     * Database shared by every statement, transaction and query in this DAO.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GiftTakenEntity> __insertionAdapterOfGiftTakenEntity;

    private final EntityDeletionOrUpdateAdapter<GiftTakenEntity> __updateAdapterOfGiftTakenEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GiftTakenDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE removes any row that clashes on a unique key and writes the new one,
        // so re-inserting a stored gift overwrites it.
        this.__insertionAdapterOfGiftTakenEntity = new EntityInsertionAdapter<GiftTakenEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `GiftTakenEntity` (`announcement_serial_no`,`title`,`content`,`group_serial_no`,`gift_activity_serial_no`,`start_date`,`end_date`,`is_read`,`read_timestamps`,`create_timestamps`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GiftTakenEntity value) {
                bindGift(stmt, value);
            }
        };
        // The UPDATE looks for the row by the entity's current announcement_serial_no. If that
        // field has been changed on the entity, the old row is not found and nothing is updated.
        this.__updateAdapterOfGiftTakenEntity = new EntityDeletionOrUpdateAdapter<GiftTakenEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GiftTakenEntity` SET `announcement_serial_no` = ?,`title` = ?,`content` = ?,`group_serial_no` = ?,`gift_activity_serial_no` = ?,`start_date` = ?,`end_date` = ?,`is_read` = ?,`read_timestamps` = ?,`create_timestamps` = ? WHERE `announcement_serial_no` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GiftTakenEntity value) {
                bindGift(stmt, value);
                // Argument 11 is the WHERE key and repeats argument 1, so the row keeps its serial
                // number. A null serial binds NULL, which matches no row.
                bindText(stmt, 11, value.getAnnouncementSerialNo());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM GiftTakenEntity";
            }
        };
    }

    /**
     * Binds a string that may be null at a 1-based index. For example, bindText(stmt, 3, null)
     * stores SQL NULL in content, not the text "null".
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
        if (text == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, text);
        }
    }

    /**
     * This order must match both column lists: positions 1 (announcement_serial_no) through 7
     * (end_date) are text, 8 is is_read as 1 or 0, and 9 and 10 are the two timestamps.
     */
    private static void bindGift(SupportSQLiteStatement stmt, GiftTakenEntity value) {
        bindText(stmt, 1, value.getAnnouncementSerialNo());
        bindText(stmt, 2, value.getTitle());
        bindText(stmt, 3, value.getContent());
        bindText(stmt, 4, value.getGroupSerialNo());
        bindText(stmt, 5, value.getGiftActivitySerialNo());
        bindText(stmt, 6, value.getStartDate());
        bindText(stmt, 7, value.getEndDate());
        stmt.bindLong(8, value.isRead() ? 1 : 0);
        stmt.bindLong(9, value.getReadTimestamps());
        stmt.bindLong(10, value.getCreateTimestamps());
    }

    /**
     * Reverses bindText: a NULL column comes back as a Java null.
     */
    private static String readText(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Each column is looked up by name once before the loop, so the query's column order does not
     * matter and a missing column throws early. Rows are read from the cursor's current position
     * to its end; the cursor is not closed here because the caller closes it.
     */
    private static List<GiftTakenEntity> readGifts(Cursor _cursor) {
        final int _cursorIndexOfAnnouncementSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_serial_no");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfGroupSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "group_serial_no");
        final int _cursorIndexOfGiftActivitySerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_activity_serial_no");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
        final int _cursorIndexOfReadTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamps");
        final int _cursorIndexOfCreateTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamps");
        final List<GiftTakenEntity> _result = new ArrayList<GiftTakenEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final GiftTakenEntity _item = new GiftTakenEntity();
            _item.setAnnouncementSerialNo(readText(_cursor, _cursorIndexOfAnnouncementSerialNo));
            _item.setTitle(readText(_cursor, _cursorIndexOfTitle));
            _item.setContent(readText(_cursor, _cursorIndexOfContent));
            _item.setGroupSerialNo(readText(_cursor, _cursorIndexOfGroupSerialNo));
            _item.setGiftActivitySerialNo(readText(_cursor, _cursorIndexOfGiftActivitySerialNo));
            _item.setStartDate(readText(_cursor, _cursorIndexOfStartDate));
            _item.setEndDate(readText(_cursor, _cursorIndexOfEndDate));
            // Any nonzero is_read becomes true, which matches the 1 or 0 written by bindGift.
            _item.setRead(_cursor.getInt(_cursorIndexOfIsRead) != 0);
            _item.setReadTimestamps(_cursor.getLong(_cursorIndexOfReadTimestamps));
            _item.setCreateTimestamps(_cursor.getLong(_cursorIndexOfCreateTimestamps));
            _result.add(_item);
        }
        return _result;
    }

    @Override
    public void insertAll(final GiftTakenEntity... gifts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole array is written inside one transaction; a failure on any element leaves
            // none of them stored.
            __insertionAdapterOfGiftTakenEntity.insert(gifts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertGifts(final List<GiftTakenEntity> gifts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The same adapter writes the list inside a single transaction, with the same
            // all-or-nothing result as insertAll.
            __insertionAdapterOfGiftTakenEntity.insert(gifts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final GiftTakenEntity gift) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows returned by handle is ignored, so an update that matched
            // no row passes without notice.
            __updateAdapterOfGiftTakenEntity.handle(gift);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally, after the transaction has ended,
        // whether or not the delete throws.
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
    public GiftTakenEntity getById(final String serialNo) {
        // Pooled query with one argument; it is released together with the cursor in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GiftTakenEntity WHERE announcement_serial_no = ? LIMIT 1", 1);
        if (serialNo == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serialNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<GiftTakenEntity> _rows = readGifts(_cursor);
            // Returns the first row, or null. For example, getById(null) binds NULL, the =
            // comparison never matches, and null is returned.
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<GiftTakenEntity>> getAllGifts() {
        // Only writes to GiftTakenEntity trigger a new run, and each emission is a newly built
        // list.
        return RoomFlowable.createFlowable(__db, new String[]{"GiftTakenEntity"}, new Callable<List<GiftTakenEntity>>() {
            @Override
            public List<GiftTakenEntity> call() {
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GiftTakenEntity", 0);
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readGifts(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        });
    }
}
