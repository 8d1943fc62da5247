/*
 * Turns the rows of a community query into Community objects for Room paging, where
 * LimitOffsetDataSource fetches one LIMIT/OFFSET page at a time and passes that page's cursor to
 * convertRows. Each row is read column by column. Plain columns are copied directly, and columns
 * stored as text go through parsers reached via the converters field. The values are then passed
 * by position to the Community constructor. Column positions are looked up by name once per page,
 * so the query must return columns with these names, but in any order.
 */
package app.persistence.dao;

import android.database.Cursor;

import com.quaranix.messenger.android.io.model.receive.AppNavigation;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.model.receive.Category;
import com.quaranix.messenger.android.io.model.receive.ImageUrls;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType;
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged source of Community items: paging and invalidation come from the superclass, and mapping
 * rows to objects happens in convertRows.
 */
public class CommunityCursorMapper extends LimitOffsetDataSource<Community> {
    /**
     * Holder whose owner's converter parses the stored text of categories, image URLs, membership
     * status, app navigation, top apps, permissions and local type; every row passes through it.
     */
    public final CommunityConverterOwnerB converters;

    /**
     * _tableNames lists the tables whose changes invalidate this source; _statement,
     * _inTransaction and _throwIfDbIsClosed go unchanged to the superclass.
     */
    public CommunityCursorMapper(CommunityConverterOwnerB converters, RoomDatabase _database, RoomSQLiteQuery _statement, boolean _inTransaction, boolean _throwIfDbIsClosed, String... _tableNames) {
        super(_database, _statement, _inTransaction, _throwIfDbIsClosed, _tableNames);
        this.converters = converters;
    }

    @Override
    public List<Community> convertRows(Cursor _cursor) {
        // getColumnIndexOrThrow throws when a name is absent, so a query that drops any of these
        // 25 columns fails on its first page instead of mapping wrong data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
        final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameInitials");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfUsedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "usedLanguage");
        final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
        final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
        final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
        final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
        final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
        final int _cursorIndexOfMembershipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipStatus");
        final int _cursorIndexOfCommunityIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "communityIsPublic");
        final int _cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "appNavigation");
        final int _cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(_cursor, "topApps");
        final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
        final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
        // The list is sized from the page's row count; an empty page yields an empty list.
        final List<Community> _result = new ArrayList<Community>(_cursor.getCount());
        // moveToNext advances from the cursor's current position, reading each row of the page
        // once, in query order.
        while(_cursor.moveToNext()) {
            final Community _item;
            final String _tmpId;
            // Text columns and nullable number columns keep SQL NULL as Java null, not as an empty
            // string or 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
            } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
                _tmpTypeName = null;
            } else {
                _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            // created, modified and publishDate are read into boxed Long so that NULL can be kept.
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
            } else {
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            final String _tmpDisplayNameInitials;
            if (_cursor.isNull(_cursorIndexOfDisplayNameInitials)) {
                _tmpDisplayNameInitials = null;
            } else {
                _tmpDisplayNameInitials = _cursor.getString(_cursorIndexOfDisplayNameInitials);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
            } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
            } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
                _tmpModified = null;
            } else {
                _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final Long _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                _tmpPublishDate = null;
            } else {
                _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpUsedLanguage;
            if (_cursor.isNull(_cursorIndexOfUsedLanguage)) {
                _tmpUsedLanguage = null;
            } else {
                _tmpUsedLanguage = _cursor.getString(_cursorIndexOfUsedLanguage);
            }
            final String _tmpDefaultLanguage;
            if (_cursor.isNull(_cursorIndexOfDefaultLanguage)) {
                _tmpDefaultLanguage = null;
            } else {
                _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
            }
            final Boolean _tmpPublished;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPublished)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfPublished);
            }
            // published has three states: NULL stays null, 0 becomes false, and any other integer,
            // for example 1 or 2, becomes true.
            _tmpPublished = _tmp == null ? null : _tmp != 0;
            final List<Category> _tmpCategories;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            }
            // When the column is NULL the parser receives null, and the converter decides what
            // comes back.
            _tmpCategories = converters.owner.converter.parseCategories(_tmp_1);
            final ImageUrls _tmpImageUrls;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            _tmpImageUrls = converters.owner.converter.parseImageUrls(_tmp_2);
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
                _tmpVisibility = null;
            } else {
                _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final MembershipStatus _tmpMembershipStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMembershipStatus)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfMembershipStatus);
            }
            // membershipStatus is stored as text and mapped back to the MembershipStatus type by
            // the converter.
            _tmpMembershipStatus = converters.owner.converter.parseMembershipStatus(_tmp_3);
            final boolean _tmpCommunityIsPublic;
            final int _tmp_4;
            // communityIsPublic has no NULL check and goes straight into a primitive, so it maps
            // to true for any non-zero integer and false for 0.
            _tmp_4 = _cursor.getInt(_cursorIndexOfCommunityIsPublic);
            _tmpCommunityIsPublic = _tmp_4 != 0;
            final List<AppNavigation> _tmpAppNavigation;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAppNavigation)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfAppNavigation);
            }
            _tmpAppNavigation = converters.owner.converter.parseAppNavigation(_tmp_5);
            final List<AppResponse> _tmpTopApps;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTopApps)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTopApps);
            }
            _tmpTopApps = converters.owner.converter.parseAppResponses(_tmp_6);
            final boolean _tmpSubscribed;
            final int _tmp_7;
            // subscribed and memberCount also skip the NULL check and become primitives;
            // subscribed is true for any non-zero integer.
            _tmp_7 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_7 != 0;
            final int _tmpMemberCount;
            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            final PermissionsResponse _tmpPermissions;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_8 = null;
            } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // permissions and localType take the same text-to-parser path as the other converted
            // columns.
            _tmpPermissions = converters.owner.converter.parsePermissions(_tmp_8);
            final CommunityLocalType _tmpLocalType;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
                _tmp_9 = null;
            } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfLocalType);
            }
            _tmpLocalType = converters.owner.converter.parseLocalType(_tmp_9);
            // The 25 arguments are positional and must follow the Community constructor's
            // parameter order; many neighbours share a type (String, Long), so a reordering there
            // would still compile and swap fields silently here.
            _item = new Community(_tmpId,_tmpSlug,_tmpTypeName,_tmpCreated,_tmpDisplayNameInitials,_tmpDisplayName,_tmpColor,_tmpModified,_tmpPublishDate,_tmpName,_tmpDescription,_tmpUsedLanguage,_tmpDefaultLanguage,_tmpPublished,_tmpCategories,_tmpImageUrls,_tmpVisibility,_tmpMembershipStatus,_tmpCommunityIsPublic,_tmpAppNavigation,_tmpTopApps,_tmpSubscribed,_tmpMemberCount,_tmpPermissions,_tmpLocalType);
            _result.add(_item);
        }
        // One Community per row, in cursor order.
        return _result;
    }
}
