/*
 * Room data access for send_channel_read, whose rows pair a channelId with a contactId and are
 * keyed by both. The constructor builds an insert adapter that ignores an existing pair and an
 * update adapter that matches on the pair. insert, insertAll, update and updateAll each run in
 * their own transaction and assert they are off the main thread. delete hands the pair to
 * RowDeletion.
 */
package app.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.SendChannelRead;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SendChannelReadDao extends ReminderDao {
    public final EntityDeletionOrUpdateAdapter<SendChannelRead> updateAdapter;
    public final RoomDatabase db;
    public final EntityInsertionAdapter<SendChannelRead> insertionAdapter;

    public SendChannelReadDao(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<SendChannelRead>(__db) {
            @Override
            public String createQuery() {
                // An existing pair makes insert return -1 instead of failing with a constraint
                // error.
                return "INSERT OR IGNORE INTO `send_channel_read` (`channelId`,`contactId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SendChannelRead value) {
                // Nulls bind as SQL NULL, so positions 1 and 2 always stay channelId and
                // contactId.
                if (value.channelId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.channelId);
                }
                if (value.contactId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.contactId);
                }
            }
        };
        // Result is unused.
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SendChannelRead>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `send_channel_read` SET `channelId` = ?,`contactId` = ? WHERE `channelId` = ? AND `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SendChannelRead value) {
                // Positions 1–2 are the new values and 3–4 the key searched for. Both come from
                // the same entity, so a row is only ever rewritten with its own key.
                if (value.channelId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.channelId);
                }
                if (value.contactId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.contactId);
                }
                if (value.channelId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.channelId);
                }
                if (value.contactId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.contactId);
                }
            }
        };
    }

    @Override
    public long insert(SendChannelRead insertEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // Commits only when the adapter returns. An exception leaves the transaction unmarked,
            // and endTransaction rolls it back.
            long insertAndReturnIdResult = this.insertionAdapter.insertAndReturnId(insertEntity);
            this.db.setTransactionSuccessful();
            return insertAndReturnIdResult;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends SendChannelRead> insertEntities) {
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // One transaction covers the whole list, so a failure on any row undoes the earlier
            // inserts; an ignored duplicate shows as -1 at its position.
            List<Long> insertAllResult = this.insertionAdapter.insertAndReturnIdsList(insertEntities);
            this.db.setTransactionSuccessful();
            return insertAllResult;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(SendChannelRead updateEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // The row is located by the entity's own channelId and contactId.
            this.updateAdapter.handle(updateEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends SendChannelRead> updateEntities) {
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // Every entity is updated inside the single transaction, so a thrown conflict undoes
            // the whole batch.
            this.updateAdapter.handleMultiple(updateEntities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final SendChannelRead item) {
        return RowDeletion.delete(db, "DELETE FROM `send_channel_read` WHERE `channelId` = ? AND `contactId` = ?", item.channelId, item.contactId);
    }
}
