/*
 * Reads and writes rows of the messages_syncmarker table, where each row holds a channelId with
 * the minimum and maximum last-synced update ids. The constructor builds three prepared pieces for
 * the writes: an insert adapter that ignores conflicts, an update adapter keyed on channelId, and
 * a shared delete-all statement. Every write method except delete, which hands off to RowDeletion,
 * asserts it is off the main thread and runs inside its own transaction. upsert wraps insert and
 * update in an outer transaction so the pair commits together. findSyncMarker reads one row by
 * channelId and returns null when none matches.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.MessagesSyncMarker;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SyncMarkerDao extends SettingsDao {
    /**
     * All four fields are set once in the constructor and reused for every call.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MessagesSyncMarker> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<MessagesSyncMarker> updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public SyncMarkerDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // OR IGNORE makes a conflicting insert leave the existing row alone, and insertAndReturnId
        // then reports -1 instead of a row id, which upsert uses to detect the conflict.
        this.insertAdapter = new EntityInsertionAdapter<MessagesSyncMarker>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `messages_syncmarker` (`channelId`,`minLastSyncedUpdatedId`,`maxLastSyncedUpdatedId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MessagesSyncMarker syncMarker) {
                // A null channelId is bound as SQL NULL rather than failing; positions 1 to 3
                // follow the column order in the query.
                if (syncMarker.channelId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, syncMarker.channelId);
                }
                supportSQLiteStatement.bindLong(2, syncMarker.minLastSyncedUpdatedId);
                supportSQLiteStatement.bindLong(3, syncMarker.maxLastSyncedUpdatedId);
            }
        };
        new AtomicBoolean(false);
        // With OR ABORT, a constraint failure throws out of update before
        // setTransactionSuccessful, so endTransaction does not commit that change.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessagesSyncMarker>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `messages_syncmarker` SET `channelId` = ?,`minLastSyncedUpdatedId` = ?,`maxLastSyncedUpdatedId` = ? WHERE `channelId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MessagesSyncMarker syncMarker) {
                if (syncMarker.channelId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, syncMarker.channelId);
                }
                supportSQLiteStatement.bindLong(2, syncMarker.minLastSyncedUpdatedId);
                supportSQLiteStatement.bindLong(3, syncMarker.maxLastSyncedUpdatedId);
                // The fourth parameter is the WHERE key and repeats channelId, so an update
                // rewrites the min and max ids of the row with that channel; a null channelId
                // matches no row, because NULL = NULL is never true in SQL.
                if (syncMarker.channelId == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, syncMarker.channelId);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM messages_syncmarker";
            }
        };
    }

    // Inserts the marker and falls back to an update when the row already exists.
    @Override
    public MessagesSyncMarker upsert(MessagesSyncMarker obj) {
        // Example: a marker for a channel with no row is inserted and gets a new row id; a second
        // call for the same channel gets -1 from the ignored insert and falls through to update,
        // which overwrites both ids.
        MessagesSyncMarker messagesSyncMarker = (MessagesSyncMarker) obj;
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        // The outer transaction makes the nested transactions of insert and update one unit, so
        // the insert attempt and the update commit or roll back together.
        roomDatabase.beginTransaction();
        try {
            if (insert(messagesSyncMarker) == -1) {
                update(messagesSyncMarker);
            }
            database.setTransactionSuccessful();
            // Returns the same object it was given, not a copy read back from the table.
            return messagesSyncMarker;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(MessagesSyncMarker obj) {
        MessagesSyncMarker messagesSyncMarker = (MessagesSyncMarker) obj;
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = insertAdapter.insertAndReturnId(messagesSyncMarker);
            database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends MessagesSyncMarker> list) {
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // Ids come back in list order, with -1 for each element whose insert was ignored.
            List<Long> result = insertAdapter.insertAndReturnIdsList(list);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(MessagesSyncMarker obj) {
        MessagesSyncMarker messagesSyncMarker = (MessagesSyncMarker) obj;
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // The affected row count from handle is discarded, so updating a channel that has no
            // row completes without any error.
            updateAdapter.handle(messagesSyncMarker);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends MessagesSyncMarker> list) {
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            updateAdapter.handleMultiple(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllSyncMarkers() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // the transaction ends, so it goes back for reuse even when the delete throws.
        SupportSQLiteStatement acquire = deleteAllStatement.acquire();
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(acquire);
        }
    }

    @Override
    public MessagesSyncMarker findSyncMarker(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM messages_syncmarker WHERE channelId = ?", 1);
        // A null argument binds NULL, and because channelId = NULL is never true, that case always
        // returns null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        database.assertNotSuspendingTransaction();
        MessagesSyncMarker messagesSyncMarker = null;
        Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "channelId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "minLastSyncedUpdatedId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "maxLastSyncedUpdatedId");
            // Only the first matching row is read; an empty result leaves the marker null.
            if (query.moveToFirst()) {
                messagesSyncMarker = new MessagesSyncMarker(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3));
            }
            return messagesSyncMarker;
        } finally {
            // The cursor is closed and the pooled query released in finally, whether the read
            // succeeds or throws.
            query.close();
            acquire.release();
        }
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final MessagesSyncMarker item) {
        return RowDeletion.delete(database, "DELETE FROM `messages_syncmarker` WHERE `channelId` = ?", item.channelId);
    }
}
