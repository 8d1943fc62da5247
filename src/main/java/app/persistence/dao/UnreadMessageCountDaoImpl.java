package app.persistence.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.UnreadMessageCount;
import io.reactivex.Observable;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of PollDao over the table unread_message_count.
 */
public final class UnreadMessageCountDaoImpl extends PollDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<UnreadMessageCount> __insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<UnreadMessageCount> __updateAdapter;
    public final EntityDeletionOrUpdateAdapter<UnreadMessageCount> __deletionAdapter;
    public final SharedSQLiteStatement __preparedStmtOfClosePoll;

    public UnreadMessageCountDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<UnreadMessageCount>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `unread_message_count` (`channelId`,`contactId`,`count`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnreadMessageCount value) {
                statement.bindString(1, value.getChannelId());
                statement.bindString(2, value.getContactId());
                statement.bindLong(3, value.getCount());
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<UnreadMessageCount>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `unread_message_count` SET `channelId` = ?,`contactId` = ?,`count` = ? WHERE `channelId` = ? AND `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnreadMessageCount value) {
                statement.bindString(1, value.getChannelId());
                statement.bindString(2, value.getContactId());
                statement.bindLong(3, value.getCount());
                statement.bindString(4, value.getChannelId());
                statement.bindString(5, value.getContactId());
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<UnreadMessageCount>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `unread_message_count` WHERE `channelId` = ? AND `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnreadMessageCount value) {
                statement.bindString(1, value.getChannelId());
                statement.bindString(2, value.getContactId());
            }
        };
        this.__preparedStmtOfClosePoll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update poll set active = 0 where id = ?";
            }
        };
    }

    @Override
    public long insert(final UnreadMessageCount item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapter.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends UnreadMessageCount> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapter.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final UnreadMessageCount item) {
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
    public void updateAll(final List<? extends UnreadMessageCount> items) {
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
    public int delete(final UnreadMessageCount item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _result = __deletionAdapter.handle(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object closePoll(final String id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClosePoll.acquire();
                _stmt.bindString(1, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClosePoll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Observable<UnreadMessageCount> observePollResult(final String id, final String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) as count, userVote from vote where pollId = ? and userVote = ?", 2);
        _statement.bindString(1, id);
        _statement.bindString(2, key);
        return RxRoom.createObservable(__db, new String[]{"vote"}, new Callable<UnreadMessageCount>() {
            @Override
            public UnreadMessageCount call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndex(_cursor, "channelId");
                    final int _cursorIndexOfContactId = CursorUtil.getColumnIndex(_cursor, "contactId");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndex(_cursor, "count");
                    UnreadMessageCount _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new UnreadMessageCount(
                                _cursorIndexOfChannelId == -1 ? "" : _cursor.getString(_cursorIndexOfChannelId),
                                _cursorIndexOfContactId == -1 ? "" : _cursor.getString(_cursorIndexOfContactId),
                                _cursorIndexOfCount == -1 ? 0L : _cursor.getLong(_cursorIndexOfCount));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Long> observeVotes(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select NULLIF(userVote, '') from vote where pollId = ?", 1);
        _statement.bindString(1, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"vote"}, false, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Long _result = null;
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getLong(0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
