/*
 * Maps channel draft records to the channel_draft table through Room, with one transaction per
 * write. Two adapters built in the constructor turn a ChannelDraft into SQL parameters: one for
 * INSERT OR IGNORE and one for UPDATE keyed on channelId. The blocking insert, update and their
 * list forms each open their own transaction. upsert nests one insert and, on conflict, one update
 * inside an outer transaction. observeDrafts hands RxJava a query that Room runs again whenever
 * channel_draft changes.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.ChannelDraft;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChannelDraftDao extends ProjectDao {
    /**
     * The single database every method here writes to and reads from; the adapters and the
     * observable query are all bound to it, so all work shares its transactions.
     */
    public final RoomDatabase database;
    /**
     * Binds channelId then draft in the column order of its INSERT; because the query uses OR
     * IGNORE, a row whose channelId already exists is left untouched and the insert reports -1
     * instead of failing.
     */
    public final EntityInsertionAdapter<ChannelDraft> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ChannelDraft> updateAdapter;

    public ChannelDraftDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter =
            new EntityInsertionAdapter<ChannelDraft>(database) {
                @Override
                public void bind(SupportSQLiteStatement statement, ChannelDraft value) {
                    ChannelDraft entity = value;
                    // Each nullable field is bound as SQL NULL rather than passed to bindString,
                    // since bindString is never given null here.
                    if (entity.channelId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, entity.channelId);
                    }
                    if (entity.draft == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, entity.draft);
                    }
                }

                @Override
                public String createQuery() {
                    return "INSERT OR IGNORE INTO `channel_draft` (`channelId`,`draft`) VALUES (?,?)";
                }
            };
        new AtomicBoolean(false);
        this.updateAdapter =
            new EntityDeletionOrUpdateAdapter<ChannelDraft>(database) {
                @Override
                public void bind(SupportSQLiteStatement statement, ChannelDraft value) {
                    ChannelDraft entity = value;
                    if (entity.channelId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, entity.channelId);
                    }
                    if (entity.draft == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, entity.draft);
                    }
                    // The third parameter is the WHERE key and takes the same channelId the SET
                    // clause writes, so an update rewrites the draft of the row with that key and
                    // never moves a row to a different channelId.
                    if (entity.channelId == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, entity.channelId);
                    }
                }

                @Override
                public String createQuery() {
                    return "UPDATE OR ABORT `channel_draft` SET `channelId` = ?,`draft` = ? WHERE `channelId` = ?";
                }
            };
    }

    @Override
    public long insert(ChannelDraft items) {
        ChannelDraft item = (ChannelDraft) items;
        // Guards this blocking call from being made inside a suspending Room transaction, where it
        // would run on the wrong thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Yields the new row id, or -1 when OR IGNORE skipped the row; upsert depends on that
            // -1.
            final long _result = insertionAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends ChannelDraft> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns one id per item in list order, with -1 for each skipped item; one
            // transaction covers the whole list, so an exception part way leaves none of the rows
            // committed.
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(ChannelDraft items) {
        ChannelDraft item = (ChannelDraft) items;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count of changed rows is dropped, so updating a channelId that has no row
            // silently does nothing.
            updateAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends ChannelDraft> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every item is updated inside the one transaction, so an abort on any item rolls back
            // the earlier ones as well.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ChannelDraft upsert(ChannelDraft items) {
        ChannelDraft item = (ChannelDraft) items;
        // The outer transaction makes the insert and the fallback update one atomic step; the
        // transactions that insert and update open become nested inside it. Example: with a row
        // for "c1" already stored, insert returns -1 and update overwrites its draft.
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
        // The caller gets back the same object it passed in, not a row read again from the table.
        return item;
    }

    @Override
    public io.reactivex.Observable<java.util.List<ChannelDraft>>
        observeDrafts(String channelId) {
        // LIMIT 1 makes each emitted list hold zero or one draft; it is empty when the channel has
        // no draft.
        final String _sql = "SELECT * FROM channel_draft WHERE channelId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Room watches the channel_draft table and calls the callable again after each change, so
        // subscribers get a fresh list on every write.
        return androidx.room.RxRoom.createObservable(database, new String[] {"channel_draft"}, new Callable<java.util.List<ChannelDraft>>() {
            @Override
            public java.util.List<ChannelDraft> call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
                    final java.util.List<ChannelDraft> _result = new java.util.ArrayList<ChannelDraft>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChannelDraft _item;
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        final String _tmpDraft;
                        if (_cursor.isNull(_cursorIndexOfDraft)) {
                            _tmpDraft = null;
                        } else {
                            _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
                        }
                        _item = new ChannelDraft(_tmpChannelId,_tmpDraft);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement must stay alive for later
                    // re-runs and is released when the callable is finalized.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final ChannelDraft item) {
        return RowDeletion.delete(database, "DELETE FROM `channel_draft` WHERE `channelId` = ?", item.channelId);
    }
}
