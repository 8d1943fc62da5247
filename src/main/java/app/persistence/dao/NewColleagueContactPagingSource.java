/*
 * Supplies `Contact` rows to Room's limit/offset paging. `LimitOffsetDataSource` runs the given
 * query over the listed tables one page at a time, and `convertRows` turns each page's cursor into
 * `Contact` objects. Most columns are copied as text with NULL kept as null. Three integer columns
 * become booleans, two are read as longs, and `customProperties` is parsed into a map by the
 * converters reached through `holder`.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.model.Contact;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each page load hands a cursor to `convertRows`; this class supplies only the row mapping and
 * leaves querying and paging to the superclass.
 */
public class NewColleagueContactPagingSource extends LimitOffsetDataSource<Contact> {

    /**
     * Used only to reach `owner.converters` when `customProperties` is parsed.
     */
    public final UserDatabaseHolder holder;

    /**
     * The query, both flags and the table names go unchanged to `LimitOffsetDataSource`, whose
     * table list ties this source to changes in those tables; only `holder` is kept here.
     */
    public NewColleagueContactPagingSource(final UserDatabaseHolder holder, final RoomDatabase db, final RoomSQLiteQuery sqLiteQuery, final boolean inTransaction,
                                           final boolean showTotalCount, final String... tables) {
        super(db, sqLiteQuery, inTransaction, showTotalCount, tables);
        this.holder = holder;
    }

