/*
 * Stores ChannelContact rows in the channel_contact table, where each row is matched by its
 * channelId and contactId pair, through Room insertion, update and deletion adapters built once in
 * the constructor. Every public write runs in its own transaction: begin, run the adapter or
 * statement, mark it successful, then end it in a finally block, so a thrown error rolls that call
 * back. discardDraft instead uses a shared prepared statement on the message table, which is
 * acquired, bound and released around each call.
 */
package app.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.ChannelContact;
import java.util.List;

/**
 * Room-style implementation of DraftDao over the table channel_contact.
 */
public final class ChannelContactDaoImpl extends DraftDao {
    /**
     * The database that all adapters and statements run against; it also supplies the begin,
     * success and end calls that wrap each write.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ChannelContact> __insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ChannelContact> __updateAdapter;
    public final EntityDeletionOrUpdateAdapter<ChannelContact> __deletionAdapter;
    /**
     * One compiled statement reused by every discardDraft call; each call acquires it and has to
     * release it before the next caller can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDiscardDraft;

    public ChannelContactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR IGNORE leaves a row whose key pair already exists unchanged, and the insert
        // reports -1 for it instead of failing.
        this.__insertionAdapter = new EntityInsertionAdapter<ChannelContact>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `channel_contact` (`channelId`,`contactId`,`active`,`deleted`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelContact value) {
                statement.bindString(1, value.getChannelId());
                statement.bindString(2, value.getContactId());
                // A null active flag is stored as NULL, true as 1 and false as 0; the deleted flag
                // at parameter 4 follows the same rule.
                if (value.getActive() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getActive() ? 1 : 0);
                }
                if (value.getDeleted() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getDeleted() ? 1 : 0);
                }
            }
        };
        // Rewrites all four columns of the row that has the item's own key pair. An item with no
        // matching row changes nothing, and OR ABORT fails the statement on a constraint conflict.
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ChannelContact>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `channel_contact` SET `channelId` = ?,`contactId` = ?,`active` = ?,`deleted` = ? WHERE `channelId` = ? AND `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelContact value) {
                statement.bindString(1, value.getChannelId());
                statement.bindString(2, value.getContactId());
                if (value.getActive() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getActive() ? 1 : 0);
                }
                if (value.getDeleted() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getDeleted() ? 1 : 0);
                }
                // The WHERE keys come from the same object as the SET values, so an update cannot
                // move a row to a new key pair.
                statement.bindString(5, value.getChannelId());
                statement.bindString(6, value.getContactId());
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<ChannelContact>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `channel_contact` WHERE `channelId` = ? AND `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelContact value) {
                statement.bindString(1, value.getChannelId());
                statement.bindString(2, value.getContactId());
            }
        };
        this.__preparedStmtOfDiscardDraft = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update message set message = '' where id = ?";
            }
        };
    }

    @Override
    public long insert(final ChannelContact item) {
        // Room throws here if the call is made inside a suspending transaction, where this
        // blocking transaction could not take part.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The result is the new row id, or -1 when the key pair already existed and the insert
            // was ignored.
            long _result = __insertionAdapter.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends ChannelContact> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Ids come back in input order, one per item, with -1 for each ignored item; the whole
            // list commits or rolls back together.
            List<Long> _result = __insertionAdapter.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ChannelContact item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends ChannelContact> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final ChannelContact item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of rows removed, which is 0 when no row has the item's key pair.
            int _result = __deletionAdapter.handle(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void discardDraft(final String id) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction begins and released after endTransaction,
        // so it is freed even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDiscardDraft.acquire();
        _stmt.bindString(1, id);
        __db.beginTransaction();
        try {
            // Blanks the text of the matching message row rather than deleting the row; an unknown
            // id changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDiscardDraft.release(_stmt);
        }
    }

}
