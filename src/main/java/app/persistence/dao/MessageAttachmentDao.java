package app.persistence.dao;

import app.viewmodel.callbacks.EntityDeletionOrUpdateAdapter;
import app.viewmodel.callbacks.EntityInsertionAdapter;
import app.viewmodel.callbacks.RoomDatabase;
import app.viewmodel.callbacks.SharedSQLiteStatement;
import h1.SupportSQLiteStatement;
import app.model.MessageAttachment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Links messages to attachments; the pair (messageId, attachmentId) identifies a row.
 */
public final class MessageAttachmentDao extends TaskDao {
    public final SharedSQLiteStatement deleteByAttachmentIdStatement;
    public final EntityDeletionOrUpdateAdapter<MessageAttachment> updateAdapter;
    public final EntityInsertionAdapter<MessageAttachment> insertionAdapter;
    public final SharedSQLiteStatement deleteByMessageIdStatement;
    public final RoomDatabase db;

    public MessageAttachmentDao(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<MessageAttachment>(__db) {
            @Override
            public String b() {
                // A duplicate pair is ignored rather than rejected, and the insert then reports
                // -1.
                return "INSERT OR IGNORE INTO `message_attachment` (`messageId`,`attachmentId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageAttachment value) {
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
            public String b() {
                // Key columns are set and matched with the same values, so this cannot move a link
                // to another pair.
                return "UPDATE OR ABORT `message_attachment` SET `messageId` = ?,`attachmentId` = ? WHERE `messageId` = ? AND `attachmentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageAttachment value) {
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
        // The shared statements are compiled once and reused. Each use must hand its statement
        // back with release, which the delete methods do in finally.
        this.deleteByMessageIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String b() {
                return  "DELETE FROM message_attachment WHERE messageId= ?";
            }
        };
        this.deleteByAttachmentIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String b() {
                return  "DELETE FROM message_attachment WHERE attachmentId= ?";
            }
        };
    }

    @Override
    public long insertAndReturnId(MessageAttachment insertEntity) {
        this.db.b();
        this.db.a();
        this.db.i();
        try {
            long insertAndReturnIdResult = this.insertionAdapter.f(insertEntity);
            this.db.n();
            return insertAndReturnIdResult;
        } finally {
            this.db.j();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends MessageAttachment> insertEntities) {
        this.db.b();
        this.db.a();
        this.db.i();
        try {
            List<Long> insertAllResult = this.insertionAdapter.g(insertEntities);
            this.db.n();
            return insertAllResult;
        } finally {
            this.db.j();
        }
    }

    @Override
    public void update(MessageAttachment updateEntity) {
        this.db.b();
        this.db.a();
        this.db.i();
        try {
            this.updateAdapter.handle(updateEntity);
            this.db.n();
        } finally {
            this.db.j();
        }
    }

    @Override
    public void updateAll(List<? extends MessageAttachment> updateEntities) {
        this.db.b();
        this.db.a();
        this.db.i();
        try {
            this.updateAdapter.handleMultiple(updateEntities);
            this.db.n();
        } finally {
            this.db.j();
        }
    }

    @Override
    public MessageAttachment upsert(MessageAttachment entity) {
        // One outer transaction wraps the insert and the update. Their own nested transactions
        // then commit or fail together with it.
        this.db.a();
        this.db.i();
        try {
            // An ignored insert (-1) means the row exists, so update it instead
            if (insertAndReturnId(entity) == -1) {
                update(entity);
            }
            this.db.n();
            return entity;
        } finally {
            this.db.j();
        }
    }

    @Override
    public int deleteByAttachmentId(String attachmentId) {
        this.db.b();
        // The statement is bound before the transaction opens. A null id binds NULL, and
        // messageId= NULL matches no row, so the count is 0.
        SupportSQLiteStatement _stmt = this.deleteByAttachmentIdStatement.a();
        if (attachmentId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, attachmentId);
        }
        this.db.a();
        this.db.i();
        try {
            // Returns the number of rows deleted.
            int count2 = _stmt.L();
            this.db.n();
            return count2;
        } finally {
            this.db.j();
            // Released after the transaction ends, so the statement is handed back even when the
            // delete throws.
            this.deleteByAttachmentIdStatement.release(_stmt);
        }
    }

    @Override
    public int deleteByMessageId(String messageId) {
        this.db.b();
        SupportSQLiteStatement _stmt = this.deleteByMessageIdStatement.a();
        if (messageId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, messageId);
        }
        this.db.a();
        this.db.i();
        try {
            int count2 = _stmt.L();
            this.db.n();
            return count2;
        } finally {
            this.db.j();
            this.deleteByMessageIdStatement.release(_stmt);
        }
    }
}
