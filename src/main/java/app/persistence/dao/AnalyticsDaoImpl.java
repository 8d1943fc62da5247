/*
 * Maps AnalyticsEntity objects to rows of the analytics_data table through Room. Two statement
 * adapters bind an entity's five fields in column order, and the DAO methods wrap them in
 * transactions. The blocking insert and update methods check that they are off the main thread and
 * outside a suspending transaction, then commit only if the adapter call returns without throwing.
 * getAll and markSent suspend through CoroutinesRoom and form a send cycle: getAll reads the rows
 * not yet sent, and markSent flags a set of ids as sent with one timestamp, so those rows drop out
 * of the next getAll.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.storage.ModelSerializer;
import app.model.AnalyticsEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.quaranix.messenger.android.io.model.send.AnalyticsEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every statement runs against the one RoomDatabase passed in, which both adapters capture when
 * the constructor builds them.
 */
public final class AnalyticsDaoImpl extends ReceiptDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AnalyticsEntity> insertionAdapter;
    public final ModelSerializer converters = new ModelSerializer();
    public final EntityDeletionOrUpdateAdapter<AnalyticsEntity> updateAdapter;

    public AnalyticsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<AnalyticsEntity>(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, AnalyticsEntity analyticsEntity) {
                AnalyticsEntity analyticsEntity2 = analyticsEntity;
                String str = analyticsEntity2.getId();
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                supportSQLiteStatement.bindLong(2, analyticsEntity2.getEventTime());
                AnalyticsDaoImpl.this.converters.getClass();
                AnalyticsEventType analyticsEventType = analyticsEntity2.getEventType();
                // A null event type throws NullPointerException here, while binding, so the insert
                // fails before any row is written.
                Objects.requireNonNull(analyticsEventType);
                String name = analyticsEventType.name();
                if (name == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, name);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll reads
                // any non-zero value back as true.
                supportSQLiteStatement.bindLong(4, analyticsEntity2.getSentToServer() ? 1L : 0L);
                supportSQLiteStatement.bindLong(5, analyticsEntity2.getSentToServerDate());
            }

            @Override
            public final String createQuery() {
                // With OR IGNORE, a row that breaks a uniqueness constraint, such as a repeated
                // id, is skipped without error, and insertAndReturnId returns -1 for it instead of
                // a row id.
                return "INSERT OR IGNORE INTO `analytics_data` (`id`,`eventTime`,`eventType`,`sentToServer`,`sentToServerDate`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AnalyticsEntity>(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, AnalyticsEntity analyticsEntity) {
                AnalyticsEntity analyticsEntity2 = analyticsEntity;
                String str = analyticsEntity2.getId();
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                supportSQLiteStatement.bindLong(2, analyticsEntity2.getEventTime());
                AnalyticsDaoImpl.this.converters.getClass();
                AnalyticsEventType analyticsEventType = analyticsEntity2.getEventType();
                Objects.requireNonNull(analyticsEventType);
                String name = analyticsEventType.name();
                if (name == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, name);
                }
                supportSQLiteStatement.bindLong(4, analyticsEntity2.getSentToServer() ? 1L : 0L);
                supportSQLiteStatement.bindLong(5, analyticsEntity2.getSentToServerDate());
                String str2 = analyticsEntity2.getId();
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, str2);
                }
            }

            @Override
            public final String createQuery() {
                // With OR ABORT, a constraint failure throws, leaves update or updateAll before
                // setTransactionSuccessful, and so rolls back the surrounding transaction.
                return "UPDATE OR ABORT `analytics_data` SET `id` = ?,`eventTime` = ?,`eventType` = ?,`sentToServer` = ?,`sentToServerDate` = ? WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public final long insert(AnalyticsEntity analyticsEntity) {
        AnalyticsEntity analyticsEntity2 = analyticsEntity;
        // Fails fast when called inside a suspending Room transaction, which this blocking method
        // cannot join.
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            long f = this.insertionAdapter.insertAndReturnId(analyticsEntity2);
            // Marks the transaction to commit; if the insert throws, this line is skipped and
            // endTransaction rolls back.
            this.database.setTransactionSuccessful();
            return f;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<Long> insertAll(List<? extends AnalyticsEntity> list) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // All inserts share one transaction, so one thrown failure rolls back the whole list.
            // The result holds one id per entity in input order, with -1 where OR IGNORE skipped a
            // row; for example, two new entities and one repeated id give [idA, idB, -1].
            List<Long> g = this.insertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return g;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(AnalyticsEntity analyticsEntity) {
        AnalyticsEntity analyticsEntity2 = analyticsEntity;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // handle returns the count of changed rows, which is dropped here; an entity whose id
            // matches no row changes nothing and raises no error.
            this.updateAdapter.handle(analyticsEntity2);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateAll(List<? extends AnalyticsEntity> list) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // Each entity is updated in turn inside the single transaction, so a constraint
            // failure on any one of them also undoes the ones before it.
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object getAll(Continuation<? super List<AnalyticsEntity>> continuation) {
        // Only rows with sentToServer 0 are returned; the query has no arguments, hence the size
        // of 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM analytics_data WHERE sentToServer = 0", 0);
        // false runs the read without a transaction, and the CancellationSignal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<AnalyticsEntity>>() {
            @Override
            public final List<AnalyticsEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(AnalyticsDaoImpl.this.database, query, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop, so the mapping
                    // does not rely on the column order of SELECT *; a missing column throws
                    // IllegalArgumentException.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int eventTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTime");
                    int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                    int sentToServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToServer");
                    int sentToServerDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sentToServerDate");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String eventTypeName = null;
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        long eventTime = cursor.getLong(eventTimeIndex);
                        if (!cursor.isNull(eventTypeIndex)) {
                            eventTypeName = cursor.getString(eventTypeIndex);
                        }
                        AnalyticsDaoImpl.this.converters.getClass();
                        // Missing or unknown event types fall back to TIMELINE_ITEM
                        AnalyticsEventType analyticsEventType = null;
                        if (eventTypeName != null) {
                            try {
                                // Example: a stored "FOO" that is not a constant makes valueOf
                                // throw IllegalArgumentException, so that row reads as
                                // TIMELINE_ITEM; a null column skips this block and is caught by
                                // the check below.
                                analyticsEventType = AnalyticsEventType.valueOf(eventTypeName);
                            } catch (Exception unused) {
                                analyticsEventType = AnalyticsEventType.TIMELINE_ITEM;
                            }
                        }
                        if (analyticsEventType == null) {
                            analyticsEventType = AnalyticsEventType.TIMELINE_ITEM;
                        }
                        arrayList.add(new AnalyticsEntity(id, eventTime, analyticsEventType, cursor.getInt(sentToServerIndex) != 0, cursor.getLong(sentToServerDateIndex)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the pooled query released even when a row fails to
                    // map.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object markSent(final List<String> list, final long sentToServerDate, Continuation<? super Unit> continuation) {
        // true runs the callable inside a transaction on Room's executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The SQL is built on each call because the IN list needs one placeholder per id.
                // Example: three ids give "UPDATE analytics_data SET sentToServer=1,
                // sentToServerDate =? WHERE id in (?,?,?) ", with the date at index 1 and the ids
                // at 2, 3 and 4.
                StringBuilder builder = new StringBuilder().append("UPDATE analytics_data SET sentToServer=1, sentToServerDate =").append("?").append(" WHERE id in (");
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(") ");
                SupportSQLiteStatement statement = AnalyticsDaoImpl.this.database.compileStatement(builder.toString());
                statement.bindLong(1, sentToServerDate);
                // Ids start at index 2 because index 1 holds the timestamp.
                int i = 2;
                for (String str : list) {
                    if (str == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, str);
                    }
                    i++;
                }
                AnalyticsDaoImpl.this.database.assertNotMainThread();
                AnalyticsDaoImpl.this.database.beginTransaction();
                try {
                    // Every matching row gets the same sentToServerDate, and ids that match no row
                    // are passed over.
                    statement.executeUpdateDelete();
                    AnalyticsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AnalyticsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final AnalyticsEntity item) {
        return RowDeletion.delete(database, "DELETE FROM `analytics_data` WHERE `id` = ?", item.getId());
    }
}
