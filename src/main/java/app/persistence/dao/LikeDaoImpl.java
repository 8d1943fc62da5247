/*
 * Reads and writes likes in the like table with Room, where a like is keyed by senderId together
 * with targetId. Inserts skip rows that conflict, and updates rewrite the row that matches both
 * key values. insert, insertAll, update, updateAll and upsertAll each run in a transaction off the
 * main thread. Reads either count the likes on one target through a suspending query or page them
 * newest first through LikeDataSource, which borrows this DAO's imageUrls converter to rebuild
 * each row.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.storage.TypeConverters;

import app.model.Like;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LikeDaoImpl extends LikeDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Like> __insertionAdapterOfLike;
    public final EntityDeletionOrUpdateAdapter<Like> __updateAdapterOfLike;
    /**
     * A single converter instance serves binding here and row conversion in LikeDataSource, which
     * reaches it through its owner field, so imageUrls is encoded and decoded by the same pair of
     * methods.
     */
    public final TypeConverters imageUrlsConverter = new TypeConverters();

    public LikeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLike = new EntityInsertionAdapter<Like>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders, bound in column order by bind below. A like whose key
                // already exists is skipped, and insert then returns -1.
                return "INSERT OR IGNORE INTO `like` (`senderId`,`senderSlug`,`senderDisplayName`,`senderType`,`imageUrls`,`senderInitials`,`senderColor`,`created`,`modified`,`targetId`,`targetType`,`isPublic`,`externalWorkspaceMember`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Like value) {
                // Each nullable String field goes through bindNull when it is null, so every
                // placeholder is bound to either text or SQL NULL.
                String str = value.senderId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = value.senderSlug;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                String str3 = value.senderDisplayName;
                if (str3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str3);
                }
                String str4 = value.senderType;
                if (str4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str4);
                }
                // imageUrls is stored as the single string the converter produces, in column 5
                // between senderType and senderInitials.
                statement.bindString(5, LikeDaoImpl.this.imageUrlsConverter.fromImageUrls(value.imageUrls));
                String str5 = value.senderInitials;
                if (str5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str5);
                }
                String str6 = value.senderColor;
                if (str6 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str6);
                }
                // created and modified are stored as plain longs, and LikeDataSource reads them
                // back with getLong.
                statement.bindLong(8, value.created);
                statement.bindLong(9, value.modified);
                String str7 = value.targetId;
                if (str7 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str7);
                }
                String str8 = value.targetType;
                if (str8 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str8);
                }
                // Booleans are stored as 1 or 0, and LikeDataSource turns them back with a
                // non-zero test, so true round-trips as 1 and false as 0.
                statement.bindLong(12, value.isPublic ? 1L : 0L);
                statement.bindLong(13, value.externalWorkspaceMember ? 1L : 0L);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfLike = new EntityDeletionOrUpdateAdapter<Like>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation undoes this statement and raises an error
                // instead of being ignored.
                return "UPDATE OR ABORT `like` SET `senderId` = ?,`senderSlug` = ?,`senderDisplayName` = ?,`senderType` = ?,`imageUrls` = ?,`senderInitials` = ?,`senderColor` = ?,`created` = ?,`modified` = ?,`targetId` = ?,`targetType` = ?,`isPublic` = ?,`externalWorkspaceMember` = ? WHERE `senderId` = ? AND `targetId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Like value) {
                String str = value.senderId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = value.senderSlug;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                String str3 = value.senderDisplayName;
                if (str3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str3);
                }
                String str4 = value.senderType;
                if (str4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str4);
                }
                statement.bindString(5, LikeDaoImpl.this.imageUrlsConverter.fromImageUrls(value.imageUrls));
                String str5 = value.senderInitials;
                if (str5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str5);
                }
                String str6 = value.senderColor;
                if (str6 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str6);
                }
                statement.bindLong(8, value.created);
                statement.bindLong(9, value.modified);
                String str7 = value.targetId;
                if (str7 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str7);
                }
                String str8 = value.targetType;
                if (str8 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str8);
                }
                statement.bindLong(12, value.isPublic ? 1L : 0L);
                statement.bindLong(13, value.externalWorkspaceMember ? 1L : 0L);
                // Indexes 14 and 15 repeat senderId and targetId as the WHERE key. Because they
                // come from the same object as indexes 1 and 10, an update rewrites the matching
                // row in place and cannot change which sender and target the row belongs to.
                // Example: a like from s1 on t1 updates only the row keyed (s1, t1).
                String str9 = value.senderId;
                if (str9 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str9);
                }
                String str10 = value.targetId;
                if (str10 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str10);
                }
            }
        };
    }

    @Override
    public long insert(Like subscriber) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Returns the row id of the new row, or -1 when OR IGNORE skipped a like whose key
            // already exists.
            long _result = this.__insertionAdapterOfLike.insertAndReturnId(subscriber);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends Like> subscribers) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Ids follow input order, with -1 for each skipped like.
            List<Long> _result = this.__insertionAdapterOfLike.insertAndReturnIdsList(subscribers);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Like subscriber) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // A like whose key matches no row changes nothing and does not fail.
            this.__updateAdapterOfLike.handle(subscriber);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends Like> subscribers) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfLike.handleMultiple(subscribers);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Like> upsertAll(List<? extends Like> subscribers) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The base class's upsert logic runs inside this one transaction, so any writes it
            // makes commit together when it returns normally and are rolled back when it throws.
            super.upsertAll(subscribers);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        // Returns the caller's list unchanged, cast to List<Like>; no rows are read back from the
        // table.
        return (List<Like>) subscribers;
    }

    @Override
    public Object countByTarget(String targetId, String targetType, Continuation<? super Integer> continuation) {
        String _sql = "SELECT COUNT(*) FROM like WHERE targetId = ? AND targetType = ?";
        // This is a pooled query with two bind slots. It must be released, which the callable's
        // finally block does after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, targetId);
        _statement.bindString(2, targetType);
        // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can also
        // cancel the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument means the count query is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(LikeDaoImpl.this.__db, _statement, false, null);
                try {
                    // COUNT(*) yields exactly one row, so a target with no likes gives 0, not
                    // null, and a target with three likes gives 3. _result stays null only when
                    // the cursor has no row or holds NULL in column 0.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled statement is released, on success and
                    // on exception alike.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, Like> pagedByTarget(String targetId, String targetType) {
        // Orders likes newest first. LimitOffsetDataSource then runs this query one page at a time
        // using a limit and an offset.
        String _sql = "SELECT * FROM like WHERE targetId = ? AND targetType = ? ORDER BY created DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, targetId);
        _statement.bindString(2, targetType);
        // Every DataSource this factory creates shares the one bound statement acquired above, and
        // paging creates a fresh DataSource after each invalidation.
        return new DataSource.Factory<Integer, Like>() {
            @Override
            public DataSource create() {
                // Passing the table name "like" lets Room invalidate the data source whenever that
                // table changes, so the paged list reloads.
                return new LikeDataSource(LikeDaoImpl.this, LikeDaoImpl.this.__db, _statement, false, true, "like");
            }
        };
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Like item) {
        return RowDeletion.delete(__db, "DELETE FROM `like` WHERE `senderId` = ? AND `targetId` = ?", item.senderId, item.targetId);
    }
}
