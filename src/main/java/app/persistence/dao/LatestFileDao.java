/*
 * Stores LatestFiles records in the latest_files table, with one row per appId and widgetId pair.
 * The files list and the app response are turned into strings on write and parsed back on read by
 * a shared converter instance. Blocking insert, update, their list forms and upsert each run in a
 * transaction. Writes use an INSERT OR IGNORE adapter, and upsert falls back to the update adapter
 * when the insert is skipped. findLatestFiles runs a one-shot query from a coroutine and returns
 * the first row for a widget, or null.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.chat.storage.TypeConverters;
import app.model.LatestFiles;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.Continuation;

public final class LatestFileDao extends LocationDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LatestFiles> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<LatestFiles> updateAdapter;
    /**
     * One converter instance is shared by both adapters and by findLatestFiles, so a stored files
     * or app string is always written and read by the same serializer pair.
     */
    public final TypeConverters converters = new TypeConverters();

    public LatestFileDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter =
            new EntityInsertionAdapter<LatestFiles>(database) {
                @Override
                public void bind(SupportSQLiteStatement statement, LatestFiles value) {
                    LatestFiles entity = value;
                    // appId and widgetId form the key that the update and delete statements match
                    // on; a null value is stored as SQL NULL.
                    if (entity.getAppId() == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, entity.getAppId());
                    }
                    if (entity.getWidgetId() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, entity.getWidgetId());
                    }
                    String _tmp;
                    // The files list goes through the converter first; when it yields null, the
                    // column is stored as NULL.
                    _tmp = converters.serializeFileDetailsList(entity.getFiles());
                    if (_tmp == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, _tmp);
                    }
                    // Unlike the other columns, app is bound with no null check, so
                    // serializeAppResponse must return a non-null string or the bind fails.
                    statement.bindString(4, converters.serializeAppResponse(entity.getApp()));
                }

                @Override
                public String createQuery() {
                    return "INSERT OR IGNORE INTO `latest_files` (`appId`,`widgetId`,`files`,`app`) VALUES (?,?,?,?)";
                }
            };
        new AtomicBoolean(false);
        this.updateAdapter =
            new EntityDeletionOrUpdateAdapter<LatestFiles>(database) {
                @Override
                public void bind(SupportSQLiteStatement statement, LatestFiles value) {
                    LatestFiles entity = value;
                    if (entity.getAppId() == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, entity.getAppId());
                    }
                    if (entity.getWidgetId() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, entity.getWidgetId());
                    }
                    String _tmp;
                    _tmp = converters.serializeFileDetailsList(entity.getFiles());
                    if (_tmp == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, _tmp);
                    }
                    statement.bindString(4, converters.serializeAppResponse(entity.getApp()));
                    // Parameters 5 and 6 follow the WHERE clause order, widgetId then appId, which
                    // is the reverse of their SET order; swapping them would match the wrong row
                    // or none. They take the same values the SET clause writes, so the key never
                    // changes.
                    if (entity.getWidgetId() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, entity.getWidgetId());
                    }
                    if (entity.getAppId() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, entity.getAppId());
                    }
                }

                @Override
                public String createQuery() {
                    return "UPDATE OR ABORT `latest_files` SET `appId` = ?,`widgetId` = ?,`files` = ?,`app` = ? WHERE `widgetId` = ? AND `appId` = ?";
                }
            };
    }

    @Override
    public long insert(LatestFiles items) {
        LatestFiles item = (LatestFiles) items;
        // Rejects this blocking call when it is made inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id, or -1 when a row with the same key already exists and OR
            // IGNORE skipped it.
            final long _result = insertionAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends LatestFiles> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Gives one id per item in list order, with -1 marking each ignored item; all inserts
            // commit together or not at all.
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(LatestFiles items) {
        LatestFiles item = (LatestFiles) items;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The number of updated rows is discarded, so an entity with no matching appId and
            // widgetId pair changes nothing and raises no error.
            updateAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends LatestFiles> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All items share one transaction, so an OR ABORT conflict on any item undoes the
            // whole batch.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LatestFiles upsert(LatestFiles items) {
        LatestFiles item = (LatestFiles) items;
        // Wrapping insert and update in one outer transaction keeps another writer from slipping
        // between the skipped insert and the update.
        database.beginTransaction();
        try {
            // The insert is ignored on conflict, so the row gets updated instead
            if (insert(item) == -1L) {
                update(item);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Returns the caller's own instance, unchanged by the write.
        return item;
    }

    @Override
    public Object findLatestFiles(String widgetId, Continuation<? super LatestFiles> continuation) {
        // The filter is on widgetId alone, so when several appIds share a widget the call returns
        // whichever row the cursor gives first.
        final String _sql = "SELECT * FROM latest_files WHERE widgetId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (widgetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, widgetId);
        }
        // The signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the query runs without a transaction, since it only reads.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LatestFiles>() {
            @Override
            public LatestFiles call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                    final int _cursorIndexOfFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "files");
                    final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
                    final LatestFiles _result;
                    if(_cursor.moveToFirst()) {
                        final String _tmpAppId;
                        if (_cursor.isNull(_cursorIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                        }
                        final String _tmpWidgetId;
                        if (_cursor.isNull(_cursorIndexOfWidgetId)) {
                            _tmpWidgetId = null;
                        } else {
                            _tmpWidgetId = _cursor.getString(_cursorIndexOfWidgetId);
                        }
                        final List<FileDetails> _tmpFiles;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFiles)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFiles);
                        }
                        // A NULL files column reaches the converter as null; whatever the parser
                        // returns for it becomes the entity's list.
                        _tmpFiles = converters.parseFileDetailsList(_tmp);
                        final AppResponse _tmpApp;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfApp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfApp);
                        }
                        // The app column is parsed the same way, with NULL passed on to the
                        // converter as null.
                        _tmpApp = converters.parseAppResponse(_tmp_1);
                        _result = new LatestFiles(_tmpAppId,_tmpWidgetId,_tmpFiles,_tmpApp);
                    } else {
                        // No row for the widget gives null, which resumes the coroutine with null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released right after its single run; this query is never
                    // re-run, unlike an observed one.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final LatestFiles item) {
        return RowDeletion.delete(database, "DELETE FROM `latest_files` WHERE `widgetId` = ? AND `appId` = ?", item.getWidgetId(), item.getAppId());
    }
}
