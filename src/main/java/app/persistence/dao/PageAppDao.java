package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.chat.storage.TypeConverters;
import com.quaranix.messenger.android.io.model.receive.AppPermissionResponse;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-style access object for the `page_apps` table. Each write runs inside a `__db.i()` /
 * `__db.j()` pair, and `__db.n()` is reached only when the body finished without throwing. Reads
 * look columns up by name, so the order of columns in `SELECT *` does not matter.
 */
public final class PageAppDao extends AppDao {
    public final d1.s_2<AppResponse> __insertionAdapterOfAppResponse;
    public final d1.r_2<AppResponse> __updateAdapterOfAppResponse;
    public final TypeConverters __typeConverters = new TypeConverters();
    public final d1.d0_2 deleteBySenderStatement;
    public final d1.z_2 __db;

    public PageAppDao(d1.z_2 _db) {
        this.__db = _db;
        // The bind indexes 1 to 15 must follow the column order in the INSERT string returned by
        // `b()`. Reordering either one without the other writes values into the wrong columns.
        this.__insertionAdapterOfAppResponse = new d1.s_2(_db) {
            @Override
            public void d(h1.f_2 stmt, Object item) {
                AppResponse entity = (AppResponse) item;
                if (entity.getId() == null) {
                    stmt.Q(1);
                } else {
                    stmt.F(1, entity.getId());
                }
                if (entity.getKey() == null) {
                    stmt.Q(2);
                } else {
                    stmt.F(2, entity.getKey());
                }
                if (entity.getDisplayName() == null) {
                    stmt.Q(3);
                } else {
                    stmt.F(3, entity.getDisplayName());
                }
                if (entity.getSlug() == null) {
                    stmt.Q(4);
                } else {
                    stmt.F(4, entity.getSlug());
                }
                if (entity.getTypeName() == null) {
                    stmt.Q(5);
                } else {
                    stmt.F(5, entity.getTypeName());
                }
                // `active` is stored as 1 or 0 and is never null. The readers turn it back into a
                // boolean with `getInt(...) != 0`, and the queries filter on `active = 1`.
                stmt.E0(6, entity.getActive() ? 1 : 0);
                if (entity.getSenderId() == null) {
                    stmt.Q(7);
                } else {
                    stmt.F(7, entity.getSenderId());
                }
                if (entity.getSenderSlug() == null) {
                    stmt.Q(8);
                } else {
                    stmt.F(8, entity.getSenderSlug());
                }
                if (entity.getSenderType() == null) {
                    stmt.Q(9);
                } else {
                    stmt.F(9, entity.getSenderType());
                }
                if (entity.getSenderName() == null) {
                    stmt.Q(10);
                } else {
                    stmt.F(10, entity.getSenderName());
                }
                if (entity.getRootFolderId() == null) {
                    stmt.Q(11);
                } else {
                    stmt.F(11, entity.getRootFolderId());
                }
                // Permissions are stored as a single string produced by the converter. A null
                // permissions object goes into column 12 as null, and the converter is not called
                // for it.
                AppPermissionResponse permissions = entity.get_permissions();
                String tmp = permissions == null ? null : PageAppDao.this.__typeConverters.permissionsAdapter.e(permissions);
                if (tmp == null) {
                    stmt.Q(12);
                } else {
                    stmt.F(12, tmp);
                }
                if (entity.getGroup() == null) {
                    stmt.Q(13);
                } else {
                    stmt.F(13, entity.getGroup());
                }
                // Settings are stored the same way as permissions, in column 14. A null settings
                // object skips the converter.
                AppSettingsResponse settings = entity.getSettings();
                String tmp_1 = settings == null ? null : PageAppDao.this.__typeConverters.settingsAdapter.e(settings);
                if (tmp_1 == null) {
                    stmt.Q(14);
                } else {
                    stmt.F(14, tmp_1);
                }
                if (entity.getDefaultLanguage() == null) {
                    stmt.Q(15);
                } else {
                    stmt.F(15, entity.getDefaultLanguage());
                }
            }

            @Override
            public String b() {
                // OR IGNORE means a row whose key already exists is left untouched and nothing is
                // thrown. `upsert` relies on this outcome to decide whether to update instead.
                return "INSERT OR IGNORE INTO `page_apps` (`id`,`key`,`displayName`,`slug`,`typeName`,`active`,`senderId`,`senderSlug`,`senderType`,`senderName`,`rootFolderId`,`_permissions`,`group`,`settings`,`defaultLanguage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // The SET list binds indexes 1 to 15 in the same order as the insert adapter. Index 16 is
        // the WHERE id, so the statement has 16 placeholders in total.
        this.__updateAdapterOfAppResponse = new d1.r_2(_db) {
            @Override
            public void d(h1.f_2 stmt, Object item) {
                AppResponse entity = (AppResponse) item;
                if (entity.getId() == null) {
                    stmt.Q(1);
                } else {
                    stmt.F(1, entity.getId());
                }
                if (entity.getKey() == null) {
                    stmt.Q(2);
                } else {
                    stmt.F(2, entity.getKey());
                }
                if (entity.getDisplayName() == null) {
                    stmt.Q(3);
                } else {
                    stmt.F(3, entity.getDisplayName());
                }
                if (entity.getSlug() == null) {
                    stmt.Q(4);
                } else {
                    stmt.F(4, entity.getSlug());
                }
                if (entity.getTypeName() == null) {
                    stmt.Q(5);
                } else {
                    stmt.F(5, entity.getTypeName());
                }
                stmt.E0(6, entity.getActive() ? 1 : 0);
                if (entity.getSenderId() == null) {
                    stmt.Q(7);
                } else {
                    stmt.F(7, entity.getSenderId());
                }
                if (entity.getSenderSlug() == null) {
                    stmt.Q(8);
                } else {
                    stmt.F(8, entity.getSenderSlug());
                }
                if (entity.getSenderType() == null) {
                    stmt.Q(9);
                } else {
                    stmt.F(9, entity.getSenderType());
                }
                if (entity.getSenderName() == null) {
                    stmt.Q(10);
                } else {
                    stmt.F(10, entity.getSenderName());
                }
                if (entity.getRootFolderId() == null) {
                    stmt.Q(11);
                } else {
                    stmt.F(11, entity.getRootFolderId());
                }
                AppPermissionResponse permissions = entity.get_permissions();
                String tmp = permissions == null ? null : PageAppDao.this.__typeConverters.permissionsAdapter.e(permissions);
                if (tmp == null) {
                    stmt.Q(12);
                } else {
                    stmt.F(12, tmp);
                }
                if (entity.getGroup() == null) {
                    stmt.Q(13);
                } else {
                    stmt.F(13, entity.getGroup());
                }
                AppSettingsResponse settings = entity.getSettings();
                String tmp_1 = settings == null ? null : PageAppDao.this.__typeConverters.settingsAdapter.e(settings);
                if (tmp_1 == null) {
                    stmt.Q(14);
                } else {
                    stmt.F(14, tmp_1);
                }
                if (entity.getDefaultLanguage() == null) {
                    stmt.Q(15);
                } else {
                    stmt.F(15, entity.getDefaultLanguage());
                }
                // WHERE `id` = ?
                if (entity.getId() == null) {
                    stmt.Q(16);
                } else {
                    stmt.F(16, entity.getId());
                }
            }

            @Override
            public String b() {
                // OR ABORT makes a constraint violation fail this statement rather than silently
                // skip it, so the calling transaction sees the error.
                return "UPDATE OR ABORT `page_apps` SET `id` = ?,`key` = ?,`displayName` = ?,`slug` = ?,`typeName` = ?,`active` = ?,`senderId` = ?,`senderSlug` = ?,`senderType` = ?,`senderName` = ?,`rootFolderId` = ?,`_permissions` = ?,`group` = ?,`settings` = ?,`defaultLanguage` = ? WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        this.deleteBySenderStatement = new d1.d0_2(_db) {
            @Override
            public String b() {
                return "DELETE FROM page_apps WHERE senderId = ?";
            }
        };
    }

    /**
     * Returns the row id from the insert adapter. When OR IGNORE skipped the row, this is -1, and
     * `upsert` checks for exactly that value.
     */
    @Override
    public long insertAndReturnId(Object item) {
        AppResponse app = (AppResponse) item;
        __db.b();
        __db.a();
        __db.i();
        try {
            long insertionIdAppResponse = this.__insertionAdapterOfAppResponse.f(app);
            __db.n();
            return insertionIdAppResponse;
        } finally {
            __db.j();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends AppResponse> apps) {
        __db.b();
        __db.a();
        __db.i();
        try {
            List<Long> insertionResult = this.__insertionAdapterOfAppResponse.g(apps);
            __db.n();
            return insertionResult;
        } finally {
            __db.j();
        }
    }

    @Override
    public void update(Object item) {
        AppResponse app = (AppResponse) item;
        __db.b();
        __db.a();
        __db.i();
        try {
            this.__updateAdapterOfAppResponse.e(app);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public void updateAll(List<? extends AppResponse> items) {
        __db.b();
        __db.a();
        __db.i();
        try {
            this.__updateAdapterOfAppResponse.f(items);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public Object upsert(Object item) {
        AppResponse app = (AppResponse) item;
        // Unlike the single-call methods, this starts without `__db.b()`; the nested
        // `insertAndReturnId` and `update` each call it themselves.
        __db.a();
        __db.i();
        try {
            // The insert is ignored on conflict (-1), so the existing row is updated instead
            if (insertAndReturnId(app) == -1L) {
                update(app);
            }
            __db.n();
        } finally {
            __db.j();
        }
        // Returns the same object that was passed in, not a copy read back from the table.
        return app;
    }

    @Override
    public List<AppResponse> upsertAll(List<? extends AppResponse> apps) {
        __db.a();
        __db.i();
        try {
            super.upsertAll(apps);
            __db.n();
        } finally {
            __db.j();
        }
        // Returns the input list itself after the cast. Callers receive exactly what they passed
        // in.
        return (List<AppResponse>) apps;
    }

    @Override
    public Object removeApp(String senderId, ze.d_2<? super ue.r_2> continuation) {
        return d1.o_2.c(__db, true, new Callable<ue.r_2>() {
            @Override
            public ue.r_2 call() throws Exception {
                // The statement is taken from the shared delete object and must be handed back
                // with `c(_stmt)`. The `finally` block does this even when execution throws.
                h1.f_2 _stmt = PageAppDao.this.deleteBySenderStatement.a();
                if (senderId == null) {
                    _stmt.Q(1);
                } else {
                    _stmt.F(1, senderId);
                }
                PageAppDao.this.__db.a();
                PageAppDao.this.__db.i();
                try {
                    _stmt.L();
                    PageAppDao.this.__db.n();
                    ue.r_2 unit = ue.r_2.a;
                    return unit;
                } finally {
                    // Ending the transaction comes before returning the statement. A throw from
                    // `L()` skips `n()`, so the delete is not committed.
                    PageAppDao.this.__db.j();
                    PageAppDao.this.deleteBySenderStatement.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<AppResponse>> observeBySender(String senderId) {
        final d1.c0_2 _statement = d1.c0_2.t("SELECT * FROM page_apps WHERE senderId = ? AND active = 1", 1);
        if (senderId == null) {
            _statement.Q(1);
        } else {
            _statement.F(1, senderId);
        }
        // The callable runs again on every change to `page_apps`. The bound statement is therefore
        // reused across runs and released only in `finalize`, not after each query.
        return d1.o_2.a(this.__db, false, new String[]{"page_apps"}, new Callable<List<AppResponse>>() {
            @Override
            public List<AppResponse> call() throws Exception {
                Cursor _cursor = g1.c_2.c(PageAppDao.this.__db, _statement, false, null);
                List<AppResponse> _result;
                try {
                    int _cursorIndexOfId = g1.b_2.b(_cursor, "id");
                    int _cursorIndexOfKey = g1.b_2.b(_cursor, "key");
                    int _cursorIndexOfDisplayName = g1.b_2.b(_cursor, "displayName");
                    int _cursorIndexOfSlug = g1.b_2.b(_cursor, "slug");
                    int _cursorIndexOfTypeName = g1.b_2.b(_cursor, "typeName");
                    int _cursorIndexOfActive = g1.b_2.b(_cursor, "active");
                    int _cursorIndexOfSenderId = g1.b_2.b(_cursor, "senderId");
                    int _cursorIndexOfSenderSlug = g1.b_2.b(_cursor, "senderSlug");
                    int _cursorIndexOfSenderType = g1.b_2.b(_cursor, "senderType");
                    int _cursorIndexOfSenderName = g1.b_2.b(_cursor, "senderName");
                    int _cursorIndexOfRootFolderId = g1.b_2.b(_cursor, "rootFolderId");
                    int _cursorIndexOfPermissions = g1.b_2.b(_cursor, "_permissions");
                    int _cursorIndexOfGroup = g1.b_2.b(_cursor, "group");
                    int _cursorIndexOfSettings = g1.b_2.b(_cursor, "settings");
                    int _cursorIndexOfDefaultLanguage = g1.b_2.b(_cursor, "defaultLanguage");
                    // Sized from the cursor's row count so the list needs no growth. A query with
                    // no rows yields an empty list, never null.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                        String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                        // Booleans are stored as integers; any non-zero value reads as true.
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        String _tmpSenderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
                        String _tmpSenderSlug = _cursor.isNull(_cursorIndexOfSenderSlug) ? null : _cursor.getString(_cursorIndexOfSenderSlug);
                        String _tmpSenderType = _cursor.isNull(_cursorIndexOfSenderType) ? null : _cursor.getString(_cursorIndexOfSenderType);
                        String _tmpSenderName = _cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName);
                        String _tmpRootFolderId = _cursor.isNull(_cursorIndexOfRootFolderId) ? null : _cursor.getString(_cursorIndexOfRootFolderId);
                        String _tmpPermissionsJson = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
                        // The stored string goes through the converter even when it is null, so
                        // the converter decides what a missing column becomes.
                        AppPermissionResponse _tmpPermissions = PageAppDao.this.__typeConverters.toAppPermissionResponse(_tmpPermissionsJson);
                        String _tmpGroup = _cursor.isNull(_cursorIndexOfGroup) ? null : _cursor.getString(_cursorIndexOfGroup);
                        String _tmpSettingsJson = _cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings);
                        AppSettingsResponse _tmpSettings = PageAppDao.this.__typeConverters.toAppSettingsResponse(_tmpSettingsJson);
                        String _tmpDefaultLanguage = _cursor.isNull(_cursorIndexOfDefaultLanguage) ? null : _cursor.getString(_cursorIndexOfDefaultLanguage);
                        _result.add(new AppResponse(_tmpId, _tmpKey, _tmpDisplayName, _tmpSlug, _tmpTypeName, _tmpActive, _tmpSenderId, _tmpSenderSlug, _tmpSenderType, _tmpSenderName, _tmpRootFolderId, _tmpPermissions, _tmpGroup, _tmpSettings, _tmpDefaultLanguage));
                    }
                } finally {
                    // The cursor is closed after every run, but the statement is kept for the next
                    // run of the flow.
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.b0();
            }
        });
    }

    @Override
    public Object loadApps(String senderId, ze.d_2<? super List<AppResponse>> continuation) {
        final d1.c0_2 _statement = d1.c0_2.t("SELECT * FROM page_apps WHERE senderId = ? AND active = 1", 1);
        if (senderId == null) {
            _statement.Q(1);
        } else {
            _statement.F(1, senderId);
        }
        // Unlike the flow variant, this runs once, so the statement can be released right after
        // the read.
        return d1.o_2.b(this.__db, false, new CancellationSignal(), new Callable<List<AppResponse>>() {
            @Override
            public List<AppResponse> call() throws Exception {
                Cursor _cursor = g1.c_2.c(PageAppDao.this.__db, _statement, false, null);
                List<AppResponse> _result;
                try {
                    int _cursorIndexOfId = g1.b_2.b(_cursor, "id");
                    int _cursorIndexOfKey = g1.b_2.b(_cursor, "key");
                    int _cursorIndexOfDisplayName = g1.b_2.b(_cursor, "displayName");
                    int _cursorIndexOfSlug = g1.b_2.b(_cursor, "slug");
                    int _cursorIndexOfTypeName = g1.b_2.b(_cursor, "typeName");
                    int _cursorIndexOfActive = g1.b_2.b(_cursor, "active");
                    int _cursorIndexOfSenderId = g1.b_2.b(_cursor, "senderId");
                    int _cursorIndexOfSenderSlug = g1.b_2.b(_cursor, "senderSlug");
                    int _cursorIndexOfSenderType = g1.b_2.b(_cursor, "senderType");
                    int _cursorIndexOfSenderName = g1.b_2.b(_cursor, "senderName");
                    int _cursorIndexOfRootFolderId = g1.b_2.b(_cursor, "rootFolderId");
                    int _cursorIndexOfPermissions = g1.b_2.b(_cursor, "_permissions");
                    int _cursorIndexOfGroup = g1.b_2.b(_cursor, "group");
                    int _cursorIndexOfSettings = g1.b_2.b(_cursor, "settings");
                    int _cursorIndexOfDefaultLanguage = g1.b_2.b(_cursor, "defaultLanguage");
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                        String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        String _tmpSenderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
                        String _tmpSenderSlug = _cursor.isNull(_cursorIndexOfSenderSlug) ? null : _cursor.getString(_cursorIndexOfSenderSlug);
                        String _tmpSenderType = _cursor.isNull(_cursorIndexOfSenderType) ? null : _cursor.getString(_cursorIndexOfSenderType);
                        String _tmpSenderName = _cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName);
                        String _tmpRootFolderId = _cursor.isNull(_cursorIndexOfRootFolderId) ? null : _cursor.getString(_cursorIndexOfRootFolderId);
                        String _tmpPermissionsJson = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
                        AppPermissionResponse _tmpPermissions = PageAppDao.this.__typeConverters.toAppPermissionResponse(_tmpPermissionsJson);
                        String _tmpGroup = _cursor.isNull(_cursorIndexOfGroup) ? null : _cursor.getString(_cursorIndexOfGroup);
                        String _tmpSettingsJson = _cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings);
                        AppSettingsResponse _tmpSettings = PageAppDao.this.__typeConverters.toAppSettingsResponse(_tmpSettingsJson);
                        String _tmpDefaultLanguage = _cursor.isNull(_cursorIndexOfDefaultLanguage) ? null : _cursor.getString(_cursorIndexOfDefaultLanguage);
                        _result.add(new AppResponse(_tmpId, _tmpKey, _tmpDisplayName, _tmpSlug, _tmpTypeName, _tmpActive, _tmpSenderId, _tmpSenderSlug, _tmpSenderType, _tmpSenderName, _tmpRootFolderId, _tmpPermissions, _tmpGroup, _tmpSettings, _tmpDefaultLanguage));
                    }
                } finally {
                    _cursor.close();
                    // The statement is released here because nothing reuses it after this single
                    // query.
                    _statement.b0();
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object loadApp(String idOrSlug, ze.d_2<? super AppResponse> continuation) {
        // The query has two placeholders, and the count of 2 given here must match them.
        final d1.c0_2 _statement = d1.c0_2.t("SELECT * FROM page_apps WHERE id = ? OR slug == ? and active = 1", 2);
        if (idOrSlug == null) {
            _statement.Q(1);
        } else {
            _statement.F(1, idOrSlug);
        }
        if (idOrSlug == null) {
            _statement.Q(2);
        } else {
            _statement.F(2, idOrSlug);
        }
        return d1.o_2.b(this.__db, false, new CancellationSignal(), new Callable<AppResponse>() {
            @Override
            public AppResponse call() throws Exception {
                Cursor _cursor = g1.c_2.c(PageAppDao.this.__db, _statement, false, null);
                AppResponse ret;
                try {
                    int _cursorIndexOfId = g1.b_2.b(_cursor, "id");
                    int _cursorIndexOfKey = g1.b_2.b(_cursor, "key");
                    int _cursorIndexOfDisplayName = g1.b_2.b(_cursor, "displayName");
                    int _cursorIndexOfSlug = g1.b_2.b(_cursor, "slug");
                    int _cursorIndexOfTypeName = g1.b_2.b(_cursor, "typeName");
                    int _cursorIndexOfActive = g1.b_2.b(_cursor, "active");
                    int _cursorIndexOfSenderId = g1.b_2.b(_cursor, "senderId");
                    int _cursorIndexOfSenderSlug = g1.b_2.b(_cursor, "senderSlug");
                    int _cursorIndexOfSenderType = g1.b_2.b(_cursor, "senderType");
                    int _cursorIndexOfSenderName = g1.b_2.b(_cursor, "senderName");
                    int _cursorIndexOfRootFolderId = g1.b_2.b(_cursor, "rootFolderId");
                    int _cursorIndexOfPermissions = g1.b_2.b(_cursor, "_permissions");
                    int _cursorIndexOfGroup = g1.b_2.b(_cursor, "group");
                    int _cursorIndexOfSettings = g1.b_2.b(_cursor, "settings");
                    int _cursorIndexOfDefaultLanguage = g1.b_2.b(_cursor, "defaultLanguage");
                    // Only the first row is read. The query has no ORDER BY, so when several rows
                    // match, which one comes back is not fixed by this code.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                        String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        String _tmpSenderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
                        String _tmpSenderSlug = _cursor.isNull(_cursorIndexOfSenderSlug) ? null : _cursor.getString(_cursorIndexOfSenderSlug);
                        String _tmpSenderType = _cursor.isNull(_cursorIndexOfSenderType) ? null : _cursor.getString(_cursorIndexOfSenderType);
                        String _tmpSenderName = _cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName);
                        String _tmpRootFolderId = _cursor.isNull(_cursorIndexOfRootFolderId) ? null : _cursor.getString(_cursorIndexOfRootFolderId);
                        String _tmpPermissionsJson = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
                        AppPermissionResponse _tmpPermissions = PageAppDao.this.__typeConverters.toAppPermissionResponse(_tmpPermissionsJson);
                        String _tmpGroup = _cursor.isNull(_cursorIndexOfGroup) ? null : _cursor.getString(_cursorIndexOfGroup);
                        String _tmpSettingsJson = _cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings);
                        AppSettingsResponse _tmpSettings = PageAppDao.this.__typeConverters.toAppSettingsResponse(_tmpSettingsJson);
                        String _tmpDefaultLanguage = _cursor.isNull(_cursorIndexOfDefaultLanguage) ? null : _cursor.getString(_cursorIndexOfDefaultLanguage);
                        ret = new AppResponse(_tmpId, _tmpKey, _tmpDisplayName, _tmpSlug, _tmpTypeName, _tmpActive, _tmpSenderId, _tmpSenderSlug, _tmpSenderType, _tmpSenderName, _tmpRootFolderId, _tmpPermissions, _tmpGroup, _tmpSettings, _tmpDefaultLanguage);
                    } else {
                        // No matching row gives null, not an exception. Callers must handle a null
                        // result.
                        ret = null;
                    }
                } finally {
                    _cursor.close();
                    // The cursor and the statement are both released, because this query runs only
                    // once.
                    _statement.b0();
                }
                return ret;
            }
        }, continuation);
    }

    @Override
    public Flow<AppResponse> observeApp(String idOrSlug) {
        final d1.c0_2 _statement = d1.c0_2.t("SELECT * FROM page_apps WHERE id = ? OR slug == ? and active = 1", 2);
        if (idOrSlug == null) {
            _statement.Q(1);
        } else {
            _statement.F(1, idOrSlug);
        }
        if (idOrSlug == null) {
            _statement.Q(2);
        } else {
            _statement.F(2, idOrSlug);
        }
        // As in `observeBySender`, the statement lives as long as the flow and is freed in
        // `finalize`.
        return d1.o_2.a(this.__db, false, new String[]{"page_apps"}, new Callable<AppResponse>() {
            @Override
            public AppResponse call() throws Exception {
                Cursor _cursor = g1.c_2.c(PageAppDao.this.__db, _statement, false, null);
                AppResponse ret;
                try {
                    int _cursorIndexOfId = g1.b_2.b(_cursor, "id");
                    int _cursorIndexOfKey = g1.b_2.b(_cursor, "key");
                    int _cursorIndexOfDisplayName = g1.b_2.b(_cursor, "displayName");
                    int _cursorIndexOfSlug = g1.b_2.b(_cursor, "slug");
                    int _cursorIndexOfTypeName = g1.b_2.b(_cursor, "typeName");
                    int _cursorIndexOfActive = g1.b_2.b(_cursor, "active");
                    int _cursorIndexOfSenderId = g1.b_2.b(_cursor, "senderId");
                    int _cursorIndexOfSenderSlug = g1.b_2.b(_cursor, "senderSlug");
                    int _cursorIndexOfSenderType = g1.b_2.b(_cursor, "senderType");
                    int _cursorIndexOfSenderName = g1.b_2.b(_cursor, "senderName");
                    int _cursorIndexOfRootFolderId = g1.b_2.b(_cursor, "rootFolderId");
                    int _cursorIndexOfPermissions = g1.b_2.b(_cursor, "_permissions");
                    int _cursorIndexOfGroup = g1.b_2.b(_cursor, "group");
                    int _cursorIndexOfSettings = g1.b_2.b(_cursor, "settings");
                    int _cursorIndexOfDefaultLanguage = g1.b_2.b(_cursor, "defaultLanguage");
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                        String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        String _tmpSenderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
                        String _tmpSenderSlug = _cursor.isNull(_cursorIndexOfSenderSlug) ? null : _cursor.getString(_cursorIndexOfSenderSlug);
                        String _tmpSenderType = _cursor.isNull(_cursorIndexOfSenderType) ? null : _cursor.getString(_cursorIndexOfSenderType);
                        String _tmpSenderName = _cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName);
                        String _tmpRootFolderId = _cursor.isNull(_cursorIndexOfRootFolderId) ? null : _cursor.getString(_cursorIndexOfRootFolderId);
                        String _tmpPermissionsJson = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
                        AppPermissionResponse _tmpPermissions = PageAppDao.this.__typeConverters.toAppPermissionResponse(_tmpPermissionsJson);
                        String _tmpGroup = _cursor.isNull(_cursorIndexOfGroup) ? null : _cursor.getString(_cursorIndexOfGroup);
                        String _tmpSettingsJson = _cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings);
                        AppSettingsResponse _tmpSettings = PageAppDao.this.__typeConverters.toAppSettingsResponse(_tmpSettingsJson);
                        String _tmpDefaultLanguage = _cursor.isNull(_cursorIndexOfDefaultLanguage) ? null : _cursor.getString(_cursorIndexOfDefaultLanguage);
                        ret = new AppResponse(_tmpId, _tmpKey, _tmpDisplayName, _tmpSlug, _tmpTypeName, _tmpActive, _tmpSenderId, _tmpSenderSlug, _tmpSenderType, _tmpSenderName, _tmpRootFolderId, _tmpPermissions, _tmpGroup, _tmpSettings, _tmpDefaultLanguage);
                    } else {
                        ret = null;
                    }
                } finally {
                    // Only the cursor is closed here; the statement must stay bound for the next
                    // re-run.
                    _cursor.close();
                }
                return ret;
            }

            @Override
            public void finalize() {
                _statement.b0();
            }
        });
    }
}
