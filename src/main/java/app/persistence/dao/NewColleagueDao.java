/*
 * Stores and queries the newColleagues table, which records when each colleague joined (joinedTs)
 * and whether the user has seen them (userHasSeen), and links those rows to full Contact records
 * for paging. Synchronous insert and update methods run Room adapters inside transactions.
 * deleteAll, deleteById and markAllSeen are suspend-style calls that run a reusable
 * SharedSQLiteStatement through CoroutinesRoom, and each statement is acquired and released in
 * pairs so Room can reuse it. pagedSince builds a paging factory over a join with the contact
 * table, and observeCount exposes a LiveData count of unseen rows that re-runs whenever
 * newColleagues changes.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.Contact;
import app.model.NewColleague;
import app.chat.storage.ModelSerializer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO bound to one RoomDatabase; every call on this instance reuses the adapters and shared
 * statements built in the constructor.
 */
public final class NewColleagueDao extends NotificationDao {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final androidx.room.RoomDatabase database;

    public final ModelSerializer modelSerializer;

    public final androidx.room.EntityInsertionAdapter<NewColleague> insertionAdapter;

    public final androidx.room.EntityDeletionOrUpdateAdapter<NewColleague> updateAdapter;

    public final androidx.room.SharedSQLiteStatement markAllSeenStatement;

    public final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public final androidx.room.SharedSQLiteStatement deleteByIdStatement;

