/*
 * Implements ModuleDao over a RoomDatabase. insertAll writes a list of modules with INSERT OR
 * REPLACE inside one transaction. deleteAll clears the table through a statement that is reused
 * between calls. getAll wraps a full-table query in RoomFlowable, so subscribers get a new list
 * after each write. Rows are read back through the three-argument ModuleEntity constructor rather
 * than setters, so that constructor must keep the order module_id, module_name, unread_count.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvaro.stayfun_dev.entity.ModuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class ModuleDaoImpl implements ModuleDao {
    private final RoomDatabase __db;

    /**
     * Compiled INSERT OR REPLACE for ModuleEntity; a module that clashes on a unique key replaces
     * the stored row.
     */
    private final EntityInsertionAdapter<ModuleEntity> __insertionAdapterOfModuleEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ModuleDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfModuleEntity = new EntityInsertionAdapter<ModuleEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ModuleEntity` (`module_id`,`module_name`,`unread_count`) VALUES (?,?,?)";
            }

            // Binds module_id and module_name as text, or NULL when absent, and unread_count as an
            // integer, in the order of the column list above.
            @Override
            public void bind(SupportSQLiteStatement stmt, ModuleEntity value) {
                if (value.getModuleId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getModuleId());
                }
                if (value.getModuleName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getModuleName());
                }
                stmt.bindLong(3, value.getUnreadCount());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ModuleEntity";
            }
        };
    }

    @Override
    public void insertAll(final List<ModuleEntity> modules) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element of the list is inserted inside the same transaction, so an error on
            // one leaves the table as it was before the call.
            __insertionAdapterOfModuleEntity.insert(modules);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally, so
        // the shared statement is returned even if the delete fails.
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
    public Flowable<List<ModuleEntity>> getAll() {
        return RoomFlowable.createFlowable(__db, new String[]{"ModuleEntity"}, new Callable<List<ModuleEntity>>() {
            @Override
            public List<ModuleEntity> call() {
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ModuleEntity", 0);
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name and a missing one throws, so the order of SELECT *
                    // does not matter.
                    final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "module_id");
                    final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "module_name");
                    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
                    final List<ModuleEntity> _result = new ArrayList<ModuleEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpModuleId = _cursor.isNull(_cursorIndexOfModuleId) ? null : _cursor.getString(_cursorIndexOfModuleId);
                        final String _tmpModuleName = _cursor.isNull(_cursorIndexOfModuleName) ? null : _cursor.getString(_cursorIndexOfModuleName);
                        final int _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                        _result.add(new ModuleEntity(_tmpModuleId, _tmpModuleName, _tmpUnreadCount));
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled statement are freed on every run, including a run
                    // that throws while reading.
                    _cursor.close();
                    _statement.release();
                }
            }
        });
    }
}
