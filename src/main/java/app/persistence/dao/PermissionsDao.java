/*
 * Stores Permissions rows in the permissions table through Room, with each row identified by id.
 * The constructor builds an insert that skips rows whose id already exists and an update that
 * rewrites every column of the row with the entity's id; both store each boolean flag as the
 * integer 1 or 0. insert, insertAll, update and updateAll wrap one adapter call each in a
 * transaction and throw on the main thread. upsert combines insert and update, and delete removes
 * a row by id.
 */
package app.persistence.dao;

import app.model.Permissions;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PermissionsDao extends ChecklistDao {
    public final RoomDatabase __db;
    /**
     * Both adapters are compiled once on __db and reused for every call. Their bind methods map
     * one entity to the placeholders.
     */
    public final EntityInsertionAdapter<Permissions> __insertionAdapterOfPermissions;
    public final EntityDeletionOrUpdateAdapter<Permissions> __updateAdapterOfPermissions;
    public PermissionsDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPermissions = new EntityInsertionAdapter<Permissions>(__db) {
            @Override
            public String createQuery() {
                // like and delete are SQL keywords, so the backticks are needed for them to parse
                // as column names. The listed order fixes bind positions 1 to 9.
                return "INSERT OR IGNORE INTO `permissions` (`id`,`edit`,`like`,`share`,`comment`,`delete`,`actAsSender`,`accessOriginalAuthor`,`sticky`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Permissions value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // edit, like, share and comment are used directly as booleans: true binds 1 and
                // false binds 0, with no NULL case.
                final int _tmp;
                _tmp = value.getEdit() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getLike() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getShare() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getComment() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                // The last four flags are nullable and pass through an Integer first: null binds
                // SQL NULL, true binds 1 and false binds 0.
                final Integer _tmp_4;
                if (value.getDelete() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.getDelete() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_4);
                }
                final Integer _tmp_5;
                if (value.getActAsSender() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.getActAsSender() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.getAccessOriginalAuthor() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getAccessOriginalAuthor() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_6);
                }
                // Example: getSticky() returning false gives _tmp_7 = 0, so bindLong(9, 0) is
                // called. A null getSticky() binds NULL at position 9 instead.
                final Integer _tmp_7;
                if (value.getSticky() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.getSticky() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_7);
                }
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfPermissions = new EntityDeletionOrUpdateAdapter<Permissions>(__db) {
            @Override
            public String createQuery() {
                // Rewrites all nine columns on the row whose id equals the entity's. A constraint
                // failure throws, and the caller's transaction then rolls back. An id with no
                // stored row changes nothing and raises no error.
                return "UPDATE OR ABORT `permissions` SET `id` = ?,`edit` = ?,`like` = ?,`share` = ?,`comment` = ?,`delete` = ?,`actAsSender` = ?,`accessOriginalAuthor` = ?,`sticky` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Permissions value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final int _tmp;
                _tmp = value.getEdit() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getLike() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getShare() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getComment() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                final Integer _tmp_4;
                if (value.getDelete() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.getDelete() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_4);
                }
                final Integer _tmp_5;
                if (value.getActAsSender() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.getActAsSender() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.getAccessOriginalAuthor() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getAccessOriginalAuthor() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_6);
                }
                final Integer _tmp_7;
                if (value.getSticky() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.getSticky() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_7);
                }
                // Position 10 is the WHERE id, taken from the same entity as position 1. The SET
                // therefore never changes a row's id, and a null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getId());
                }
            }
        };
    }

    /**
     * Returns the new row id, or -1 when an already stored id made the insert be skipped. That -1
     * is the signal upsert acts on.
     */
    @Override
    public long insert(final Permissions entity) {
        // Runs the write inside a database transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        // Never returned as -1 by default: if the adapter throws, the exception propagates, so a
        // returned -1 always comes from a skipped insert.
        long _result = -1;
        this.__db.beginTransaction();
        try {
            _result = this.__insertionAdapterOfPermissions.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    /**
     * One transaction covers the whole list, and an exception leaves nothing written. Ids come
     * back in input order, with -1 for each entity whose id was already stored.
     */
    @Override
    public List<Long> insertAll(final List<? extends Permissions> entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        List<Long> _result = null;
        this.__db.beginTransaction();
        try {
            _result = this.__insertionAdapterOfPermissions.insertAndReturnIdsList(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    /**
     * The affected-row count from handle is dropped, so updating an id that isn't stored passes
     * silently.
     */
    @Override
    public void update(final Permissions entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfPermissions.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates each entity in one transaction. A failure on any of them rolls back the earlier ones
     * too.
     */
    @Override
    public void updateAll(final List<? extends Permissions> entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfPermissions.handleMultiple(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The transactions opened by insert and update are nested inside this one and commit only when
     * it ends. Returns the same instance it was given, with nothing read back from the table.
     */
    @Override
    public Permissions upsert(final Permissions checklist) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The insert ignores existing rows and reports -1, then the row is updated instead.
            if (insert(checklist) == -1L) {
                update(checklist);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return checklist;
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final Permissions item) {
        // id is the only key here, matching the WHERE clause of the update.
        return RowDeletion.delete(__db, "DELETE FROM `permissions` WHERE `id` = ?", item.getId());
    }
}
