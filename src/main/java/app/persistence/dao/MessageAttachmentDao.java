/*
 * Room data access for the message_attachment link table, whose rows pair a messageId with an
 * attachmentId and are keyed by both. The constructor builds an insert adapter that ignores an
 * existing pair, an update adapter that matches on the pair, and two shared delete statements.
 * Each public method runs in its own transaction and asserts it is not on the main thread. upsert
 * relies on insert returning -1 for an ignored row and then falls back to update inside an outer
 * transaction.
 */
package app.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.MessageAttachment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageAttachmentDao extends TaskDao {
    /**
     * Removes every link row for one attachment id; countTasks acquires and releases it.
     */
    public final SharedSQLiteStatement deleteByAttachmentIdStatement;
    public final EntityDeletionOrUpdateAdapter<MessageAttachment> updateAdapter;
    public final EntityInsertionAdapter<MessageAttachment> insertionAdapter;
    /**
     * Removes every link row for one message id; deleteByMessageId acquires and releases it.
     */
    public final SharedSQLiteStatement deleteByMessageIdStatement;
    public final RoomDatabase db;

    public MessageAttachmentDao(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<MessageAttachment>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE turns an existing pair into a silent no-op rather than a constraint
                // error, which is what lets upsert tell a duplicate apart.
                return "INSERT OR IGNORE INTO `message_attachment` (`messageId`,`attachmentId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageAttachment value) {
                // Null ids are bound as SQL NULL rather than skipped, so positions 1 and 2 always
                // stay messageId and attachmentId.
                if (value.messageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.messageId);
                }
                if (value.attachmentId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.attachmentId);
                }
            }
        };
        // Result is unused.
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessageAttachment>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict undo only this statement and throw.
                return "UPDATE OR ABORT `message_attachment` SET `messageId` = ?,`attachmentId` = ? WHERE `messageId` = ? AND `attachmentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageAttachment value) {
                // Positions 1–2 fill SET and 3–4 fill WHERE from the same entity, so the row is
                // found by its own key and written back with those same values.
                if (value.messageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.messageId);
                }
                if (value.attachmentId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.attachmentId);
                }
                if (value.messageId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.messageId);
                }
                if (value.attachmentId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.attachmentId);
                }
            }
        };
        this.deleteByMessageIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return  "DELETE FROM message_attachment WHERE messageId= ?";
            }
        };
        this.deleteByAttachmentIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return  "DELETE FROM message_attachment WHERE attachmentId= ?";
            }
        };
    }

    @Override
    public long insert(MessageAttachment insertEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        // The transaction commits only if the adapter returns. An exception skips
        // setTransactionSuccessful, so endTransaction rolls back.
        this.db.beginTransaction();
        try {
            // The new rowid, or -1 when the pair already exists and the insert was ignored.
            long insertAndReturnIdResult = this.insertionAdapter.insertAndReturnId(insertEntity);
            this.db.setTransactionSuccessful();
            return insertAndReturnIdResult;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends MessageAttachment> insertEntities) {
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure on any entity undoes the
            // earlier inserts. An ignored duplicate appears as -1 at its position in the returned
            // list.
            List<Long> insertAllResult = this.insertionAdapter.insertAndReturnIdsList(insertEntities);
            this.db.setTransactionSuccessful();
            return insertAllResult;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(MessageAttachment updateEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(updateEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends MessageAttachment> updateEntities) {
        this.db.assertNotSuspendingTransaction();
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // Each entity is matched by its own key pair, all inside the one transaction.
            this.updateAdapter.handleMultiple(updateEntities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public MessageAttachment upsert(MessageAttachment entity) {
        this.db.assertNotMainThread();
        // insert and update open nested transactions inside this one, and the upsert commits only
        // when every level is marked successful.
        this.db.beginTransaction();
        try {
            // An ignored insert (-1) means the row exists, so update it instead
            if (insert(entity) == -1) {
                update(entity);
            }
            this.db.setTransactionSuccessful();
            // Returns the entity that was passed in, not a row read back from the table.
            return entity;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int countTasks(String attachmentId) {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so later calls
        // can reuse the shared statement even after a failure.
        SupportSQLiteStatement _stmt = this.deleteByAttachmentIdStatement.acquire();
        if (attachmentId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, attachmentId);
        }
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // Deletes every row with this attachmentId and returns how many went. For example, an
            // attachment linked to three messages gives 3, and an id with no links gives 0.
            int count2 = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return count2;
        } finally {
            this.db.endTransaction();
            this.deleteByAttachmentIdStatement.release(_stmt);
        }
    }

    @Override
    public int deleteByMessageId(String messageId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByMessageIdStatement.acquire();
        if (messageId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, messageId);
        }
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // Number of link rows removed for this message, or 0 when it had none.
            int count2 = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return count2;
        } finally {
            this.db.endTransaction();
            this.deleteByMessageIdStatement.release(_stmt);
        }
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final MessageAttachment item) {
        return RowDeletion.delete(db, "DELETE FROM `message_attachment` WHERE `messageId` = ? AND `attachmentId` = ?", item.messageId, item.attachmentId);
    }
}