    @Override
    public List<Contact> convertRows(final Cursor cursor) {
        // The 38 indexes are resolved once per page instead of once per row; renaming a column in
        // the query means renaming it here too.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUpdatedId = CursorUtil.getColumnIndexOrThrow(cursor, "updatedId");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
        final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(cursor, "jobTitle");
        final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(cursor, "department");
        final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
        final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "website");
        final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(cursor, "languages");
        final int _cursorIndexOfHomeTown = CursorUtil.getColumnIndexOrThrow(cursor, "homeTown");
        final int _cursorIndexOfSkype = CursorUtil.getColumnIndexOrThrow(cursor, "skype");
        final int _cursorIndexOfXing = CursorUtil.getColumnIndexOrThrow(cursor, "xing");
        final int _cursorIndexOfLinkedin = CursorUtil.getColumnIndexOrThrow(cursor, "linkedin");
        final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(cursor, "twitter");
        final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(cursor, "facebook");
        final int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(cursor, "office");
        final int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(cursor, "education");
        final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(cursor, "interests");
        final int _cursorIndexOfProjects = CursorUtil.getColumnIndexOrThrow(cursor, "projects");
        final int _cursorIndexOfExpertise = CursorUtil.getColumnIndexOrThrow(cursor, "expertise");
        final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(cursor, "about");
        final int _cursorIndexOfDisplayNameInitials = CursorUtil.getColumnIndexOrThrow(cursor, "displayNameInitials");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
        final int _cursorIndexOfExternalWorkspaceMember = CursorUtil.getColumnIndexOrThrow(cursor, "externalWorkspaceMember");
        final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
        final int _cursorIndexOfInteractions = CursorUtil.getColumnIndexOrThrow(cursor, "interactions");
        final int _cursorIndexOfCustomProperties = CursorUtil.getColumnIndexOrThrow(cursor, "customProperties");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
        // Sized from `getCount`, the number of rows in this page.
        final List<Contact> _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final Contact _item;
            final String _tmpId;
            // Text columns use this pattern throughout: a NULL becomes null, and any other value
            // is read with `getString`.
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final long _tmpUpdatedId;
            // Read as a primitive long with no null check, so it cannot carry a null.
            _tmpUpdatedId = cursor.getLong(_cursorIndexOfUpdatedId);
            final String _tmpFirstName;
            if (cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
            } else {
                _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
            } else {
                _tmpLastName = cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpDisplayName;
            if (cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
            } else {
                _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
            }
            // `active`, `follow` and `externalWorkspaceMember` are stored as integers, and any
            // non-zero value means true: 1 gives true, 0 gives false.
            final boolean _tmpActive;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final boolean _tmpFollow;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfFollow);
            _tmpFollow = _tmp_1 != 0;
            final String _tmpEmail;
            if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
            } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpStatus;
            if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
            } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCompany;
            if (cursor.isNull(_cursorIndexOfCompany)) {
                _tmpCompany = null;
            } else {
                _tmpCompany = cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpJobTitle;
            if (cursor.isNull(_cursorIndexOfJobTitle)) {
                _tmpJobTitle = null;
            } else {
                _tmpJobTitle = cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpDepartment;
            if (cursor.isNull(_cursorIndexOfDepartment)) {
                _tmpDepartment = null;
            } else {
                _tmpDepartment = cursor.getString(_cursorIndexOfDepartment);
            }
            final String _tmpMobile;
            if (cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
            } else {
                _tmpMobile = cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpPhone;
            if (cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
            } else {
                _tmpPhone = cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpLocation;
            if (cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
            } else {
                _tmpLocation = cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpWebsite;
            if (cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
            } else {
                _tmpWebsite = cursor.getString(_cursorIndexOfWebsite);
            }
            final String _tmpLanguages;
            if (cursor.isNull(_cursorIndexOfLanguages)) {
                _tmpLanguages = null;
            } else {
                _tmpLanguages = cursor.getString(_cursorIndexOfLanguages);
            }
            final String _tmpHomeTown;
            if (cursor.isNull(_cursorIndexOfHomeTown)) {
                _tmpHomeTown = null;
            } else {
                _tmpHomeTown = cursor.getString(_cursorIndexOfHomeTown);
            }
            final String _tmpSkype;
            if (cursor.isNull(_cursorIndexOfSkype)) {
                _tmpSkype = null;
            } else {
                _tmpSkype = cursor.getString(_cursorIndexOfSkype);
            }
            final String _tmpXing;
            if (cursor.isNull(_cursorIndexOfXing)) {
                _tmpXing = null;
            } else {
                _tmpXing = cursor.getString(_cursorIndexOfXing);
            }
            final String _tmpLinkedin;
            if (cursor.isNull(_cursorIndexOfLinkedin)) {
                _tmpLinkedin = null;
            } else {
                _tmpLinkedin = cursor.getString(_cursorIndexOfLinkedin);
            }
            final String _tmpTwitter;
            if (cursor.isNull(_cursorIndexOfTwitter)) {
                _tmpTwitter = null;
            } else {
                _tmpTwitter = cursor.getString(_cursorIndexOfTwitter);
            }
            final String _tmpFacebook;
            if (cursor.isNull(_cursorIndexOfFacebook)) {
                _tmpFacebook = null;
            } else {
                _tmpFacebook = cursor.getString(_cursorIndexOfFacebook);
            }
            final String _tmpOffice;
            if (cursor.isNull(_cursorIndexOfOffice)) {
                _tmpOffice = null;
            } else {
                _tmpOffice = cursor.getString(_cursorIndexOfOffice);
            }
            final String _tmpEducation;
            if (cursor.isNull(_cursorIndexOfEducation)) {
                _tmpEducation = null;
            } else {
                _tmpEducation = cursor.getString(_cursorIndexOfEducation);
            }
            final String _tmpInterests;
            if (cursor.isNull(_cursorIndexOfInterests)) {
                _tmpInterests = null;
            } else {
                _tmpInterests = cursor.getString(_cursorIndexOfInterests);
            }
            final String _tmpProjects;
            if (cursor.isNull(_cursorIndexOfProjects)) {
                _tmpProjects = null;
            } else {
                _tmpProjects = cursor.getString(_cursorIndexOfProjects);
            }
            final String _tmpExpertise;
            if (cursor.isNull(_cursorIndexOfExpertise)) {
                _tmpExpertise = null;
            } else {
                _tmpExpertise = cursor.getString(_cursorIndexOfExpertise);
            }
            final String _tmpAbout;
            if (cursor.isNull(_cursorIndexOfAbout)) {
                _tmpAbout = null;
            } else {
                _tmpAbout = cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpDisplayNameInitials;
            if (cursor.isNull(_cursorIndexOfDisplayNameInitials)) {
                _tmpDisplayNameInitials = null;
            } else {
                _tmpDisplayNameInitials = cursor.getString(_cursorIndexOfDisplayNameInitials);
            }
            final String _tmpColor;
            if (cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
            } else {
                _tmpColor = cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpAvatar;
            if (cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
            } else {
                _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpBirthday;
            if (cursor.isNull(_cursorIndexOfBirthday)) {
                _tmpBirthday = null;
            } else {
                _tmpBirthday = cursor.getString(_cursorIndexOfBirthday);
            }
            // The third integer-coded boolean, converted the same way as `active` and `follow`.
            final boolean _tmpExternalWorkspaceMember;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfExternalWorkspaceMember);
            _tmpExternalWorkspaceMember = _tmp_2 != 0;
            final String _tmpSlug;
            if (cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
            } else {
                _tmpSlug = cursor.getString(_cursorIndexOfSlug);
            }
            final long _tmpInteractions;
            // Like `updatedId`, a primitive long read with no null check.
            _tmpInteractions = cursor.getLong(_cursorIndexOfInteractions);
            // Stored as a single text value and turned back into a `Map` by the shared converters.
            final Map<String, String> _tmpCustomProperties;
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfCustomProperties)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfCustomProperties);
            }
            // A NULL column is passed on as null, so what an absent map becomes is up to
            // `parseStringMap`.
            _tmpCustomProperties = holder.owner.converters.parseStringMap(_tmp_3);
            final String _tmpCover;
            if (cursor.isNull(_cursorIndexOfCover)) {
                _tmpCover = null;
            } else {
                _tmpCover = cursor.getString(_cursorIndexOfCover);
            }
            // The 38 values are passed by position and must match the order of the `Contact`
            // constructor. Swapping two neighbouring String arguments would still compile but
            // would put data into the wrong fields.
            _item = new Contact(_tmpId, _tmpUpdatedId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpActive, _tmpFollow, _tmpEmail, _tmpStatus, _tmpCompany, _tmpJobTitle, _tmpDepartment, _tmpMobile, _tmpPhone, _tmpLocation, _tmpWebsite, _tmpLanguages, _tmpHomeTown, _tmpSkype, _tmpXing, _tmpLinkedin, _tmpTwitter, _tmpFacebook, _tmpOffice, _tmpEducation, _tmpInterests, _tmpProjects, _tmpExpertise, _tmpAbout, _tmpDisplayNameInitials, _tmpColor, _tmpAvatar, _tmpBirthday, _tmpExternalWorkspaceMember, _tmpSlug, _tmpInteractions, _tmpCustomProperties, _tmpCover);
            _result.add(_item);
        }
        // One `Contact` per cursor row, in cursor order; a page with no rows gives an empty list.
        return _result;
    }
}
