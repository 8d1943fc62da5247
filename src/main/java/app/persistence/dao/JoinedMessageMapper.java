/*
 * Turns each row of a paged query that joins a message, a contact and an attachment into one
 * MessageContactAttachment triple. The Room LimitOffsetDataSource base class runs the query one
 * page at a time and hands each page's cursor to convertRows. convertRows finds every column once
 * by its prefixed alias, then walks the rows. In each row, each of the three parts becomes an
 * object only when at least one of its own columns is selected and holds a value; otherwise that
 * slot of the triple is null. Enum, delivery-state and map columns are decoded by the converter
 * reached through holder, which is the only state this class keeps.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.model.Contact;
import app.model.Message;
import app.model.MessageContactAttachment;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import app.persistence.util.CursorColumns;
import androidx.room.RoomDatabase;

import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.model.NotificationType;
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only convertRows is overridden here. Counting rows, applying limit and offset, and deciding when
 * loaded pages are stale all come from LimitOffsetDataSource, which calls convertRows with the
 * cursor for each page it loads.
 */
public class JoinedMessageMapper extends LimitOffsetDataSource<MessageContactAttachment> {

    /**
     * Reached through holder.this$0.converter for every enum, state and map column, so it must be
     * set before convertRows runs.
     */
    public final MessageDaoImpl.MapperContext holder;

    /**
     * Passes the database, the query (named errorHandler here), both flags and the table names
     * straight to the base class. Room's paging base uses those table names to decide which table
     * changes invalidate loaded pages, so every table the joined query reads should be listed.
     * Only the mapping context is kept locally.
     */
    public JoinedMessageMapper(MessageDaoImpl.MapperContext __db, RoomDatabase db,
            RoomSQLiteQuery errorHandler, boolean needsRefresh, boolean inTransaction,
            String... tableNames) {
        super(db, errorHandler, needsRefresh, inTransaction, tableNames);
        // Java requires the super call to come first, so this is assigned after it. Nothing in
        // this class reads holder before convertRows runs.
        this.holder = __db;
    }

    /** The same for a raw query handed in by the caller, as the paged message query is. */
    public JoinedMessageMapper(MessageDaoImpl.MapperContext __db, RoomDatabase db,
            androidx.sqlite.db.SupportSQLiteQuery query, boolean needsRefresh, boolean inTransaction,
            String... tableNames) {
        // Forwards exactly as the first constructor does and differs only in the query's type.
        // holder is again the only field set here.
        super(db, query, needsRefresh, inTransaction, tableNames);
        this.holder = __db;
    }

