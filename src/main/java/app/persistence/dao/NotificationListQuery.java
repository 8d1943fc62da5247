/*
 * Turns pages of notification rows into Notification objects for Room's paging support.
 * LimitOffsetDataSource runs the supplied query with a limit and an offset and hands each
 * resulting cursor to convertRows, which maps the rows in cursor order. Three columns hold
 * serialized text that is parsed back into response objects through converters reached via the
 * owning NotificationCursorSource. The other columns are read directly as strings, integers or
 * longs.
 */
package app.persistence.dao;

import android.database.Cursor;

import com.quaranix.messenger.android.io.model.receive.NotificationAuthorResponse;
import com.quaranix.messenger.android.io.model.receive.NotificationMessageArgumentsResponse;
import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse;
import app.model.Notification;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationListQuery extends LimitOffsetDataSource<Notification> {

    /**
     * Gives convertRows access to the converters that parse the author, message-argument and
     * target columns.
     */
    public final NotificationCursorSource owner;

    public NotificationListQuery(NotificationCursorSource owner, RoomDatabase db, RoomSQLiteQuery query,
                                 boolean inTransaction, boolean returnsCount, String... tableNames) {
        // The base class watches the given tables, and a change to any of them invalidates this
        // data source so the pages reload.
        super(db, query, inTransaction, returnsCount, tableNames);
        this.owner = owner;
    }

    @Override
    public List<Notification> convertRows(Cursor cursor) {
        // Indices are resolved by name on each call; a missing column throws rather than shifting
        // every later value.
        int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        int cursorIndexOfMessageKey = CursorUtil.getColumnIndexOrThrow(cursor, "messageKey");
        int cursorIndexOfMessageArguments = CursorUtil.getColumnIndexOrThrow(cursor, "messageArguments");
        int cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        int cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(cursor, "clicked");
        int cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
        int cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        int cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
        int cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
        int cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
        int cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(cursor, "target");
        List<Notification> _result = new ArrayList<Notification>(cursor.getCount());

        while (cursor.moveToNext()) {
            final String _tmpId;
            if (cursor.isNull(cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getString(cursorIndexOfId);
            }
            final NotificationAuthorResponse _tmpAuthor;
            final String _tmp;
            if (cursor.isNull(cursorIndexOfAuthor)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(cursorIndexOfAuthor);
            }
            // The author text is parsed only when it is present, so a NULL column gives a null
            // author without calling the parser; message arguments and target follow the same
            // rule.
            _tmpAuthor = _tmp == null ? null
                    : this.owner.outer.__converters.parseNotificationAuthor(_tmp);
            final String _tmpMessageKey;
            if (cursor.isNull(cursorIndexOfMessageKey)) {
                _tmpMessageKey = null;
            } else {
                _tmpMessageKey = cursor.getString(cursorIndexOfMessageKey);
            }
            final NotificationMessageArgumentsResponse _tmpMessageArguments;
            final String _tmp_1;
            if (cursor.isNull(cursorIndexOfMessageArguments)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(cursorIndexOfMessageArguments);
            }
            _tmpMessageArguments = _tmp_1 == null ? null
                    : this.owner.outer.__converters.parseNotificationMessageArguments(_tmp_1);
            final String _tmpCategory;
            if (cursor.isNull(cursorIndexOfCategory)) {
                _tmpCategory = null;
            } else {
                _tmpCategory = cursor.getString(cursorIndexOfCategory);
            }
            final boolean _tmpClicked;
            final int _tmp_2;
            // clicked and seen are stored as integers and read without a null check; any nonzero
            // value means true, so 2 reads as true and 0 reads as false.
            _tmp_2 = cursor.getInt(cursorIndexOfClicked);
            _tmpClicked = _tmp_2 != 0;
            final boolean _tmpSeen;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(cursorIndexOfSeen);
            _tmpSeen = _tmp_3 != 0;
            final long _tmpCreated;
            // created is read without a null check, so it is treated as a required column.
            _tmpCreated = cursor.getLong(cursorIndexOfCreated);
            final String _tmpExcerpt;
            if (cursor.isNull(cursorIndexOfExcerpt)) {
                _tmpExcerpt = null;
            } else {
                _tmpExcerpt = cursor.getString(cursorIndexOfExcerpt);
            }
            final String _tmpTypeName;
            if (cursor.isNull(cursorIndexOfTypeName)) {
                _tmpTypeName = null;
            } else {
                _tmpTypeName = cursor.getString(cursorIndexOfTypeName);
            }
            final String _tmpTargetId;
            if (cursor.isNull(cursorIndexOfTargetId)) {
                _tmpTargetId = null;
            } else {
                _tmpTargetId = cursor.getString(cursorIndexOfTargetId);
            }
            final NotificationTargetResponse _tmpTarget;
            final String _tmp_4;
            if (cursor.isNull(cursorIndexOfTarget)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(cursorIndexOfTarget);
            }
            _tmpTarget = _tmp_4 == null ? null
                    : this.owner.outer.__converters.parseNotificationTarget(_tmp_4);
            // Values are passed in the constructor's parameter order; a new column needs both an
            // index lookup above and an argument here in the matching position.
            _result.add(new Notification(_tmpId, _tmpAuthor, _tmpMessageKey, _tmpMessageArguments, _tmpCategory, _tmpClicked, _tmpSeen, _tmpCreated, _tmpExcerpt, _tmpTypeName, _tmpTargetId, _tmpTarget));
        }
        return _result;
    }
}
