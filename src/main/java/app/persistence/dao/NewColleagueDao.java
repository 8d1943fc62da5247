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
 * Room-style access to the newColleagues table. Each write runs inside its own transaction, begun
 * and ended on the shared database object.
 */
public final class NewColleagueDao extends NewColleagueDaoBase {
    /**
     * Assigned in a static block, so it is not a compile-time constant and is not inlined into
     * callers.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final d1.z_2 database;

    public final ModelSerializer modelSerializer;

    public final d1.s_2<NewColleague> insertionAdapter;

    public final d1.r_2<NewColleague> updateAdapter;

    public final d1.d0_2 markAllSeenStatement;

    public final d1.d0_2 deleteAllStatement;

    public final d1.d0_2 deleteByIdStatement;

    public NewColleagueDao(d1.z_2 roomDatabase) {
        modelSerializer = new ModelSerializer();
        database = roomDatabase;
        insertionAdapter = new d1.s_2<NewColleague>(roomDatabase) {
            @Override
            public String b() {
                // OR IGNORE makes an insert that breaks a constraint skip the row instead of
                // failing. The ten placeholders are bound in column order by d below.
                return "INSERT OR IGNORE INTO `newColleagues` (`id`,`joinedTs`,`firstName`,`lastName`,`email`,`color`,`avatar`,`displayName`,`displayNameInitials`,`userHasSeen`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(h1.f_2 statement, NewColleague entity) {
                // Nullable text fields are bound as SQL NULL with Q; calling F with a null value
                // is never done.
                if (entity.id == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, entity.id);
                }
                statement.E0(2, entity.joinedTs);
                if (entity.firstName == null) {
                    statement.Q(3);
                } else {
                    statement.F(3, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.Q(4);
                } else {
                    statement.F(4, entity.lastName);
                }
                if (entity.email == null) {
                    statement.Q(5);
                } else {
                    statement.F(5, entity.email);
                }
                if (entity.color == null) {
                    statement.Q(6);
                } else {
                    statement.F(6, entity.color);
                }
                if (entity.avatar == null) {
                    statement.Q(7);
                } else {
                    statement.F(7, entity.avatar);
                }
                if (entity.displayName == null) {
                    statement.Q(8);
                } else {
                    statement.F(8, entity.displayName);
                }
                if (entity.displayNameInitials == null) {
                    statement.Q(9);
                } else {
                    statement.F(9, entity.displayNameInitials);
                }
                // Stored as 1 or 0, which matches the userHasSeen = 0 and = 1 tests in the queries
                // below.
                statement.E0(10, entity.userHasSeen ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new d1.r_2<NewColleague>(roomDatabase) {
            @Override
            public String b() {
                // Placeholder 11 is the WHERE id, so the same entity's id is bound twice: once as
                // the new value and once to find the row. A row is found only by the id it already
                // has.
                return "UPDATE OR ABORT `newColleagues` SET `id` = ?,`joinedTs` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`color` = ?,`avatar` = ?,`displayName` = ?,`displayNameInitials` = ?,`userHasSeen` = ? WHERE `id` = ?";
            }

            @Override
            public void d(h1.f_2 statement, NewColleague entity) {
                if (entity.id == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, entity.id);
                }
                statement.E0(2, entity.joinedTs);
                if (entity.firstName == null) {
                    statement.Q(3);
                } else {
                    statement.F(3, entity.firstName);
                }
                if (entity.lastName == null) {
                    statement.Q(4);
                } else {
                    statement.F(4, entity.lastName);
                }
                if (entity.email == null) {
                    statement.Q(5);
                } else {
                    statement.F(5, entity.email);
                }
                if (entity.color == null) {
                    statement.Q(6);
                } else {
                    statement.F(6, entity.color);
                }
                if (entity.avatar == null) {
                    statement.Q(7);
                } else {
                    statement.F(7, entity.avatar);
                }
                if (entity.displayName == null) {
                    statement.Q(8);
                } else {
                    statement.F(8, entity.displayName);
                }
                if (entity.displayNameInitials == null) {
                    statement.Q(9);
                } else {
                    statement.F(9, entity.displayNameInitials);
                }
                statement.E0(10, entity.userHasSeen ? 1 : 0);
                if (entity.id == null) {
                    statement.Q(11);
                } else {
                    statement.F(11, entity.id);
                }
            }
        };
        this.markAllSeenStatement = new d1.d0_2(roomDatabase) {
            @Override
            public String b() {
                return "UPDATE newColleagues SET userHasSeen = 1";
            }
        };
        this.deleteAllStatement = new d1.d0_2(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM newColleagues";
            }
        };
        this.deleteByIdStatement = new d1.d0_2(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM newColleagues WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(final NewColleague newColleague) {
        // The same pattern repeats in each write: b, then a, then i to begin a transaction, then n
        // to mark it successful, with j always run in finally to end it. Leaving out n before j
        // lets the work roll back.
        this.database.b();
        d1.z_2 roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.i();
        try {
            long rowId = this.insertionAdapter.f(newColleague);
            this.database.n();
            return rowId;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void update(final NewColleague newColleague) {
        this.database.b();
        d1.z_2 roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.i();
        try {
            this.updateAdapter.e(newColleague);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void updateAll(final List<? extends NewColleague> list) {
        this.database.b();
        d1.z_2 roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.i();
        try {
            this.updateAdapter.f(list);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public java.util.List<java.lang.Long> insertAll(final java.util.List<? extends app.model.NewColleague> entities) {
        this.database.b();
        d1.z_2 roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.i();
        try {
            List<Long> list = this.insertionAdapter.g(entities);
            this.database.n();
            return list;
        } finally {
            this.database.j();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<NewColleague> upsertAll(final List<? extends NewColleague> entities) {
        // Unlike the other writes, b is not called first. The upsert logic lives in the superclass
        // and runs inside this transaction.
        d1.z_2 roomDatabase = this.database;
        roomDatabase.a();
        roomDatabase.i();
        try {
            super.upsertAll(entities);
            this.database.n();
        } finally {
            this.database.j();
        }
        // Returns the same list it was given, cast to a list of NewColleague, not a copy and not
        // rows read back.
        return (List<NewColleague>) entities;
    }

    @Override
    public Object countUnread(ze.d_2<? super Integer> continuation) {
        return d1.o_2.c(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer result;
                h1.f_2 statement = NewColleagueDao.this.deleteAllStatement.a();
                d1.z_2 roomDatabase = NewColleagueDao.this.database;
                roomDatabase.a();
                roomDatabase.i();
                try {
                    result = statement.L();
                    NewColleagueDao.this.database.n();
                } catch (Throwable throwable) {
                    NewColleagueDao.this.database.j();
                    NewColleagueDao.this.deleteAllStatement.c(statement);
                    throw throwable;
                }

                NewColleagueDao.this.database.j();
                d1.d0_2 sharedStatement = NewColleagueDao.this.deleteAllStatement;
                if (statement == sharedStatement.c) {
                    sharedStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object countForUser(String id, ze.d_2<? super Integer> continuation) {
        return d1.o_2.c(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer result;
                h1.f_2 statement = NewColleagueDao.this.deleteByIdStatement.a();
                String userId = id;
                if (userId == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, userId);
                }
                d1.z_2 roomDatabase = NewColleagueDao.this.database;
                roomDatabase.a();
                roomDatabase.i();
                try {
                    result = statement.L();
                    NewColleagueDao.this.database.n();
                } catch (Throwable throwable) {
                    NewColleagueDao.this.database.j();
                    NewColleagueDao.this.deleteByIdStatement.c(statement);
                    throw throwable;
                }

                NewColleagueDao.this.database.j();
                d1.d0_2 sharedStatement = NewColleagueDao.this.deleteByIdStatement;
                if (statement == sharedStatement.c) {
                    sharedStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public a1.f_2.a_2<Integer, Contact> pagedSince(long timestamp) {
        // 604800000 ms is 7 days (7 × 24 × 3600 × 1000). It keeps colleagues who joined less than
        // 7 days before the given timestamp and whose contact is active. Unseen rows come first,
        // then newest joins first.
        final d1.c0_2 query = d1.c0_2.t("SELECT c.* FROM newColleagues AS n JOIN contact AS c ON (n.id = c.id) WHERE ? - n.joinedTs < 604800000 AND c.active = 1 ORDER BY n.userHasSeen ASC, n.joinedTs DESC", 1);
        query.E0(1, timestamp);
        return new a1.f_2.a_2<Integer, Contact>() {
            @Override
            public a1.f_2 a() {
                // Both tables are named so that changes to either one invalidate the paged data.
                return new NewColleagueContactDataSource(this, NewColleagueDao.this.database, query, false, true, "newColleagues", "contact");
            }
        };
    }

    @Override
    public LiveData<Integer> observeCount() {
        final d1.c0_2 query = d1.c0_2.t("SELECT COUNT(*) FROM newColleagues WHERE userHasSeen = 0", 0);
        // Observes only newColleagues, so the count is computed again whenever that table changes.
        return this.database.e.b(new String[]{"newColleagues"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer count;
                Cursor cursor = g1.c_2.c(NewColleagueDao.this.database, query, false, null);
                try {
                    // COUNT(*) always returns one row, so null appears here only if the cursor is
                    // unexpectedly empty.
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

            @Override
            public void finalize() {
                query.b0();
            }
        });
    }

    @Override
    public Object countAll(ze.d_2<? super Integer> continuation) {
        return d1.o_2.c(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer result;
                h1.f_2 statement = NewColleagueDao.this.markAllSeenStatement.a();
                d1.z_2 roomDatabase = NewColleagueDao.this.database;
                roomDatabase.a();
                roomDatabase.i();
                try {
                    result = statement.L();
                    NewColleagueDao.this.database.n();
                } catch (Throwable throwable) {
                    NewColleagueDao.this.database.j();
                    NewColleagueDao.this.markAllSeenStatement.c(statement);
                    throw throwable;
                }

                NewColleagueDao.this.database.j();
                d1.d0_2 sharedStatement = NewColleagueDao.this.markAllSeenStatement;
                if (statement == sharedStatement.c) {
                    sharedStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }
}
