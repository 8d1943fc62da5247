/*
 * Reads and writes Comment rows in the comment table through Room adapters and shared statements
 * that the constructor builds once. Insert and both update adapters bind their values through one
 * helper, so all three use the same column order. Each write runs in its own transaction, which
 * rolls back on a thrown error, and the upsert methods wrap the base class logic the same way so
 * its steps commit together. Reads map cursor columns back into Comment, and the converters field
 * turns stored strings back into enums and response objects. pagedByTarget pairs each comment with
 * its sender row and passes this DAO to CommentRelationLoader for the attachment lookups.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.storage.TypeConverters;
import app.database.dao.CommentAttachmentSender;

import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.quaranix.messenger.android.io.persistence.data.Comment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `comment` table of the memory database. Writes run one transaction per call,
 * as in the other DAOs; the paged comment rows load their attachments through fetchAttachments.
 */
public final class CommentDaoImpl extends CommentDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Comment> __insertionAdapterOfComment;
    public final EntityDeletionOrUpdateAdapter<Comment> __deletionAdapterOfComment;
    /**
     * Two update adapters over the same twelve columns: this one uses OR ABORT and serves update,
     * while the _1 adapter uses OR REPLACE and serves updateAll.
     */
    public final EntityDeletionOrUpdateAdapter<Comment> __updateAdapterOfComment;
    /**
     * With OR REPLACE, if the new values clash with another row's unique constraint, SQLite
     * deletes the clashing row instead of failing the update.
     */
    public final EntityDeletionOrUpdateAdapter<Comment> __updateAdapterOfComment_1;
    /**
     * Each shared statement is acquired by one caller at a time, bound, run and then released in a
     * finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateLikeCount;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTargetId;
    /**
     * This DAO has its own converter instance. It turns targetType, permissions and
     * likeCountResponse into strings and back, and it also parses the attachment contentType and
     * storage columns.
     */
    public final TypeConverters converters = new TypeConverters();

    public CommentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // OR IGNORE leaves an existing row unchanged when the insert clashes with it, and the
        // insert reports -1 as that comment's row id.
        this.__insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `comment` (`id`,`targetId`,`targetType`,`authorId`,`created`,`modified`,`message`,`edited`,`isReported`,`permissions`,`likeCountResponse`,`subscriptionToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Comment value) {
                // Insert and both update adapters share this helper, so parameters 1 to 12 always
                // follow the column order of the INSERT and UPDATE text.
                bindComment(statement, value);
            }
        };
        this.__deletionAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `comment` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Comment value) {
                statement.bindString(1, value.getId());
            }
        };
        this.__updateAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `comment` SET `id` = ?,`targetId` = ?,`targetType` = ?,`authorId` = ?,`created` = ?,`modified` = ?,`message` = ?,`edited` = ?,`isReported` = ?,`permissions` = ?,`likeCountResponse` = ?,`subscriptionToken` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Comment value) {
                // Parameters 1 to 12 carry the new values and parameter 13 is the WHERE id, taken
                // from the same object, so the row is found by its own id.
                bindComment(statement, value);
                statement.bindString(13, value.getId());
            }
        };
        this.__updateAdapterOfComment_1 = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `comment` SET `id` = ?,`targetId` = ?,`targetType` = ?,`authorId` = ?,`created` = ?,`modified` = ?,`message` = ?,`edited` = ?,`isReported` = ?,`permissions` = ?,`likeCountResponse` = ?,`subscriptionToken` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Comment value) {
                bindComment(statement, value);
                statement.bindString(13, value.getId());
            }
        };
        this.__preparedStmtOfUpdateLikeCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE comment SET likeCountResponse = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from comment where id = ?";
            }
        };
        this.__preparedStmtOfDeleteByTargetId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from comment where targetId = ?";
            }
        };
    }

    /** Binds the twelve columns of one comment, in table order, to parameters 1 to 12. */
    private void bindComment(SupportSQLiteStatement statement, Comment value) {
        // The id has no null branch, so every comment passed to a write must have a non-null id.
        statement.bindString(1, value.getId());
        if (value.getTargetId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getTargetId());
        }
        if (value.getTargetType() == null) {
            statement.bindNull(3);
        } else {
            // targetType is stored as the converter's string for it, and a null targetType stays
            // NULL.
            statement.bindString(3, converters.serializeTargetType(value.getTargetType()));
        }
        if (value.getAuthorId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getAuthorId());
        }
        // created and modified are primitive longs, so they are always bound and never NULL.
        statement.bindLong(5, value.getCreated());
        statement.bindLong(6, value.getModified());
        if (value.getMessage() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getMessage());
        }
        // A Boolean becomes 1 or 0 and null becomes NULL; for example, edited = true binds 1 at
        // parameter 8.
        final Integer _tmp = value.getEdited() == null ? null : (value.getEdited() ? 1 : 0);
        if (_tmp == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, _tmp);
        }
        final Integer _tmp_1 = value.isReported() == null ? null : (value.isReported() ? 1 : 0);
        if (_tmp_1 == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp_1);
        }
        // The converter's result decides the value: any string it returns is bound, and a null
        // result becomes NULL.
        final String _tmp_2 = converters.serializePermissionsResponse(value.getPermissions());
        if (_tmp_2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = converters.serializeLikeCountResponse(value.getLikeCountResponse());
        if (_tmp_3 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, _tmp_3);
        }
        if (value.getSubscriptionToken() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.getSubscriptionToken());
        }
    }

    @Override
    public long insert(Comment etPaymentMethod) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The new row id, or -1 when OR IGNORE skipped this comment.
            long _result = __insertionAdapterOfComment.insertAndReturnId(etPaymentMethod);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends Comment> etPaymentMethods) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One id per comment in input order, with -1 for skipped ones, all committed in a
            // single transaction.
            List<Long> _result = __insertionAdapterOfComment.insertAndReturnIdsList(etPaymentMethods);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(Comment etPaymentMethod) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Stays 0 when no row has this comment's id.
            _total += __deletionAdapterOfComment.handle(etPaymentMethod);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Comment etPaymentMethod) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This is the OR ABORT form, so a constraint clash fails the update, which ends the
            // transaction unsuccessfully and rolls it back.
            __updateAdapterOfComment.handle(etPaymentMethod);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends Comment> etPaymentMethods) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every item updates inside one transaction, so a failure on a later item also undoes
            // the earlier ones.
            __updateAdapterOfComment_1.handleMultiple(etPaymentMethods);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Comment upsert(Comment item) {
        __db.beginTransaction();
        try {
            // Any statements super.upsert runs on this database join this transaction, so they
            // commit together or roll back together when something throws.
            Comment _result = super.upsert(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Comment> upsertAll(List<? extends Comment> items) {
        __db.beginTransaction();
        try {
            // Same wrapping as upsert: the base class's writes for the whole list commit in one
            // transaction.
            List<Comment> _result = super.upsertAll(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Comment> upsertAllSplit(List<? extends Comment> items) {
        __db.beginTransaction();
        try {
            // The base class's work for the list also commits as one unit here.
            List<Comment> _result = super.upsertAllSplit(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateLikeCount(String id, LikeCountResponse likes) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikeCount.acquire();
        int _argIndex = 1;
        // The like count is turned into a string first; a null result binds NULL and clears the
        // column.
        final String _tmp = converters.serializeLikeCountResponse(likes);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        try {
            __db.beginTransaction();
            try {
                // The number of rows changed, which is 0 for an unknown id.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement is freed even when beginning,
            // running or ending the transaction throws.
            __preparedStmtOfUpdateLikeCount.release(_stmt);
        }
    }

    @Override
    public void deleteById(String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
            __db.beginTransaction();
            try {
                // An unknown id deletes nothing and raises no error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteByTargetId(String targetId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTargetId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, targetId);
        try {
            __db.beginTransaction();
            try {
                // Deletes every comment with this targetId, whatever its targetType.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByTargetId.release(_stmt);
        }
    }

    @Override
    public int countComments(String id) {
        final String _sql = "select count(*) from comment where parentId = ?";
        // Each count call acquires its own pooled query object, and countOf releases it after
        // reading.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, id);
        return countOf(_statement);
    }

    @Override
    public int countLikes(String id) {
        final String _sql = "select count(*) from comment where parentId = ?  and (isLiked = 1 or isUnliked = 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, id);
        return countOf(_statement);
    }

    @Override
    public int countByTarget(String id, TargetTypeEnum targetType) {
        final String _sql = "select count(*) from comment where targetId = ? and targetType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, id);
        // targetType is serialized by the same converter used on write, so the match compares the
        // stored strings.
        _statement.bindString(2, converters.serializeTargetType(targetType));
        return countOf(_statement);
    }

    /** Runs a single-count query and releases it; no row reads as 0. */
    private int countOf(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Comment getComment(String id) {
        final String _sql = "select * from comment where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the row is read; a missing column
            // throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "edited");
            final int _cursorIndexOfIsReported = CursorUtil.getColumnIndexOrThrow(_cursor, "isReported");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
            final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
            final Comment _result;
            // Only the first row is read, and no matching row returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTargetId = _cursor.isNull(_cursorIndexOfTargetId) ? null : _cursor.getString(_cursorIndexOfTargetId);
                final String _tmp = _cursor.isNull(_cursorIndexOfTargetType) ? null : _cursor.getString(_cursorIndexOfTargetType);
                // valueOf needs the stored text to equal a constant's name exactly; otherwise it
                // throws IllegalArgumentException.
                final TargetTypeEnum _tmpTargetType = _tmp == null ? null : TargetTypeEnum.valueOf(_tmp);
                final String _tmpAuthorId = _cursor.isNull(_cursorIndexOfAuthorId) ? null : _cursor.getString(_cursorIndexOfAuthorId);
                final long _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final long _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                final String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                final Integer _tmp_1 = _cursor.isNull(_cursorIndexOfEdited) ? null : _cursor.getInt(_cursorIndexOfEdited);
                // Any nonzero stored value reads as true, 0 as false, and NULL as null.
                final Boolean _tmpEdited = _tmp_1 == null ? null : _tmp_1 != 0;
                final Integer _tmp_2 = _cursor.isNull(_cursorIndexOfIsReported) ? null : _cursor.getInt(_cursorIndexOfIsReported);
                final Boolean _tmpIsReported = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmp_3 = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
                // A NULL column passes null to the converter, which decides what it returns.
                final PermissionsResponse _tmpPermissions = converters.toPermissionsResponse(_tmp_3);
                final String _tmp_4 = _cursor.isNull(_cursorIndexOfLikeCountResponse) ? null : _cursor.getString(_cursorIndexOfLikeCountResponse);
                final LikeCountResponse _tmpLikeCountResponse = converters.toLikeCountResponse(_tmp_4);
                final String _tmpSubscriptionToken = _cursor.isNull(_cursorIndexOfSubscriptionToken) ? null : _cursor.getString(_cursorIndexOfSubscriptionToken);
                // The constructor arguments follow the same twelve-column order that bindComment
                // writes.
                _result = new Comment(_tmpId, _tmpTargetId, _tmpTargetType, _tmpAuthorId, _tmpCreated, _tmpModified, _tmpMessage, _tmpEdited, _tmpIsReported, _tmpPermissions, _tmpLikeCountResponse, _tmpSubscriptionToken);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DataSource.Factory<Integer, CommentAttachmentSender> pagedByTarget(String id, TargetTypeEnum targetType) {
        // The columns under the comment_ and sender_ names that CommentWithSenderMapper reads.
        final String _sql = "select c.id as comment_id, c.targetId as comment_targetId, c.targetType as comment_targetType, c.authorId as comment_authorId, c.created as comment_created, c.modified as comment_modified, c.message as comment_message, c.edited as comment_edited, c.isReported as comment_isReported, c.permissions as comment_permissions, c.likeCountResponse as comment_likeCountResponse, c.subscriptionToken as comment_subscriptionToken, "
                + "s.id as sender_id, s.slug as sender_slug, s.created as sender_created, s.modified as sender_modified, s.displayName as sender_displayName, s.displayNameInitials as sender_displayNameInitials, s.color as sender_color, s.senderIsPublic as sender_senderIsPublic, s.imageUrls as sender_imageUrls, s.typeName as sender_typeName, s.externalWorkspaceMember as sender_externalWorkspaceMember "
                + "from comment c left join sender s on s.id = c.authorId where c.targetId = ? and c.targetType = ? order by c.created";
        // The bound query is built once per pagedByTarget call and shared by every data source the
        // factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, id);
        _statement.bindString(2, converters.serializeTargetType(targetType));
        return new DataSource.Factory<Integer, CommentAttachmentSender>() {
            @Override
            public DataSource<Integer, CommentAttachmentSender> create() {
                // The rows load their attachments through this DAO, so every table they read
                // invalidates the source.
                return new CommentWithSenderMapper(new CommentDao.CommentRelationLoader(CommentDaoImpl.this), __db, _statement, false, true, "attachment", "comment", "sender");
            }
        };
    }

    @Override
    public Object fetchLikeCount(String id, Continuation<? super LikeCountResponse> continuation) {
        final String _sql = "select likeCountResponse from comment where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The second argument, false, means the query is not wrapped in a transaction; the Object
        // return is the suspend-function form that the continuation completes.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LikeCountResponse>() {
            @Override
            public LikeCountResponse call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final LikeCountResponse _result;
                    if (_cursor.moveToFirst()) {
                        // No row gives null, and a row whose likeCountResponse is NULL passes null
                        // to the converter.
                        final String _tmp = _cursor.isNull(0) ? null : _cursor.getString(0);
                        _result = converters.toLikeCountResponse(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query object is released inside call, once the read has finished.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Fills each list in arrayMap with the attachments whose channelId equals that list's key. The
     * lists are filled in place; the map's keys and values are not replaced. An empty map returns
     * at once without querying.
     */
    public final void fetchAttachments(ArrayMap<String, ArrayList<Attachment>> arrayMap) {
        // The keys are channelId values; each maps to the list that receives that channel's
        // attachments.
        Set<String> _tmpArrayMap = arrayMap.keySet();
        if (_tmpArrayMap.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys
        if (arrayMap.size() > 999) {
            // For example, 2000 keys give batches of 999 and 999 from the loop, then 2 from the
            // final check; each batch runs its own IN query.
            ArrayMap<String, ArrayList<Attachment>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpKeyIndex = 0;
            int _tmpIndex = 0;
            int _limit = arrayMap.size();
            while (_tmpIndex < _limit) {
                // The batch map holds the same list objects as arrayMap, so attachments added
                // during a batch land in the caller's lists.
                _tmpInnerMap.put(arrayMap.keyAt(_tmpIndex), arrayMap.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpKeyIndex++;
                // A full batch is sent to the recursive call, and a fresh map starts. The
                // recursive call sees at most 999 keys, so it never recurses again.
                if (_tmpKeyIndex == 999) {
                    fetchAttachments(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpKeyIndex = 0;
                }
            }
            // Sends the final partial batch. The check skips an empty call when the key count is
            // an exact multiple of 999.
            if (_tmpKeyIndex > 0) {
                fetchAttachments(_tmpInnerMap);
            }
            return;
        }
        // This path handles at most 999 keys, one bound parameter each; 999 is SQLite's default
        // limit on host parameters per statement.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName` FROM `attachment` WHERE `channelId` IN (");
        int _inputSize = _tmpArrayMap.size();
        // One placeholder per key, so the bound argument count below equals the key count.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        // For example, three keys give IN (?,?,?) and a query that takes three arguments.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _tmpArrayMap) {
            // A null key is bound as NULL. In SQL, `channelId IN (NULL)` matches nothing, so such
            // a key gets no attachments.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Rows with the same channelId are appended in cursor order, so several attachments can
        // end up in one key's list.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // _itemKeyIndex and _cursorIndexOfChannelId point to the same column: the first picks
            // the list to fill, the second fills the attachment's field.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelId");
            // If the channelId column is missing from the result, nothing can be matched to a key
            // and the lists are left untouched.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Past the channelId check, any other missing column throws instead of being skipped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOriginalMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMimeType");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
            final int _cursorIndexOfStorageAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAvailable");
            final int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewLink");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            while (_cursor.moveToNext()) {
                // Rows are grouped by channelId. A row whose channelId is not a key in this map is
                // skipped.
                final ArrayList<Attachment> _tmpRelation = arrayMap.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpServerId;
                    if (_cursor.isNull(_cursorIndexOfServerId)) {
                        _tmpServerId = null;
                    } else {
                        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                    }
                    final String _tmpChannelId;
                    if (_cursor.isNull(_cursorIndexOfChannelId)) {
                        _tmpChannelId = null;
                    } else {
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpOriginalMimeType;
                    if (_cursor.isNull(_cursorIndexOfOriginalMimeType)) {
                        _tmpOriginalMimeType = null;
                    } else {
                        _tmpOriginalMimeType = _cursor.getString(_cursorIndexOfOriginalMimeType);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfContentType);
                    }
                    // contentType and storage are stored as strings. They are turned back into
                    // their types by the shared converter; a NULL column passes null to it.
                    final AttachmentType _tmpContentType = converters.parseAttachmentType(_tmp);
                    final Long _tmpLength;
                    if (_cursor.isNull(_cursorIndexOfLength)) {
                        _tmpLength = null;
                    } else {
                        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                    }
                    final Long _tmpCreated;
                    if (_cursor.isNull(_cursorIndexOfCreated)) {
                        _tmpCreated = null;
                    } else {
                        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                    }
                    final Long _tmpModified;
                    if (_cursor.isNull(_cursorIndexOfModified)) {
                        _tmpModified = null;
                    } else {
                        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                    }
                    final String _tmpDownloadUrl;
                    if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                        _tmpDownloadUrl = null;
                    } else {
                        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                    }
                    final String _tmpLocalUri;
                    if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                        _tmpLocalUri = null;
                    } else {
                        _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                    }
                    final String _tmpFileId;
                    if (_cursor.isNull(_cursorIndexOfFileId)) {
                        _tmpFileId = null;
                    } else {
                        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfStorage)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfStorage);
                    }
                    final AttachmentStorage _tmpStorage = converters.parseAttachmentStorage(_tmp_1);
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfStorageAvailable)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStorageAvailable);
                    }
                    final Boolean _tmpStorageAvailable;
                    if (_tmp_2 == null) {
                        _tmpStorageAvailable = null;
                    } else {
                        // Any nonzero stored value reads as true; only 0 reads as false. NULL
                        // stays null.
                        _tmpStorageAvailable = _tmp_2 != 0;
                    }
                    final String _tmpWebViewLink;
                    if (_cursor.isNull(_cursorIndexOfWebViewLink)) {
                        _tmpWebViewLink = null;
                    } else {
                        _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
                    }
                    final Integer _tmpWidth;
                    if (_cursor.isNull(_cursorIndexOfWidth)) {
                        _tmpWidth = null;
                    } else {
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                    }
                    final Integer _tmpHeight;
                    if (_cursor.isNull(_cursorIndexOfHeight)) {
                        _tmpHeight = null;
                    } else {
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                    }
                    final String _tmpDisplayName;
                    if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                    } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                    }
                    // The arguments follow the column order of the SELECT above.
                    final Attachment _item_1 = new Attachment(_tmpId, _tmpServerId, _tmpChannelId, _tmpName, _tmpOriginalMimeType, _tmpContentType, _tmpLength, _tmpCreated, _tmpModified, _tmpDownloadUrl, _tmpLocalUri, _tmpFileId, _tmpStorage, _tmpStorageAvailable, _tmpWebViewLink, _tmpWidth, _tmpHeight, _tmpDisplayName);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when channelId is
            // missing.
            _cursor.close();
        }
    }

    /**
     * The list is empty because this DAO creates its own converters instance in a field instead of
     * taking one from Room.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
