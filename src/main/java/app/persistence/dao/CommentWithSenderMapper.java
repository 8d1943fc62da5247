/*
 * Turns one page of a joined comment and sender query into CommentAttachmentSender objects for
 * Room's limit-offset paging. convertRows walks the cursor twice. The first pass collects each
 * row's comment id as a key with an empty attachment list, and the map goes to
 * owner.repository.fetchAttachments. The second pass builds a Comment and a Sender from each row's
 * prefixed columns and pairs them with that id's list. Structured columns are turned into objects
 * through owner.repository.converters, so the owner given to the constructor is used on every
 * page.
 */
package app.persistence.dao;

import android.database.Cursor;

import com.quaranix.messenger.android.io.model.receive.ImageUrls;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.quaranix.messenger.android.io.persistence.data.Comment;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import app.model.Sender;
import androidx.collection.ArrayMap;
import app.database.dao.CommentAttachmentSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Paged data source whose one override, convertRows, gives exactly one CommentAttachmentSender per
 * cursor row, in cursor order.
 */
public class CommentWithSenderMapper extends LimitOffsetDataSource<CommentAttachmentSender> {

    /**
     * @param owner      loader whose DAO loads the attachments and converts stored columns
     * @param db         database connection
     * @param query      query whose rows are mapped
     * @param tableNames tables read by the query
     */
    public CommentWithSenderMapper(
            CommentDao.CommentRelationLoader owner, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, boolean createInputFlag, String... tableNames) {
        // Both boolean flags and the table names are handed to the superclass unchanged; only
        // owner is kept by this class.
        super(db, query, inTransaction, createInputFlag, tableNames);

        this.owner = owner;
    }

    /**
     * Used on every page for its repository, which both receives the attachment map and holds the
     * converters for stored columns; it is never reassigned after construction.
     */
    public final CommentDao.CommentRelationLoader owner;

