package app.persistence.dao;

import android.database.Cursor;

import app.chat.storage.TypeConverters;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging source that turns one page of file_details rows into FileDetails objects, as
 * FileDetailsDaoImpl.pagedChildren hands it out from its factory.
 */
public class FileDetailsQuery extends LimitOffsetDataSource<FileDetails> {
    public final DataSource.Factory<Integer, FileDetails> factory;

    public final TypeConverters converters = new TypeConverters();

    public FileDetailsQuery(DataSource.Factory<Integer, FileDetails> factory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, boolean registerObserverImmediately, String... tables) {
        super(db, query, inTransaction, registerObserverImmediately, tables);
        this.factory = factory;
    }

    @Override
    public List<FileDetails> convertRows(Cursor cursor) {
        final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int senderId = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
        final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int displayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
        final int created = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int modified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
        final int typeName = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
        final int contentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        final int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int length = CursorUtil.getColumnIndexOrThrow(cursor, "length");
        final int folder = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
        final int parentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
        final int appRoot = CursorUtil.getColumnIndexOrThrow(cursor, "appRoot");
        final int subscriptionToken = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionToken");
        final int likeCountResponse = CursorUtil.getColumnIndexOrThrow(cursor, "likeCountResponse");
        final int commentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
        final int permissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int subscribed = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedForNotifications");
        final int authorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
        final int sender = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
        final List<FileDetails> result = new ArrayList<FileDetails>(cursor.getCount());
        while (cursor.moveToNext()) {
            result.add(new FileDetails(
                    string(cursor, id),
                    string(cursor, senderId),
                    string(cursor, name),
                    string(cursor, displayName),
                    cursor.getLong(created),
                    cursor.getLong(modified),
                    string(cursor, typeName),
                    string(cursor, contentType),
                    string(cursor, description),
                    cursor.isNull(length) ? null : cursor.getLong(length),
                    cursor.isNull(folder) ? null : cursor.getInt(folder) != 0,
                    string(cursor, parentId),
                    cursor.isNull(appRoot) ? null : cursor.getInt(appRoot) != 0,
                    string(cursor, subscriptionToken),
                    converters.parseLikeCountResponse(string(cursor, likeCountResponse)),
                    cursor.isNull(commentCount) ? null : cursor.getInt(commentCount),
                    converters.parsePermissionsResponse(string(cursor, permissions)),
                    cursor.getInt(subscribed) != 0,
                    string(cursor, authorName),
                    converters.parseSenderItemResponse(string(cursor, sender))));
        }
        return result;
    }

    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
