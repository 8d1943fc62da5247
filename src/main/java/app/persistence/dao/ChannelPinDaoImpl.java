/*
 * Stores channel pin flags in the channel_pin table, keyed by channelId, on top of Room. The
 * constructor builds one insert adapter, one update adapter and one shared delete statement, all
 * tied to the same database. insert, update, upsert and deleteByChannelId each call
 * assertNotMainThread and wrap their work in a transaction. upsert combines insert and update, and
 * rows are deleted either through the shared statement or through RowDeletion.
 */
package app.persistence.dao;

import app.model.ChannelPinned;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChannelPinDaoImpl extends ChannelPinDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ChannelPinned> __insertionAdapterOfChannelPinned;
    public final EntityDeletionOrUpdateAdapter<ChannelPinned> __updateAdapterOfChannelPinned;
    public final SharedSQLiteStatement delete;

    public ChannelPinDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelPinned = new EntityInsertionAdapter<ChannelPinned>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE turns an insert that conflicts with an existing row into a no-op
                // instead of an error, and that no-op is how upsert detects an existing row by its
                // -1 row id.
                return "INSERT OR IGNORE INTO `channel_pin` (`channelId`,`pinned`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelPinned value) {
                String str = value.channelId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(2, value.pinned);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfChannelPinned = new EntityDeletionOrUpdateAdapter<ChannelPinned>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `channel_pin` SET `channelId` = ?,`pinned` = ? WHERE `channelId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelPinned value) {
                String str = value.channelId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(2, value.pinned);
                // channelId is bound twice: once as the new value and once, at index 3, as the
                // WHERE key. An update therefore rewrites only the row with the same channelId and
                // never moves a row to another id.
                String str2 = value.channelId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
            }
        };
        // A single compiled statement is reused across calls, so every acquire in
        // deleteByChannelId must be paired with a release before the next caller can get it.
        this.delete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM channel_pin WHERE channelId = ?";
            }
        };
    }

    @Override
    public long insert(ChannelPinned subscriber) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped a conflicting row.
            long _result = this.__insertionAdapterOfChannelPinned.insertAndReturnId(subscriber);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends ChannelPinned> subscribers) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Returns one id per input in the same order, with -1 for each skipped row.
            List<Long> _result = this.__insertionAdapterOfChannelPinned.insertAndReturnIdsList(subscribers);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ChannelPinned subscriber) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // A subscriber whose channelId matches no row updates nothing and raises no error.
            this.__updateAdapterOfChannelPinned.handle(subscriber);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends ChannelPinned> subscribers) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfChannelPinned.handleMultiple(subscribers);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ChannelPinned upsert(ChannelPinned subscriber) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // insert runs its own transaction nested inside this one. A -1 means the row already
            // exists, so the same object is written again with update. Example: pinning a channel
            // that is already stored gets -1 from insert and then changes pinned through the
            // UPDATE.
            if (insert(subscriber) == -1) {
                update(subscriber);
            }
            this.__db.setTransactionSuccessful();
            // Returns the argument itself, not a fresh read from the table.
            return subscriber;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByChannelId(String channelId) {
        this.__db.assertNotSuspendingTransaction();
        // The id is bound before the thread check and the transaction, and release sits in finally
        // so the statement goes back to the shared slot even when execution throws.
        SupportSQLiteStatement _stmt = this.delete.acquire();
        // A null id binds SQL NULL, and channelId = NULL matches no row, so nothing is deleted.
        if (channelId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, channelId);
        }
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.delete.release(_stmt);
        }
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final ChannelPinned item) {
        return RowDeletion.delete(__db, "DELETE FROM `channel_pin` WHERE `channelId` = ?", item.channelId);
    }
}
