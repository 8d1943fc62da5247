package app.persistence.dao;

import app.model.ChannelPinned;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room DAO for channel_pin rows keyed by channelId; every write runs inside its own transaction
 * that commits only if no exception escapes.
 */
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
                // OR IGNORE makes an insert of an existing channelId a no-op reporting row id -1
                // instead of throwing, which upsert relies on.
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
                // The WHERE key is bound from the same channelId as the SET value, so an update
                // can change pinned but never move a row to another id.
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
                String str2 = value.channelId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
            }
        };
        this.delete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM channel_pin WHERE channelId = ?";
            }
        };
    }

    @Override
    public long insertAndReturnId(ChannelPinned subscriber) {
        // Order matters: begin the transaction, mark success only after the write, and end it in
        // finally so a throw rolls back.
        this.__db.b();
        this.__db.a();
        this.__db.i();
        try {
            long _result = this.__insertionAdapterOfChannelPinned.f(subscriber);
            this.__db.n();
            return _result;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public List<Long> insertAllAndReturnIds(List<? extends ChannelPinned> subscribers) {
        this.__db.b();
        this.__db.a();
        this.__db.i();
        try {
            List<Long> _result = this.__insertionAdapterOfChannelPinned.g(subscribers);
            this.__db.n();
            return _result;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void update(ChannelPinned subscriber) {
        this.__db.b();
        this.__db.a();
        this.__db.i();
        try {
            this.__updateAdapterOfChannelPinned.e(subscriber);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void updateAll(List<? extends ChannelPinned> subscribers) {
        this.__db.b();
        this.__db.a();
        this.__db.i();
        try {
            this.__updateAdapterOfChannelPinned.f(subscribers);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public ChannelPinned upsert(ChannelPinned subscriber) {
        // The outer transaction makes the insert and fallback update atomic; the nested calls join
        // it rather than committing separately.
        this.__db.a();
        this.__db.i();
        try {
            // Minus one means the row already existed and was ignored, so the existing row is
            // updated to this value.
            if (insertAndReturnId(subscriber) == -1) {
                update(subscriber);
            }
            this.__db.n();
            return subscriber;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void deleteByChannelId(String channelId) {
        this.__db.b();
        // The shared statement is reused across calls and must be released in finally, after the
        // transaction ends, so the next caller can acquire it.
        SupportSQLiteStatement _stmt = this.delete.acquire();
        if (channelId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, channelId);
        }
        this.__db.a();
        this.__db.i();
        try {
            _stmt.L();
            this.__db.n();
        } finally {
            this.__db.j();
            this.delete.release(_stmt);
        }
    }
}
