/*
 * Turns pages of like rows into Like objects for Room's limit-offset paging. LimitOffsetDataSource
 * runs the query one page at a time and hands each page's cursor to convertRows, which finds every
 * column by name and builds one Like per row. The owning DAO supplies the imageUrls converter, so
 * rows are decoded by the same converter that encoded them.
 */
package app.persistence.dao;

import android.database.Cursor;

import com.quaranix.messenger.android.io.model.receive.ImageUrls;

import app.model.Like;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public class LikeDataSource extends LimitOffsetDataSource<Like> {
    /**
     * Gives convertRows access to the DAO's imageUrlsConverter.
     */
    public final LikeDaoImpl owner;

    public LikeDataSource(LikeDaoImpl likeDaoImpl, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, boolean countQuery, String... tables) {
        super(db, query, inTransaction, countQuery, tables);
        this.owner = likeDaoImpl;
    }

    @Override
    public List<Like> convertRows(Cursor cursor) {
        // Column indexes are looked up by name once per page rather than by position, so the
        // column order of SELECT * does not matter. A missing column makes getColumnIndexOrThrow
        // throw.
        int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
        int _cursorIndexOfSenderSlug = CursorUtil.getColumnIndexOrThrow(cursor, "senderSlug");
        int _cursorIndexOfSenderDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "senderDisplayName");
        int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(cursor, "senderType");
        int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrls");
        int _cursorIndexOfSenderInitials = CursorUtil.getColumnIndexOrThrow(cursor, "senderInitials");
        int _cursorIndexOfSenderColor = CursorUtil.getColumnIndexOrThrow(cursor, "senderColor");
        int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
        int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
        int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
        int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
        int _cursorIndexOfExternalWorkspaceMember = CursorUtil.getColumnIndexOrThrow(cursor, "externalWorkspaceMember");
        // The list is presized to the page's row count, for example 20 for a full page of 20 rows.
        List<Like> _result = new ArrayList<>(cursor.getCount());
        // moveToNext assumes the cursor starts before the first row, and an empty page returns an
        // empty list.
        while (cursor.moveToNext()) {
            String _tmpSenderId = cursor.isNull(_cursorIndexOfSenderId) ? null : cursor.getString(_cursorIndexOfSenderId);
            String _tmpSenderSlug = cursor.isNull(_cursorIndexOfSenderSlug) ? null : cursor.getString(_cursorIndexOfSenderSlug);
            String _tmpSenderDisplayName = cursor.isNull(_cursorIndexOfSenderDisplayName) ? null : cursor.getString(_cursorIndexOfSenderDisplayName);
            String _tmpSenderType = cursor.isNull(_cursorIndexOfSenderType) ? null : cursor.getString(_cursorIndexOfSenderType);
            String _tmp = cursor.isNull(_cursorIndexOfImageUrls) ? null : cursor.getString(_cursorIndexOfImageUrls);
            // A NULL imageUrls column reaches the converter as null, and what comes back in that
            // case is up to TypeConverters.
            ImageUrls _tmpImageUrls = this.owner.imageUrlsConverter.toImageUrls(_tmp);
            String _tmpSenderInitials = cursor.isNull(_cursorIndexOfSenderInitials) ? null : cursor.getString(_cursorIndexOfSenderInitials);
            String _tmpSenderColor = cursor.isNull(_cursorIndexOfSenderColor) ? null : cursor.getString(_cursorIndexOfSenderColor);
            long _tmpCreated = cursor.getLong(_cursorIndexOfCreated);
            long _tmpModified = cursor.getLong(_cursorIndexOfModified);
            String _tmpTargetId = cursor.isNull(_cursorIndexOfTargetId) ? null : cursor.getString(_cursorIndexOfTargetId);
            String _tmpTargetType = cursor.isNull(_cursorIndexOfTargetType) ? null : cursor.getString(_cursorIndexOfTargetType);
            // Flags stored as 1 or 0 come back as true for any non-zero value.
            boolean _tmpIsPublic = cursor.getInt(_cursorIndexOfIsPublic) != 0;
            boolean _tmpExternalWorkspaceMember = cursor.getInt(_cursorIndexOfExternalWorkspaceMember) != 0;
            // The arguments follow the table's column order, the same order in which the DAO binds
            // them.
            Like _item = new Like(_tmpSenderId, _tmpSenderSlug, _tmpSenderDisplayName, _tmpSenderType, _tmpImageUrls, _tmpSenderInitials, _tmpSenderColor, _tmpCreated, _tmpModified, _tmpTargetId, _tmpTargetType, _tmpIsPublic, _tmpExternalWorkspaceMember);
            _result.add(_item);
        }
        return _result;
    }
}
