/*
 * Stores and updates Sender rows in the `sender` table through Room. The constructor builds two
 * statement adapters over one RoomDatabase. One runs INSERT OR IGNORE and the other runs UPDATE OR
 * ABORT matched on id. Both bind the same eleven columns in the same order, storing booleans as
 * 0/1 and turning image URLs into one string through the shared ModelSerializer. Each insert and
 * update method checks the calling context, opens a transaction, runs an adapter, marks success
 * and ends the transaction in finally, so a thrown exception rolls the write back. Deletion
 * instead runs a raw DELETE statement by id.
 */
package app.persistence.dao;

import app.chat.storage.ModelSerializer;
import app.model.Sender;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SenderDao_Impl extends ChatDao {
    /**
     * Shared by both adapters and every method, and every transaction here begins and ends on it.
     */
    public final RoomDatabase database;
    /**
     * Both bind methods use this to turn imageUrls into the single text value for column 9, which
     * has no null branch, unlike the other text columns.
     */
    public final ModelSerializer modelSerializer = new ModelSerializer();
    /**
     * Because of OR IGNORE, a Sender whose id already exists is skipped and the existing row is
     * left unchanged.
     */
    public final EntityInsertionAdapter<Sender> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Sender> updateAdapter;

    public SenderDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        new AtomicBoolean(false);
        // Placeholders are 1-based and follow the column list in createQuery, so reordering
        // columns there means changing every bind index here.
        this.insertionAdapter = new EntityInsertionAdapter<Sender>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `sender` (`id`,`slug`,`created`,`modified`,`displayName`,`displayNameInitials`,`color`,`senderIsPublic`,`imageUrls`,`typeName`,`externalWorkspaceMember`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Sender presentCall) {
                Sender call = presentCall;
                String id = call.id;
                // Each nullable String is bound with bindNull when absent, so a missing value is
                // stored as SQL NULL.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String slug = call.slug;
                if (slug == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, slug);
                }
                // created and modified are primitive longs, so they are bound with no null check.
                statement.bindLong(3, call.created);
                statement.bindLong(4, call.modified);
                String displayName = call.displayName;
                if (displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, displayName);
                }
                String displayNameInitials = call.displayNameInitials;
                if (displayNameInitials == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, displayNameInitials);
                }
                String color = call.color;
                if (color == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, color);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(8, (long) (call.senderIsPublic ? 1 : 0));
                statement.bindString(9, SenderDao_Impl.this.modelSerializer.serializeImageUrls(call.imageUrls));
                String typeName = call.typeName;
                if (typeName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, typeName);
                }
                // externalWorkspaceMember is a nullable Boolean with three states: null binds
                // NULL, TRUE binds 1 and FALSE binds 0, so FALSE stays distinct from unknown.
                Integer valueOf = call.externalWorkspaceMember == null ? null : Integer.valueOf(call.externalWorkspaceMember.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) valueOf.intValue());
                }
            }
        };
        // Binds the same eleven values as the insert adapter, then binds id again at placeholder
        // 12 for the WHERE clause, so the SET rewrites id with the value it already has.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Sender>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `sender` SET `id` = ?,`slug` = ?,`created` = ?,`modified` = ?,`displayName` = ?,`displayNameInitials` = ?,`color` = ?,`senderIsPublic` = ?,`imageUrls` = ?,`typeName` = ?,`externalWorkspaceMember` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Sender presentCall) {
                Sender call = presentCall;
                String id = call.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String slug = call.slug;
                if (slug == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, slug);
                }
                statement.bindLong(3, call.created);
                statement.bindLong(4, call.modified);
                String displayName = call.displayName;
                if (displayName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, displayName);
                }
                String displayNameInitials = call.displayNameInitials;
                if (displayNameInitials == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, displayNameInitials);
                }
                String color = call.color;
                if (color == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, color);
                }
                statement.bindLong(8, (long) (call.senderIsPublic ? 1 : 0));
                statement.bindString(9, SenderDao_Impl.this.modelSerializer.serializeImageUrls(call.imageUrls));
                String typeName = call.typeName;
                if (typeName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, typeName);
                }
                Integer valueOf = call.externalWorkspaceMember == null ? null : Integer.valueOf(call.externalWorkspaceMember.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) valueOf.intValue());
                }
                // WHERE clause key
                String whereId = call.id;
                // With a null id, `id` = NULL is never true in SQL, so the update matches no row
                // and changes nothing.
                if (whereId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, whereId);
                }
            }
        };
    }

    @Override
    public long insert(Sender s) {
        Sender call = (Sender) s;
        // Room guards that throw before any transaction opens if the call comes from the main
        // thread or from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns the new row id; when OR IGNORE skips a duplicate, no row is inserted and the
            // returned id is -1.
            long i = this.insertionAdapter.insertAndReturnId(call);
            // Must come before endTransaction for the commit; if the adapter throws, finally ends
            // the transaction without it and the insert is rolled back.
            this.database.setTransactionSuccessful();
            return i;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends Sender> wComponents) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns one id per input in list order, with -1 for skipped duplicates, and a
            // failure on any row rolls back the whole batch.
            List<Long> insertAndReturnIdsList = this.insertionAdapter.insertAndReturnIdsList(wComponents);
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Sender s) {
        Sender call = (Sender) s;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of affected rows, which is discarded here, so an update
            // that matches nothing is not reported.
            this.updateAdapter.handle(call);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends Sender> wComponents) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Every Sender in the list is updated inside this one transaction, so they are applied
            // together or not at all.
            this.updateAdapter.handleMultiple(wComponents);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Sender> upsertAll(List<? extends Sender> list) {
        // Unlike the other writes there is no suspending-transaction check; the superclass
        // upsertAll runs inside this transaction, so its writes commit or roll back together.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            super.upsertAll(list);
            this.database.setTransactionSuccessful();
            // Returns the caller's own list cast to List<Sender>, not rows read back from the
            // table.
            return (List<Sender>) list;
        } finally {
            this.database.endTransaction();
        }
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Sender item) {
        return RowDeletion.delete(database, "DELETE FROM `sender` WHERE `id` = ?", item.id);
    }
}
