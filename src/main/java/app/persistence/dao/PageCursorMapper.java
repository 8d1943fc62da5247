/*
 * Turns the rows of a paged Room query into Page objects. LimitOffsetDataSource runs the query one
 * LIMIT/OFFSET window at a time and hands each loaded cursor to convertRows. That method copies
 * plain columns straight into the Page fields. It passes text columns that hold structured values
 * (categories, image URLs, navigation, top apps, admin ids, permissions, local type) through the
 * serializer reached from the holder. The result is one Page per row, in cursor order.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.quaranix.messenger.android.io.model.receive.AppNavigation;
import com.quaranix.messenger.android.io.model.receive.AppResponse;
import com.quaranix.messenger.android.io.model.receive.Category;
import com.quaranix.messenger.android.io.model.receive.ImageUrls;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Page source for paging; only the row-to-object mapping is defined here, the windowing comes from
 * LimitOffsetDataSource.
 */
public class PageCursorMapper extends LimitOffsetDataSource<Page> {

    /**
     * Gives convertRows the parsers for structured columns through
     * holder.typeConverters.modelSerializer; it is dereferenced for every row, so it must be
     * non-null when pages load.
     */
    public final ConverterHolder holder;

    /**
     * The flags and table names go to LimitOffsetDataSource unchanged; holder is set after super
     * returns, so nothing in the superclass constructor can use it yet.
     */
    public PageCursorMapper(ConverterHolder holder, RoomDatabase roomDatabase, RoomSQLiteQuery roomSQLiteQuery, boolean z, boolean z2, String... strArr) {
        super(roomDatabase, roomSQLiteQuery, z, z2, strArr);
        this.holder = holder;
    }