    /**
     * The cursor is neither rewound nor closed here. Rows are read from the cursor's current
     * position to its end, so a cursor already moved past some rows would lose them from the
     * result.
     */
    @Override
    public List<MessageContactAttachment> convertRows(Cursor cursor) {
        // All 69 column positions are looked up once per call, before the loop, so each row costs
        // only int comparisons and reads. The lookup is made against this cursor, so a query that
        // selects fewer columns still maps. An index of -1 marks a column the query did not
        // select, and every read below tests for it before touching the cursor.
        int _columnIndexOfId = CursorColumns.getColumnIndex(cursor, "message_id");
        int _columnIndexOfServerId = CursorColumns.getColumnIndex(cursor, "message_serverId");
        int _columnIndexOfChannelId = CursorColumns.getColumnIndex(cursor, "message_channelId");
        int _columnIndexOfMessage = CursorColumns.getColumnIndex(cursor, "message_message");
        int _columnIndexOfNotificationType = CursorColumns.getColumnIndex(cursor, "message_notificationType");
        int _columnIndexOfNotificationArg1 = CursorColumns.getColumnIndex(cursor, "message_notificationArg1");
        int _columnIndexOfNotificationArg2 = CursorColumns.getColumnIndex(cursor, "message_notificationArg2");
        int _columnIndexOfCreated = CursorColumns.getColumnIndex(cursor, "message_created");
        int _columnIndexOfContact = CursorColumns.getColumnIndex(cursor, "message_contact");
        int _columnIndexOfUpdatedId = CursorColumns.getColumnIndex(cursor, "message_updatedId");
        int _columnIndexOfSyncingState = CursorColumns.getColumnIndex(cursor, "message_syncingState");
        int _columnIndexOfHasAttachments = CursorColumns.getColumnIndex(cursor, "message_hasAttachments");
        int _columnIndexOfDeleted = CursorColumns.getColumnIndex(cursor, "message_deleted");
        // The message_, contact_ and attachment_ prefixes keep apart the fields that share a name
        // across the three parts: id, serverId, channelId, created, updatedId and displayName. The
        // query must alias its columns with exactly these names. Any alias that does not match
        // leaves its field null, 0 or false instead of failing.
        int _columnIndexOfId_1 = CursorColumns.getColumnIndex(cursor, "contact_id");
        int _columnIndexOfUpdatedId_1 = CursorColumns.getColumnIndex(cursor, "contact_updatedId");
        int _columnIndexOfFirstName = CursorColumns.getColumnIndex(cursor, "contact_firstName");
        int _columnIndexOfLastName = CursorColumns.getColumnIndex(cursor, "contact_lastName");
        int _columnIndexOfDisplayName = CursorColumns.getColumnIndex(cursor, "contact_displayName");
        int _columnIndexOfActive = CursorColumns.getColumnIndex(cursor, "contact_active");
        int _columnIndexOfFollow = CursorColumns.getColumnIndex(cursor, "contact_follow");
        int _columnIndexOfEmail = CursorColumns.getColumnIndex(cursor, "contact_email");
        int _columnIndexOfStatus = CursorColumns.getColumnIndex(cursor, "contact_status");
        int _columnIndexOfCompany = CursorColumns.getColumnIndex(cursor, "contact_company");
        int _columnIndexOfJobTitle = CursorColumns.getColumnIndex(cursor, "contact_jobTitle");
        int _columnIndexOfDepartment = CursorColumns.getColumnIndex(cursor, "contact_department");
        int _columnIndexOfMobile = CursorColumns.getColumnIndex(cursor, "contact_mobile");
        int _columnIndexOfPhone = CursorColumns.getColumnIndex(cursor, "contact_phone");
        int _columnIndexOfLocation = CursorColumns.getColumnIndex(cursor, "contact_location");
        // The homepage field is filled from the alias contact_website, so the field and alias
        // names differ here. Renaming only one side changes which column feeds homepage.
        int _columnIndexOfHomepage = CursorColumns.getColumnIndex(cursor, "contact_website");
        int _columnIndexOfLanguages = CursorColumns.getColumnIndex(cursor, "contact_languages");
        int _columnIndexOfHomeTown = CursorColumns.getColumnIndex(cursor, "contact_homeTown");
        int _columnIndexOfSkype = CursorColumns.getColumnIndex(cursor, "contact_skype");
        int _columnIndexOfXing = CursorColumns.getColumnIndex(cursor, "contact_xing");
        int _columnIndexOfLinkedIn = CursorColumns.getColumnIndex(cursor, "contact_linkedin");
        int _columnIndexOfTwitter = CursorColumns.getColumnIndex(cursor, "contact_twitter");
        int _columnIndexOfFacebook = CursorColumns.getColumnIndex(cursor, "contact_facebook");
        int _columnIndexOfOffice = CursorColumns.getColumnIndex(cursor, "contact_office");
        int _columnIndexOfEducation = CursorColumns.getColumnIndex(cursor, "contact_education");
        int _columnIndexOfInterests = CursorColumns.getColumnIndex(cursor, "contact_interests");
        int _columnIndexOfProjects = CursorColumns.getColumnIndex(cursor, "contact_projects");
        int _columnIndexOfExpertise = CursorColumns.getColumnIndex(cursor, "contact_expertise");
        int _columnIndexOfAbout = CursorColumns.getColumnIndex(cursor, "contact_about");
        // The alias contact_displayNameInitials feeds the initials field. As with the website
        // alias, the pairing is by this string and not by the field name.
        int _columnIndexOfInitials = CursorColumns.getColumnIndex(cursor, "contact_displayNameInitials");
        int _columnIndexOfColor = CursorColumns.getColumnIndex(cursor, "contact_color");
        int _columnIndexOfAvatar = CursorColumns.getColumnIndex(cursor, "contact_avatar");
        int _columnIndexOfBirthday = CursorColumns.getColumnIndex(cursor, "contact_birthday");
        int _columnIndexOfExternal = CursorColumns.getColumnIndex(cursor, "contact_externalWorkspaceMember");
        int _columnIndexOfSlug = CursorColumns.getColumnIndex(cursor, "contact_slug");
        int _columnIndexOfInteractions = CursorColumns.getColumnIndex(cursor, "contact_interactions");
        int _columnIndexOfCustom = CursorColumns.getColumnIndex(cursor, "contact_customProperties");
        int _columnIndexOfCover = CursorColumns.getColumnIndex(cursor, "contact_cover");
        // Attachment aliases start here. attachment_length feeds the size field below, and
        // attachment_displayName is kept apart from contact_displayName only by its prefix.
        int _columnIndexOfId_2 = CursorColumns.getColumnIndex(cursor, "attachment_id");
        int _columnIndexOfServerId_1 = CursorColumns.getColumnIndex(cursor, "attachment_serverId");
        int _columnIndexOfChannelId_1 = CursorColumns.getColumnIndex(cursor, "attachment_channelId");
        int _columnIndexOfName = CursorColumns.getColumnIndex(cursor, "attachment_name");
        int _columnIndexOfOriginalMimeType = CursorColumns.getColumnIndex(cursor, "attachment_originalMimeType");
        int _columnIndexOfContentType = CursorColumns.getColumnIndex(cursor, "attachment_contentType");
        int _columnIndexOfSize = CursorColumns.getColumnIndex(cursor, "attachment_length");
        int _columnIndexOfCreated_1 = CursorColumns.getColumnIndex(cursor, "attachment_created");
        int _columnIndexOfModified = CursorColumns.getColumnIndex(cursor, "attachment_modified");
        int _columnIndexOfDownloadUrl = CursorColumns.getColumnIndex(cursor, "attachment_downloadUrl");
        int _columnIndexOfLocalUri = CursorColumns.getColumnIndex(cursor, "attachment_localUri");
        int _columnIndexOfFileId = CursorColumns.getColumnIndex(cursor, "attachment_fileId");
        int _columnIndexOfStorage = CursorColumns.getColumnIndex(cursor, "attachment_storage");
        int _columnIndexOfStorageAvailable = CursorColumns.getColumnIndex(cursor, "attachment_storageAvailable");
        int _columnIndexOfWebViewLink = CursorColumns.getColumnIndex(cursor, "attachment_webViewLink");
        int _columnIndexOfWidth = CursorColumns.getColumnIndex(cursor, "attachment_width");
        int _columnIndexOfHeight = CursorColumns.getColumnIndex(cursor, "attachment_height");
        int _columnIndexOfDisplayName_1 = CursorColumns.getColumnIndex(cursor, "attachment_displayName");
        // Sized to the cursor's row count, so adding never has to grow the list. An empty cursor
        // gives an empty list, never null.
        List<MessageContactAttachment> _result = new ArrayList<MessageContactAttachment>(cursor.getCount());
        // Produces one element per row, in the order the cursor returns rows. No row is skipped or
        // merged: the same message joined with two attachments yields two triples.
        while (cursor.moveToNext()) {
            // each joined part is only built when at least one of its columns holds a value
            final Message _tmpMessage;
            // The test is a chain of ORs. The first column that is both selected and non-null is
            // enough to build a Message. For example, a row whose only non-null message column is
            // message_deleted still builds one, with every other field null, 0 or false. Because
            // && binds tighter than ||, each -1 check guards its own isNull call.
            if (!(_columnIndexOfId == -1) && !cursor.isNull(_columnIndexOfId)
                    || !(_columnIndexOfServerId == -1) && !cursor.isNull(_columnIndexOfServerId)
                    || !(_columnIndexOfChannelId == -1) && !cursor.isNull(_columnIndexOfChannelId)
                    || !(_columnIndexOfMessage == -1) && !cursor.isNull(_columnIndexOfMessage)
                    || !(_columnIndexOfNotificationType == -1) && !cursor.isNull(_columnIndexOfNotificationType)
                    || !(_columnIndexOfNotificationArg1 == -1) && !cursor.isNull(_columnIndexOfNotificationArg1)
                    || !(_columnIndexOfNotificationArg2 == -1) && !cursor.isNull(_columnIndexOfNotificationArg2)
                    || !(_columnIndexOfCreated == -1) && !cursor.isNull(_columnIndexOfCreated)
                    || !(_columnIndexOfContact == -1) && !cursor.isNull(_columnIndexOfContact)
                    || !(_columnIndexOfUpdatedId == -1) && !cursor.isNull(_columnIndexOfUpdatedId)
                    || !(_columnIndexOfSyncingState == -1) && !cursor.isNull(_columnIndexOfSyncingState)
                    || !(_columnIndexOfHasAttachments == -1) && !cursor.isNull(_columnIndexOfHasAttachments)
                    || !(_columnIndexOfDeleted == -1) && !cursor.isNull(_columnIndexOfDeleted)) {
                // Nullable text fields share one pattern: null when the column is absent or SQL
                // NULL, otherwise the stored string. The -1 test comes first so that isNull is
                // only ever given a real column index.
                final String _tmpId;
                if (_columnIndexOfId == -1) {
                    _tmpId = null;
                } else {
                    if (cursor.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(_columnIndexOfId);
                    }
                }
                final String _tmpServerId;
                if (_columnIndexOfServerId == -1) {
                    _tmpServerId = null;
                } else {
                    if (cursor.isNull(_columnIndexOfServerId)) {
                        _tmpServerId = null;
                    } else {
                        _tmpServerId = cursor.getString(_columnIndexOfServerId);
                    }
                }
                final String _tmpChannelId;
                if (_columnIndexOfChannelId == -1) {
                    _tmpChannelId = null;
                } else {
                    if (cursor.isNull(_columnIndexOfChannelId)) {
                        _tmpChannelId = null;
                    } else {
                        _tmpChannelId = cursor.getString(_columnIndexOfChannelId);
                    }
                }
                // The message body gets the _1 suffix because _tmpMessage already names the whole
                // Message being built. The two must not be confused when editing the constructor
                // call.
                final String _tmpMessage_1;
                if (_columnIndexOfMessage == -1) {
                    _tmpMessage_1 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfMessage)) {
                        _tmpMessage_1 = null;
                    } else {
                        _tmpMessage_1 = cursor.getString(_columnIndexOfMessage);
                    }
                }
                // The notification type is read as text and turned back into a NotificationType by
                // the converter instead of being read directly.
                final NotificationType _tmpNotificationType;
                if (_columnIndexOfNotificationType == -1) {
                    _tmpNotificationType = null;
                } else {
                    final String _tmp;
                    if (cursor.isNull(_columnIndexOfNotificationType)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_columnIndexOfNotificationType);
                    }
                    // A column that is present but SQL NULL still reaches the converter, as a null
                    // string, so the converter decides what null maps to. Only an absent column
                    // skips the converter and leaves the field null.
                    _tmpNotificationType = holder.this$0.converter.toNotificationType(_tmp);
                }
                final String _tmpNotificationArg1;
                if (_columnIndexOfNotificationArg1 == -1) {
                    _tmpNotificationArg1 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfNotificationArg1)) {
                        _tmpNotificationArg1 = null;
                    } else {
                        _tmpNotificationArg1 = cursor.getString(_columnIndexOfNotificationArg1);
                    }
                }
                final String _tmpNotificationArg2;
                if (_columnIndexOfNotificationArg2 == -1) {
                    _tmpNotificationArg2 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfNotificationArg2)) {
                        _tmpNotificationArg2 = null;
                    } else {
                        _tmpNotificationArg2 = cursor.getString(_columnIndexOfNotificationArg2);
                    }
                }
                // created is a primitive long, so there is no null branch. An absent column gives
                // 0, and a present one is read directly with getLong without first testing for
                // NULL.
                final long _tmpCreated;
                if (_columnIndexOfCreated == -1) {
                    _tmpCreated = 0;
                } else {
                    _tmpCreated = cursor.getLong(_columnIndexOfCreated);
                }
                // message_contact is kept as a plain String on the Message, separate from the
                // Contact object built from the contact_ columns below. The two are not compared
                // or linked here.
                final String _tmpContact;
                if (_columnIndexOfContact == -1) {
                    _tmpContact = null;
                } else {
                    if (cursor.isNull(_columnIndexOfContact)) {
                        _tmpContact = null;
                    } else {
                        _tmpContact = cursor.getString(_columnIndexOfContact);
                    }
                }
                // Uses the same primitive handling as created. When message_updatedId is not
                // selected the field is 0, which cannot be told apart from a stored 0.
                final long _tmpUpdatedId;
                if (_columnIndexOfUpdatedId == -1) {
                    _tmpUpdatedId = 0;
                } else {
                    _tmpUpdatedId = cursor.getLong(_columnIndexOfUpdatedId);
                }
                // The delivery state is read as text and decoded by toDeliveryState. It follows
                // the same null rule as the notification type: a NULL value is handed to the
                // converter, while an absent column gives null directly.
                final MessageDeliveryState _tmpSyncingState;
                if (_columnIndexOfSyncingState == -1) {
                    _tmpSyncingState = null;
                } else {
                    final String _tmp_1;
                    if (cursor.isNull(_columnIndexOfSyncingState)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = cursor.getString(_columnIndexOfSyncingState);
                    }
                    _tmpSyncingState = holder.this$0.converter.toDeliveryState(_tmp_1);
                }
                // hasAttachments is a nullable Boolean, so three outcomes survive. An absent
                // column or NULL gives null, 0 gives false, and any other integer gives true; for
                // example, 1 and 2 both give true.
                final Boolean _tmpHasAttachments;
                if (_columnIndexOfHasAttachments == -1) {
                    _tmpHasAttachments = null;
                } else {
                    final Integer _tmp_2;
                    if (cursor.isNull(_columnIndexOfHasAttachments)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getInt(_columnIndexOfHasAttachments);
                    }
                    if (_tmp_2 == null) {
                        _tmpHasAttachments = null;
                    } else {
                        // The null case is handled first because comparing a null Integer with 0
                        // would unbox it and throw a NullPointerException.
                        _tmpHasAttachments = _tmp_2 != 0;
                    }
                }
                // deleted is a primitive boolean. An absent column gives false; otherwise getInt
                // is used without a NULL check, and any non-zero value counts as true.
                final boolean _tmpDeleted;
                if (_columnIndexOfDeleted == -1) {
                    _tmpDeleted = false;
                } else {
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_columnIndexOfDeleted);
                    _tmpDeleted = _tmp_3 != 0;
                }
                // Arguments are passed by position, and six of the first seven are Strings.
                // Reordering the Message constructor's parameters would therefore swap values
                // without a compile error, so this call must be kept in step with it.
                _tmpMessage = new Message(_tmpId, _tmpServerId, _tmpChannelId, _tmpMessage_1, _tmpNotificationType, _tmpNotificationArg1, _tmpNotificationArg2, _tmpCreated, _tmpContact, _tmpUpdatedId, _tmpSyncingState, _tmpHasAttachments, _tmpDeleted);
            } else {
                // Reached when no message column is both selected and non-null. The triple then
                // carries a null message, and consumers of the list must allow for that.
                _tmpMessage = null;
            }
            // The contact test is the same rule written the other way round. The contact is null
            // only when every one of its 38 columns is absent or NULL, which is the same as
            // building it when any one of them has a value.
            final Contact _tmpContact_1;
            if ((_columnIndexOfId_1 == -1 || cursor.isNull(_columnIndexOfId_1))
                    && (_columnIndexOfUpdatedId_1 == -1 || cursor.isNull(_columnIndexOfUpdatedId_1))
                    && (_columnIndexOfFirstName == -1 || cursor.isNull(_columnIndexOfFirstName))
                    && (_columnIndexOfLastName == -1 || cursor.isNull(_columnIndexOfLastName))
                    && (_columnIndexOfDisplayName == -1 || cursor.isNull(_columnIndexOfDisplayName))
                    && (_columnIndexOfActive == -1 || cursor.isNull(_columnIndexOfActive))
                    && (_columnIndexOfFollow == -1 || cursor.isNull(_columnIndexOfFollow))
                    && (_columnIndexOfEmail == -1 || cursor.isNull(_columnIndexOfEmail))
                    && (_columnIndexOfStatus == -1 || cursor.isNull(_columnIndexOfStatus))
                    && (_columnIndexOfCompany == -1 || cursor.isNull(_columnIndexOfCompany))
                    && (_columnIndexOfJobTitle == -1 || cursor.isNull(_columnIndexOfJobTitle))
                    && (_columnIndexOfDepartment == -1 || cursor.isNull(_columnIndexOfDepartment))
                    && (_columnIndexOfMobile == -1 || cursor.isNull(_columnIndexOfMobile))
                    && (_columnIndexOfPhone == -1 || cursor.isNull(_columnIndexOfPhone))
                    && (_columnIndexOfLocation == -1 || cursor.isNull(_columnIndexOfLocation))
                    && (_columnIndexOfHomepage == -1 || cursor.isNull(_columnIndexOfHomepage))
                    && (_columnIndexOfLanguages == -1 || cursor.isNull(_columnIndexOfLanguages))
                    && (_columnIndexOfHomeTown == -1 || cursor.isNull(_columnIndexOfHomeTown))
                    && (_columnIndexOfSkype == -1 || cursor.isNull(_columnIndexOfSkype))
                    && (_columnIndexOfXing == -1 || cursor.isNull(_columnIndexOfXing))
                    && (_columnIndexOfLinkedIn == -1 || cursor.isNull(_columnIndexOfLinkedIn))
                    && (_columnIndexOfTwitter == -1 || cursor.isNull(_columnIndexOfTwitter))
                    && (_columnIndexOfFacebook == -1 || cursor.isNull(_columnIndexOfFacebook))
                    && (_columnIndexOfOffice == -1 || cursor.isNull(_columnIndexOfOffice))
                    && (_columnIndexOfEducation == -1 || cursor.isNull(_columnIndexOfEducation))
                    && (_columnIndexOfInterests == -1 || cursor.isNull(_columnIndexOfInterests))
                    && (_columnIndexOfProjects == -1 || cursor.isNull(_columnIndexOfProjects))
                    && (_columnIndexOfExpertise == -1 || cursor.isNull(_columnIndexOfExpertise))
                    && (_columnIndexOfAbout == -1 || cursor.isNull(_columnIndexOfAbout))
                    && (_columnIndexOfInitials == -1 || cursor.isNull(_columnIndexOfInitials))
                    && (_columnIndexOfColor == -1 || cursor.isNull(_columnIndexOfColor))
                    && (_columnIndexOfAvatar == -1 || cursor.isNull(_columnIndexOfAvatar))
                    && (_columnIndexOfBirthday == -1 || cursor.isNull(_columnIndexOfBirthday))
                    && (_columnIndexOfExternal == -1 || cursor.isNull(_columnIndexOfExternal))
                    && (_columnIndexOfSlug == -1 || cursor.isNull(_columnIndexOfSlug))
                    && (_columnIndexOfInteractions == -1 || cursor.isNull(_columnIndexOfInteractions))
                    && (_columnIndexOfCustom == -1 || cursor.isNull(_columnIndexOfCustom))
                    && (_columnIndexOfCover == -1 || cursor.isNull(_columnIndexOfCover))) {
                // For example, this branch is reached for a row whose contact columns all came
                // back NULL. The message and attachment of that row are still mapped
                // independently.
                _tmpContact_1 = null;
            } else {
                // Contact fields follow the same absent and NULL rules as the message: Strings may
                // be null, and the primitive fields fall back to 0 or false.
                final String _tmpId_1;
                if (_columnIndexOfId_1 == -1) {
                    _tmpId_1 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfId_1)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = cursor.getString(_columnIndexOfId_1);
                    }
                }
                final long _tmpUpdatedId_1;
                if (_columnIndexOfUpdatedId_1 == -1) {
                    _tmpUpdatedId_1 = 0;
                } else {
                    // The contact's updatedId is read without a NULL check, like the message's,
                    // because the field is a primitive long and cannot hold null.
                    _tmpUpdatedId_1 = cursor.getLong(_columnIndexOfUpdatedId_1);
                }
                final String _tmpFirstName;
                if (_columnIndexOfFirstName == -1) {
                    _tmpFirstName = null;
                } else {
                    if (cursor.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = cursor.getString(_columnIndexOfFirstName);
                    }
                }
                final String _tmpLastName;
                if (_columnIndexOfLastName == -1) {
                    _tmpLastName = null;
                } else {
                    if (cursor.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = cursor.getString(_columnIndexOfLastName);
                    }
                }
                final String _tmpDisplayName;
                if (_columnIndexOfDisplayName == -1) {
                    _tmpDisplayName = null;
                } else {
                    if (cursor.isNull(_columnIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                    } else {
                        _tmpDisplayName = cursor.getString(_columnIndexOfDisplayName);
                    }
                }
                // active, follow and the external workspace member flag are primitive booleans. 0
                // is false, any other stored value is true, and an absent column is false.
                final boolean _tmpActive;
                if (_columnIndexOfActive == -1) {
                    _tmpActive = false;
                } else {
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_columnIndexOfActive);
                    _tmpActive = _tmp_4 != 0;
                }
                final boolean _tmpFollow;
                if (_columnIndexOfFollow == -1) {
                    _tmpFollow = false;
                } else {
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_columnIndexOfFollow);
                    _tmpFollow = _tmp_5 != 0;
                }
                // From here through cover, every String field uses the same
                // absent-or-NULL-gives-null pattern. A new text column added to Contact needs its
                // own index lookup above, a term in the all-null test, and a block like these.
                final String _tmpEmail;
                if (_columnIndexOfEmail == -1) {
                    _tmpEmail = null;
                } else {
                    if (cursor.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = cursor.getString(_columnIndexOfEmail);
                    }
                }
                final String _tmpStatus;
                if (_columnIndexOfStatus == -1) {
                    _tmpStatus = null;
                } else {
                    if (cursor.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = cursor.getString(_columnIndexOfStatus);
                    }
                }
                final String _tmpCompany;
                if (_columnIndexOfCompany == -1) {
                    _tmpCompany = null;
                } else {
                    if (cursor.isNull(_columnIndexOfCompany)) {
                        _tmpCompany = null;
                    } else {
                        _tmpCompany = cursor.getString(_columnIndexOfCompany);
                    }
                }
                final String _tmpJobTitle;
                if (_columnIndexOfJobTitle == -1) {
                    _tmpJobTitle = null;
                } else {
                    if (cursor.isNull(_columnIndexOfJobTitle)) {
                        _tmpJobTitle = null;
                    } else {
                        _tmpJobTitle = cursor.getString(_columnIndexOfJobTitle);
                    }
                }
                final String _tmpDepartment;
                if (_columnIndexOfDepartment == -1) {
                    _tmpDepartment = null;
                } else {
                    if (cursor.isNull(_columnIndexOfDepartment)) {
                        _tmpDepartment = null;
                    } else {
                        _tmpDepartment = cursor.getString(_columnIndexOfDepartment);
                    }
                }
                final String _tmpMobile;
                if (_columnIndexOfMobile == -1) {
                    _tmpMobile = null;
                } else {
                    if (cursor.isNull(_columnIndexOfMobile)) {
                        _tmpMobile = null;
                    } else {
                        _tmpMobile = cursor.getString(_columnIndexOfMobile);
                    }
                }
                final String _tmpPhone;
                if (_columnIndexOfPhone == -1) {
                    _tmpPhone = null;
                } else {
                    if (cursor.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null;
                    } else {
                        _tmpPhone = cursor.getString(_columnIndexOfPhone);
                    }
                }
                final String _tmpLocation;
                if (_columnIndexOfLocation == -1) {
                    _tmpLocation = null;
                } else {
                    if (cursor.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null;
                    } else {
                        _tmpLocation = cursor.getString(_columnIndexOfLocation);
                    }
                }
                final String _tmpHomepage;
                if (_columnIndexOfHomepage == -1) {
                    _tmpHomepage = null;
                } else {
                    if (cursor.isNull(_columnIndexOfHomepage)) {
                        _tmpHomepage = null;
                    } else {
                        _tmpHomepage = cursor.getString(_columnIndexOfHomepage);
                    }
                }
                final String _tmpLanguages;
                if (_columnIndexOfLanguages == -1) {
                    _tmpLanguages = null;
                } else {
                    if (cursor.isNull(_columnIndexOfLanguages)) {
                        _tmpLanguages = null;
                    } else {
                        _tmpLanguages = cursor.getString(_columnIndexOfLanguages);
                    }
                }
                final String _tmpHomeTown;
                if (_columnIndexOfHomeTown == -1) {
                    _tmpHomeTown = null;
                } else {
                    if (cursor.isNull(_columnIndexOfHomeTown)) {
                        _tmpHomeTown = null;
                    } else {
                        _tmpHomeTown = cursor.getString(_columnIndexOfHomeTown);
                    }
                }
                final String _tmpSkype;
                if (_columnIndexOfSkype == -1) {
                    _tmpSkype = null;
                } else {
                    if (cursor.isNull(_columnIndexOfSkype)) {
                        _tmpSkype = null;
                    } else {
                        _tmpSkype = cursor.getString(_columnIndexOfSkype);
                    }
                }
                final String _tmpXing;
                if (_columnIndexOfXing == -1) {
                    _tmpXing = null;
                } else {
                    if (cursor.isNull(_columnIndexOfXing)) {
                        _tmpXing = null;
                    } else {
                        _tmpXing = cursor.getString(_columnIndexOfXing);
                    }
                }
                final String _tmpLinkedIn;
                if (_columnIndexOfLinkedIn == -1) {
                    _tmpLinkedIn = null;
                } else {
                    if (cursor.isNull(_columnIndexOfLinkedIn)) {
                        _tmpLinkedIn = null;
                    } else {
                        _tmpLinkedIn = cursor.getString(_columnIndexOfLinkedIn);
                    }
                }
                final String _tmpTwitter;
                if (_columnIndexOfTwitter == -1) {
                    _tmpTwitter = null;
                } else {
                    if (cursor.isNull(_columnIndexOfTwitter)) {
                        _tmpTwitter = null;
                    } else {
                        _tmpTwitter = cursor.getString(_columnIndexOfTwitter);
                    }
                }
                final String _tmpFacebook;
                if (_columnIndexOfFacebook == -1) {
                    _tmpFacebook = null;
                } else {
                    if (cursor.isNull(_columnIndexOfFacebook)) {
                        _tmpFacebook = null;
                    } else {
                        _tmpFacebook = cursor.getString(_columnIndexOfFacebook);
                    }
                }
                final String _tmpOffice;
                if (_columnIndexOfOffice == -1) {
                    _tmpOffice = null;
                } else {
                    if (cursor.isNull(_columnIndexOfOffice)) {
                        _tmpOffice = null;
                    } else {
                        _tmpOffice = cursor.getString(_columnIndexOfOffice);
                    }
                }
                final String _tmpEducation;
                if (_columnIndexOfEducation == -1) {
                    _tmpEducation = null;
                } else {
                    if (cursor.isNull(_columnIndexOfEducation)) {
                        _tmpEducation = null;
                    } else {
                        _tmpEducation = cursor.getString(_columnIndexOfEducation);
                    }
                }
                final String _tmpInterests;
                if (_columnIndexOfInterests == -1) {
                    _tmpInterests = null;
                } else {
                    if (cursor.isNull(_columnIndexOfInterests)) {
                        _tmpInterests = null;
                    } else {
                        _tmpInterests = cursor.getString(_columnIndexOfInterests);
                    }
                }
                final String _tmpProjects;
                if (_columnIndexOfProjects == -1) {
                    _tmpProjects = null;
                } else {
                    if (cursor.isNull(_columnIndexOfProjects)) {
                        _tmpProjects = null;
                    } else {
                        _tmpProjects = cursor.getString(_columnIndexOfProjects);
                    }
                }
                final String _tmpExpertise;
                if (_columnIndexOfExpertise == -1) {
                    _tmpExpertise = null;
                } else {
                    if (cursor.isNull(_columnIndexOfExpertise)) {
                        _tmpExpertise = null;
                    } else {
                        _tmpExpertise = cursor.getString(_columnIndexOfExpertise);
                    }
                }
                final String _tmpAbout;
                if (_columnIndexOfAbout == -1) {
                    _tmpAbout = null;
                } else {
                    if (cursor.isNull(_columnIndexOfAbout)) {
                        _tmpAbout = null;
                    } else {
                        _tmpAbout = cursor.getString(_columnIndexOfAbout);
                    }
                }
                final String _tmpInitials;
                if (_columnIndexOfInitials == -1) {
                    _tmpInitials = null;
                } else {
                    if (cursor.isNull(_columnIndexOfInitials)) {
                        _tmpInitials = null;
                    } else {
                        _tmpInitials = cursor.getString(_columnIndexOfInitials);
                    }
                }
                final String _tmpColor;
                if (_columnIndexOfColor == -1) {
                    _tmpColor = null;
                } else {
                    if (cursor.isNull(_columnIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = cursor.getString(_columnIndexOfColor);
                    }
                }
                final String _tmpAvatar;
                if (_columnIndexOfAvatar == -1) {
                    _tmpAvatar = null;
                } else {
                    if (cursor.isNull(_columnIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = cursor.getString(_columnIndexOfAvatar);
                    }
                }
                final String _tmpBirthday;
                if (_columnIndexOfBirthday == -1) {
                    _tmpBirthday = null;
                } else {
                    if (cursor.isNull(_columnIndexOfBirthday)) {
                        _tmpBirthday = null;
                    } else {
                        _tmpBirthday = cursor.getString(_columnIndexOfBirthday);
                    }
                }
                // The external workspace member flag uses the primitive rule: with no
                // contact_externalWorkspaceMember column selected it is false, never null.
                final boolean _tmpExternal;
                if (_columnIndexOfExternal == -1) {
                    _tmpExternal = false;
                } else {
                    final int _tmp_6;
                    _tmp_6 = cursor.getInt(_columnIndexOfExternal);
                    _tmpExternal = _tmp_6 != 0;
                }
                final String _tmpSlug;
                if (_columnIndexOfSlug == -1) {
                    _tmpSlug = null;
                } else {
                    if (cursor.isNull(_columnIndexOfSlug)) {
                        _tmpSlug = null;
                    } else {
                        _tmpSlug = cursor.getString(_columnIndexOfSlug);
                    }
                }
                // interactions is a primitive long. An absent column gives 0 rather than null.
                final long _tmpInteractions;
                if (_columnIndexOfInteractions == -1) {
                    _tmpInteractions = 0;
                } else {
                    _tmpInteractions = cursor.getLong(_columnIndexOfInteractions);
                }
                // Custom properties are stored in one text column and expanded into a Map by
                // toStringMap. An absent column gives a null map without calling the converter,
                // while a NULL value is passed to the converter as null.
                final Map<String, String> _tmpCustom;
                if (_columnIndexOfCustom == -1) {
                    _tmpCustom = null;
                } else {
                    final String _tmp_7;
                    if (cursor.isNull(_columnIndexOfCustom)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = cursor.getString(_columnIndexOfCustom);
                    }
                    _tmpCustom = holder.this$0.converter.toStringMap(_tmp_7);
                }
                final String _tmpCover;
                if (_columnIndexOfCover == -1) {
                    _tmpCover = null;
                } else {
                    if (cursor.isNull(_columnIndexOfCover)) {
                        _tmpCover = null;
                    } else {
                        _tmpCover = cursor.getString(_columnIndexOfCover);
                    }
                }
                // All 38 values are passed by position and most are Strings. The order must match
                // the Contact constructor exactly, or neighbouring fields such as mobile and phone
                // would swap without any compile error.
                _tmpContact_1 = new Contact(_tmpId_1, _tmpUpdatedId_1, _tmpFirstName, _tmpLastName, _tmpDisplayName, _tmpActive, _tmpFollow, _tmpEmail, _tmpStatus, _tmpCompany, _tmpJobTitle, _tmpDepartment, _tmpMobile, _tmpPhone, _tmpLocation, _tmpHomepage, _tmpLanguages, _tmpHomeTown, _tmpSkype, _tmpXing, _tmpLinkedIn, _tmpTwitter, _tmpFacebook, _tmpOffice, _tmpEducation, _tmpInterests, _tmpProjects, _tmpExpertise, _tmpAbout, _tmpInitials, _tmpColor, _tmpAvatar, _tmpBirthday, _tmpExternal, _tmpSlug, _tmpInteractions, _tmpCustom, _tmpCover);
            }
            // Applies the same any-column-present rule as the message, over all 18 attachment
            // columns. A row with no attachment data ends with a null attachment rather than an
            // empty Attachment.
            final Attachment _tmpAttachment;
            if (!(_columnIndexOfId_2 == -1) && !cursor.isNull(_columnIndexOfId_2)
                    || !(_columnIndexOfServerId_1 == -1) && !cursor.isNull(_columnIndexOfServerId_1)
                    || !(_columnIndexOfChannelId_1 == -1) && !cursor.isNull(_columnIndexOfChannelId_1)
                    || !(_columnIndexOfName == -1) && !cursor.isNull(_columnIndexOfName)
                    || !(_columnIndexOfOriginalMimeType == -1) && !cursor.isNull(_columnIndexOfOriginalMimeType)
                    || !(_columnIndexOfContentType == -1) && !cursor.isNull(_columnIndexOfContentType)
                    || !(_columnIndexOfSize == -1) && !cursor.isNull(_columnIndexOfSize)
                    || !(_columnIndexOfCreated_1 == -1) && !cursor.isNull(_columnIndexOfCreated_1)
                    || !(_columnIndexOfModified == -1) && !cursor.isNull(_columnIndexOfModified)
                    || !(_columnIndexOfDownloadUrl == -1) && !cursor.isNull(_columnIndexOfDownloadUrl)
                    || !(_columnIndexOfLocalUri == -1) && !cursor.isNull(_columnIndexOfLocalUri)
                    || !(_columnIndexOfFileId == -1) && !cursor.isNull(_columnIndexOfFileId)
                    || !(_columnIndexOfStorage == -1) && !cursor.isNull(_columnIndexOfStorage)
                    || !(_columnIndexOfStorageAvailable == -1) && !cursor.isNull(_columnIndexOfStorageAvailable)
                    || !(_columnIndexOfWebViewLink == -1) && !cursor.isNull(_columnIndexOfWebViewLink)
                    || !(_columnIndexOfWidth == -1) && !cursor.isNull(_columnIndexOfWidth)
                    || !(_columnIndexOfHeight == -1) && !cursor.isNull(_columnIndexOfHeight)
                    || !(_columnIndexOfDisplayName_1 == -1) && !cursor.isNull(_columnIndexOfDisplayName_1)) {
                // Attachment numbers use boxed types (Long, Integer), unlike the primitives on the
                // message and contact. An unknown size, time or dimension therefore stays null
                // instead of becoming 0.
                final String _tmpId_2;
                if (_columnIndexOfId_2 == -1) {
                    _tmpId_2 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfId_2)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = cursor.getString(_columnIndexOfId_2);
                    }
                }
                final String _tmpServerId_1;
                if (_columnIndexOfServerId_1 == -1) {
                    _tmpServerId_1 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfServerId_1)) {
                        _tmpServerId_1 = null;
                    } else {
                        _tmpServerId_1 = cursor.getString(_columnIndexOfServerId_1);
                    }
                }
                final String _tmpChannelId_1;
                if (_columnIndexOfChannelId_1 == -1) {
                    _tmpChannelId_1 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfChannelId_1)) {
                        _tmpChannelId_1 = null;
                    } else {
                        _tmpChannelId_1 = cursor.getString(_columnIndexOfChannelId_1);
                    }
                }
                final String _tmpName;
                if (_columnIndexOfName == -1) {
                    _tmpName = null;
                } else {
                    if (cursor.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_columnIndexOfName);
                    }
                }
                final String _tmpOriginalMimeType;
                if (_columnIndexOfOriginalMimeType == -1) {
                    _tmpOriginalMimeType = null;
                } else {
                    if (cursor.isNull(_columnIndexOfOriginalMimeType)) {
                        _tmpOriginalMimeType = null;
                    } else {
                        _tmpOriginalMimeType = cursor.getString(_columnIndexOfOriginalMimeType);
                    }
                }
                // The content type is decoded from text by toAttachmentType. Only a missing column
                // skips the converter; a NULL value is passed to it.
                final AttachmentType _tmpContentType;
                if (_columnIndexOfContentType == -1) {
                    _tmpContentType = null;
                } else {
                    final String _tmp_8;
                    if (cursor.isNull(_columnIndexOfContentType)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = cursor.getString(_columnIndexOfContentType);
                    }
                    _tmpContentType = holder.this$0.converter.toAttachmentType(_tmp_8);
                }
                // size is filled from attachment_length. For example, a NULL length gives a null
                // size, while a stored 0 gives 0.
                final Long _tmpSize;
                if (_columnIndexOfSize == -1) {
                    _tmpSize = null;
                } else {
                    if (cursor.isNull(_columnIndexOfSize)) {
                        _tmpSize = null;
                    } else {
                        _tmpSize = cursor.getLong(_columnIndexOfSize);
                    }
                }
                // The attachment's created and modified are nullable Longs, unlike the message's
                // primitive created. An attachment row with no timestamps keeps null here.
                final Long _tmpCreated_1;
                if (_columnIndexOfCreated_1 == -1) {
                    _tmpCreated_1 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfCreated_1)) {
                        _tmpCreated_1 = null;
                    } else {
                        _tmpCreated_1 = cursor.getLong(_columnIndexOfCreated_1);
                    }
                }
                final Long _tmpModified;
                if (_columnIndexOfModified == -1) {
                    _tmpModified = null;
                } else {
                    if (cursor.isNull(_columnIndexOfModified)) {
                        _tmpModified = null;
                    } else {
                        _tmpModified = cursor.getLong(_columnIndexOfModified);
                    }
                }
                // The download URL, local URI and file id below are plain nullable Strings. None
                // of them is checked against the others or against the storage value.
                final String _tmpDownloadUrl;
                if (_columnIndexOfDownloadUrl == -1) {
                    _tmpDownloadUrl = null;
                } else {
                    if (cursor.isNull(_columnIndexOfDownloadUrl)) {
                        _tmpDownloadUrl = null;
                    } else {
                        _tmpDownloadUrl = cursor.getString(_columnIndexOfDownloadUrl);
                    }
                }
                final String _tmpLocalUri;
                if (_columnIndexOfLocalUri == -1) {
                    _tmpLocalUri = null;
                } else {
                    if (cursor.isNull(_columnIndexOfLocalUri)) {
                        _tmpLocalUri = null;
                    } else {
                        _tmpLocalUri = cursor.getString(_columnIndexOfLocalUri);
                    }
                }
                final String _tmpFileId;
                if (_columnIndexOfFileId == -1) {
                    _tmpFileId = null;
                } else {
                    if (cursor.isNull(_columnIndexOfFileId)) {
                        _tmpFileId = null;
                    } else {
                        _tmpFileId = cursor.getString(_columnIndexOfFileId);
                    }
                }
                // Storage is decoded by toAttachmentStorage. As with the other converted columns,
                // a NULL value still reaches the converter, while an absent column gives null
                // directly.
                final AttachmentStorage _tmpStorage;
                if (_columnIndexOfStorage == -1) {
                    _tmpStorage = null;
                } else {
                    final String _tmp_9;
                    if (cursor.isNull(_columnIndexOfStorage)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(_columnIndexOfStorage);
                    }
                    _tmpStorage = holder.this$0.converter.toAttachmentStorage(_tmp_9);
                }
                // storageAvailable keeps three states, like hasAttachments: null for an absent or
                // NULL column, false for 0, and true for any other integer.
                final Boolean _tmpStorageAvailable;
                if (_columnIndexOfStorageAvailable == -1) {
                    _tmpStorageAvailable = null;
                } else {
                    final Integer _tmp_10;
                    if (cursor.isNull(_columnIndexOfStorageAvailable)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = cursor.getInt(_columnIndexOfStorageAvailable);
                    }
                    if (_tmp_10 == null) {
                        _tmpStorageAvailable = null;
                    } else {
                        // _tmp_10 is known to be non-null at this point, so unboxing it for the
                        // comparison cannot throw.
                        _tmpStorageAvailable = _tmp_10 != 0;
                    }
                }
                final String _tmpWebViewLink;
                if (_columnIndexOfWebViewLink == -1) {
                    _tmpWebViewLink = null;
                } else {
                    if (cursor.isNull(_columnIndexOfWebViewLink)) {
                        _tmpWebViewLink = null;
                    } else {
                        _tmpWebViewLink = cursor.getString(_columnIndexOfWebViewLink);
                    }
                }
                // width and height are boxed Integers read with getInt only when the value is not
                // NULL. For example, a row with NULL width and a height of 480 gives width null
                // and height 480.
                final Integer _tmpWidth;
                if (_columnIndexOfWidth == -1) {
                    _tmpWidth = null;
                } else {
                    if (cursor.isNull(_columnIndexOfWidth)) {
                        _tmpWidth = null;
                    } else {
                        _tmpWidth = cursor.getInt(_columnIndexOfWidth);
                    }
                }
                final Integer _tmpHeight;
                if (_columnIndexOfHeight == -1) {
                    _tmpHeight = null;
                } else {
                    if (cursor.isNull(_columnIndexOfHeight)) {
                        _tmpHeight = null;
                    } else {
                        _tmpHeight = cursor.getInt(_columnIndexOfHeight);
                    }
                }
                // The attachment's display name has its own alias, attachment_displayName, so it
                // never picks up the contact's displayName even though both parts share the field
                // name.
                final String _tmpDisplayName_1;
                if (_columnIndexOfDisplayName_1 == -1) {
                    _tmpDisplayName_1 = null;
                } else {
                    if (cursor.isNull(_columnIndexOfDisplayName_1)) {
                        _tmpDisplayName_1 = null;
                    } else {
                        _tmpDisplayName_1 = cursor.getString(_columnIndexOfDisplayName_1);
                    }
                }
                // Eighteen positional arguments are passed here, with Strings and Longs in runs.
                // The order has to match the Attachment constructor, since created and modified,
                // both Longs, would swap silently.
                _tmpAttachment = new Attachment(_tmpId_2, _tmpServerId_1, _tmpChannelId_1, _tmpName, _tmpOriginalMimeType, _tmpContentType, _tmpSize, _tmpCreated_1, _tmpModified, _tmpDownloadUrl, _tmpLocalUri, _tmpFileId, _tmpStorage, _tmpStorageAvailable, _tmpWebViewLink, _tmpWidth, _tmpHeight, _tmpDisplayName_1);
            } else {
                // The attachment slot is null when none of its 18 columns is both selected and
                // non-null. This does not affect whether the message or contact of the same row is
                // built.
                _tmpAttachment = null;
            }
            // The triple is added even when all three parts are null, so the list size always
            // equals the number of rows walked in this call.
            _result.add(new MessageContactAttachment(_tmpMessage, _tmpContact_1, _tmpAttachment));
        }
        // Holds one entry per row read from the cursor, in cursor order. The base class uses this
        // list as the page it loaded.
        return _result;
    }
}
