package app.persistence.dao;

import app.viewmodel.callbacks.EntityDeletionOrUpdateAdapter;
import app.viewmodel.callbacks.EntityInsertionAdapter;
import app.viewmodel.callbacks.RoomDatabase;
import h1.SupportSQLiteStatement;
import app.model.SendChannelRead;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores which contact has read which channel; the pair (channelId, contactId) is the row identity
 * used by both the insert and the update.
 */
public final class SendChannelReadDao extends ReminderDao {
    public final EntityDeletionOrUpdateAdapter<SendChannelRead> updateAdapter;
    public final RoomDatabase db;
    public final EntityInsertionAdapter<SendChannelRead> insertionAdapter;

    public SendChannelReadDao(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<SendChannelRead>(__db) {
            @Override
            public String b() {
                // OR IGNORE turns a duplicate pair into a no-op instead of an error, so callers
                // must read the returned row id to tell whether a row was written.
                return "INSERT OR IGNORE INTO `send_channel_read` (`channelId`,`contactId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SendChannelRead value) {
                // Nulls are bound explicitly because a prepared statement keeps earlier bindings;
                // skipping the bind would reuse the previous entity's value.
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
            public String b() {
                // The key columns are both set and matched, so the entity's current values are
                // used as the match key. An update can only rewrite a row to the values it already
                // has.
                return "UPDATE OR ABORT `send_channel_read` SET `channelId` = ?,`contactId` = ? WHERE `channelId` = ? AND `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SendChannelRead value) {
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
                // Slots 3 and 4 repeat the key for the WHERE clause and must stay in the same
                // order as the placeholders.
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
    public long insertAndReturnId(SendChannelRead insertEntity) {
        // The transaction is opened only after this call has run; j() in the finally block always
        // ends it. Without the earlier n() call the work is not kept.
        this.db.b();
        this.db.a();
        this.db.i();
        try {
            long insertAndReturnIdResult = this.insertionAdapter.f(insertEntity);
            // Marks success before the finally block ends the transaction. An exception from the
            // insert skips it, so nothing is kept.
            this.db.n();
            return insertAndReturnIdResult;
        } finally {
            this.db.j();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends SendChannelRead> insertEntities) {
        this.db.b();
        this.db.a();
        this.db.i();
        try {
            // The whole list is inserted in one transaction, so a failure part way keeps none of
            // it. Ignored duplicates still appear in the result, one id per entity.
            List<Long> insertAllResult = this.insertionAdapter.g(insertEntities);
            this.db.n();
            return insertAllResult;
        } finally {
            this.db.j();
        }
    }

    @Override
    public void update(SendChannelRead updateEntity) {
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
    public void updateAll(List<? extends SendChannelRead> updateEntities) {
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
}