    public NewColleagueDao(androidx.room.RoomDatabase roomDatabase) {
        modelSerializer = new ModelSerializer();
        database = roomDatabase;
        // With INSERT OR IGNORE, an existing row with the same id is kept and the new one is
        // dropped. joinedTs is bound as a long and userHasSeen as 1 or 0, while each other field
        // is bound as text or SQL NULL.
        insertionAdapter = new androidx.room.EntityInsertionAdapter<NewColleague>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `newColleagues` (`id`,`joinedTs`,`firstName`,`lastName`,`email`,`color`,`avatar`,`displayName`,`displayNameInitials`,`userHasSeen`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NewColleague entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                statement.bindLong(2, entity.joinedTs);
                if (entity.firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.lastName);
                }
                if (entity.email == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.email);
                }
                if (entity.color == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.color);
                }
                if (entity.avatar == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.avatar);
                }
                if (entity.displayName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.displayName);
                }
                if (entity.displayNameInitials == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.displayNameInitials);
                }
                statement.bindLong(10, entity.userHasSeen ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        // The id fills both slot 1 and the WHERE slot 11, so an update rewrites every other column
        // of the matching row but keeps its key; an id with no row updates nothing.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<NewColleague>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `newColleagues` SET `id` = ?,`joinedTs` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`color` = ?,`avatar` = ?,`displayName` = ?,`displayNameInitials` = ?,`userHasSeen` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NewColleague entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                statement.bindLong(2, entity.joinedTs);
                if (entity.firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.lastName);
                }
                if (entity.email == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.email);
                }
                if (entity.color == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.color);
                }
                if (entity.avatar == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.avatar);
                }
                if (entity.displayName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.displayName);
                }
                if (entity.displayNameInitials == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.displayNameInitials);
                }
                statement.bindLong(10, entity.userHasSeen ? 1 : 0);
                if (entity.id == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.id);
                }
            }
        };
        // There is no WHERE clause, so every row is set to seen, including rows that were already
        // seen.
        this.markAllSeenStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE newColleagues SET userHasSeen = 1";
            }
        };
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM newColleagues";
            }
        };
        // deleteById binds the single ? on each call before the statement runs.
        this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM newColleagues WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(final NewColleague newColleague) {
        // Same guard and commit pattern as the other writes: refused on the main thread or inside
        // a suspending transaction, and committed only when the adapter call returns without
        // throwing.
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            long rowId = this.insertionAdapter.insertAndReturnId(newColleague);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final NewColleague newColleague) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(newColleague);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends NewColleague> list) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public java.util.List<java.lang.Long> insertAll(final java.util.List<? extends app.model.NewColleague> entities) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            List<Long> list = this.insertionAdapter.insertAndReturnIdsList(entities);
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Delegates to the NotificationDao implementation inside one transaction, so its writes commit
     * together, and hands back the same list it received.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<NewColleague> upsertAll(final List<? extends NewColleague> entities) {
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            super.upsertAll(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return (List<NewColleague>) entities;
    }

    /**
     * Runs through CoroutinesRoom inside a transaction (the true argument) and completes the
     * continuation with the number of rows deleted.
     */
    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer result;
                androidx.sqlite.db.SupportSQLiteStatement statement = NewColleagueDao.this.deleteAllStatement.acquire();
                androidx.room.RoomDatabase roomDatabase = NewColleagueDao.this.database;
                roomDatabase.assertNotMainThread();
                roomDatabase.beginTransaction();
                try {
                    // executeUpdateDelete returns the affected row count, which becomes the
                    // result; with an empty table it is 0.
                    result = statement.executeUpdateDelete();
                    NewColleagueDao.this.database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    NewColleagueDao.this.database.endTransaction();
                    NewColleagueDao.this.deleteAllStatement.release(statement);
                    throw throwable;
                }

                // On the success path, ending the transaction commits it, and then the statement
                // is released, mirroring the failure path.
                NewColleagueDao.this.database.endTransaction();
                androidx.room.SharedSQLiteStatement sharedStatement = NewColleagueDao.this.deleteAllStatement;
                sharedStatement.release(statement);
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteById(String id, kotlin.coroutines.Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer result;
                androidx.sqlite.db.SupportSQLiteStatement statement = NewColleagueDao.this.deleteByIdStatement.acquire();
                String userId = id;
                // A null id binds SQL NULL. Since id = NULL is never true in SQL, the delete
                // matches no rows and the result is 0.
                if (userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userId);
                }
                androidx.room.RoomDatabase roomDatabase = NewColleagueDao.this.database;
                roomDatabase.assertNotMainThread();
                roomDatabase.beginTransaction();
                try {
                    result = statement.executeUpdateDelete();
                    NewColleagueDao.this.database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    NewColleagueDao.this.database.endTransaction();
                    NewColleagueDao.this.deleteByIdStatement.release(statement);
                    throw throwable;
                }

                NewColleagueDao.this.database.endTransaction();
                androidx.room.SharedSQLiteStatement sharedStatement = NewColleagueDao.this.deleteByIdStatement;
                sharedStatement.release(statement);
                return result;
            }
        }, continuation);
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, Contact> pagedSince(long timestamp) {
        // Keeps colleagues whose contact is active and for whom the bound timestamp minus joinedTs
        // is under 604800000. With a timestamp of 700000000, joinedTs 100000000 gives 600000000
        // and is kept, while joinedTs 90000000 gives 610000000 and is dropped. A joinedTs later
        // than the timestamp gives a negative difference and is kept. Unseen rows sort first, then
        // the newest joinedTs.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT c.* FROM newColleagues AS n JOIN contact AS c ON (n.id = c.id) WHERE ? - n.joinedTs < 604800000 AND c.active = 1 ORDER BY n.userHasSeen ASC, n.joinedTs DESC", 1);
        // The query is built and bound once here, and every data source the factory creates shares
        // this same bound query.
        query.bindLong(1, timestamp);
        return new androidx.paging.DataSource.Factory<Integer, Contact>() {
            @Override
            public androidx.paging.DataSource create() {
                // Each create call builds a new paging source over the same query, passing both
                // joined table names, newColleagues and contact.
                return new NewColleagueContactPagingSource(new UserDatabaseHolder(NewColleagueDao.this), NewColleagueDao.this.database, query, false, true, "newColleagues", "contact");
            }
        };
    }

    @Override
    public LiveData<Integer> observeCount() {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM newColleagues WHERE userHasSeen = 0", 0);
        // Only the newColleagues table is observed, so the LiveData recomputes when that table
        // changes. Each time, the callable reruns the count query outside a transaction (the false
        // argument).
        return this.database.getInvalidationTracker().createLiveData(new String[]{"newColleagues"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer count;
                Cursor cursor = androidx.room.util.DBUtil.query(NewColleagueDao.this.database, query, false, null);
                try {
                    // COUNT(*) always returns a row, but the code still yields null if there is no
                    // first row or its value is NULL, so observers must accept null.
                    if (!cursor.moveToFirst() || cursor.isNull(0)) {
                        count = null;
                    } else {
                        count = Integer.valueOf(cursor.getInt(0));
                    }

                    return count;
                } finally {
                    cursor.close();
                }
            }

            // The pooled query stays held for the life of the callable and is released only when
            // that callable is finalized.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object markAllSeen(kotlin.coroutines.Continuation<? super Integer> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer result;
                androidx.sqlite.db.SupportSQLiteStatement statement = NewColleagueDao.this.markAllSeenStatement.acquire();
                androidx.room.RoomDatabase roomDatabase = NewColleagueDao.this.database;
                roomDatabase.assertNotMainThread();
                roomDatabase.beginTransaction();
                try {
                    // Returns the number of rows the UPDATE touched, which is every row: with 5
                    // colleagues of whom 3 were already seen, the result is 5, not 2.
                    result = statement.executeUpdateDelete();
                    NewColleagueDao.this.database.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    NewColleagueDao.this.database.endTransaction();
                    NewColleagueDao.this.markAllSeenStatement.release(statement);
                    throw throwable;
                }

                NewColleagueDao.this.database.endTransaction();
                androidx.room.SharedSQLiteStatement sharedStatement = NewColleagueDao.this.markAllSeenStatement;
                sharedStatement.release(statement);
                return result;
            }
        }, continuation);
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final NewColleague item) {
        return RowDeletion.delete(database, "DELETE FROM `newColleagues` WHERE `id` = ?", item.id);
    }
}
