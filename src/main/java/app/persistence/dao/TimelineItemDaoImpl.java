/*
 * Stores timeline items in the timelineItems table through Room and reads them back together with
 * their attachment and permission rows. Writes go through one insertion adapter, one update
 * adapter and a set of reusable update or delete statements, and each write runs inside its own
 * database transaction. Nested model objects are turned into column strings by the shared
 * ModelSerializer on the way in and parsed by it on the way out. Reads that return
 * TimelineItemWithAttachment first collect the item ids from the cursor. They then fill attachment
 * lists and permissions through loadAttachments and loadPermissions, and build the result from the
 * first row. Every acquired statement is released after use.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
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

import app.chat.storage.ModelSerializer;
import app.model.Permissions;
import app.model.TimelineItem;
import app.model.TimelineItem.TimelineItemWithAttachment;

import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.quaranix.messenger.android.io.persistence.data.TimelineData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * Concrete TimelineDao. Only upsertAll wraps the base-class method, in a transaction; every other
 * override works on the database directly through the fields below.
 */
public final class TimelineItemDaoImpl extends TimelineDao {

    /**
     * Every statement, cursor query and transaction in this class runs against this database, and
     * it is also handed to the paging loader and to Room's coroutine executor.
     */
    public final RoomDatabase database;
    /**
     * Writes all 22 timelineItems columns with INSERT OR IGNORE; used by insert and insertAll, and
     * through insert by upsert.
     */
    public final EntityInsertionAdapter<TimelineItem> insertionAdapter;
    /**
     * Rewrites every column of the row whose internalId matches the item's; used by update,
     * updateAll and, as a fallback, by upsert.
     */
    public final EntityDeletionOrUpdateAdapter<TimelineItem> updateAdapter;
    /**
     * Each SharedSQLiteStatement holds one fixed SQL text. acquire hands out a compiled statement
     * and release hands it back for reuse, so each method here that acquires one releases it in a
     * finally block.
     */
    public final SharedSQLiteStatement deleteBySenderStatement;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement updateUnreadStatement;
    public final SharedSQLiteStatement updateLikeCountStatement;
    public final SharedSQLiteStatement updateLikeCountByIdOrArticleStatement;
    public final SharedSQLiteStatement updateCommentCountStatement;
    public final SharedSQLiteStatement updatePermissionsStatement;
    public final SharedSQLiteStatement updateDataStatement;
    public final SharedSQLiteStatement updateSubscribedStatement;
    /**
     * One converter instance is shared by both adapters, both relation loaders and every read
     * callback, so stored strings are always written and parsed by the same code.
     */
    public final ModelSerializer converters = new ModelSerializer();

