/*
 * Records time spans in the time_tracking table as rows of id, startTime and endTime, where an
 * endTime of 0 marks a span that is still open. closeOpenEvent writes an end time onto the newest
 * row only if that row is still open. listEvents returns closed spans lasting at least 3000, and
 * clearEvents deletes every closed row, so listEvents followed by clearEvents leaves only open
 * rows. Plain inserts and updates run synchronously, each in its own transaction. The three
 * queries run as suspending calls through CoroutinesRoom.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.TimeTrackingEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeTrackingDaoImpl extends EventDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<TimeTrackingEntity> __insertionAdapterOfTimeTrackingEntity;

    public final EntityDeletionOrUpdateAdapter<TimeTrackingEntity> __updateAdapterOfTimeTrackingEntity;

    public final SharedSQLiteStatement __preparedStmtOfUpdate;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public TimeTrackingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTimeTrackingEntity = new EntityInsertionAdapter<TimeTrackingEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif binds NULL instead of 0 for the id, so an entity with id 0 is not stored
                // under key 0; a non-zero id that already exists is ignored under OR IGNORE.
                return "INSERT OR IGNORE INTO `time_tracking` (`id`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TimeTrackingEntity entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.startTime);
                statement.bindLong(3, entity.endTime);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfTimeTrackingEntity = new EntityDeletionOrUpdateAdapter<TimeTrackingEntity>(__db) {
            @Override
            public String createQuery() {
                // The WHERE id is bound from the same field as the SET id, so an update rewrites
                // the times of an existing row and never changes its key.
                return "UPDATE OR ABORT `time_tracking` SET `id` = ?,`startTime` = ?,`endTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TimeTrackingEntity entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.startTime);
                statement.bindLong(3, entity.endTime);
                statement.bindLong(4, entity.id);
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the row with the largest id is touched, and only while its endTime is 0;
                // with rows 4 (endTime 0) and 5 (endTime 9000) nothing changes, and row 4 stays
                // open.
                final String _query = "UPDATE time_tracking SET endTime = ? WHERE id = (SELECT MAX(id) from time_tracking) and endTime = 0";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every closed entry: those listEvents handed out for upload and those too
                // short to be listed. The open entry (endTime 0) is kept for its end time.
                final String _query = "DELETE FROM time_tracking WHERE endTime > 0";
                return _query;
            }
        };
    }

    @Override
    public long insert(TimeTrackingEntity value) {
        __db.assertNotSuspendingTransaction();
        // Refuses main-thread calls and calls from inside a coroutine transaction; a failure
        // before the success mark lets endTransaction roll back.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The new row id, or -1 when OR IGNORE skipped the insert.
            final long _result = __insertionAdapterOfTimeTrackingEntity.insertAndReturnId(value);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends TimeTrackingEntity> values) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // One id per input in order, with -1 for each ignored element.
            final List<Long> _result = __insertionAdapterOfTimeTrackingEntity.insertAndReturnIdsList(values);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(TimeTrackingEntity value) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __updateAdapterOfTimeTrackingEntity.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends TimeTrackingEntity> values) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __updateAdapterOfTimeTrackingEntity.handleMultiple(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object closeOpenEvent(final long endTime, Continuation<? super kotlin.Unit> continuation) {
        // The true flag runs the update in a transaction; its row count is dropped, so the caller
        // cannot tell whether an open row existed.
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, endTime);
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released in finally so the shared statement returns for reuse even if the
                    // update throws.
                    __preparedStmtOfUpdate.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearEvents(Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object listEvents(Continuation<? super List<TimeTrackingEntity>> continuation) {
        // The duration test drops short spans: start 1000 with end 3500 gives 2500 and is left
        // out, while end 4000 gives 3000 and is kept; endTime != 0 excludes open rows whatever
        // their startTime.
        final String _sql = "SELECT * FROM time_tracking WHERE (endTime - startTime) >= 3000 AND endTime != 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimeTrackingEntity>>() {
            @Override
            public List<TimeTrackingEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final List<TimeTrackingEntity> _result = new ArrayList<TimeTrackingEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TimeTrackingEntity _item;
                        final int _tmpId;
                        // id is read with getInt, while startTime and endTime are read as long.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item = new TimeTrackingEntity(_tmpId,_tmpStartTime,_tmpEndTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query runs only once, so the statement is released as soon as the
                    // cursor closes.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final TimeTrackingEntity item) {
        return RowDeletion.delete(__db, "DELETE FROM `time_tracking` WHERE `id` = ?", item.id);
    }
}
