/*
 * Stores, updates, deletes and reads the rows of the page_apps table that back AppResponse
 * objects, running every operation on one RoomDatabase handle. The constructor builds three
 * reusable statements: an insert that skips conflicting rows, an update keyed by id, and a delete
 * keyed by senderId. The blocking write methods run these statements inside transactions, so each
 * call commits or rolls back as a unit. Upsert combines them by trying the insert first and
 * falling back to the update when the insert reports -1. Reads bind either a sender or an
 * id-or-slug, keep only rows whose active column is 1, and map each cursor row back to an
 * AppResponse, decoding permissions and settings from text with the shared converter. One-shot
 * loads are suspend-style calls, while the observe methods return Flows that run their query again
 * whenever page_apps changes.
 */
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
 * Implements the AppDao contract against the page_apps table. Every method goes through __db, and
 * each blocking write checks its calling thread before it opens a transaction.
 */
public final class PageAppDao extends AppDao {
    /**
     * Binds all fifteen columns of an AppResponse in the column order of its INSERT OR IGNORE
     * text. insert and insertAll use it directly, and upsert uses it through insert.
     */
    public final androidx.room.EntityInsertionAdapter<AppResponse> __insertionAdapterOfAppResponse;
    /**
     * Binds the same fifteen columns, plus the entity's id as a sixteenth parameter for the WHERE
     * clause. update and updateAll use it, and so does the fallback branch of upsert.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<AppResponse> __updateAdapterOfAppResponse;
    /**
     * Turns the permissions and settings objects into strings on write and back into objects on
     * read. The adapters reach it through PageAppDao.this, so one instance serves every statement
     * and query in this class.
     */
    public final TypeConverters __typeConverters = new TypeConverters();
    /**
     * Compiled once and reused across removeApp calls. Each use must acquire it, bind, execute and
     * release it, so that the next caller can take it again.
     */
    public final androidx.room.SharedSQLiteStatement deleteBySenderStatement;
    /**
     * The database that every adapter, statement and query in this class runs on. The adapters
     * receive it in the constructor so they can compile their statements against it.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Builds the adapters and the delete statement up front; none of them runs SQL until one of
     * the methods below calls it.
     */
    public PageAppDao(androidx.room.RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfAppResponse = new androidx.room.EntityInsertionAdapter(_db) {
            // Parameter indices 1 to 15 must line up with the column list in createQuery. Each
            // nullable string is bound as SQL NULL through bindNull when it is absent, instead of
            // being passed to bindString.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object item) {
                // The adapter is raw-typed, so the item arrives as Object and is cast here; an
                // item of any other type fails at this line with a ClassCastException.
                AppResponse entity = (AppResponse) item;
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
                if (entity.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getKey());
                }
                if (entity.getDisplayName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getDisplayName());
                }
                if (entity.getSlug() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getSlug());
                }
                if (entity.getTypeName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTypeName());
                }
                // active is stored as 1 or 0. The read queries below filter on active = 1, so a
                // row written with active false stays in the table but is never returned by them.
                stmt.bindLong(6, entity.getActive() ? 1 : 0);
                if (entity.getSenderId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getSenderId());
                }
                if (entity.getSenderSlug() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getSenderSlug());
                }
                if (entity.getSenderType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getSenderType());
                }
                if (entity.getSenderName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getSenderName());
                }
                if (entity.getRootFolderId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getRootFolderId());
                }
                AppPermissionResponse permissions = entity.get_permissions();
                // The converter serializes the permissions object to text only when it is present.
                // Both a missing object and a null result from the converter end up as SQL NULL in
                // column 12.
                String tmp = permissions == null ? null : PageAppDao.this.__typeConverters.serializeAppPermissionResponse(permissions);
                if (tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, tmp);
                }
                if (entity.getGroup() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getGroup());
                }
                AppSettingsResponse settings = entity.getSettings();
                // Settings follow the same rule as permissions and are written as text or as NULL
                // in column 14.
                String tmp_1 = settings == null ? null : PageAppDao.this.__typeConverters.serializeAppSettingsResponse(settings);
                if (tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, tmp_1);
                }
                if (entity.getDefaultLanguage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getDefaultLanguage());
                }
            }

            // With OR IGNORE, a row that would break a constraint is skipped instead of raising an
            // error, and the insert then reports -1 as its row id. upsert relies on that -1 to
            // switch to an update.
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `page_apps` (`id`,`key`,`displayName`,`slug`,`typeName`,`active`,`senderId`,`senderSlug`,`senderType`,`senderName`,`rootFolderId`,`_permissions`,`group`,`settings`,`defaultLanguage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // The update adapter repeats the insert binding for positions 1 to 15, so both statements
        // write identical column values for the same entity.
        this.__updateAdapterOfAppResponse = new androidx.room.EntityDeletionOrUpdateAdapter(_db) {
            // Position 16 also comes from getId, so the WHERE clause finds the row by the entity's
            // current id and SET id writes that same value back. For example, an entity with id
            // "a" updates only the row whose id is "a" and cannot move it to a different id.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object item) {
                AppResponse entity = (AppResponse) item;
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
                if (entity.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getKey());
                }
                if (entity.getDisplayName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getDisplayName());
                }
                if (entity.getSlug() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getSlug());
                }
                if (entity.getTypeName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTypeName());
                }
                stmt.bindLong(6, entity.getActive() ? 1 : 0);
                if (entity.getSenderId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getSenderId());
                }
                if (entity.getSenderSlug() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getSenderSlug());
                }
                if (entity.getSenderType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getSenderType());
                }
                if (entity.getSenderName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getSenderName());
                }
                if (entity.getRootFolderId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getRootFolderId());
                }
                AppPermissionResponse permissions = entity.get_permissions();
                String tmp = permissions == null ? null : PageAppDao.this.__typeConverters.serializeAppPermissionResponse(permissions);
                if (tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, tmp);
                }
                if (entity.getGroup() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getGroup());
                }
                AppSettingsResponse settings = entity.getSettings();
                String tmp_1 = settings == null ? null : PageAppDao.this.__typeConverters.serializeAppSettingsResponse(settings);
                if (tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, tmp_1);
                }
                if (entity.getDefaultLanguage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getDefaultLanguage());
                }
                // WHERE `id` = ?
                if (entity.getId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation stops this statement and throws. The
                // caller's transaction is then never marked successful, so its endTransaction
                // rolls the change back.
                return "UPDATE OR ABORT `page_apps` SET `id` = ?,`key` = ?,`displayName` = ?,`slug` = ?,`typeName` = ?,`active` = ?,`senderId` = ?,`senderSlug` = ?,`senderType` = ?,`senderName` = ?,`rootFolderId` = ?,`_permissions` = ?,`group` = ?,`settings` = ?,`defaultLanguage` = ? WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        // Removes every row for one sender in a single statement. If it is bound with SQL NULL it
        // matches nothing, because senderId = NULL is never true in SQL.
        this.deleteBySenderStatement = new androidx.room.SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM page_apps WHERE senderId = ?";
            }
        };
    }

    /**
     * Runs a single insert in its own transaction. It returns the new row id, or -1 when OR IGNORE
     * skipped the row; the cast of item changes nothing because the parameter is already an
     * AppResponse.
     */
    @Override
    public long insert(AppResponse item) {
        AppResponse app = (AppResponse) item;
        // Both assertions throw before any work starts, so a call from the main thread, or from
        // inside a suspending transaction, fails at once instead of blocking.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        // setTransactionSuccessful runs only after the insert returns. If the insert throws, the
        // flag is never set and the endTransaction in finally rolls back.
        __db.beginTransaction();
        try {
            long insertionIdAppResponse = this.__insertionAdapterOfAppResponse.insertAndReturnId(app);
            __db.setTransactionSuccessful();
            return insertionIdAppResponse;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list inside one transaction, so if any insert throws, none of the rows are
     * kept. The returned ids follow the list order, with -1 for each row skipped by OR IGNORE; for
     * three apps where the second conflicts, the result looks like [n, -1, m]. An empty list
     * writes nothing and returns an empty list.
     */
    @Override
    public List<Long> insertAll(List<? extends AppResponse> apps) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            List<Long> insertionResult = this.__insertionAdapterOfAppResponse.insertAndReturnIdsList(apps);
            __db.setTransactionSuccessful();
            return insertionResult;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes one entity over the row that has the same id. The row count from handle is dropped,
     * so an entity with no matching row changes nothing and raises no error.
     */
    @Override
    public void update(AppResponse item) {
        AppResponse app = (AppResponse) item;
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle binds the entity through the update adapter's bind method and then executes
            // the UPDATE.
            this.__updateAdapterOfAppResponse.handle(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Applies the update adapter to each item in turn inside one transaction. If any item fails
     * under OR ABORT, the items already written in this call are rolled back as well.
     */
    @Override
    public void updateAll(List<? extends AppResponse> items) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            this.__updateAdapterOfAppResponse.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the insert and the fallback update inside one outer transaction, so the two steps
     * commit together. The insert and update calls open nested transactions on the same
     * connection; these take effect only when this outer transaction is marked successful and
     * ended.
     */
    @Override
    public AppResponse upsert(AppResponse item) {
        AppResponse app = (AppResponse) item;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The insert is ignored on conflict (-1), so the existing row is updated instead
            if (insert(app) == -1L) {
                // If update throws here, setTransactionSuccessful below is skipped and the outer
                // endTransaction rolls back the whole upsert, including anything the nested insert
                // did.
                update(app);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // Returns the argument itself rather than a reloaded row, so it carries the caller's
        // values whether the row was inserted or updated.
        return app;
    }

    /**
     * Wraps the inherited upsertAll in one transaction, so the writes it makes on this database
     * commit together or roll back together. The list passed in is returned as is, cast to
     * List<AppResponse>.
     */
    @Override
    public List<AppResponse> upsertAll(List<? extends AppResponse> apps) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            super.upsertAll(apps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return (List<AppResponse>) apps;
    }

    /**
     * Suspend-style delete. CoroutinesRoom.execute runs the callable with inTransaction set to
     * true, then resumes the continuation with Unit once the callable finishes.
     */
    @Override
    public Object removeApp(String senderId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The shared statement is acquired before binding and, through the finally below,
                // released only after the transaction ends. This keeps another caller from
                // rebinding it in the middle of this delete.
                androidx.sqlite.db.SupportSQLiteStatement _stmt = PageAppDao.this.deleteBySenderStatement.acquire();
                if (senderId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, senderId);
                }
                // This thread check runs inside the callable, on the thread that execute
                // dispatched to, and not on the caller's thread.
                PageAppDao.this.__db.assertNotMainThread();
                PageAppDao.this.__db.beginTransaction();
                try {
                    // The count of deleted rows that executeUpdateDelete returns is ignored, so
                    // deleting zero rows still counts as success.
                    _stmt.executeUpdateDelete();
                    PageAppDao.this.__db.setTransactionSuccessful();
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    return unit;
                } finally {
                    PageAppDao.this.__db.endTransaction();
                    // The release comes after endTransaction, so the statement goes back to the
                    // pool whether the delete succeeded, threw or was rolled back.
                    PageAppDao.this.deleteBySenderStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow that runs the query when it is collected, and again whenever Room reports
     * that page_apps has changed, emitting the active apps of one sender each time. An unknown or
     * null sender produces an empty list, not an error.
     */
    @Override
    public Flow<List<AppResponse>> observeBySender(String senderId) {
        // One query object is acquired here and shared by every rerun of the callable. For that
        // reason it is not released after each run, only in finalize below.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM page_apps WHERE senderId = ? AND active = 1", 1);
        if (senderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, senderId);
        }
        // The second argument, false, means each rerun reads outside a transaction. The table-name
        // array is what ties the reruns to changes in page_apps.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"page_apps"}, new Callable<List<AppResponse>>() {
            @Override
            public List<AppResponse> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(PageAppDao.this.__db, _statement, false, null);
                List<AppResponse> _result;
                try {
                    // Column positions are looked up by name once per run, before the loop.
                    // getColumnIndexOrThrow throws if any of the fifteen columns is missing, so
                    // the whole run fails instead of building partial objects.
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfTypeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    int _cursorIndexOfActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfSenderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
                    int _cursorIndexOfSenderSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderSlug");
                    int _cursorIndexOfSenderType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
                    int _cursorIndexOfSenderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    int _cursorIndexOfRootFolderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rootFolderId");
                    int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_permissions");
                    int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    int _cursorIndexOfSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    int _cursorIndexOfDefaultLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
                    // The list is sized from getCount before the loop. An empty cursor skips the
                    // loop, and the Flow emits an empty list.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        String _tmpSlug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                        String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                        // Any nonzero integer reads as true. The WHERE clause has already limited
                        // rows to active = 1, so every object built here has active set to true.
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        String _tmpSenderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
                        String _tmpSenderSlug = _cursor.isNull(_cursorIndexOfSenderSlug) ? null : _cursor.getString(_cursorIndexOfSenderSlug);
                        String _tmpSenderType = _cursor.isNull(_cursorIndexOfSenderType) ? null : _cursor.getString(_cursorIndexOfSenderType);
                        String _tmpSenderName = _cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName);
                        String _tmpRootFolderId = _cursor.isNull(_cursorIndexOfRootFolderId) ? null : _cursor.getString(_cursorIndexOfRootFolderId);
                        String _tmpPermissionsJson = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
                        // The permissions text, which may be null, goes to the converter
                        // unchanged; TypeConverters decides what a null or unreadable string
                        // becomes.
                        AppPermissionResponse _tmpPermissions = PageAppDao.this.__typeConverters.toAppPermissionResponse(_tmpPermissionsJson);
                        String _tmpGroup = _cursor.isNull(_cursorIndexOfGroup) ? null : _cursor.getString(_cursorIndexOfGroup);
                        String _tmpSettingsJson = _cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings);
                        AppSettingsResponse _tmpSettings = PageAppDao.this.__typeConverters.toAppSettingsResponse(_tmpSettingsJson);
                        String _tmpDefaultLanguage = _cursor.isNull(_cursorIndexOfDefaultLanguage) ? null : _cursor.getString(_cursorIndexOfDefaultLanguage);
                        // The constructor arguments follow the same column order as the bind
                        // indices in both adapters. A new column therefore has to be added to both
                        // bind methods, to the read methods and to these calls.
                        _result.add(new AppResponse(_tmpId, _tmpKey, _tmpDisplayName, _tmpSlug, _tmpTypeName, _tmpActive, _tmpSenderId, _tmpSenderSlug, _tmpSenderType, _tmpSenderName, _tmpRootFolderId, _tmpPermissions, _tmpGroup, _tmpSettings, _tmpDefaultLanguage));
                    }
                } finally {
                    // The cursor is closed in finally even if a converter or an index lookup
                    // throws, but the statement stays open for the next rerun.
                    _cursor.close();
                }
                return _result;
            }

            // finalize runs when the garbage collector reclaims the callable. This is the only
            // point where the shared query object is released.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot form of observeBySender: it runs the same query once through CoroutinesRoom.execute
     * and resumes with the list. The CancellationSignal lets a cancelled coroutine cancel the
     * running query.
     */
    @Override
    public Object loadApps(String senderId, kotlin.coroutines.Continuation<? super List<AppResponse>> continuation) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM page_apps WHERE senderId = ? AND active = 1", 1);
        if (senderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, senderId);
        }
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<AppResponse>>() {
            @Override
            public List<AppResponse> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(PageAppDao.this.__db, _statement, false, null);
                List<AppResponse> _result;
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfTypeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    int _cursorIndexOfActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfSenderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
                    int _cursorIndexOfSenderSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderSlug");
                    int _cursorIndexOfSenderType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
                    int _cursorIndexOfSenderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    int _cursorIndexOfRootFolderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rootFolderId");
                    int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_permissions");
                    int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    int _cursorIndexOfSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    int _cursorIndexOfDefaultLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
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
                    // The query here runs only once, so unlike the Flow variant the statement is
                    // released right after the cursor closes.
                    _statement.release();
                }
                return _result;
            }
        }, continuation);
    }

    /**
     * Loads one active app matched by id or by slug, and resumes with null when nothing matches.
     */
    @Override
    public Object loadApp(String idOrSlug, kotlin.coroutines.Continuation<? super AppResponse> continuation) {
        // The same argument is bound to both placeholders, so "x" matches a row whose id is "x" or
        // whose slug is "x". The parentheses keep active = 1 applied to both branches; without
        // them AND, which binds tighter than OR, would apply it only to the slug branch.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM page_apps WHERE (id = ? OR slug == ?) and active = 1", 2);
        if (idOrSlug == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, idOrSlug);
        }
        if (idOrSlug == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, idOrSlug);
        }
        // As in loadApps, the callable owns the statement and releases it in its own finally,
        // since the query never runs again.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<AppResponse>() {
            @Override
            public AppResponse call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(PageAppDao.this.__db, _statement, false, null);
                AppResponse ret;
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfTypeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    int _cursorIndexOfActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfSenderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
                    int _cursorIndexOfSenderSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderSlug");
                    int _cursorIndexOfSenderType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
                    int _cursorIndexOfSenderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    int _cursorIndexOfRootFolderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rootFolderId");
                    int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_permissions");
                    int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    int _cursorIndexOfSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    int _cursorIndexOfDefaultLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
                    // Only the first row is read. The query has no ORDER BY, so if one row matches
                    // by id and another by slug, SQLite decides which comes first.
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
                        // When no active row matches, including when the argument is null, the
                        // cursor is empty and the result is null.
                        ret = null;
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
                return ret;
            }
        }, continuation);
    }

    /**
     * Flow form of loadApp: it emits the first active match, or null, each time page_apps changes.
     * It follows the same rule for the query object's lifetime as observeBySender.
     */
    @Override
    public Flow<AppResponse> observeApp(String idOrSlug) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM page_apps WHERE (id = ? OR slug == ?) and active = 1", 2);
        if (idOrSlug == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, idOrSlug);
        }
        if (idOrSlug == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, idOrSlug);
        }
        // Any write to page_apps reruns this query, even one that touches only other rows, so the
        // Flow can emit a value equal to the previous one.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"page_apps"}, new Callable<AppResponse>() {
            @Override
            public AppResponse call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(PageAppDao.this.__db, _statement, false, null);
                AppResponse ret;
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfTypeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    int _cursorIndexOfActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfSenderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
                    int _cursorIndexOfSenderSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderSlug");
                    int _cursorIndexOfSenderType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
                    int _cursorIndexOfSenderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
                    int _cursorIndexOfRootFolderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rootFolderId");
                    int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_permissions");
                    int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    int _cursorIndexOfSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                    int _cursorIndexOfDefaultLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
                    // When a match that used to exist disappears or turns inactive, the next rerun
                    // falls through to the null branch and the Flow emits null.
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
                    _cursor.close();
                }
                return ret;
            }

            // The shared two-argument query is released only here, for the same reason as in
            // observeBySender.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /** Deletes the entity's row by its primary key; returns 1, or 0 when no row matched. */
    @Override
    public int delete(final AppResponse item) {
        // Only the entity's id is passed to the statement; the other fields of item have no effect
        // on which row is removed.
        return RowDeletion.delete(__db, "DELETE FROM `page_apps` WHERE `id` = ?", item.getId());
    }
}