    @Override
    public List<Page> convertRows(Cursor _cursor) {
        // Column positions are resolved once per cursor rather than per row; getColumnIndexOrThrow
        // throws if a name is absent, so the query must return all 27 columns read below, whatever
        // their order.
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
        final int _cursorIndexOfAutoSubscribeType = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribeType");
        final int _cursorIndexOfUserSubscriptionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userSubscriptionsCount");
        final int _cursorIndexOfPageIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIsPublic");
        final int _cursorIndexOfAppNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "appNavigation");
        final int _cursorIndexOfTopApps = CursorUtil.getColumnIndexOrThrow(_cursor, "topApps");
        final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
        final int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
        final int _cursorIndexOfAdminIds = CursorUtil.getColumnIndexOrThrow(_cursor, "adminIds");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "localType");
        // Capacity is taken from the row count so the list does not regrow; moveToNext advances
        // from the cursor's current position, so a fresh cursor yields every row, and an empty one
        // yields an empty list.
        List<Page> _result = new ArrayList<Page>(_cursor.getCount());
        while(_cursor.moveToNext()) {
            // Each nullable column is tested with isNull before reading, so SQL NULL stays null
            // instead of becoming an empty or default value.
            final String _tmpId;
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
            // Boxed Long keeps NULL apart from 0; without the isNull test a NULL created time
            // could not be told from a real value of 0.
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
            // published is a nullable flag stored as an integer and has three outcomes: NULL gives
            // null, 0 gives false, and any other value (1, or even 5) gives true.
            final Boolean _tmpPublished;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPublished)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfPublished);
            }
            if (_tmp == null) {
                _tmpPublished = null;
            } else {
                _tmpPublished = _tmp != 0;
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
                _tmpCategories = null;
            } else {
                _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            // The raw text, possibly null, is handed to parseCategoryList, so the parser alone
            // decides what a NULL or malformed column becomes.
            final List<Category> _tmpCategories_1 = holder.typeConverters.modelSerializer.parseCategoryList(_tmpCategories);
            final String _tmpImageUrls;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                _tmpImageUrls = null;
            } else {
                _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
            }
            // Same pattern as categories: the text column is read first and then turned into an
            // ImageUrls object by the serializer.
            final ImageUrls _tmpImageUrls_1 = holder.typeConverters.modelSerializer.parseImageUrls(_tmpImageUrls);
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
                _tmpVisibility = null;
            } else {
                _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final String _tmpAutoSubscribeType;
            if (_cursor.isNull(_cursorIndexOfAutoSubscribeType)) {
                _tmpAutoSubscribeType = null;
            } else {
                _tmpAutoSubscribeType = _cursor.getString(_cursorIndexOfAutoSubscribeType);
            }
            // Subscription count is kept as a nullable Long, so a NULL count differs from a count
            // of 0.
            final Long _tmpUserSubscriptionsCount;
            if (_cursor.isNull(_cursorIndexOfUserSubscriptionsCount)) {
                _tmpUserSubscriptionsCount = null;
            } else {
                _tmpUserSubscriptionsCount = _cursor.getLong(_cursorIndexOfUserSubscriptionsCount);
            }
            // pageIsPublic has no isNull test because it feeds a primitive boolean; the column is
            // treated as always set, and any nonzero integer means true.
            final boolean _tmpPageIsPublic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPageIsPublic);
            _tmpPageIsPublic = _tmp_1 != 0;
            final String _tmpAppNavigation;
            if (_cursor.isNull(_cursorIndexOfAppNavigation)) {
                _tmpAppNavigation = null;
            } else {
                _tmpAppNavigation = _cursor.getString(_cursorIndexOfAppNavigation);
            }
            // Navigation entries are stored as one text column and expanded into a list here.
            final List<AppNavigation> _tmpAppNavigation_1 = holder.typeConverters.modelSerializer.parseAppNavigationList(_tmpAppNavigation);
            final String _tmpTopApps;
            if (_cursor.isNull(_cursorIndexOfTopApps)) {
                _tmpTopApps = null;
            } else {
                _tmpTopApps = _cursor.getString(_cursorIndexOfTopApps);
            }
            final List<AppResponse> _tmpTopApps_1 = holder.typeConverters.modelSerializer.parseAppResponseList(_tmpTopApps);
            // subscribed, like pageIsPublic, is read as a non-null flag: 0 is false, anything else
            // true.
            final boolean _tmpSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_2 != 0;
            // autoSubscribe follows the same non-null flag rule as subscribed.
            final boolean _tmpAutoSubscribe;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
            _tmpAutoSubscribe = _tmp_3 != 0;
            final String _tmpAdminIds;
            if (_cursor.isNull(_cursorIndexOfAdminIds)) {
                _tmpAdminIds = null;
            } else {
                _tmpAdminIds = _cursor.getString(_cursorIndexOfAdminIds);
            }
            // Admin ids are kept as a single text column and split into a string list by the
            // serializer.
            final List<String> _tmpAdminIds_1 = holder.typeConverters.modelSerializer.parseStringList(_tmpAdminIds);
            final String _tmpPermissions;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
                _tmpPermissions = null;
            } else {
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions are parsed from text into a PermissionsResponse object.
            final PermissionsResponse _tmpPermissions_1 = holder.typeConverters.modelSerializer.parsePermissionsResponse(_tmpPermissions);
            final String _tmpLocalType;
            if (_cursor.isNull(_cursorIndexOfLocalType)) {
                _tmpLocalType = null;
            } else {
                _tmpLocalType = _cursor.getString(_cursorIndexOfLocalType);
            }
            // localType is stored as text and mapped to the Page.Companion.PageLocalType value by
            // the serializer.
            final Page.Companion.PageLocalType _tmpLocalType_1 = holder.typeConverters.modelSerializer.parsePageLocalType(_tmpLocalType);
            // Arguments are positional and must follow the Page constructor's order; swapping two
            // of the same type, such as name and description, would still compile but would mix up
            // the fields.
            final Page _item = new Page(_tmpId,_tmpSlug,_tmpTypeName,_tmpCreated,_tmpDisplayNameInitials,_tmpDisplayName,_tmpColor,_tmpModified,_tmpPublishDate,_tmpName,_tmpDescription,_tmpUsedLanguage,_tmpDefaultLanguage,_tmpPublished,_tmpCategories_1,_tmpImageUrls_1,_tmpVisibility,_tmpAutoSubscribeType,_tmpUserSubscriptionsCount,_tmpPageIsPublic,_tmpAppNavigation_1,_tmpTopApps_1,_tmpSubscribed,_tmpAutoSubscribe,_tmpAdminIds_1,_tmpPermissions_1,_tmpLocalType_1);
            _result.add(_item);
        }
        // Rows come back in the order the cursor returned them, which is the query's ORDER BY
        // within the current window.
        return _result;
    }

}
