/*
 * Stores and reads `attachment_upload` rows through Room, and reads them back joined with the
 * `file_upload` row that has the same id. Every write opens its own transaction and runs through
 * one of three entity adapters: insert-or-ignore, delete by id and update by id. `upsert` uses the
 * ignored-insert result to decide whether to update. Two shared statements move a row's
 * `attachmentId` between unset and set: `linkAttachment` fills it only while it is NULL, and
 * `countFor` clears it again. Clearing returns the row to the set that `observeBookmarks` and
 * `listBookmarks` select. Those two readers run the same join; `observeBookmarks` re-runs it
 * whenever either table changes, and `listBookmarks` runs it once.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.quaranix.messenger.android.io.model.UploadState;

import app.chat.storage.ModelSerializer;
import app.model.AttachmentFileUpload;
import app.model.AttachmentUpload;
import app.model.FileUpload;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract operations of `BookmarkDao` against a single `RoomDatabase`, and shares
 * its adapters and statements across all calls on this instance.
 */
public final class AttachmentUploadDaoImpl extends BookmarkDao {

    /**
     * Every method uses this database for its transactions, cursors and change notifications, so
     * all adapters and statements below are bound to it.
     */
    public final RoomDatabase database;

    /**
     * Backs `insert` and `insertAll`; because of OR IGNORE, a row that would break a constraint is
     * skipped instead of raising an error.
     */
    public final EntityInsertionAdapter<AttachmentUpload> insertionAdapter;

    /**
     * Backs `delete`, and matches the row by id only.
     */
    public final EntityDeletionOrUpdateAdapter<AttachmentUpload> deletionAdapter;

    /**
     * Backs `update` and `updateAll`, and rewrites all three columns of the row whose id equals
     * the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<AttachmentUpload> updateAdapter;

    /**
     * Reused compiled statement for `linkAttachment`; it is taken with `acquire` and must be
     * handed back with `release` after each call.
     */
    public final SharedSQLiteStatement setAttachmentIdStatement;

    /**
     * Reused compiled statement for `countFor`, with the same acquire and release contract as the
     * one above.
     */
    public final SharedSQLiteStatement clearAttachmentIdStatement;

    /**
     * Converts the stored `uploadState` text into an `UploadState` while the join results are
     * read.
     */
    public final ModelSerializer converters = new ModelSerializer();

