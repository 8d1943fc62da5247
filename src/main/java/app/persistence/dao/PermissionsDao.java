package app.persistence.dao;

import app.model.Permissions;

import app.viewmodel.callbacks.r_2;
import app.viewmodel.callbacks.s_2;
import app.viewmodel.callbacks.z_2;
import h1.f_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for the permissions table, keyed by id alone.
 */
public final class PermissionsDao extends ChecklistDao {
    public final z_2 __db;
    public final s_2<Permissions> __insertionAdapterOfPermissions;
    public final r_2<Permissions> __updateAdapterOfPermissions;
    public PermissionsDao(final z_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPermissions = new s_2<Permissions>(__db) {
            @Override
            public String b() {
                // The backtick quotes are required because like, delete and share collide with SQL
                // keywords or special column names.
                return "INSERT OR IGNORE INTO `permissions` (`id`,`edit`,`like`,`share`,`comment`,`delete`,`actAsSender`,`accessOriginalAuthor`,`sticky`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, Permissions value) {
                if (value.getId() == null) {
                    stmt.Q(1);
                } else {
                    stmt.F(1, value.getId());
                }
                // The four non-nullable flags are stored as 1 or 0, since SQLite has no boolean
                // type.
                final int _tmp;
                _tmp = value.getEdit() ? 1 : 0;
                stmt.E0(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getLike() ? 1 : 0;
                stmt.E0(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getShare() ? 1 : 0;
                stmt.E0(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getComment() ? 1 : 0;
                stmt.E0(5, _tmp_3);
                // Nullable flags take three states: null becomes SQL NULL, true becomes 1 and
                // false becomes 0. A null is therefore never stored as false.
                final Integer _tmp_4;
                if (value.getDelete() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.getDelete() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.Q(6);
                } else {
                    stmt.E0(6, _tmp_4);
                }
                final Integer _tmp_5;
                if (value.getActAsSender() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.getActAsSender() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.Q(7);
                } else {
                    stmt.E0(7, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.getAccessOriginalAuthor() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getAccessOriginalAuthor() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.Q(8);
                } else {
                    stmt.E0(8, _tmp_6);
                }
                final Integer _tmp_7;
                if (value.getSticky() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.getSticky() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.Q(9);
                } else {
                    stmt.E0(9, _tmp_7);
                }
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfPermissions = new r_2<Permissions>(__db) {
            @Override
            public String b() {
                // OR ABORT makes a constraint failure throw and abort the statement, so the write
                // inside the transaction is not committed.
                return "UPDATE OR ABORT `permissions` SET `id` = ?,`edit` = ?,`like` = ?,`share` = ?,`comment` = ?,`delete` = ?,`actAsSender` = ?,`accessOriginalAuthor` = ?,`sticky` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 stmt, Permissions value) {
                if (value.getId() == null) {
                    stmt.Q(1);
                } else {
                    stmt.F(1, value.getId());
                }
                final int _tmp;
                _tmp = value.getEdit() ? 1 : 0;
                stmt.E0(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getLike() ? 1 : 0;
                stmt.E0(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getShare() ? 1 : 0;
                stmt.E0(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getComment() ? 1 : 0;
                stmt.E0(5, _tmp_3);
                final Integer _tmp_4;
                if (value.getDelete() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.getDelete() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.Q(6);
                } else {
                    stmt.E0(6, _tmp_4);
                }
                final Integer _tmp_5;
                if (value.getActAsSender() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.getActAsSender() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.Q(7);
                } else {
                    stmt.E0(7, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.getAccessOriginalAuthor() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.getAccessOriginalAuthor() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.Q(8);
                } else {
                    stmt.E0(8, _tmp_6);
                }
                final Integer _tmp_7;
                if (value.getSticky() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.getSticky() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.Q(9);
                } else {
                    stmt.E0(9, _tmp_7);
                }
                // Index 10 is the WHERE id; a null id binds NULL and so matches no row.
                if (value.getId() == null) {
                    stmt.Q(10);
                } else {
                    stmt.F(10, value.getId());
                }
            }
        };
    }

    /**
     * Returns -1 when a row with the same id already exists and the insert was ignored.
     */
    @Override
    public long insert(final Permissions entity) {
        // Runs the write inside a database transaction.
        this.__db.b();
        this.__db.a();
        long _result = -1;
        this.__db.i();
        try {
            _result = this.__insertionAdapterOfPermissions.f(entity);
            // Skipped when the adapter throws, so the finally block rolls back instead of
            // committing.
            this.__db.n();
        } finally {
            this.__db.j();
        }
        return _result;
    }

    @Override
    public List<Long> insertAll(final List<? extends Permissions> entity) {
        this.__db.b();
        this.__db.a();
        List<Long> _result = null;
        this.__db.i();
        try {
            _result = this.__insertionAdapterOfPermissions.g(entity);
            this.__db.n();
        } finally {
            this.__db.j();
        }
        return _result;
    }

    @Override
    public void update(final Permissions entity) {
        this.__db.b();
        this.__db.a();
        this.__db.i();
        try {
            this.__updateAdapterOfPermissions.e(entity);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void updateAll(final List<? extends Permissions> entity) {
        this.__db.b();
        this.__db.a();
        this.__db.i();
        try {
            this.__updateAdapterOfPermissions.f(entity);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    /**
     * Insert and update share one outer transaction, so a row cannot appear or disappear between
     * the two steps. The same object that was passed in is returned.
     */
    @Override
    public Permissions upsert(final Permissions checklist) {
        __db.a();
        __db.i();
        try {
            // The insert ignores existing rows and reports -1, then the row is updated instead.
            if (insert(checklist) == -1L) {
                // Runs only when the id already existed, so every field of that row is
                // overwritten, including any nullable flag that is null, which is stored as NULL.
                update(checklist);
            }
            __db.n();
        } finally {
            __db.j();
        }
        return checklist;
    }
}
