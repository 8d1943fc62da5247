/*
 * Turns the rows of a paged Room query that carries prefixed channel and contact columns into
 * ChannelMemberItem objects, each pairing one Contact with one Channel. The Room paging base class
 * runs the query one page at a time and hands each page's cursor to convertRows. convertRows looks
 * up every column index by name once, then walks the rows and builds a Channel from the channel_
 * columns and a Contact from the contact_ columns. Channel type, admin list and custom properties
 * go through converters reached from the stored defaultImpls, and either half of an item can come
 * back null.
 */
package app.persistence.dao;

import android.database.Cursor;

import com.quaranix.messenger.android.io.persistence.data.ChannelType;
import app.model.Channel;
import app.model.ChannelMemberItem;
import app.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's LimitOffsetDataSource pages a query by adding LIMIT and OFFSET and calls convertRows on
 * each resulting cursor, so this class only needs to supply the row mapping.
 */
public class ChannelContactMapper extends androidx.room.paging.LimitOffsetDataSource<ChannelMemberItem> {
    /**
     * Used only in convertRows, which reaches the channel-type, string-list and map converters
     * through it. It must be set before any page loads.
     */
    public final ChannelAndContactsDao.DefaultImpls defaultImpls;

    /**
     * The arguments after defaultImpls go straight to the paging base class. With the observe flag
     * set, a change to any of the named tables invalidates this source so that its pages get
     * loaded again.
     */
    public ChannelContactMapper(
            ChannelAndContactsDao.DefaultImpls defaultImpls,
            androidx.room.RoomDatabase database,
            androidx.room.RoomSQLiteQuery sourceQuery,
            boolean inTransaction,
            boolean udpateOnChangeInTables,
            String... inputTableNames) {
        // The superclass is set up first because Java requires it. After that, the converter
        // holder is stored for later row mapping.
        super(database, sourceQuery, inTransaction, udpateOnChangeInTables, inputTableNames);
        this.defaultImpls = defaultImpls;
    }