    @Override
    public List<CommentAttachmentSender> convertRows(Cursor _cursor) {
        // Each column index is looked up by name once per page. The query must alias comment
        // columns with a comment_ prefix and sender columns with sender_, because a missing column
        // makes this lookup throw instead of returning -1.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
        final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_targetId");
        final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_targetType");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_authorId");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_created");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_modified");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_message");
        final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_edited");
        final int _cursorIndexOfIsReported = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_isReported");
        final int _cursorIndexOfPermissionsResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_permissions");
        final int _cursorIndexOfLikeCountResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_likeCountResponse");
        final int _cursorIndexOfSubscriptionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_subscriptionToken");

        final int _cursorIndexOfSenderIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
        final int _cursorIndexOfSenderSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_slug");
        final int _cursorIndexOfSenderCreatedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_created");
        final int _cursorIndexOfSenderModifiedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_modified");
        final int _cursorIndexOfSenderDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_displayName");
        final int _cursorIndexOfSenderDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_displayNameInitials");
        final int _cursorIndexOfSenderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_color");
        final int _cursorIndexOfSenderIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_senderIsPublic");
        final int _cursorIndexOfSenderImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_imageUrls");
        final int _cursorIndexOfSenderTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_typeName");
        final int _cursorIndexOfSenderExternalWorkspaceMember = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_externalWorkspaceMember");

        // Keyed by comment id, with one list per key however many rows carry that id, so rows with
        // the same comment id share the same attachment list.
        ArrayMap<String, ArrayList<Attachment>> attachmentMap = new ArrayMap<>();
        // First pass, which only collects keys; no objects are built here.
        while (_cursor.moveToNext()) {
            final String _key = _cursor.getString(_cursorIndexOfId);
            ArrayList<Attachment> _tmpCollection = attachmentMap.get(_key);
            if (_tmpCollection == null) {
                _tmpCollection = new ArrayList<>();
                attachmentMap.put(_key, _tmpCollection);
            }
        }
        // Rewinds to before the first row so the second pass's moveToNext starts again at row 0.
        // The first pass left the cursor past the end, so without this the loop below would see no
        // rows.
        _cursor.moveToPosition(-1);
        // Load each comment's attachments into attachmentMap
        owner.repository.fetchAttachments(attachmentMap);

        // Sized to the row count because the loop below adds one result per row.
        final ArrayList<CommentAttachmentSender> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final Comment _item;
            // A Comment is built when at least one of its twelve columns is non-NULL. Only a row
            // where all twelve are NULL gives a null Comment in the result.
            if (!_cursor.isNull(_cursorIndexOfId)
                    || !_cursor.isNull(_cursorIndexOfTargetId)
                    || !_cursor.isNull(_cursorIndexOfTargetType)
                    || !_cursor.isNull(_cursorIndexOfAuthorId)
                    || !_cursor.isNull(_cursorIndexOfCreated)
                    || !_cursor.isNull(_cursorIndexOfModified)
                    || !_cursor.isNull(_cursorIndexOfMessage)
                    || !_cursor.isNull(_cursorIndexOfEdited)
                    || !_cursor.isNull(_cursorIndexOfIsReported)
                    || !_cursor.isNull(_cursorIndexOfPermissionsResponse)
                    || !_cursor.isNull(_cursorIndexOfLikeCountResponse)
                    || !_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTargetId;
                if (_cursor.isNull(_cursorIndexOfTargetId)) {
                    _tmpTargetId = null;
                } else {
                    _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
                }
                final TargetTypeEnum _tmpTargetType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfTargetType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTargetType);
                }
                // The target type is stored as the enum constant's name
                Objects.requireNonNull(owner.repository.converters);
                // valueOf throws IllegalArgumentException for a stored name that matches no
                // constant; a NULL column gives a null target type instead.
                _tmpTargetType = _tmp == null ? null : TargetTypeEnum.valueOf(_tmp);
                final String _tmpAuthorId;
                if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                    _tmpAuthorId = null;
                } else {
                    _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                }
                final long _tmpCreated;
                // Read without a null check because the created and modified fields are primitive
                // long.
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final long _tmpModified;
                _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final Boolean _tmpEdited;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEdited)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEdited);
                }
                // Stored as an integer: NULL stays null, 0 gives false, and any other value, for
                // example 1 or 2, gives true.
                _tmpEdited = _tmp_1 == null ? null : _tmp_1 != 0;
                final Boolean _tmpIsReported;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsReported)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsReported);
                }
                // Same mapping as edited: NULL to null, 0 to false, every other value to true.
                _tmpIsReported = _tmp_2 == null ? null : _tmp_2 != 0;
                final PermissionsResponse _tmpPermissionsResponse;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPermissionsResponse)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPermissionsResponse);
                }
                // The converter receives the raw string, null included, and decides what a missing
                // value becomes.
                _tmpPermissionsResponse = owner.repository.converters.toPermissionsResponse(_tmp_3);
                final LikeCountResponse _tmpLikeCountResponse;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLikeCountResponse)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfLikeCountResponse);
                }
                _tmpLikeCountResponse = owner.repository.converters.toLikeCountResponse(_tmp_4);
                final String _tmpSubscriptionToken;
                if (_cursor.isNull(_cursorIndexOfSubscriptionToken)) {
                    _tmpSubscriptionToken = null;
                } else {
                    _tmpSubscriptionToken = _cursor.getString(_cursorIndexOfSubscriptionToken);
                }
                // Arguments follow the order in which the columns were read above, so a change to
                // the Comment constructor has to be matched here.
                _item = new Comment(_tmpId, _tmpTargetId, _tmpTargetType, _tmpAuthorId, _tmpCreated, _tmpModified, _tmpMessage, _tmpEdited, _tmpIsReported, _tmpPermissionsResponse, _tmpLikeCountResponse, _tmpSubscriptionToken);
            } else {
                _item = null;
            }

            final Sender _senderItem;
            // Same rule as for the comment: the Sender is null only when all eleven sender columns
            // are NULL.
            if (!_cursor.isNull(_cursorIndexOfSenderIdentifier)
                    || !_cursor.isNull(_cursorIndexOfSenderSlug)
                    || !_cursor.isNull(_cursorIndexOfSenderCreatedMillis)
                    || !_cursor.isNull(_cursorIndexOfSenderModifiedMillis)
                    || !_cursor.isNull(_cursorIndexOfSenderDisplayName)
                    || !_cursor.isNull(_cursorIndexOfSenderDisplayNameInitials)
                    || !_cursor.isNull(_cursorIndexOfSenderColor)
                    || !_cursor.isNull(_cursorIndexOfSenderIsPublic)
                    || !_cursor.isNull(_cursorIndexOfSenderImageUrls)
                    || !_cursor.isNull(_cursorIndexOfSenderTypeName)
                    || !_cursor.isNull(_cursorIndexOfSenderExternalWorkspaceMember)) {
                final String _tmpIdentifier;
                if (_cursor.isNull(_cursorIndexOfSenderIdentifier)) {
                    _tmpIdentifier = null;
                } else {
                    _tmpIdentifier = _cursor.getString(_cursorIndexOfSenderIdentifier);
                }
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSenderSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSenderSlug);
                }
                final long _tmpCreatedMillis;
                _tmpCreatedMillis = _cursor.getLong(_cursorIndexOfSenderCreatedMillis);
                final long _tmpModifiedMillis;
                _tmpModifiedMillis = _cursor.getLong(_cursorIndexOfSenderModifiedMillis);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfSenderDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfSenderDisplayName);
                }
                final String _tmpDisplayNameInitials;
                if (_cursor.isNull(_cursorIndexOfSenderDisplayNameInitials)) {
                    _tmpDisplayNameInitials = null;
                } else {
                    _tmpDisplayNameInitials = _cursor.getString(_cursorIndexOfSenderDisplayNameInitials);
                }
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfSenderColor)) {
                    _tmpColor = null;
                } else {
                    _tmpColor = _cursor.getString(_cursorIndexOfSenderColor);
                }
                final boolean _tmpIsPublic;
                final int _tmp_2;
                // Unlike externalWorkspaceMember, isPublic is a primitive read with no null check,
                // and any non-zero value gives true.
                _tmp_2 = _cursor.getInt(_cursorIndexOfSenderIsPublic);
                _tmpIsPublic = _tmp_2 != 0;
                final ImageUrls _tmpImageUrls;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfSenderImageUrls)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfSenderImageUrls);
                }
                // Converted like the comment's permissions, with a null string passed on to the
                // converter.
                _tmpImageUrls = owner.repository.converters.toImageUrls(_tmp_3);
                final String _tmpTypeName;
                if (_cursor.isNull(_cursorIndexOfSenderTypeName)) {
                    _tmpTypeName = null;
                } else {
                    _tmpTypeName = _cursor.getString(_cursorIndexOfSenderTypeName);
                }
                final Boolean _tmpExternalWorkspaceMember;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSenderExternalWorkspaceMember)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfSenderExternalWorkspaceMember);
                }
                // Nullable like the comment's flags: NULL stays null, 0 gives false, anything else
                // gives true.
                _tmpExternalWorkspaceMember = _tmp_4 == null ? null : _tmp_4 != 0;
                _senderItem = new Sender(_tmpIdentifier, _tmpSlug, _tmpCreatedMillis, _tmpModifiedMillis, _tmpDisplayName, _tmpDisplayNameInitials, _tmpColor, _tmpIsPublic, _tmpImageUrls, _tmpTypeName, _tmpExternalWorkspaceMember);
            } else {
                _senderItem = null;
            }

            // Looks the list up again by this row's comment id. The empty-list fallback means
            // every result gets a non-null list even when the map has no entry for that id.
            ArrayList<Attachment> _tmpGetAttachmentMap = attachmentMap.get(_cursor.getString(_cursorIndexOfId));
            if (_tmpGetAttachmentMap == null) _tmpGetAttachmentMap = new ArrayList<>();

            // Comment and sender may each be null here, but the attachment list never is.
            _result.add(new CommentAttachmentSender(_item, _senderItem, _tmpGetAttachmentMap));
        }

        // For an empty cursor this is an empty list, and fetchAttachments was still called with an
        // empty map.
        return _result;
    }
}