    /**
     * Only builds the adapters and statements; none of the SQL is compiled until a method first
     * acquires a statement.
     */
    public AttachmentUploadDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Parameter positions 1 to 3 follow the column list in the query: id, attachmentId,
        // channelId.
        this.insertionAdapter = new EntityInsertionAdapter<AttachmentUpload>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `attachment_upload` (`id`,`attachmentId`,`channelId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final AttachmentUpload entity) {
                // Each nullable value is bound with `bindNull` because the SQLite `bindString`
                // does not accept null; the same pattern repeats for every column below.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // Rows start with a NULL `attachmentId` when the entity has none, which is the
                // state that `listBookmarks` and `linkAttachment` look for.
                if (entity.getAttachmentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAttachmentId());
                }
                if (entity.getChannelId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getChannelId());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AttachmentUpload>(database) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so such a delete
                // removes nothing.
                return "DELETE FROM `attachment_upload` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final AttachmentUpload entity) {
                // Only the id is bound; the entity's `attachmentId` and `channelId` play no part
                // in choosing the row.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AttachmentUpload>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw; the enclosing transaction in
                // `update` then ends without being marked successful, so nothing is committed.
                return "UPDATE OR ABORT `attachment_upload` SET `id` = ?,`attachmentId` = ?,`channelId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final AttachmentUpload entity) {
                // Positions 1 to 3 are the new values.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getAttachmentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAttachmentId());
                }
                if (entity.getChannelId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getChannelId());
                }
                // Position 4 is the WHERE key. Both it and position 1 come from `getId`, so an
                // update never changes a row's id; for example, an entity with id "a" rewrites
                // only row "a".
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getId());
                }
            }
        };
        // The `attachmentId IS NULL` guard makes linking a first-writer-wins step: once set, the
        // value stays until it is cleared.
        this.setAttachmentIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE attachment_upload SET attachmentId = ? WHERE id = ? AND attachmentId IS NULL";
                return _query;
            }
        };
        // Unconditional clear by id; there is no guard on the current value.
        this.clearAttachmentIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE attachment_upload SET attachmentId = NULL WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public int delete(final AttachmentUpload obj) {
        final AttachmentUpload entity = (AttachmentUpload) obj;
        // Throws when called from inside a coroutine-based Room transaction; each write method
        // below starts with this same check.
        database.assertNotSuspendingTransaction();
        int _total = 0;
        database.beginTransaction();
        try {
            _total += deletionAdapter.handle(entity);
            // Marking success before returning means `endTransaction` in the finally block
            // commits; if `handle` throws, this line is skipped and the finally block rolls back.
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(final AttachmentUpload obj) {
        final AttachmentUpload entity = (AttachmentUpload) obj;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = insertionAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends AttachmentUpload> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(entities);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final AttachmentUpload obj) {
        final AttachmentUpload entity = (AttachmentUpload) obj;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends AttachmentUpload> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Inserts the row and falls back to an update when it already exists.
    @Override
    public AttachmentUpload upsert(final AttachmentUpload object) {
        // Calls `insert` and `update` directly, whose own begin/end pairs nest inside this outer
        // transaction, so neither step commits on its own before `endTransaction` below.
        AttachmentUpload attachment = (AttachmentUpload) object;
        database.beginTransaction();
        try {
            // Example: a row with id "a" already exists, so the ignored insert returns -1. The
            // update then overwrites that row's `attachmentId` and `channelId` with the entity's
            // values.
            if (insert(attachment) == -1) {
                update(attachment);
            }
            database.setTransactionSuccessful();
            // Returns the argument as passed; it is not re-read from the database.
            return object;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the guarded set-attachmentId update. Argument 1 is the new attachmentId and argument 2
     * is the row id. Returns 1 if the row was still unset and 0 otherwise.
     */
    @Override
    public int linkAttachment(final String attachmentId, final String id) {
        // A null `attachmentId` binds NULL and leaves the row unset, yet it still returns 1 if the
        // row matched. A null id matches no row and returns 0.
        database.assertNotSuspendingTransaction();
        // Taken before the transaction starts and released in the finally block after
        // `endTransaction`, so the shared statement goes back to its owner even when execution
        // throws.
        final SupportSQLiteStatement _stmt = setAttachmentIdStatement.acquire();
        int _argIndex = 1;
        if (attachmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, attachmentId);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
            // Example: row "r1" has a NULL `attachmentId`. `linkAttachment("x", "r1")` returns 1;
            // a later `linkAttachment("y", "r1")` returns 0 and the value stays "x".
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            setAttachmentIdStatement.release(_stmt);
        }
    }

    @Override
    public int countFor(final String uid) {
        database.assertNotSuspendingTransaction();
        // Same acquire, bind, execute and release order as in `linkAttachment`, using the clearing
        // statement.
        final SupportSQLiteStatement _stmt = clearAttachmentIdStatement.acquire();
        int _argIndex = 1;
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            clearAttachmentIdStatement.release(_stmt);
        }
    }

    @Override
    public Observable<List<AttachmentFileUpload>> observeBookmarks(final String channelId) {
        // The inner JOIN keeps only attachment rows that have a `file_upload` row with the same
        // id. The WHERE clause keeps only unlinked rows of the given channel, so a row drops out
        // of the result once `linkAttachment` sets it. A null `channelId` matches nothing and
        // yields an empty list.
        final String _sql = "SELECT attachment_upload.id AS attachment_upload_id,attachment_upload.attachmentId AS attachment_upload_attachmentId,attachment_upload.channelId AS attachment_upload_channelId, file_upload.id AS file_upload_id,file_upload.serverUid AS file_upload_serverUid,file_upload.localUri AS file_upload_localUri,file_upload.filename AS file_upload_filename,file_upload.contentType AS file_upload_contentType,file_upload.length AS file_upload_length,file_upload.created AS file_upload_created,file_upload.uploaded AS file_upload_uploaded, file_upload.uploadState AS file_upload_uploadState, file_upload.sendOriginalFile AS file_upload_sendOriginalFile  FROM attachment_upload JOIN file_upload ON (attachment_upload.id = file_upload.id) WHERE attachment_upload.channelId = ? AND attachment_upload.attachmentId IS NULL";
        // The second argument is the number of bind parameters, here the single channel
        // placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        return RxRoom.createObservable(database,
                new String[]{"attachment_upload", "file_upload"}, new Callable<List<AttachmentFileUpload>>() {
                    @Override
                    public List<AttachmentFileUpload> call() throws Exception {
                        // A new cursor is opened on every emission and closed in the finally block
                        // below. The arguments ask for no cursor copy and give no cancellation
                        // signal.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // The columns are looked up by the aliases in the SQL, and a missing
                            // alias throws, so any rename in the query has to be made here too.
                            final int _cursorIndexOfAttachmentUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_id");
                            final int _cursorIndexOfAttachmentUploadAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_attachmentId");
                            final int _cursorIndexOfAttachmentUploadChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_channelId");
                            final int _cursorIndexOfFileUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_id");
                            final int _cursorIndexOfFileUploadServerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_serverUid");
                            final int _cursorIndexOfFileUploadLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_localUri");
                            final int _cursorIndexOfFileUploadFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_filename");
                            final int _cursorIndexOfFileUploadContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_contentType");
                            final int _cursorIndexOfFileUploadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_length");
                            final int _cursorIndexOfFileUploadCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_created");
                            final int _cursorIndexOfFileUploadUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_uploaded");
                            final int _cursorIndexOfFileUploadUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_uploadState");
                            final int _cursorIndexOfFileUploadSendOriginalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_sendOriginalFile");
                            // `getCount` pre-sizes the list to the number of joined rows.
                            final List<AttachmentFileUpload> _result = new ArrayList<>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final AttachmentFileUpload _item;
                                AttachmentUpload _tmp;
                                // The embedded `AttachmentUpload` is null only when all three of
                                // its columns are NULL; any single non-null column produces an
                                // object.
                                if (!(_cursor.isNull(_cursorIndexOfAttachmentUploadId) && _cursor.isNull(_cursorIndexOfAttachmentUploadAttachmentId) && _cursor.isNull(_cursorIndexOfAttachmentUploadChannelId))) {
                                    final String _tmpId;
                                    if (_cursor.isNull(_cursorIndexOfAttachmentUploadId)) {
                                        _tmpId = null;
                                    } else {
                                        _tmpId = _cursor.getString(_cursorIndexOfAttachmentUploadId);
                                    }
                                    final String _tmpAttachmentId;
                                    if (_cursor.isNull(_cursorIndexOfAttachmentUploadAttachmentId)) {
                                        _tmpAttachmentId = null;
                                    } else {
                                        _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentUploadAttachmentId);
                                    }
                                    final String _tmpChannelId;
                                    if (_cursor.isNull(_cursorIndexOfAttachmentUploadChannelId)) {
                                        _tmpChannelId = null;
                                    } else {
                                        _tmpChannelId = _cursor.getString(_cursorIndexOfAttachmentUploadChannelId);
                                    }
                                    // The constructor arguments follow the order id, attachmentId,
                                    // channelId.
                                    _tmp = new AttachmentUpload(_tmpId, _tmpAttachmentId, _tmpChannelId);
                                } else {
                                    _tmp = null;
                                }
                                FileUpload fileUpload;
                                // The same rule applies to `FileUpload`: it is null only when all
                                // ten of its columns are NULL.
                                if (!(_cursor.isNull(_cursorIndexOfFileUploadId) && _cursor.isNull(_cursorIndexOfFileUploadServerUid) && _cursor.isNull(_cursorIndexOfFileUploadLocalUri) && _cursor.isNull(_cursorIndexOfFileUploadFilename) && _cursor.isNull(_cursorIndexOfFileUploadContentType) && _cursor.isNull(_cursorIndexOfFileUploadLength) && _cursor.isNull(_cursorIndexOfFileUploadCreated) && _cursor.isNull(_cursorIndexOfFileUploadUploaded) && _cursor.isNull(_cursorIndexOfFileUploadUploadState) && _cursor.isNull(_cursorIndexOfFileUploadSendOriginalFile))) {
                                    final String _tmpId;
                                    if (_cursor.isNull(_cursorIndexOfFileUploadId)) {
                                        _tmpId = null;
                                    } else {
                                        _tmpId = _cursor.getString(_cursorIndexOfFileUploadId);
                                    }
                                    final String _tmpServerUid;
                                    if (_cursor.isNull(_cursorIndexOfFileUploadServerUid)) {
                                        _tmpServerUid = null;
                                    } else {
                                        _tmpServerUid = _cursor.getString(_cursorIndexOfFileUploadServerUid);
                                    }
                                    final String _tmpLocalUri;
                                    if (_cursor.isNull(_cursorIndexOfFileUploadLocalUri)) {
                                        _tmpLocalUri = null;
                                    } else {
                                        _tmpLocalUri = _cursor.getString(_cursorIndexOfFileUploadLocalUri);
                                    }
                                    final String _tmpFilename;
                                    if (_cursor.isNull(_cursorIndexOfFileUploadFilename)) {
                                        _tmpFilename = null;
                                    } else {
                                        _tmpFilename = _cursor.getString(_cursorIndexOfFileUploadFilename);
                                    }
                                    final String _tmpContentType;
                                    if (_cursor.isNull(_cursorIndexOfFileUploadContentType)) {
                                        _tmpContentType = null;
                                    } else {
                                        _tmpContentType = _cursor.getString(_cursorIndexOfFileUploadContentType);
                                    }
                                    final Long _tmpLength;
                                    if (_cursor.isNull(_cursorIndexOfFileUploadLength)) {
                                        _tmpLength = null;
                                    } else {
                                        _tmpLength = _cursor.getLong(_cursorIndexOfFileUploadLength);
                                    }
                                    final long _tmpCreated;
                                    // `created` is read as a primitive long with no null check,
                                    // unlike `length` and `uploaded`, which map a NULL to a null
                                    // `Long`.
                                    _tmpCreated = _cursor.getLong(_cursorIndexOfFileUploadCreated);
                                    final Long _tmpUploaded;
                                    if (_cursor.isNull(_cursorIndexOfFileUploadUploaded)) {
                                        _tmpUploaded = null;
                                    } else {
                                        _tmpUploaded = _cursor.getLong(_cursorIndexOfFileUploadUploaded);
                                    }
                                    final UploadState _tmpUploadState;
                                    final String _tmp_1;
                                    if (_cursor.isNull(_cursorIndexOfFileUploadUploadState)) {
                                        _tmp_1 = null;
                                    } else {
                                        _tmp_1 = _cursor.getString(_cursorIndexOfFileUploadUploadState);
                                    }
                                    // A NULL state is passed to the converter as null, so the
                                    // converter decides what a missing state becomes.
                                    _tmpUploadState = converters.parseUploadState(_tmp_1);
                                    final boolean _tmpSendOriginalFile;
                                    final int _tmp_2;
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfFileUploadSendOriginalFile);
                                    // The integer flag maps to true for any non-zero value: 1
                                    // gives true and 0 gives false.
                                    _tmpSendOriginalFile = _tmp_2 != 0;
                                    fileUpload = new FileUpload(_tmpId, _tmpServerUid, _tmpLocalUri, _tmpFilename, _tmpContentType, _tmpLength, _tmpCreated, _tmpUploaded, _tmpUploadState, _tmpSendOriginalFile);
                                } else {
                                    fileUpload = null;
                                }
                                // Pairs the two embedded objects row by row, in the order the
                                // cursor returns them.
                                _item = new AttachmentFileUpload(_tmp, fileUpload);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    @Override
    public List<AttachmentFileUpload> listBookmarks(final String channelId) {
        final String _sql = "SELECT attachment_upload.id AS attachment_upload_id,attachment_upload.attachmentId AS attachment_upload_attachmentId,attachment_upload.channelId AS attachment_upload_channelId, file_upload.id AS file_upload_id,file_upload.serverUid AS file_upload_serverUid,file_upload.localUri AS file_upload_localUri,file_upload.filename AS file_upload_filename,file_upload.contentType AS file_upload_contentType,file_upload.length AS file_upload_length,file_upload.created AS file_upload_created,file_upload.uploaded AS file_upload_uploaded, file_upload.uploadState AS file_upload_uploadState, file_upload.sendOriginalFile AS file_upload_sendOriginalFile  FROM attachment_upload JOIN file_upload ON (attachment_upload.id = file_upload.id) WHERE attachment_upload.channelId = ? AND attachment_upload.attachmentId IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Checked after binding but before the query runs, like the write methods.
        database.assertNotSuspendingTransaction();
        // Unlike the observed variant, the cursor and the bound query are both released in the
        // finally block at the end of this single run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAttachmentUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_id");
            final int _cursorIndexOfAttachmentUploadAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_attachmentId");
            final int _cursorIndexOfAttachmentUploadChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_upload_channelId");
            final int _cursorIndexOfFileUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_id");
            final int _cursorIndexOfFileUploadServerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_serverUid");
            final int _cursorIndexOfFileUploadLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_localUri");
            final int _cursorIndexOfFileUploadFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_filename");
            final int _cursorIndexOfFileUploadContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_contentType");
            final int _cursorIndexOfFileUploadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_length");
            final int _cursorIndexOfFileUploadCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_created");
            final int _cursorIndexOfFileUploadUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_uploaded");
            final int _cursorIndexOfFileUploadUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_uploadState");
            final int _cursorIndexOfFileUploadSendOriginalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_sendOriginalFile");
            final List<AttachmentFileUpload> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AttachmentFileUpload _item;
                AttachmentUpload _tmp;
                // An `AttachmentUpload` is built unless all three of its columns are NULL, the
                // same rule as in the observed variant.
                if (!(_cursor.isNull(_cursorIndexOfAttachmentUploadId) && _cursor.isNull(_cursorIndexOfAttachmentUploadAttachmentId)
                        && _cursor.isNull(_cursorIndexOfAttachmentUploadChannelId))) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfAttachmentUploadId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfAttachmentUploadId);
                    }
                    final String _tmpAttachmentId;
                    if (_cursor.isNull(_cursorIndexOfAttachmentUploadAttachmentId)) {
                        _tmpAttachmentId = null;
                    } else {
                        _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentUploadAttachmentId);
                    }
                    final String _tmpChannelId;
                    if (_cursor.isNull(_cursorIndexOfAttachmentUploadChannelId)) {
                        _tmpChannelId = null;
                    } else {
                        _tmpChannelId = _cursor.getString(_cursorIndexOfAttachmentUploadChannelId);
                    }
                    _tmp = new AttachmentUpload(_tmpId, _tmpAttachmentId, _tmpChannelId);
                } else {
                    _tmp = null;
                }
                FileUpload fileUpload;
                // A `FileUpload` is built unless all ten of its columns are NULL.
                if (!(_cursor.isNull(_cursorIndexOfFileUploadId) && _cursor.isNull(_cursorIndexOfFileUploadServerUid) && _cursor.isNull(_cursorIndexOfFileUploadLocalUri) && _cursor.isNull(_cursorIndexOfFileUploadFilename) && _cursor.isNull(_cursorIndexOfFileUploadContentType) && _cursor.isNull(_cursorIndexOfFileUploadLength) && _cursor.isNull(_cursorIndexOfFileUploadCreated) && _cursor.isNull(_cursorIndexOfFileUploadUploaded) && _cursor.isNull(_cursorIndexOfFileUploadUploadState) && _cursor.isNull(_cursorIndexOfFileUploadSendOriginalFile))) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfFileUploadId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfFileUploadId);
                    }
                    final String _tmpServerUid;
                    if (_cursor.isNull(_cursorIndexOfFileUploadServerUid)) {
                        _tmpServerUid = null;
                    } else {
                        _tmpServerUid = _cursor.getString(_cursorIndexOfFileUploadServerUid);
                    }
                    final String _tmpLocalUri;
                    if (_cursor.isNull(_cursorIndexOfFileUploadLocalUri)) {
                        _tmpLocalUri = null;
                    } else {
                        _tmpLocalUri = _cursor.getString(_cursorIndexOfFileUploadLocalUri);
                    }
                    final String _tmpFilename;
                    if (_cursor.isNull(_cursorIndexOfFileUploadFilename)) {
                        _tmpFilename = null;
                    } else {
                        _tmpFilename = _cursor.getString(_cursorIndexOfFileUploadFilename);
                    }
                    final String _tmpContentType;
                    if (_cursor.isNull(_cursorIndexOfFileUploadContentType)) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = _cursor.getString(_cursorIndexOfFileUploadContentType);
                    }
                    final Long _tmpLength;
                    if (_cursor.isNull(_cursorIndexOfFileUploadLength)) {
                        _tmpLength = null;
                    } else {
                        _tmpLength = _cursor.getLong(_cursorIndexOfFileUploadLength);
                    }
                    final long _tmpCreated;
                    // A primitive read with no null check, unlike the `Long` columns around it.
                    _tmpCreated = _cursor.getLong(_cursorIndexOfFileUploadCreated);
                    final Long _tmpUploaded;
                    if (_cursor.isNull(_cursorIndexOfFileUploadUploaded)) {
                        _tmpUploaded = null;
                    } else {
                        _tmpUploaded = _cursor.getLong(_cursorIndexOfFileUploadUploaded);
                    }
                    final UploadState _tmpUploadState;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfFileUploadUploadState)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfFileUploadUploadState);
                    }
                    // The stored text goes through the same `ModelSerializer` as in the observed
                    // variant, so both readers yield the same `UploadState` for the same row.
                    _tmpUploadState = converters.parseUploadState(_tmp_1);
                    final boolean _tmpSendOriginalFile;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfFileUploadSendOriginalFile);
                    // Any non-zero stored value means true.
                    _tmpSendOriginalFile = _tmp_2 != 0;
                    fileUpload = new FileUpload(_tmpId, _tmpServerUid, _tmpLocalUri, _tmpFilename, _tmpContentType, _tmpLength, _tmpCreated, _tmpUploaded, _tmpUploadState, _tmpSendOriginalFile);
                } else {
                    fileUpload = null;
                }
                _item = new AttachmentFileUpload(_tmp, fileUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor is closed, so the pooled query is not handed out again
            // while its cursor is still open.
            _statement.release();
        }
    }
}