    /**
     * Called once per loaded page. The returned list keeps the cursor's row order, and its size
     * equals the number of rows the cursor yields, with one item per row.
     */
    @Override
    public List<ChannelMemberItem> convertRows(Cursor cursor) {
        // These channel holders are declared once outside the loop and are reassigned for every
        // row that has channel data. Each one is written before the Channel constructor reads it,
        // so no value carries over from the previous row.
        Long _tmpChannel_updated;
        String _tmpChannel_id;
        ChannelType _tmpChannel_type;
        String _tmpChannel_name;
        Boolean _tmpChannel_deleted;
        Boolean _tmpChannel_muted;
        // Indexes are resolved once per page rather than once per row. getColumnIndexOrThrow
        // throws IllegalArgumentException if the query lacks any listed name, so the query must
        // alias every channel and contact column with exactly these prefixed names, even those
        // whose value is always null.
        int _cursorIndexOfChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
        int _cursorIndexOfChannelType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_type");
        int _cursorIndexOfChannelName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_name");
        int _cursorIndexOfChannelUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_updated");
        int _cursorIndexOfChannelUpdatedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_updatedId");
        int _cursorIndexOfChannelMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_message");
        int _cursorIndexOfChannelAdmins = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_admins");
        int _cursorIndexOfChannelDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_deleted");
        int _cursorIndexOfChannelMuted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "channel_muted");
        int _cursorIndexOfContactId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
        int _cursorIndexOfContactUpdatedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_updatedId");
        int _cursorIndexOfContactFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_firstName");
        int _cursorIndexOfContactLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_lastName");
        int _cursorIndexOfContactDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_displayName");
        int _cursorIndexOfContactActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_active");
        int _cursorIndexOfContactFollow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_follow");
        int _cursorIndexOfContactEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_email");
        int _cursorIndexOfContactStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_status");
        int _cursorIndexOfContactCompany = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_company");
        int _cursorIndexOfContactJobTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_jobTitle");
        int _cursorIndexOfContactDepartment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_department");
        int _cursorIndexOfContactMobile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_mobile");
        int _cursorIndexOfContactPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_phone");
        int _cursorIndexOfContactLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_location");
        int _cursorIndexOfContactWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_website");
        int _cursorIndexOfContactLanguages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_languages");
        int _cursorIndexOfContactHomeTown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_homeTown");
        int _cursorIndexOfContactSkype = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_skype");
        int _cursorIndexOfContactXing = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_xing");
        int _cursorIndexOfContactLinkedin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_linkedin");
        int _cursorIndexOfContactTwitter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_twitter");
        int _cursorIndexOfContactFacebook = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_facebook");
        int _cursorIndexOfContactOffice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_office");
        int _cursorIndexOfContactEducation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_education");
        int _cursorIndexOfContactInterests = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_interests");
        int _cursorIndexOfContactProjects = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_projects");
        int _cursorIndexOfContactExpertise = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_expertise");
        int _cursorIndexOfContactAbout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_about");
        int _cursorIndexOfContactDisplayNameInitials = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_displayNameInitials");
        int _cursorIndexOfContactColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_color");
        int _cursorIndexOfContactAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_avatar");
        int _cursorIndexOfContactBirthday = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_birthday");
        int _cursorIndexOfContactExternalWorkspaceMember = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_externalWorkspaceMember");
        int _cursorIndexOfContactSlug = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_slug");
        int _cursorIndexOfContactInteractions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_interactions");
        int _cursorIndexOfContactCustomProperties = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_customProperties");
        int _cursorIndexOfContactCover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contact_cover");
        // The list is presized to the cursor's row count, because the loop adds exactly one item
        // for each row.
        ArrayList<ChannelMemberItem> arrayList = new ArrayList<>(cursor.getCount());
        // moveToNext starts from the position before the first row and returns false once the rows
        // run out. An empty cursor therefore skips the loop and yields an empty list.
        while (cursor.moveToNext()) {
            // An embedded object whose columns are all null is mapped to null.
            Channel _tmpChannel;
            // As one example, a row whose nine channel columns are all NULL gives a null channel.
            // If channel_name alone holds a value, a Channel is still built, and every field whose
            // column is null gets null.
            if (cursor.isNull(_cursorIndexOfChannelId) && cursor.isNull(_cursorIndexOfChannelType) && cursor.isNull(_cursorIndexOfChannelName) && cursor.isNull(_cursorIndexOfChannelUpdated) && cursor.isNull(_cursorIndexOfChannelUpdatedId) && cursor.isNull(_cursorIndexOfChannelMessage) && cursor.isNull(_cursorIndexOfChannelAdmins) && cursor.isNull(_cursorIndexOfChannelDeleted) && cursor.isNull(_cursorIndexOfChannelMuted)) {
                _tmpChannel = null;
            } else {
                // Nullable text columns are tested with isNull before the read, so SQL NULL
                // reaches the model as Java null.
                if (cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannel_id = null;
                } else {
                    _tmpChannel_id = cursor.getString(_cursorIndexOfChannelId);
                }
                String _tmpChannel_typeValue;
                if (cursor.isNull(_cursorIndexOfChannelType)) {
                    _tmpChannel_typeValue = null;
                } else {
                    _tmpChannel_typeValue = cursor.getString(_cursorIndexOfChannelType);
                }
                // The raw type text, or null, is passed as is to the converter. What it returns
                // for null or unknown text depends on that converter.
                _tmpChannel_type = this.defaultImpls.this$0.converters.toChannelType(_tmpChannel_typeValue);
                if (cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannel_name = null;
                } else {
                    _tmpChannel_name = cursor.getString(_cursorIndexOfChannelName);
                }
                if (cursor.isNull(_cursorIndexOfChannelUpdated)) {
                    _tmpChannel_updated = null;
                } else {
                    // A NULL value keeps the updated field as a null Long and is not collapsed to
                    // 0, so the model can tell "never set" apart from zero.
                    _tmpChannel_updated = Long.valueOf(cursor.getLong(_cursorIndexOfChannelUpdated));
                }
                // This value is read straight into a primitive long with no isNull check. The
                // Channel therefore always receives a plain number here, never null.
                long _tmpChannel_updatedId = cursor.getLong(_cursorIndexOfChannelUpdatedId);
                String _tmpChannel_message = cursor.isNull(_cursorIndexOfChannelMessage) ? null : cursor.getString(_cursorIndexOfChannelMessage);
                // The admins column holds a single string, which the converter turns into a List.
                // A NULL column is passed to it as null.
                List<String> _tmpChannel_admins = this.defaultImpls.this$0.converters.toStringList(cursor.isNull(_cursorIndexOfChannelAdmins) ? null : cursor.getString(_cursorIndexOfChannelAdmins));
                Integer _tmpChannel_deletedValue = cursor.isNull(_cursorIndexOfChannelDeleted) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfChannelDeleted));
                // The deleted and muted flags have three states. SQL NULL gives a null Boolean, 0
                // gives false, and any other integer gives true, so a stored 1 or 2 both read as
                // true.
                _tmpChannel_deleted = _tmpChannel_deletedValue == null ? null : Boolean.valueOf(_tmpChannel_deletedValue.intValue() != 0);
                Integer _tmpChannel_mutedValue = cursor.isNull(_cursorIndexOfChannelMuted) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfChannelMuted));
                _tmpChannel_muted = _tmpChannel_mutedValue == null ? null : Boolean.valueOf(_tmpChannel_mutedValue.intValue() != 0);
                // The constructor arguments are positional and must follow the Channel
                // constructor's parameter order. Swapping two String arguments would still compile
                // but would put values in the wrong fields.
                _tmpChannel = new Channel(_tmpChannel_id, _tmpChannel_type, _tmpChannel_name, _tmpChannel_updated, _tmpChannel_updatedId, _tmpChannel_message, _tmpChannel_admins, _tmpChannel_deleted, _tmpChannel_muted);
            }
            Contact _tmpContact;
            // This uses the same all-null rule as the channel, but checks all 38 contact columns.
            // Only when every one of them is NULL is the row's contact null.
            if (cursor.isNull(_cursorIndexOfContactId) && cursor.isNull(_cursorIndexOfContactUpdatedId) && cursor.isNull(_cursorIndexOfContactFirstName) && cursor.isNull(_cursorIndexOfContactLastName) && cursor.isNull(_cursorIndexOfContactDisplayName) && cursor.isNull(_cursorIndexOfContactActive) && cursor.isNull(_cursorIndexOfContactFollow) && cursor.isNull(_cursorIndexOfContactEmail) && cursor.isNull(_cursorIndexOfContactStatus) && cursor.isNull(_cursorIndexOfContactCompany) && cursor.isNull(_cursorIndexOfContactJobTitle) && cursor.isNull(_cursorIndexOfContactDepartment) && cursor.isNull(_cursorIndexOfContactMobile) && cursor.isNull(_cursorIndexOfContactPhone) && cursor.isNull(_cursorIndexOfContactLocation) && cursor.isNull(_cursorIndexOfContactWebsite) && cursor.isNull(_cursorIndexOfContactLanguages) && cursor.isNull(_cursorIndexOfContactHomeTown) && cursor.isNull(_cursorIndexOfContactSkype) && cursor.isNull(_cursorIndexOfContactXing) && cursor.isNull(_cursorIndexOfContactLinkedin) && cursor.isNull(_cursorIndexOfContactTwitter) && cursor.isNull(_cursorIndexOfContactFacebook) && cursor.isNull(_cursorIndexOfContactOffice) && cursor.isNull(_cursorIndexOfContactEducation) && cursor.isNull(_cursorIndexOfContactInterests) && cursor.isNull(_cursorIndexOfContactProjects) && cursor.isNull(_cursorIndexOfContactExpertise) && cursor.isNull(_cursorIndexOfContactAbout) && cursor.isNull(_cursorIndexOfContactDisplayNameInitials) && cursor.isNull(_cursorIndexOfContactColor) && cursor.isNull(_cursorIndexOfContactAvatar) && cursor.isNull(_cursorIndexOfContactBirthday) && cursor.isNull(_cursorIndexOfContactExternalWorkspaceMember) && cursor.isNull(_cursorIndexOfContactSlug) && cursor.isNull(_cursorIndexOfContactInteractions) && cursor.isNull(_cursorIndexOfContactCustomProperties) && cursor.isNull(_cursorIndexOfContactCover)) {
                _tmpContact = null;
            } else {
                String _tmpId = cursor.isNull(_cursorIndexOfContactId) ? null : cursor.getString(_cursorIndexOfContactId);
                // The updatedId value is read as a primitive without a null check, as on the
                // channel side.
                long _tmpUpdatedId = cursor.getLong(_cursorIndexOfContactUpdatedId);
                String _tmpFirstName = cursor.isNull(_cursorIndexOfContactFirstName) ? null : cursor.getString(_cursorIndexOfContactFirstName);
                String _tmpLastName = cursor.isNull(_cursorIndexOfContactLastName) ? null : cursor.getString(_cursorIndexOfContactLastName);
                String _tmpDisplayName = cursor.isNull(_cursorIndexOfContactDisplayName) ? null : cursor.getString(_cursorIndexOfContactDisplayName);
                // The active and follow flags, and the externalWorkspaceMember flag further on,
                // are primitive booleans. Any nonzero integer gives true, and the code does not
                // keep a separate null state for them, unlike the channel's deleted and muted
                // flags.
                boolean _tmpActive = cursor.getInt(_cursorIndexOfContactActive) != 0;
                boolean _tmpFollow = cursor.getInt(_cursorIndexOfContactFollow) != 0;
                // The arguments are positional and must stay in the Contact constructor's
                // parameter order: id, updatedId, names, flags, then the text fields from email
                // through birthday, then the workspace flag, slug, interactions, the
                // customProperties map from the converter, and cover. A new column has to be added
                // here, in the index lookups above and in the all-null test.
                _tmpContact = new Contact(_tmpId, _tmpUpdatedId, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpActive, _tmpFollow, cursor.isNull(_cursorIndexOfContactEmail) ? null : cursor.getString(_cursorIndexOfContactEmail), cursor.isNull(_cursorIndexOfContactStatus) ? null : cursor.getString(_cursorIndexOfContactStatus), cursor.isNull(_cursorIndexOfContactCompany) ? null : cursor.getString(_cursorIndexOfContactCompany), cursor.isNull(_cursorIndexOfContactJobTitle) ? null : cursor.getString(_cursorIndexOfContactJobTitle), cursor.isNull(_cursorIndexOfContactDepartment) ? null : cursor.getString(_cursorIndexOfContactDepartment), cursor.isNull(_cursorIndexOfContactMobile) ? null : cursor.getString(_cursorIndexOfContactMobile), cursor.isNull(_cursorIndexOfContactPhone) ? null : cursor.getString(_cursorIndexOfContactPhone), cursor.isNull(_cursorIndexOfContactLocation) ? null : cursor.getString(_cursorIndexOfContactLocation), cursor.isNull(_cursorIndexOfContactWebsite) ? null : cursor.getString(_cursorIndexOfContactWebsite), cursor.isNull(_cursorIndexOfContactLanguages) ? null : cursor.getString(_cursorIndexOfContactLanguages), cursor.isNull(_cursorIndexOfContactHomeTown) ? null : cursor.getString(_cursorIndexOfContactHomeTown), cursor.isNull(_cursorIndexOfContactSkype) ? null : cursor.getString(_cursorIndexOfContactSkype), cursor.isNull(_cursorIndexOfContactXing) ? null : cursor.getString(_cursorIndexOfContactXing), cursor.isNull(_cursorIndexOfContactLinkedin) ? null : cursor.getString(_cursorIndexOfContactLinkedin), cursor.isNull(_cursorIndexOfContactTwitter) ? null : cursor.getString(_cursorIndexOfContactTwitter), cursor.isNull(_cursorIndexOfContactFacebook) ? null : cursor.getString(_cursorIndexOfContactFacebook), cursor.isNull(_cursorIndexOfContactOffice) ? null : cursor.getString(_cursorIndexOfContactOffice), cursor.isNull(_cursorIndexOfContactEducation) ? null : cursor.getString(_cursorIndexOfContactEducation), cursor.isNull(_cursorIndexOfContactInterests) ? null : cursor.getString(_cursorIndexOfContactInterests), cursor.isNull(_cursorIndexOfContactProjects) ? null : cursor.getString(_cursorIndexOfContactProjects), cursor.isNull(_cursorIndexOfContactExpertise) ? null : cursor.getString(_cursorIndexOfContactExpertise), cursor.isNull(_cursorIndexOfContactAbout) ? null : cursor.getString(_cursorIndexOfContactAbout), cursor.isNull(_cursorIndexOfContactDisplayNameInitials) ? null : cursor.getString(_cursorIndexOfContactDisplayNameInitials), cursor.isNull(_cursorIndexOfContactColor) ? null : cursor.getString(_cursorIndexOfContactColor), cursor.isNull(_cursorIndexOfContactAvatar) ? null : cursor.getString(_cursorIndexOfContactAvatar), cursor.isNull(_cursorIndexOfContactBirthday) ? null : cursor.getString(_cursorIndexOfContactBirthday), cursor.getInt(_cursorIndexOfContactExternalWorkspaceMember) != 0, cursor.isNull(_cursorIndexOfContactSlug) ? null : cursor.getString(_cursorIndexOfContactSlug), cursor.getLong(_cursorIndexOfContactInteractions), this.defaultImpls.this$0.converters.toMap(cursor.isNull(_cursorIndexOfContactCustomProperties) ? null : cursor.getString(_cursorIndexOfContactCustomProperties)), cursor.isNull(_cursorIndexOfContactCover) ? null : cursor.getString(_cursorIndexOfContactCover));
            }
            // The contact is passed first and the channel second, and either one may be null
            // according to the all-null checks above.
            arrayList.add(new ChannelMemberItem(_tmpContact, _tmpChannel));
        }
        // The cursor is left open here.
        return arrayList;
    }
}