    /**
     * Only builds the adapters and statements; each SQL text from createQuery is compiled when its
     * statement is first acquired.
     */
    public TimelineItemDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TimelineItem>(__db) {
            // Binds one item into the insert statement. Parameter positions 1 to 22 follow the
            // column list in createQuery exactly, so adding or reordering a column means changing
            // both places together.
            @Override
            public void bind(SupportSQLiteStatement statement, TimelineItem value) {
                // Nullable numeric and text fields are bound as SQL NULL instead of being passed
                // to bindLong or bindString.
                if (value.getInternalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getInternalId());
                }
                if (value.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getId());
                }
                // The data column is bound with bindString and no null check, so
                // serializeTimelineData must return a non-null string here; the framework
                // statement rejects a null string argument.
                final String converted = converters.serializeTimelineData(value.getData());
                statement.bindString(3, converted);
                if (value.getTimelineSenderId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTimelineSenderId());
                }
                // A null serializer result means the author column is stored as NULL.
                final String serialized = converters.serializeSenderItemResponse(value.getAuthor());
                if (serialized == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, serialized);
                }
                // The recipient goes through the same serializeSenderItemResponse as the author,
                // so both columns share one stored format.
                String serialized_1 = converters.serializeSenderItemResponse(value.getRecipient());
                if (serialized_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, serialized_1);
                }
                // The item type is stored as the converter's string form; a null result leaves the
                // column NULL.
                final String converted_1 = converters.serializeTimelineItemType(value.getItemType());
                if (converted_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, converted_1);
                }
                // created is a primitive long, so it is always bound and the column is never NULL
                // from this path.
                statement.bindLong(8, value.getCreated());
                if (value.getStickyExpiry() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getStickyExpiry());
                }
                // Nullable Booleans are stored in three states: true becomes 1, false becomes 0
                // and null stays NULL, which the read paths turn back into null rather than false.
                final Integer _tmp_1 = value.getRestricted() == null ? null : (value.getRestricted() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                Integer _tmp_2 = value.getUnread() == null ? null : (value.getUnread() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_2);
                }
                Integer _tmp_3 = value.getParentPublic() == null ? null : (value.getParentPublic() ? 1 : 0);
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_3);
                }
                Integer _tmp_4 = value.getReportThresholdExceeded() == null ? null : (value.getReportThresholdExceeded() ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_4);
                }
                // Like counts, share info, both preview lists and permissions are each stored as
                // one serialized string column, NULL when the converter returns null.
                final String serialized_2 = converters.serializeLikeCountResponse(value.getLikeCountResponse());
                if (serialized_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, serialized_2);
                }
                final String converted_2 = converters.serializeRelevantShareResponse(value.getRelevantShareResponse());
                if (converted_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, converted_2);
                }
                // commentCount is a nullable Integer bound as a long, so an unknown count stays
                // NULL rather than becoming 0.
                if (value.getCommentCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getCommentCount());
                }
                final String converted_3 = converters.serializeLinkPreviewList(value.getLinkPreviews());
                if (converted_3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, converted_3);
                }
                String converted_4 = converters.serializeVideoPreviewList(value.getVideoPreviews());
                if (converted_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, converted_4);
                }
                final String converted_5 = converters.serializePermissionsResponse(value.getPermissions());
                if (converted_5 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, converted_5);
                }
                // subscriptionToken and articleId are stored as given, with null kept as NULL.
                if (value.getSubscriptionToken() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getSubscriptionToken());
                }
                if (value.getArticleId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getArticleId());
                }
                // subscribedForNotifications is a primitive boolean, so this column always
                // receives 1 or 0.
                final int i = value.getSubscribedForNotifications() ? 1 : 0;
                statement.bindLong(22, i);
            }

            // INSERT OR IGNORE skips a row that would violate a constraint without throwing.
            // insertAndReturnId then reports -1 for it, which upsert checks to fall back to an
            // update.
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `timelineItems` (`internalId`,`id`,`data`,`timelineSenderId`,`author`,`recipient`,`itemType`,`created`,`stickyExpiry`,`restricted`,`unread`,`parentPublic`,`reportThresholdExceeded`,`likeCountResponse`,`relevantShareResponse`,`commentCount`,`linkPreviews`,`videoPreviews`,`permissions`,`subscriptionToken`,`articleId`,`subscribedForNotifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        final AtomicBoolean _tmpIsPostedOnCallerThread = new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TimelineItem>(__db) {
            // Binds the same 22 SET values in the same order as the insertion adapter, then a 23rd
            // parameter for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement statement, TimelineItem value) {
                if (value.getInternalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getInternalId());
                }
                if (value.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getId());
                }
                // Same non-null requirement on the serialized data as in the insert binding.
                final String converted = converters.serializeTimelineData(value.getData());
                statement.bindString(3, converted);
                if (value.getTimelineSenderId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTimelineSenderId());
                }
                String serialized = converters.serializeSenderItemResponse(value.getAuthor());
                if (serialized == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, serialized);
                }
                String serialized_1 = converters.serializeSenderItemResponse(value.getRecipient());
                if (serialized_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, serialized_1);
                }
                String converted_1 = converters.serializeTimelineItemType(value.getItemType());
                if (converted_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, converted_1);
                }
                statement.bindLong(8, value.getCreated());
                if (value.getStickyExpiry() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getStickyExpiry());
                }
                final Integer _tmp_1 = value.getRestricted() == null ? null : (value.getRestricted() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                final Integer _tmp_2 = value.getUnread() == null ? null : (value.getUnread() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_2);
                }
                final Integer _tmp_3 = value.getParentPublic() == null ? null : (value.getParentPublic() ? 1 : 0);
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_3);
                }
                final Integer _tmp_4 = value.getReportThresholdExceeded() == null ? null : (value.getReportThresholdExceeded() ? 1 : 0);
                if (_tmp_4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_4);
                }
                final String serialized_2 = converters.serializeLikeCountResponse(value.getLikeCountResponse());
                if (serialized_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, serialized_2);
                }
                final String converted_2 = converters.serializeRelevantShareResponse(value.getRelevantShareResponse());
                if (converted_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, converted_2);
                }
                if (value.getCommentCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getCommentCount());
                }
                final String converted_3 = converters.serializeLinkPreviewList(value.getLinkPreviews());
                if (converted_3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, converted_3);
                }
                final String converted_4 = converters.serializeVideoPreviewList(value.getVideoPreviews());
                if (converted_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, converted_4);
                }
                String converted_5 = converters.serializePermissionsResponse(value.getPermissions());
                if (converted_5 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, converted_5);
                }
                if (value.getSubscriptionToken() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getSubscriptionToken());
                }
                if (value.getArticleId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getArticleId());
                }
                final int i = value.getSubscribedForNotifications() ? 1 : 0;
                statement.bindLong(22, i);
                // Parameter 23 repeats internalId as the row key. When internalId is null the
                // WHERE clause compares with NULL, matches no row, and the update changes nothing.
                if (value.getInternalId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getInternalId());
                }
            }

            // UPDATE OR ABORT makes a constraint violation throw. The surrounding transaction is
            // then never marked successful, so endTransaction rolls it back.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `timelineItems` SET `internalId` = ?,`id` = ?,`data` = ?,`timelineSenderId` = ?,`author` = ?,`recipient` = ?,`itemType` = ?,`created` = ?,`stickyExpiry` = ?,`restricted` = ?,`unread` = ?,`parentPublic` = ?,`reportThresholdExceeded` = ?,`likeCountResponse` = ?,`relevantShareResponse` = ?,`commentCount` = ?,`linkPreviews` = ?,`videoPreviews` = ?,`permissions` = ?,`subscriptionToken` = ?,`articleId` = ?,`subscribedForNotifications` = ? WHERE `internalId` = ?";
            }
        };
        this.deleteBySenderStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Used by deleteBySender: removes every item of one sender.
                return "DELETE FROM timelineItems WHERE timelineSenderId = ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Used by deleteById: removes the item with the given id.
                return "DELETE FROM timelineItems WHERE id = ?";
            }
        };
        // Changes the unread flag of one item by id; used by setUnread.
        this.updateUnreadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE timelineItems SET unread = ? WHERE id = ?";
            }
        };
        // Replaces the stored like count of the item with a matching id only; used by applyLikes.
        this.updateLikeCountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE timelineItems SET likeCountResponse = ? WHERE id = ?";
            }
        };
        // Same like-count update, but it also matches rows whose articleId equals the value, so
        // one call can change several rows; used by revertLikes with one value bound to both
        // placeholders.
        this.updateLikeCountByIdOrArticleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE timelineItems SET likeCountResponse = ? WHERE id = ? OR articleId = ?";
            }
        };
        // Stores a new comment count for one item; used by setCommentCount.
        this.updateCommentCountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE timelineItems SET commentCount = ? WHERE id = ?";
            }
        };
        final AtomicBoolean _tmpIsPostedOnCallerThread_1 = new AtomicBoolean(false);
        // Updates permissions and data in one statement, so both columns change together or not at
        // all; used by setPermissionsAndData.
        this.updatePermissionsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE timelineItems SET permissions = ?, data = ? WHERE id = ?";
            }
        };
        // Replaces only the serialized data column of one item; used by saveTimeline.
        this.updateDataStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE timelineItems SET data =? WHERE id =?";
            }
        };
        // Sets the notification subscription flag of one item; used by setEnabled.
        this.updateSubscribedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE timelineItems SET subscribedForNotifications = ? WHERE id = ?";
            }
        };
    }

    /**
     * Fills each list in arrayMap, keyed by timeline item id, with the attachment rows whose
     * channelId equals that key. It works by side effect on the caller's list objects and returns
     * nothing. Keys with no matching rows keep the list they already had, which the callers create
     * empty.
     */
    public final void loadAttachments(ArrayMap<String, ArrayList<Attachment>> arrayMap) {
        Set<String> _tmpArrayMap = arrayMap.keySet();
        // An empty key set returns at once, which also avoids building an IN clause with no
        // placeholders.
        if (_tmpArrayMap.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys
        if (arrayMap.size() > 999) {
            // Each key becomes one bound parameter, and 999 is SQLite's long-standing default
            // limit on parameters per statement. For 2500 keys the loop recurses with batches of
            // 999, 999 and then 502 keys.
            ArrayMap<String, ArrayList<Attachment>> _tmpInnerMap = new ArrayMap<>(999);
            // _tmpKeyIndex counts keys in the current batch and resets to 0 after each flush,
            // while _tmpIndex walks the whole map by position.
            int _tmpKeyIndex = 0;
            int _tmpIndex = 0;
            int _limit = arrayMap.size();
            while (_tmpIndex < _limit) {
                // The batch map holds the very same ArrayList objects as arrayMap, so rows added
                // during the recursive call land in the caller's lists with no copying back.
                _tmpInnerMap.put(arrayMap.keyAt(_tmpIndex), arrayMap.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpKeyIndex++;
                // A full batch of 999 keys is loaded right away and a fresh map starts the next
                // one.
                if (_tmpKeyIndex == 999) {
                    loadAttachments(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpKeyIndex = 0;
                }
            }
            // Loads the final partial batch; it is skipped when the key count is an exact multiple
            // of 999, since that batch was already flushed in the loop.
            if (_tmpKeyIndex > 0) {
                loadAttachments(_tmpInnerMap);
            }
            // Returns so the oversized map is never queried in one statement.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Filters on channelId, so the timeline item id doubles as the attachment channel key.
        _stringBuilder.append("SELECT `id`,`serverId`,`channelId`,`name`,`originalMimeType`,`contentType`,`length`,`created`,`modified`,`downloadUrl`,`localUri`,`fileId`,`storage`,`storageAvailable`,`webViewLink`,`width`,`height`,`displayName` FROM `attachment` WHERE `channelId` IN (");
        int _inputSize = _tmpArrayMap.size();
        // Writes one placeholder per key separated by commas; three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        // The argument count equals the key count, so the query object has one slot per
        // placeholder.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the set's iteration order from index 1, matching the placeholders one
        // for one. A null key is bound as NULL and can never match, because channelId IN (NULL) is
        // not true in SQL.
        for (String _item : _tmpArrayMap) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs directly on the database without a cancellation signal; the callers already hold a
        // transaction when they get here.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelId");
            // Without a channelId column rows cannot be matched to keys, so the method returns and
            // leaves every list as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            // The remaining lookups throw if a column is missing, because each one is needed to
            // build an Attachment.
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
                // Looks the row up by its channelId; a row whose channel is not among the
                // requested keys yields null and is skipped.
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
                    // The stored content type string, possibly null, is handed to the converter to
                    // get the AttachmentType.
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
                    // storageAvailable keeps three states: NULL becomes null, 0 becomes false and
                    // any other integer becomes true, so a stored 2 reads as true.
                    if (_cursor.isNull(_cursorIndexOfStorageAvailable)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStorageAvailable);
                    }
                    final Boolean _tmpStorageAvailable;
                    if (_tmp_2 == null) {
                        _tmpStorageAvailable = null;
                    } else {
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
                    // Attachments are appended in cursor order; the query has no ORDER BY, so the
                    // order within a list is whatever SQLite returns.
                    final Attachment _item_1 = new Attachment(_tmpId, _tmpServerId, _tmpChannelId, _tmpName, _tmpOriginalMimeType, _tmpContentType, _tmpLength, _tmpCreated, _tmpModified, _tmpDownloadUrl, _tmpLocalUri, _tmpFileId, _tmpStorage, _tmpStorageAvailable, _tmpWebViewLink, _tmpWidth, _tmpHeight, _tmpDisplayName);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closing in finally frees the cursor even if a converter throws partway through.
            _cursor.close();
        }
    }

    /**
     * Replaces the null placeholder under each key of arrayMap with the Permissions row whose id
     * equals that key. Keys with no row keep their null value, which findPost and observePost then
     * pass on as the item's permissions.
     */
    public final void loadPermissions(ArrayMap<String, Permissions> arrayMap) {
        Set<String> _tmpArrayMap = arrayMap.keySet();
        if (_tmpArrayMap.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys
        if (arrayMap.size() > 999) {
            // Batch maps start with capacity 999, the most keys one batch can hold.
            ArrayMap<String, Permissions> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpKeyIndex = 0;
            int _tmpIndex = 0;
            int _limit = arrayMap.size();
            while (_tmpIndex < _limit) {
                // Unlike loadAttachments, the batch map receives only keys with null values, so
                // loaded results are not shared with arrayMap and must be copied back.
                _tmpInnerMap.put(arrayMap.keyAt(_tmpIndex), null);
                _tmpIndex++;
                _tmpKeyIndex++;
                if (_tmpKeyIndex == 999) {
                    loadPermissions(_tmpInnerMap);
                    // Copies the batch's filled entries back into the caller's map; for 1500 keys
                    // the first 999 are copied here and the remaining 501 in the tail step below.
                    arrayMap.putAll((Map<? extends String, ? extends Permissions>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpKeyIndex = 0;
                }
            }
            if (_tmpKeyIndex > 0) {
                loadPermissions(_tmpInnerMap);
                arrayMap.putAll((Map<? extends String, ? extends Permissions>) _tmpInnerMap);
            }
            // Returns after the copies so the full map is not queried a second time.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects permission rows whose id equals a timeline item id; the IN list is built exactly
        // as in loadAttachments.
        _stringBuilder.append("SELECT `id`,`edit`,`like`,`share`,`comment`,`delete`,`actAsSender`,`accessOriginalAuthor`,`sticky` FROM `permissions` WHERE `id` IN (");
        int _inputSize = _tmpArrayMap.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _tmpArrayMap) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // id is both the match key and a field of the result; if the column were absent the
            // method would return with every value still null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
            final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
            final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfActAsSender = CursorUtil.getColumnIndexOrThrow(_cursor, "actAsSender");
            final int _cursorIndexOfAccessOriginalAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "accessOriginalAuthor");
            final int _cursorIndexOfSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky");
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // containsKey is used instead of get because every wanted key maps to null before
                // loading, so get could not tell a wanted key from an unwanted one.
                if (arrayMap.containsKey(_tmpKey)) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final boolean _tmpEdit;
                    // edit, like, share and comment are read as primitive ints with no NULL check
                    // and turned into booleans, where any non-zero value means true.
                    _tmpEdit = _cursor.getInt(_cursorIndexOfEdit) != 0;
                    final boolean _tmpLike;
                    _tmpLike = _cursor.getInt(_cursorIndexOfLike) != 0;
                    final boolean _tmpShare;
                    _tmpShare = _cursor.getInt(_cursorIndexOfShare) != 0;
                    final boolean _tmpComment;
                    _tmpComment = _cursor.getInt(_cursorIndexOfComment) != 0;
                    final Integer _tmp;
                    // delete, actAsSender, accessOriginalAuthor and sticky are nullable: NULL
                    // stays null, 0 becomes false and non-zero becomes true.
                    if (_cursor.isNull(_cursorIndexOfDelete)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfDelete);
                    }
                    final Boolean _tmpDelete;
                    if (_tmp == null) {
                        _tmpDelete = null;
                    } else {
                        _tmpDelete = _tmp != 0;
                    }
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfActAsSender)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfActAsSender);
                    }
                    final Boolean _tmpActAsSender;
                    if (_tmp_1 == null) {
                        _tmpActAsSender = null;
                    } else {
                        _tmpActAsSender = _tmp_1 != 0;
                    }
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfAccessOriginalAuthor)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAccessOriginalAuthor);
                    }
                    final Boolean _tmpAccessOriginalAuthor;
                    if (_tmp_2 == null) {
                        _tmpAccessOriginalAuthor = null;
                    } else {
                        _tmpAccessOriginalAuthor = _tmp_2 != 0;
                    }
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfSticky)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSticky);
                    }
                    final Boolean _tmpSticky;
                    if (_tmp_3 == null) {
                        _tmpSticky = null;
                    } else {
                        _tmpSticky = _tmp_3 != 0;
                    }
                    // Permissions is built from the id and the eight flags in column order.
                    final Permissions _item_1 = new Permissions(_tmpId, _tmpEdit, _tmpLike, _tmpShare, _tmpComment, _tmpDelete, _tmpActAsSender, _tmpAccessOriginalAuthor, _tmpSticky);
                    // Overwrites the placeholder; if two rows carried the same id, the later one
                    // in the cursor would win.
                    arrayMap.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Sets subscribedForNotifications to 1 or 0 for the item whose id is timelineId, in its own
     * transaction. A null timelineId matches no row, and the changed-row count is discarded.
     */
    @Override
    public void setEnabled(final String timelineId, final boolean enabled) {
        // Room's check that this blocking call is not made from inside a transaction opened by a
        // suspending call; it throws if it is.
        this.database.assertNotSuspendingTransaction();
        // Parameters are bound before the transaction starts. The statement is released only after
        // endTransaction in the finally block, so it goes back for reuse even when the update
        // throws.
        final SupportSQLiteStatement _stmt = this.updateSubscribedStatement.acquire();
        int _argIndex = 1;
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (timelineId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, timelineId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSubscribedStatement.release(_stmt);
        }
    }

    /**
     * Inserts one item in its own transaction and returns the new row id, or -1 when INSERT OR
     * IGNORE skipped it because of a conflict. The id is not written back into item.
     */
    @Override
    public long insert(final TimelineItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The insertion adapter acquires and releases its own statement; only the transaction
            // is handled here.
            final long _result = this.insertionAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts all items in one transaction. The returned list has one id per item in input order,
     * with -1 where a row was ignored. An exception partway leaves the transaction unmarked, so
     * none of the rows are kept.
     */
    @Override
    public List<Long> insertAll(final List<? extends TimelineItem> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the stored row matched by the item's internalId. The changed-row count is dropped,
     * so callers cannot tell whether a row matched.
     */
    @Override
    public void update(final TimelineItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the item into the update statement and executes it once.
            this.updateAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates each item by internalId inside one transaction, so a constraint failure on any item
     * rolls all of them back.
     */
    @Override
    public void updateAll(final List<? extends TimelineItem> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Insert-or-update for one item. Both steps run inside one outer transaction, and the
     * transactions opened by insert and update nest inside it, so a failure in either rolls the
     * whole operation back. The same item object is returned as given.
     */
    @Override
    public TimelineItem upsert(final TimelineItem item) {
        this.database.beginTransaction();
        try {
            // Insert is ignored on conflict (-1), then the existing row is updated
            if (insert(item) == -1L) {
                // update matches on internalId, so the fallback only changes an existing row if
                // item carries that row's internalId. When the insert was ignored because of a
                // conflict on another column and internalId is null, nothing is updated.
                update(item);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return item;
    }

    /**
     * Runs the base TimelineDao.upsertAll inside one transaction, so its writes commit together.
     * The input list itself is returned, cast to List<TimelineItem>.
     */
    @Override
    public List<TimelineItem> upsertAll(final List<? extends TimelineItem> items) {
        this.database.beginTransaction();
        try {
            super.upsertAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return (List<TimelineItem>) items;
    }

    /**
     * Deletes every item of one sender in its own transaction and returns how many rows were
     * removed.
     */
    @Override
    public int deleteBySender(final String senderId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteBySenderStatement.acquire();
        int _argIndex = 1;
        // A null senderId is bound as NULL; timelineSenderId = NULL is never true, so nothing is
        // deleted and 0 is returned.
        if (senderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, senderId);
        }
        this.database.beginTransaction();
        try {
            // executeUpdateDelete gives the number of rows removed, which is returned after the
            // transaction is marked successful.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteBySenderStatement.release(_stmt);
        }
    }

    /**
     * Deletes the item whose id equals parentId and returns the row count, 0 when no row has that
     * id or parentId is null.
     */
    @Override
    public int deleteById(final String parentId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (parentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentId);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Suspending lookup of one item by id together with its attachments and permissions; the
     * continuation receives null when no row has that id.
     */
    @Override
    public Object findPost(final String id,
            Continuation<? super TimelineItemWithAttachment> $completion) {
        final String _sql = "SELECT * FROM timelineItems WHERE id = ?";
        // The one-shot query object is bound here, before the callable runs on Room's executor,
        // and the callable releases it once it has run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Room runs the callable on its executor and resumes the coroutine with its result. The
        // true flag marks the work as transactional, and the callable also opens its own
        // transaction, so the item and its relations are read from one database state.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<TimelineItemWithAttachment>() {
            @Override
            public TimelineItemWithAttachment call() throws Exception {
                database.beginTransaction();
                try {
                    // The cursor is walked twice, once to collect keys for the relation loaders
                    // and once to build the result.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        // Column indexes are resolved once by name; getColumnIndexOrThrow fails at
                        // once if the table lacks any of these columns.
                        final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                        final int _cursorIndexOfTimelineSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineSenderId");
                        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                        final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
                        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                        final int _cursorIndexOfStickyExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "stickyExpiry");
                        final int _cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "restricted");
                        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
                        final int _cursorIndexOfParentPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPublic");
                        final int _cursorIndexOfReportThresholdExceeded = CursorUtil.getColumnIndexOrThrow(_cursor, "reportThresholdExceeded");
                        final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
                        final int _cursorIndexOfRelevantShareResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantShareResponse");
                        final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
                        final int _cursorIndexOfLinkPreviews = CursorUtil.getColumnIndexOrThrow(_cursor, "linkPreviews");
                        final int _cursorIndexOfVideoPreviews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPreviews");
                        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                        final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
                        final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                        final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedForNotifications");
                        // For each item id in the result, the two maps hold the attachment list
                        // and the permissions slot that the loaders fill in.
                        final ArrayMap<String, ArrayList<Attachment>> _collectionAttachments = new ArrayMap<String, ArrayList<Attachment>>();
                        final ArrayMap<String, Permissions> _collectionPermissions = new ArrayMap<String, Permissions>();
                        // First pass: every row's id becomes a key in both maps; rows with the
                        // same id share one list, and permissions start as null placeholders for
                        // loadPermissions to fill.
                        while (_cursor.moveToNext()) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            ArrayList<Attachment> _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey);
                            if (_tmpAttachmentsCollection == null) {
                                _tmpAttachmentsCollection = new ArrayList<Attachment>();
                                _collectionAttachments.put(_tmpKey, _tmpAttachmentsCollection);
                            }
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                            _collectionPermissions.put(_tmpKey_1, null);
                        }
                        // Rewinds the cursor before the relation loads, so the second pass starts
                        // cleanly with moveToFirst.
                        _cursor.moveToPosition(-1);
                        // Both loaders run inside the same transaction as the main query.
                        loadAttachments(_collectionAttachments);
                        loadPermissions(_collectionPermissions);
                        final TimelineItemWithAttachment _result;
                        // Only the first row becomes a result; any further rows with the same id
                        // are ignored.
                        if (_cursor.moveToFirst()) {
                            final TimelineItem _tmpItem;
                            // If every column of the row is NULL, the item itself is null, but a
                            // TimelineItemWithAttachment is still built around it.
                            if (!(_cursor.isNull(_cursorIndexOfInternalId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfTimelineSenderId) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfRecipient) && _cursor.isNull(_cursorIndexOfItemType) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfStickyExpiry) && _cursor.isNull(_cursorIndexOfRestricted) && _cursor.isNull(_cursorIndexOfUnread) && _cursor.isNull(_cursorIndexOfParentPublic) && _cursor.isNull(_cursorIndexOfReportThresholdExceeded) && _cursor.isNull(_cursorIndexOfLikeCountResponse) && _cursor.isNull(_cursorIndexOfRelevantShareResponse) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLinkPreviews) && _cursor.isNull(_cursorIndexOfVideoPreviews) && _cursor.isNull(_cursorIndexOfPermissions) && _cursor.isNull(_cursorIndexOfSubscriptionToken) && _cursor.isNull(_cursorIndexOfArticleId) && _cursor.isNull(_cursorIndexOfSubscribedForNotifications))) {
                                _tmpItem = new TimelineItem();
                                final Integer _tmpInternalId;
                                if (_cursor.isNull(_cursorIndexOfInternalId)) {
                                    _tmpInternalId = null;
                                } else {
                                    // internalId is read as an int, so stored values must fit in
                                    // 32 bits, even though the adapters bind it with bindLong.
                                    _tmpInternalId = _cursor.getInt(_cursorIndexOfInternalId);
                                }
                                _tmpItem.setInternalId(_tmpInternalId);
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                _tmpItem.setId(_tmpId);
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfData)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfData);
                                }
                                // The stored data string is parsed back by the converter; a NULL
                                // column passes null to parseTimelineData.
                                _tmpItem.setData(converters.parseTimelineData(_tmp));
                                final String _tmpTimelineSenderId;
                                if (_cursor.isNull(_cursorIndexOfTimelineSenderId)) {
                                    _tmpTimelineSenderId = null;
                                } else {
                                    _tmpTimelineSenderId = _cursor.getString(_cursorIndexOfTimelineSenderId);
                                }
                                _tmpItem.setTimelineSenderId(_tmpTimelineSenderId);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfAuthor);
                                }
                                _tmpItem.setAuthor(converters.parseSenderItemResponse(_tmp_1));
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfRecipient)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfRecipient);
                                }
                                _tmpItem.setRecipient(converters.parseSenderItemResponse(_tmp_2));
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfItemType)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfItemType);
                                }
                                _tmpItem.setItemType(converters.parseTimelineItemType(_tmp_3));
                                final long _tmpCreated;
                                // created is primitive and read without a NULL check, as is
                                // subscribedForNotifications further down.
                                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                                _tmpItem.setCreated(_tmpCreated);
                                final Long _tmpStickyExpiry;
                                if (_cursor.isNull(_cursorIndexOfStickyExpiry)) {
                                    _tmpStickyExpiry = null;
                                } else {
                                    _tmpStickyExpiry = _cursor.getLong(_cursorIndexOfStickyExpiry);
                                }
                                _tmpItem.setStickyExpiry(_tmpStickyExpiry);
                                final Integer _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfRestricted)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfRestricted);
                                }
                                final Boolean _tmpRestricted;
                                if (_tmp_4 == null) {
                                    _tmpRestricted = null;
                                } else {
                                    _tmpRestricted = _tmp_4 != 0;
                                }
                                _tmpItem.setRestricted(_tmpRestricted);
                                final Integer _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfUnread)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfUnread);
                                }
                                final Boolean _tmpUnread;
                                if (_tmp_5 == null) {
                                    _tmpUnread = null;
                                } else {
                                    _tmpUnread = _tmp_5 != 0;
                                }
                                _tmpItem.setUnread(_tmpUnread);
                                final Integer _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfParentPublic)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfParentPublic);
                                }
                                final Boolean _tmpParentPublic;
                                if (_tmp_6 == null) {
                                    _tmpParentPublic = null;
                                } else {
                                    _tmpParentPublic = _tmp_6 != 0;
                                }
                                _tmpItem.setParentPublic(_tmpParentPublic);
                                final Integer _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfReportThresholdExceeded)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getInt(_cursorIndexOfReportThresholdExceeded);
                                }
                                final Boolean _tmpReportThresholdExceeded;
                                if (_tmp_7 == null) {
                                    _tmpReportThresholdExceeded = null;
                                } else {
                                    _tmpReportThresholdExceeded = _tmp_7 != 0;
                                }
                                _tmpItem.setReportThresholdExceeded(_tmpReportThresholdExceeded);
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfLikeCountResponse);
                                }
                                _tmpItem.setLikeCountResponse(converters.parseLikeCountResponse(_tmp_8));
                                final String _tmp_9;
                                if (_cursor.isNull(_cursorIndexOfRelevantShareResponse)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = _cursor.getString(_cursorIndexOfRelevantShareResponse);
                                }
                                _tmpItem.setRelevantShareResponse(converters.parseRelevantShareResponse(_tmp_9));
                                final Integer _tmpCommentCount;
                                if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                                    _tmpCommentCount = null;
                                } else {
                                    _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                                }
                                _tmpItem.setCommentCount(_tmpCommentCount);
                                final String _tmp_10;
                                if (_cursor.isNull(_cursorIndexOfLinkPreviews)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _cursor.getString(_cursorIndexOfLinkPreviews);
                                }
                                _tmpItem.setLinkPreviews(converters.parseLinkPreviewList(_tmp_10));
                                final String _tmp_11;
                                if (_cursor.isNull(_cursorIndexOfVideoPreviews)) {
                                    _tmp_11 = null;
                                } else {
                                    _tmp_11 = _cursor.getString(_cursorIndexOfVideoPreviews);
                                }
                                _tmpItem.setVideoPreviews(converters.parseVideoPreviewList(_tmp_11));
                                final String _tmp_12;
                                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = _cursor.getString(_cursorIndexOfPermissions);
                                }
                                _tmpItem.setPermissions(converters.parsePermissionsResponse(_tmp_12));
                                final String _tmpSubscriptionToken;
                                if (_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                                    _tmpSubscriptionToken = null;
                                } else {
                                    _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
                                }
                                _tmpItem.setSubscriptionToken(_tmpSubscriptionToken);
                                final String _tmpArticleId;
                                if (_cursor.isNull(_cursorIndexOfArticleId)) {
                                    _tmpArticleId = null;
                                } else {
                                    _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                                }
                                _tmpItem.setArticleId(_tmpArticleId);
                                final boolean _tmpSubscribedForNotifications;
                                _tmpSubscribedForNotifications = _cursor.getInt(_cursorIndexOfSubscribedForNotifications) != 0;
                                _tmpItem.setSubscribedForNotifications(_tmpSubscribedForNotifications);
                            } else {
                                _tmpItem = null;
                            }
                            final ArrayList<Attachment> _tmpAttachmentsCollection_1;
                            // Relations are looked up by the row's id. A missing attachment list
                            // is replaced by an empty one, while a missing Permissions row stays
                            // null.
                            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                            _tmpAttachmentsCollection_1 = _collectionAttachments.get(_tmpKey_2);
                            final Permissions _tmpPermissionsCollection;
                            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                            _tmpPermissionsCollection = _collectionPermissions.get(_tmpKey_3);
                            _result = new TimelineItemWithAttachment(_tmpItem, _tmpAttachmentsCollection_1 != null ? _tmpAttachmentsCollection_1 : new ArrayList<Attachment>(), _tmpPermissionsCollection);
                        } else {
                            // No row with that id: the continuation receives null.
                            _result = null;
                        }
                        // Nothing was written, but marking success lets endTransaction end the
                        // transaction normally instead of rolling it back.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The query object is released here because this callable runs only once.
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * LiveData form of findPost. It reruns the same read whenever attachment, permissions or
     * timelineItems change and posts the rebuilt TimelineItemWithAttachment, or null.
     */
    @Override
    public LiveData<TimelineItemWithAttachment> observePost(final String id) {
        final String _sql = "SELECT * FROM timelineItems WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Listing all three tables means a change to an item's attachments or permissions
        // refreshes the observer too, not only a change to the item row. The true flag runs each
        // computation as transactional.
        return database.getInvalidationTracker().createLiveData(new String[]{"attachment","permissions","timelineItems"}, true, new Callable<TimelineItemWithAttachment>() {
            @Override
            public TimelineItemWithAttachment call() throws Exception {
                // Each recomputation opens its own transaction so the item and its relations are
                // read from one state.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                        final int _cursorIndexOfTimelineSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "timelineSenderId");
                        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                        final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
                        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                        final int _cursorIndexOfStickyExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "stickyExpiry");
                        final int _cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "restricted");
                        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
                        final int _cursorIndexOfParentPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPublic");
                        final int _cursorIndexOfReportThresholdExceeded = CursorUtil.getColumnIndexOrThrow(_cursor, "reportThresholdExceeded");
                        final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
                        final int _cursorIndexOfRelevantShareResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "relevantShareResponse");
                        final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
                        final int _cursorIndexOfLinkPreviews = CursorUtil.getColumnIndexOrThrow(_cursor, "linkPreviews");
                        final int _cursorIndexOfVideoPreviews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPreviews");
                        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                        final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
                        final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                        final int _cursorIndexOfSubscribedForNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedForNotifications");
                        // The relation maps are rebuilt on every recomputation, so attachments
                        // from an earlier run never carry over into a new result.
                        final ArrayMap<String, ArrayList<Attachment>> _collectionAttachments = new ArrayMap<String, ArrayList<Attachment>>();
                        final ArrayMap<String, Permissions> _collectionPermissions = new ArrayMap<String, Permissions>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            ArrayList<Attachment> _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey);
                            if (_tmpAttachmentsCollection == null) {
                                _tmpAttachmentsCollection = new ArrayList<Attachment>();
                                _collectionAttachments.put(_tmpKey, _tmpAttachmentsCollection);
                            }
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                            _collectionPermissions.put(_tmpKey_1, null);
                        }
                        _cursor.moveToPosition(-1);
                        loadAttachments(_collectionAttachments);
                        loadPermissions(_collectionPermissions);
                        final TimelineItemWithAttachment _result;
                        if (_cursor.moveToFirst()) {
                            final TimelineItem _tmpItem;
                            // Same all-NULL test as in findPost; only a row with at least one
                            // non-NULL column becomes a TimelineItem.
                            if (!(_cursor.isNull(_cursorIndexOfInternalId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfTimelineSenderId) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfRecipient) && _cursor.isNull(_cursorIndexOfItemType) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfStickyExpiry) && _cursor.isNull(_cursorIndexOfRestricted) && _cursor.isNull(_cursorIndexOfUnread) && _cursor.isNull(_cursorIndexOfParentPublic) && _cursor.isNull(_cursorIndexOfReportThresholdExceeded) && _cursor.isNull(_cursorIndexOfLikeCountResponse) && _cursor.isNull(_cursorIndexOfRelevantShareResponse) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfLinkPreviews) && _cursor.isNull(_cursorIndexOfVideoPreviews) && _cursor.isNull(_cursorIndexOfPermissions) && _cursor.isNull(_cursorIndexOfSubscriptionToken) && _cursor.isNull(_cursorIndexOfArticleId) && _cursor.isNull(_cursorIndexOfSubscribedForNotifications))) {
                                _tmpItem = new TimelineItem();
                                final Integer _tmpInternalId;
                                if (_cursor.isNull(_cursorIndexOfInternalId)) {
                                    _tmpInternalId = null;
                                } else {
                                    _tmpInternalId = _cursor.getInt(_cursorIndexOfInternalId);
                                }
                                _tmpItem.setInternalId(_tmpInternalId);
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                _tmpItem.setId(_tmpId);
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfData)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfData);
                                }
                                _tmpItem.setData(converters.parseTimelineData(_tmp));
                                final String _tmpTimelineSenderId;
                                if (_cursor.isNull(_cursorIndexOfTimelineSenderId)) {
                                    _tmpTimelineSenderId = null;
                                } else {
                                    _tmpTimelineSenderId = _cursor.getString(_cursorIndexOfTimelineSenderId);
                                }
                                _tmpItem.setTimelineSenderId(_tmpTimelineSenderId);
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfAuthor);
                                }
                                _tmpItem.setAuthor(converters.parseSenderItemResponse(_tmp_1));
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfRecipient)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfRecipient);
                                }
                                _tmpItem.setRecipient(converters.parseSenderItemResponse(_tmp_2));
                                final String _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfItemType)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfItemType);
                                }
                                _tmpItem.setItemType(converters.parseTimelineItemType(_tmp_3));
                                final long _tmpCreated;
                                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                                _tmpItem.setCreated(_tmpCreated);
                                final Long _tmpStickyExpiry;
                                if (_cursor.isNull(_cursorIndexOfStickyExpiry)) {
                                    _tmpStickyExpiry = null;
                                } else {
                                    _tmpStickyExpiry = _cursor.getLong(_cursorIndexOfStickyExpiry);
                                }
                                _tmpItem.setStickyExpiry(_tmpStickyExpiry);
                                final Integer _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfRestricted)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfRestricted);
                                }
                                final Boolean _tmpRestricted;
                                if (_tmp_4 == null) {
                                    _tmpRestricted = null;
                                } else {
                                    _tmpRestricted = _tmp_4 != 0;
                                }
                                _tmpItem.setRestricted(_tmpRestricted);
                                final Integer _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfUnread)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfUnread);
                                }
                                final Boolean _tmpUnread;
                                if (_tmp_5 == null) {
                                    _tmpUnread = null;
                                } else {
                                    _tmpUnread = _tmp_5 != 0;
                                }
                                _tmpItem.setUnread(_tmpUnread);
                                final Integer _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfParentPublic)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfParentPublic);
                                }
                                final Boolean _tmpParentPublic;
                                if (_tmp_6 == null) {
                                    _tmpParentPublic = null;
                                } else {
                                    _tmpParentPublic = _tmp_6 != 0;
                                }
                                _tmpItem.setParentPublic(_tmpParentPublic);
                                final Integer _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfReportThresholdExceeded)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getInt(_cursorIndexOfReportThresholdExceeded);
                                }
                                final Boolean _tmpReportThresholdExceeded;
                                if (_tmp_7 == null) {
                                    _tmpReportThresholdExceeded = null;
                                } else {
                                    _tmpReportThresholdExceeded = _tmp_7 != 0;
                                }
                                _tmpItem.setReportThresholdExceeded(_tmpReportThresholdExceeded);
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfLikeCountResponse);
                                }
                                _tmpItem.setLikeCountResponse(converters.parseLikeCountResponse(_tmp_8));
                                final String _tmp_9;
                                if (_cursor.isNull(_cursorIndexOfRelevantShareResponse)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = _cursor.getString(_cursorIndexOfRelevantShareResponse);
                                }
                                _tmpItem.setRelevantShareResponse(converters.parseRelevantShareResponse(_tmp_9));
                                final Integer _tmpCommentCount;
                                if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                                    _tmpCommentCount = null;
                                } else {
                                    _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                                }
                                _tmpItem.setCommentCount(_tmpCommentCount);
                                final String _tmp_10;
                                if (_cursor.isNull(_cursorIndexOfLinkPreviews)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _cursor.getString(_cursorIndexOfLinkPreviews);
                                }
                                _tmpItem.setLinkPreviews(converters.parseLinkPreviewList(_tmp_10));
                                final String _tmp_11;
                                if (_cursor.isNull(_cursorIndexOfVideoPreviews)) {
                                    _tmp_11 = null;
                                } else {
                                    _tmp_11 = _cursor.getString(_cursorIndexOfVideoPreviews);
                                }
                                _tmpItem.setVideoPreviews(converters.parseVideoPreviewList(_tmp_11));
                                final String _tmp_12;
                                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = _cursor.getString(_cursorIndexOfPermissions);
                                }
                                _tmpItem.setPermissions(converters.parsePermissionsResponse(_tmp_12));
                                final String _tmpSubscriptionToken;
                                if (_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                                    _tmpSubscriptionToken = null;
                                } else {
                                    _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
                                }
                                _tmpItem.setSubscriptionToken(_tmpSubscriptionToken);
                                final String _tmpArticleId;
                                if (_cursor.isNull(_cursorIndexOfArticleId)) {
                                    _tmpArticleId = null;
                                } else {
                                    _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                                }
                                _tmpItem.setArticleId(_tmpArticleId);
                                final boolean _tmpSubscribedForNotifications;
                                _tmpSubscribedForNotifications = _cursor.getInt(_cursorIndexOfSubscribedForNotifications) != 0;
                                _tmpItem.setSubscribedForNotifications(_tmpSubscribedForNotifications);
                            } else {
                                _tmpItem = null;
                            }
                            final ArrayList<Attachment> _tmpAttachmentsCollection_1;
                            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                            _tmpAttachmentsCollection_1 = _collectionAttachments.get(_tmpKey_2);
                            final Permissions _tmpPermissionsCollection;
                            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                            _tmpPermissionsCollection = _collectionPermissions.get(_tmpKey_3);
                            // The emitted value always carries a non-null attachment list, empty
                            // when the loader found none.
                            _result = new TimelineItemWithAttachment(_tmpItem, _tmpAttachmentsCollection_1 != null ? _tmpAttachmentsCollection_1 : new ArrayList<Attachment>(), _tmpPermissionsCollection);
                        } else {
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here; the query object stays alive because the
                        // callable runs again on every invalidation.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // The bound query is released only when this computation object is garbage-collected,
            // since every refresh reuses the same bindings.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Counts one sender's items without a transaction; a null senderId counts 0 rows.
     */
    @Override
    public int countBySender(final String senderId) {
        // ORDER BY has no effect on the single COUNT(*) row.
        final String _sql = "SELECT COUNT(*) FROM timelineItems WHERE timelineSenderId = ? ORDER BY internalId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (senderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, senderId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields one row, so the 0 fallback only covers an unexpected empty
            // cursor.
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

    /**
     * Suspending read of the stored like count for a post, matched by either id or articleId.
     */
    @Override
    public Object fetchLikes(final String postId,
            Continuation<? super LikeCountResponse> $completion) {
        final String _sql = "SELECT likeCountResponse FROM timelineItems WHERE id = ? OR articleId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (postId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, postId);
        }
        // postId is bound to both placeholders, so a row matches if its id or its articleId equals
        // the value; postId "p" matches a row with id p as well as one with articleId p.
        _argIndex = 2;
        if (postId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, postId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag runs the callable without a transaction, as it is a single read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LikeCountResponse>() {
            @Override
            public LikeCountResponse call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final LikeCountResponse _result;
                    // Only the first matching row is used, and with no ORDER BY SQLite decides
                    // which one that is. No row gives null, while a row with NULL
                    // likeCountResponse hands null to the converter.
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        // What a null string becomes is up to parseLikeCountResponse.
                        _result = converters.parseLikeCountResponse(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Observes the like count of the item with this id; unlike fetchLikes it does not match
     * articleId.
     */
    @Override
    public LiveData<LikeCountResponse> observeLikes(final String id) {
        final String _sql = "SELECT likeCountResponse FROM timelineItems WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Only timelineItems is watched, and the false flag means no transaction around each
        // recomputation.
        return database.getInvalidationTracker().createLiveData(new String[]{"timelineItems"}, false, new Callable<LikeCountResponse>() {
            @Override
            public LikeCountResponse call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final LikeCountResponse _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = converters.parseLikeCountResponse(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released when the computation object is garbage-collected, because the
            // callable reruns with the same bindings on every change.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the smallest internalId in timelineItems, read as an int. On an empty table MIN
     * yields a single NULL row, so the result is null.
     */
    @Override
    public Integer latestTimestamp() {
        final String _sql = "SELECT MIN(internalId) FROM timelineItems";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Integer _result;
            // An aggregate without GROUP BY always returns one row, so the else branch is only a
            // fallback.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Paging source for one sender's items, each mapped to a TimelineItemWithAttachment.
     */
    @Override
    public DataSource.Factory<Integer, TimelineItemWithAttachment> pagedPosts(
            final String timelineSenderId) {
        // Rows are ordered by internalId ascending, which gives the pages a stable order.
        final String _sql = "SELECT * FROM timelineItems WHERE timelineSenderId = ? ORDER BY internalId ASC";
        // The bound query object is created once per pagedPosts call and shared by every
        // DataSource the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (timelineSenderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, timelineSenderId);
        }
        return new DataSource.Factory<Integer, TimelineItemWithAttachment>() {
            @Override
            public DataSource<Integer, TimelineItemWithAttachment> create() {
                // Each create call builds a fresh MessageRowLoader over the shared query, with a
                // relation holder wrapping this DAO and the table names attachment, permissions
                // and timelineItems.
                return new MessageRowLoader(new TimelineDao.MessageRelationsHolder(TimelineItemDaoImpl.this), database, _statement, true, true, "attachment","permissions","timelineItems");
            }
        };
    }

    /**
     * Sets commentCount to comments for the item whose id is postId. No row changes when the id
     * matches nothing, and the count is discarded.
     */
    @Override
    public void setCommentCount(final String postId, final int comments) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateCommentCountStatement.acquire();
        int _argIndex = 1;
        // The count is bound as a plain long with no range check, so any int, negative included,
        // is stored as given.
        _stmt.bindLong(_argIndex, comments);
        _argIndex = 2;
        if (postId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, postId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateCommentCountStatement.release(_stmt);
        }
    }

    /**
     * Suspending replacement of one item's serialized data. The continuation receives the number
     * of rows changed, 0 when no row has that id.
     */
    @Override
    public Object saveTimeline(final String id, final TimelineData data,
            Continuation<? super Integer> $completion) {
        // Uses the overload without a cancellation signal; the true flag runs the callable as a
        // transactional write on Room's executor.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The shared statement is acquired and bound inside call, on the executor thread,
                // and released there after the transaction ends.
                final SupportSQLiteStatement _stmt = updateDataStatement.acquire();
                int _argIndex = 1;
                final String _tmp = converters.serializeTimelineData(data);
                // bindString is called without a null check, so serializeTimelineData must not
                // return null here, as in the insert binding.
                _stmt.bindString(_argIndex, _tmp);
                _argIndex = 2;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                database.beginTransaction();
                try {
                    // executeUpdateDelete's int is boxed into the Integer the continuation
                    // receives.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    updateDataStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Stores a new like count on the row whose id is postId only, in its own transaction, and
     * returns the number of rows changed.
     */
    @Override
    public int applyLikes(final String postId, final LikeCountResponse likeCountResponse) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateLikeCountStatement.acquire();
        int _argIndex = 1;
        // The serializer's result decides between NULL and text for the like-count column.
        final String _tmp = converters.serializeLikeCountResponse(likeCountResponse);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (postId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, postId);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateLikeCountStatement.release(_stmt);
        }
    }

    /**
     * Stores the like count on every row whose id or articleId equals postId, so it can touch more
     * rows than applyLikes; returns how many rows changed.
     */
    @Override
    public int revertLikes(final String postId, final LikeCountResponse likeCountResponse) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateLikeCountByIdOrArticleStatement.acquire();
        int _argIndex = 1;
        final String _tmp = converters.serializeLikeCountResponse(likeCountResponse);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (postId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, postId);
        }
        // Parameter 3 repeats postId for the articleId test.
        _argIndex = 3;
        if (postId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, postId);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateLikeCountByIdOrArticleStatement.release(_stmt);
        }
    }

    /**
     * Writes new permissions and data for one item in a single UPDATE and returns the rows
     * changed. A null permissions serialization stores NULL, while data must serialize to a
     * non-null string.
     */
    @Override
    public int setPermissionsAndData(final String id, final PermissionsResponse permissions,
            final TimelineData data) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updatePermissionsStatement.acquire();
        int _argIndex = 1;
        final String _tmp = converters.serializePermissionsResponse(permissions);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = converters.serializeTimelineData(data);
        // bindString with no null check again, so serializeTimelineData must return a non-null
        // string.
        _stmt.bindString(_argIndex, _tmp_1);
        _argIndex = 3;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updatePermissionsStatement.release(_stmt);
        }
    }

    /**
     * Sets subscribedForNotifications to flag on every item whose id is in relevant, in one
     * statement and one transaction.
     */
    @Override
    public void setAllFlags(final List<String> relevant, final boolean flag) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE timelineItems SET subscribedForNotifications = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        // One placeholder per id: three ids give IN (?,?,?), with the flag at index 1 and the ids
        // at 2 to 4. There is no batching here, so relevant.size() + 1 must stay within SQLite's
        // parameter limit.
        final int _inputSize = relevant.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text varies with the list length, so it is compiled fresh on each call rather
        // than taken from a shared statement, and there is nothing to release.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // flag is stored as 1 or 0.
        final int _tmp = flag ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        for (String _item : relevant) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            // The changed-row count is not returned, so callers cannot tell how many of the ids
            // existed.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets unread to 1 or 0 for the item with this id in its own transaction; the changed-row
     * count is discarded.
     */
    @Override
    public void setUnread(final String id, final boolean flag) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateUnreadStatement.acquire();
        int _argIndex = 1;
        final int _tmp = flag ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateUnreadStatement.release(_stmt);
        }
    }

    /**
     * Deletes the row matching the item's internalId and returns the count; a null internalId
     * binds NULL and deletes nothing.
     */
    @Override
    public int delete(final TimelineItem item) {
        this.database.assertNotSuspendingTransaction();
        // Compiled on each call rather than held as a shared statement.
        final SupportSQLiteStatement _stmt = this.database.compileStatement("DELETE FROM `timelineItems` WHERE `internalId` = ?");
        if (item.getInternalId() == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, item.getInternalId());
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes from the timeline table, not timelineItems, every row whose channelId equals id and
     * whose external column is 1, and returns the count.
     */
    @Override
    public int deleteOldFlags(final String id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.database.compileStatement("delete from timeline where channelId = ? and external = 1");
        // id goes to bindString with no null check, so callers must pass a non-null value.
        _stmt.bindString(1, id);
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
