/*
 * Turns each row of a paged Room query into one ChannelListItemRoomModel with up to six parts: a
 * channel, a message, an unread count, a contact, the message's contact and a pin record. The Room
 * paging base class runs the query and hands the resulting cursor to convertRows. That method
 * resolves every column name to an index once, then walks the rows and builds each part from its
 * own prefixed group of columns. A part is left null only when all of its columns are missing from
 * the result or SQL NULL on that row, so any mix of present and absent parts can occur. Stored
 * values that need decoding go through converters reached via the holder set in the constructor,
 * which is the only field this class adds.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.channel.ChannelListItemRoomModel;
import app.model.Channel;
import app.model.ChannelPinned;
import app.model.Contact;
import app.model.Message;
import app.model.UnreadMessageCount;

import com.quaranix.messenger.android.io.model.NotificationType;
import com.quaranix.messenger.android.io.persistence.data.ChannelType;
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Converts the rows of the joined channel list query into channel list items.
 * A column index of -1 means the column is not part of the result.
 */
public class ChannelCursorReader extends LimitOffsetDataSource<ChannelListItemRoomModel> {

	// Gives access to the DAO whose type converters decode the stored values
	public final ChannelDaoImpl.ConverterHolder converterHolder;

	/**
	 * Keeps the converter holder for later use in convertRows and passes the database, the query,
	 * both flags and the table names on to the Room base class unchanged. What those flags and
	 * table names do for query timing and invalidation is decided by the base class, not here.
	 */
	public ChannelCursorReader(ChannelDaoImpl.ConverterHolder converterHolder, RoomDatabase roomDatabase, SupportSQLiteQuery errorHandler, boolean observedEntity, boolean createQueryOnInit, String... observedTableNames) {
		// Java requires the base call first, so converterHolder is assigned only afterwards. The
		// SupportSQLiteQuery passed as errorHandler is the query the base class runs to produce
		// the cursors that reach convertRows.
		super(roomDatabase, errorHandler, observedEntity, createQueryOnInit, observedTableNames);
		this.converterHolder = converterHolder;
	}

	/**
	 * The paging base class calls this with a cursor over one page of results. It returns one item
	 * per row the loop steps over, in the order the cursor yields them, so the list size equals
	 * the number of rows read. Column indices are resolved once before the loop because they are
	 * the same on every row, which leaves only cell reads per row. An empty cursor gives an empty
	 * list. The method never closes the cursor.
	 */
	@Override
	public List<ChannelListItemRoomModel> convertRows(Cursor cursor) {
		// One index per column, grouped by prefix: channel_, message_, unread_message_count_,
		// contact_, message_contact_ and channel_pin_. Each group feeds exactly one of the six
		// parts built per row. Adding an entity field therefore means adding a declaration here, a
		// lookup below and a read plus a constructor argument inside the matching block. Otherwise
		// the new column is silently ignored.
		final int channelIdIndex;
		final int channelTypeIndex;
		final int channelNameIndex;
		final int channelUpdatedIndex;
		final int channelUpdatedIdIndex;
		final int channelMessageIndex;
		final int channelAdminsIndex;
		final int channelDeletedIndex;
		final int channelMutedIndex;
		// These thirteen message_ indices both decide whether a Message exists on a row and fill
		// its fields.
		final int messageIdIndex;
		final int messageServerIdIndex;
		final int messageChannelIdIndex;
		final int messageMessageIndex;
		final int messageNotificationTypeIndex;
		final int messageNotificationArg1Index;
		final int messageNotificationArg2Index;
		final int messageCreatedIndex;
		final int messageContactIndex;
		final int messageUpdatedIdIndex;
		final int messageSyncingStateIndex;
		final int messageHasAttachmentsIndex;
		final int messageDeletedIndex;
		final int unreadMessageCountChannelIdIndex;
		final int unreadMessageCountContactIdIndex;
		final int unreadMessageCountCountIndex;
		// The contact_ group holds thirty-eight indices, in the same order as the Contact
		// constructor arguments built further down.
		final int contactIdIndex;
		final int contactUpdatedIdIndex;
		final int contactFirstNameIndex;
		final int contactLastNameIndex;
		final int contactDisplayNameIndex;
		final int contactActiveIndex;
		final int contactFollowIndex;
		final int contactEmailIndex;
		final int contactStatusIndex;
		final int contactCompanyIndex;
		final int contactJobTitleIndex;
		final int contactDepartmentIndex;
		final int contactMobileIndex;
		final int contactPhoneIndex;
		final int contactLocationIndex;
		final int contactWebsiteIndex;
		final int contactLanguagesIndex;
		final int contactHomeTownIndex;
		final int contactSkypeIndex;
		final int contactXingIndex;
		final int contactLinkedinIndex;
		final int contactTwitterIndex;
		final int contactFacebookIndex;
		final int contactOfficeIndex;
		final int contactEducationIndex;
		final int contactInterestsIndex;
		final int contactProjectsIndex;
		final int contactExpertiseIndex;
		final int contactAboutIndex;
		final int contactDisplayNameInitialsIndex;
		final int contactColorIndex;
		final int contactAvatarIndex;
		final int contactBirthdayIndex;
		final int contactExternalWorkspaceMemberIndex;
		final int contactSlugIndex;
		final int contactInteractionsIndex;
		final int contactCustomPropertiesIndex;
		final int contactCoverIndex;
		// The message_contact_ group mirrors the contact_ group field for field and builds a
		// second, independent Contact. It is distinct from the single message_contact column that
		// goes into Message as a plain string.
		final int messageContactIdIndex;
		final int messageContactUpdatedIdIndex;
		final int messageContactFirstNameIndex;
		final int messageContactLastNameIndex;
		final int messageContactDisplayNameIndex;
		final int messageContactActiveIndex;
		final int messageContactFollowIndex;
		final int messageContactEmailIndex;
		final int messageContactStatusIndex;
		final int messageContactCompanyIndex;
		final int messageContactJobTitleIndex;
		final int messageContactDepartmentIndex;
		final int messageContactMobileIndex;
		final int messageContactPhoneIndex;
		final int messageContactLocationIndex;
		final int messageContactWebsiteIndex;
		final int messageContactLanguagesIndex;
		final int messageContactHomeTownIndex;
		final int messageContactSkypeIndex;
		final int messageContactXingIndex;
		final int messageContactLinkedinIndex;
		final int messageContactTwitterIndex;
		final int messageContactFacebookIndex;
		final int messageContactOfficeIndex;
		final int messageContactEducationIndex;
		final int messageContactInterestsIndex;
		final int messageContactProjectsIndex;
		final int messageContactExpertiseIndex;
		final int messageContactAboutIndex;
		final int messageContactDisplayNameInitialsIndex;
		final int messageContactColorIndex;
		final int messageContactAvatarIndex;
		final int messageContactBirthdayIndex;
		final int messageContactExternalWorkspaceMemberIndex;
		final int messageContactSlugIndex;
		final int messageContactInteractionsIndex;
		final int messageContactCustomPropertiesIndex;
		final int messageContactCoverIndex;
		// The pin record has only two columns, so a row with neither of them populated leaves the
		// pin part null.
		final int channelPinChannelIdIndex;
		final int channelPinPinnedIndex;
		// CursorUtil.getColumnIndex gives -1 when the name is not among the cursor's columns. This
		// is how a projection that leaves out a whole group, or just some columns of one, is
		// tolerated. Every read in the loop checks for -1 before touching the cursor, so a missing
		// column never causes an out-of-range access.
		channelIdIndex = CursorUtil.getColumnIndex(cursor, "channel_id");
		channelTypeIndex = CursorUtil.getColumnIndex(cursor, "channel_type");
		channelNameIndex = CursorUtil.getColumnIndex(cursor, "channel_name");
		channelUpdatedIndex = CursorUtil.getColumnIndex(cursor, "channel_updated");
		channelUpdatedIdIndex = CursorUtil.getColumnIndex(cursor, "channel_updatedId");
		channelMessageIndex = CursorUtil.getColumnIndex(cursor, "channel_message");
		channelAdminsIndex = CursorUtil.getColumnIndex(cursor, "channel_admins");
		channelDeletedIndex = CursorUtil.getColumnIndex(cursor, "channel_deleted");
		channelMutedIndex = CursorUtil.getColumnIndex(cursor, "channel_muted");
		messageIdIndex = CursorUtil.getColumnIndex(cursor, "message_id");
		messageServerIdIndex = CursorUtil.getColumnIndex(cursor, "message_serverId");
		messageChannelIdIndex = CursorUtil.getColumnIndex(cursor, "message_channelId");
		messageMessageIndex = CursorUtil.getColumnIndex(cursor, "message_message");
		messageNotificationTypeIndex = CursorUtil.getColumnIndex(cursor, "message_notificationType");
		messageNotificationArg1Index = CursorUtil.getColumnIndex(cursor, "message_notificationArg1");
		messageNotificationArg2Index = CursorUtil.getColumnIndex(cursor, "message_notificationArg2");
		messageCreatedIndex = CursorUtil.getColumnIndex(cursor, "message_created");
		// message_contact is a single column of the message row and is read as a String. Its name
		// differs from every message_contact_ column looked up below, so it does not stand for, or
		// collide with, the joined contact's columns.
		messageContactIndex = CursorUtil.getColumnIndex(cursor, "message_contact");
		messageUpdatedIdIndex = CursorUtil.getColumnIndex(cursor, "message_updatedId");
		messageSyncingStateIndex = CursorUtil.getColumnIndex(cursor, "message_syncingState");
		messageHasAttachmentsIndex = CursorUtil.getColumnIndex(cursor, "message_hasAttachments");
		messageDeletedIndex = CursorUtil.getColumnIndex(cursor, "message_deleted");
		// The unread count group has three columns; its presence test below follows the same
		// all-missing-or-NULL rule as the other parts.
		unreadMessageCountChannelIdIndex = CursorUtil.getColumnIndex(cursor, "unread_message_count_channelId");
		unreadMessageCountContactIdIndex = CursorUtil.getColumnIndex(cursor, "unread_message_count_contactId");
		unreadMessageCountCountIndex = CursorUtil.getColumnIndex(cursor, "unread_message_count_count");
		contactIdIndex = CursorUtil.getColumnIndex(cursor, "contact_id");
		contactUpdatedIdIndex = CursorUtil.getColumnIndex(cursor, "contact_updatedId");
		contactFirstNameIndex = CursorUtil.getColumnIndex(cursor, "contact_firstName");
		contactLastNameIndex = CursorUtil.getColumnIndex(cursor, "contact_lastName");
		contactDisplayNameIndex = CursorUtil.getColumnIndex(cursor, "contact_displayName");
		contactActiveIndex = CursorUtil.getColumnIndex(cursor, "contact_active");
		contactFollowIndex = CursorUtil.getColumnIndex(cursor, "contact_follow");
		contactEmailIndex = CursorUtil.getColumnIndex(cursor, "contact_email");
		contactStatusIndex = CursorUtil.getColumnIndex(cursor, "contact_status");
		contactCompanyIndex = CursorUtil.getColumnIndex(cursor, "contact_company");
		contactJobTitleIndex = CursorUtil.getColumnIndex(cursor, "contact_jobTitle");
		contactDepartmentIndex = CursorUtil.getColumnIndex(cursor, "contact_department");
		contactMobileIndex = CursorUtil.getColumnIndex(cursor, "contact_mobile");
		contactPhoneIndex = CursorUtil.getColumnIndex(cursor, "contact_phone");
		contactLocationIndex = CursorUtil.getColumnIndex(cursor, "contact_location");
		contactWebsiteIndex = CursorUtil.getColumnIndex(cursor, "contact_website");
		contactLanguagesIndex = CursorUtil.getColumnIndex(cursor, "contact_languages");
		contactHomeTownIndex = CursorUtil.getColumnIndex(cursor, "contact_homeTown");
		contactSkypeIndex = CursorUtil.getColumnIndex(cursor, "contact_skype");
		contactXingIndex = CursorUtil.getColumnIndex(cursor, "contact_xing");
		contactLinkedinIndex = CursorUtil.getColumnIndex(cursor, "contact_linkedin");
		contactTwitterIndex = CursorUtil.getColumnIndex(cursor, "contact_twitter");
		contactFacebookIndex = CursorUtil.getColumnIndex(cursor, "contact_facebook");
		contactOfficeIndex = CursorUtil.getColumnIndex(cursor, "contact_office");
		contactEducationIndex = CursorUtil.getColumnIndex(cursor, "contact_education");
		contactInterestsIndex = CursorUtil.getColumnIndex(cursor, "contact_interests");
		contactProjectsIndex = CursorUtil.getColumnIndex(cursor, "contact_projects");
		contactExpertiseIndex = CursorUtil.getColumnIndex(cursor, "contact_expertise");
		contactAboutIndex = CursorUtil.getColumnIndex(cursor, "contact_about");
		contactDisplayNameInitialsIndex = CursorUtil.getColumnIndex(cursor, "contact_displayNameInitials");
		contactColorIndex = CursorUtil.getColumnIndex(cursor, "contact_color");
		contactAvatarIndex = CursorUtil.getColumnIndex(cursor, "contact_avatar");
		contactBirthdayIndex = CursorUtil.getColumnIndex(cursor, "contact_birthday");
		contactExternalWorkspaceMemberIndex = CursorUtil.getColumnIndex(cursor, "contact_externalWorkspaceMember");
		contactSlugIndex = CursorUtil.getColumnIndex(cursor, "contact_slug");
		contactInteractionsIndex = CursorUtil.getColumnIndex(cursor, "contact_interactions");
		contactCustomPropertiesIndex = CursorUtil.getColumnIndex(cursor, "contact_customProperties");
		contactCoverIndex = CursorUtil.getColumnIndex(cursor, "contact_cover");
		// Same thirty-eight field names as the contact_ lookups, with the longer message_contact_
		// prefix.
		messageContactIdIndex = CursorUtil.getColumnIndex(cursor, "message_contact_id");
		messageContactUpdatedIdIndex = CursorUtil.getColumnIndex(cursor, "message_contact_updatedId");
		messageContactFirstNameIndex = CursorUtil.getColumnIndex(cursor, "message_contact_firstName");
		messageContactLastNameIndex = CursorUtil.getColumnIndex(cursor, "message_contact_lastName");
		messageContactDisplayNameIndex = CursorUtil.getColumnIndex(cursor, "message_contact_displayName");
		messageContactActiveIndex = CursorUtil.getColumnIndex(cursor, "message_contact_active");
		messageContactFollowIndex = CursorUtil.getColumnIndex(cursor, "message_contact_follow");
		messageContactEmailIndex = CursorUtil.getColumnIndex(cursor, "message_contact_email");
		messageContactStatusIndex = CursorUtil.getColumnIndex(cursor, "message_contact_status");
		messageContactCompanyIndex = CursorUtil.getColumnIndex(cursor, "message_contact_company");
		messageContactJobTitleIndex = CursorUtil.getColumnIndex(cursor, "message_contact_jobTitle");
		messageContactDepartmentIndex = CursorUtil.getColumnIndex(cursor, "message_contact_department");
		messageContactMobileIndex = CursorUtil.getColumnIndex(cursor, "message_contact_mobile");
		messageContactPhoneIndex = CursorUtil.getColumnIndex(cursor, "message_contact_phone");
		messageContactLocationIndex = CursorUtil.getColumnIndex(cursor, "message_contact_location");
		messageContactWebsiteIndex = CursorUtil.getColumnIndex(cursor, "message_contact_website");
		messageContactLanguagesIndex = CursorUtil.getColumnIndex(cursor, "message_contact_languages");
		messageContactHomeTownIndex = CursorUtil.getColumnIndex(cursor, "message_contact_homeTown");
		messageContactSkypeIndex = CursorUtil.getColumnIndex(cursor, "message_contact_skype");
		messageContactXingIndex = CursorUtil.getColumnIndex(cursor, "message_contact_xing");
		messageContactLinkedinIndex = CursorUtil.getColumnIndex(cursor, "message_contact_linkedin");
		messageContactTwitterIndex = CursorUtil.getColumnIndex(cursor, "message_contact_twitter");
		messageContactFacebookIndex = CursorUtil.getColumnIndex(cursor, "message_contact_facebook");
		messageContactOfficeIndex = CursorUtil.getColumnIndex(cursor, "message_contact_office");
		messageContactEducationIndex = CursorUtil.getColumnIndex(cursor, "message_contact_education");
		messageContactInterestsIndex = CursorUtil.getColumnIndex(cursor, "message_contact_interests");
		messageContactProjectsIndex = CursorUtil.getColumnIndex(cursor, "message_contact_projects");
		messageContactExpertiseIndex = CursorUtil.getColumnIndex(cursor, "message_contact_expertise");
		messageContactAboutIndex = CursorUtil.getColumnIndex(cursor, "message_contact_about");
		messageContactDisplayNameInitialsIndex = CursorUtil.getColumnIndex(cursor, "message_contact_displayNameInitials");
		messageContactColorIndex = CursorUtil.getColumnIndex(cursor, "message_contact_color");
		messageContactAvatarIndex = CursorUtil.getColumnIndex(cursor, "message_contact_avatar");
		messageContactBirthdayIndex = CursorUtil.getColumnIndex(cursor, "message_contact_birthday");
		messageContactExternalWorkspaceMemberIndex = CursorUtil.getColumnIndex(cursor, "message_contact_externalWorkspaceMember");
		messageContactSlugIndex = CursorUtil.getColumnIndex(cursor, "message_contact_slug");
		messageContactInteractionsIndex = CursorUtil.getColumnIndex(cursor, "message_contact_interactions");
		messageContactCustomPropertiesIndex = CursorUtil.getColumnIndex(cursor, "message_contact_customProperties");
		messageContactCoverIndex = CursorUtil.getColumnIndex(cursor, "message_contact_cover");
		// Last two lookups. After this point no more names are resolved, and the loop uses only
		// the indices computed above.
		channelPinChannelIdIndex = CursorUtil.getColumnIndex(cursor, "channel_pin_channelId");
		channelPinPinnedIndex = CursorUtil.getColumnIndex(cursor, "channel_pin_pinned");

		// Capacity comes from getCount because the loop adds exactly one item per row it visits.
		// This avoids the list growing repeatedly for a full page.
		List<ChannelListItemRoomModel> items = new ArrayList<>(cursor.getCount());

		// moveToNext moves from the cursor's current position and returns false once it passes the
		// last row. Rows before the starting position are therefore not read. With zero rows the
		// body never runs and the empty list is returned.
		while (cursor.moveToNext()) {
			Channel channel;

			// A Channel is built when at least one channel column is present and non-null. The
			// later blocks test the opposite form, all columns missing or NULL, which is the same
			// rule turned round. For example, a row with only channel_name set still yields a
			// Channel, with its other fields set to null or 0L.
			if ((channelIdIndex != -1 && !cursor.isNull(channelIdIndex)) ||
					(channelTypeIndex != -1 && !cursor.isNull(channelTypeIndex)) ||
					(channelNameIndex != -1 && !cursor.isNull(channelNameIndex)) ||
					(channelUpdatedIndex != -1 && !cursor.isNull(channelUpdatedIndex)) ||
					(channelUpdatedIdIndex != -1 && !cursor.isNull(channelUpdatedIdIndex)) ||
					(channelMessageIndex != -1 && !cursor.isNull(channelMessageIndex)) ||
					(channelAdminsIndex != -1 && !cursor.isNull(channelAdminsIndex)) ||
					(channelDeletedIndex != -1 && !cursor.isNull(channelDeletedIndex)) ||
					(channelMutedIndex != -1 && !cursor.isNull(channelMutedIndex))) {
				// Plain String and boxed fields follow one pattern: a missing column and a SQL
				// NULL both give null, and otherwise the raw value is read.
				final String channelId;
				if (channelIdIndex == -1 || cursor.isNull(channelIdIndex)) {
					channelId = null;
				} else {
					channelId = cursor.getString(channelIdIndex);
				}

				// A missing column gives null without calling the converter. A present column
				// hands the converter the stored string, or null when the cell is NULL. What
				// toChannelType returns for null or an unrecognised string is decided in
				// ChannelDaoImpl.
				final ChannelType channelType;
				if (channelTypeIndex == -1) {
					channelType = null;
				} else {
					final String channelTypeValue;
					if (cursor.isNull(channelTypeIndex)) {
						channelTypeValue = null;
					} else {
						channelTypeValue = cursor.getString(channelTypeIndex);
					}
					// The converter is fetched through converterHolder each time it is needed, so
					// whichever ChannelDaoImpl the holder returns at that moment does the
					// decoding.
					channelType = ChannelDaoImpl.getConverter(this.converterHolder.getChannelDaoImpl()).toChannelType(channelTypeValue);
				}

				final String channelName;
				if (channelNameIndex == -1 || cursor.isNull(channelNameIndex)) {
					channelName = null;
				} else {
					channelName = cursor.getString(channelNameIndex);
				}

				// channelUpdated is a boxed Long, so a NULL timestamp stays null here instead of
				// becoming 0.
				final Long channelUpdated;
				if (channelUpdatedIndex == -1 || cursor.isNull(channelUpdatedIndex)) {
					channelUpdated = null;
				} else {
					channelUpdated = cursor.getLong(channelUpdatedIndex);
				}

				// channelUpdatedId is a primitive long, so only a missing column maps to 0L. A
				// present column goes straight to getLong without a NULL check, and what getLong
				// returns for a NULL cell is left to the Cursor implementation.
				final long channelUpdatedId;
				if (channelUpdatedIdIndex == -1) {
					channelUpdatedId = 0L;
				} else {
					channelUpdatedId = cursor.getLong(channelUpdatedIdIndex);
				}

				final String channelMessage;
				if (channelMessageIndex == -1 || cursor.isNull(channelMessageIndex)) {
					channelMessage = null;
				} else {
					channelMessage = cursor.getString(channelMessageIndex);
				}

				// Admins are stored as one text value and expanded into a List<String> by
				// toStringList. As with the channel type, a missing column skips the converter
				// entirely and yields null.
				final List<String> channelAdmins;
				if (channelAdminsIndex == -1) {
					channelAdmins = null;
				} else {
					final String channelAdminsValue;
					if (cursor.isNull(channelAdminsIndex)) {
						channelAdminsValue = null;
					} else {
						channelAdminsValue = cursor.getString(channelAdminsIndex);
					}
					channelAdmins = ChannelDaoImpl.getConverter(this.converterHolder.getChannelDaoImpl()).toStringList(channelAdminsValue);
				}

				// Nullable flag with three outcomes: a missing column or a NULL cell gives null, 0
				// gives FALSE, and any other integer gives TRUE. For example, a stored 1 and a
				// stored 2 both read as TRUE.
				final Boolean channelDeleted;
				if (channelDeletedIndex == -1) {
					channelDeleted = null;
				} else {
					final Integer channelDeletedValue;
					if (cursor.isNull(channelDeletedIndex)) {
						channelDeletedValue = null;
					} else {
						channelDeletedValue = cursor.getInt(channelDeletedIndex);
					}

					// The extra null step keeps a NULL cell distinguishable from 0. Calling getInt
					// on a NULL cell and comparing the result with 0 would not keep that
					// difference.
					if (channelDeletedValue == null) {
						channelDeleted = null;
					} else {
						channelDeleted = channelDeletedValue != 0;
					}
				}

				// Same three-way rule as channelDeleted: missing or NULL gives null, 0 gives
				// FALSE, and anything else gives TRUE.
				Boolean channelMuted;
				if (channelMutedIndex == -1) {
					channelMuted = null;
				} else {
					final Integer channelMutedValue;
					if (cursor.isNull(channelMutedIndex)) {
						channelMutedValue = null;
					} else {
						channelMutedValue = cursor.getInt(channelMutedIndex);
					}

					if (channelMutedValue == null) {
						channelMuted = null;
					} else {
						channelMuted = channelMutedValue != 0;
					}
				}

				// Arguments are matched by position. channelId, channelName and channelMessage are
				// all Strings, so swapping two of them would still compile and would quietly mix
				// up the fields.
				channel = new Channel(
						channelId, channelType, channelName, channelUpdated, channelUpdatedId, channelMessage, channelAdmins, channelDeleted, channelMuted
				);
			} else {
				// No channel column carried a value on this row, so the item's channel part stays
				// null.
				channel = null;
			}

			final Message message;
			// Message is null only when all thirteen message_ columns are missing or NULL. A row
			// with just message_id set gives a Message with that id and null, 0L or false in its
			// other fields.
			if ((messageIdIndex == -1 || cursor.isNull(messageIdIndex)) &&
					(messageServerIdIndex == -1 || cursor.isNull(messageServerIdIndex)) &&
					(messageChannelIdIndex == -1 || cursor.isNull(messageChannelIdIndex)) &&
					(messageMessageIndex == -1 || cursor.isNull(messageMessageIndex)) &&
					(messageNotificationTypeIndex == -1 || cursor.isNull(messageNotificationTypeIndex)) &&
					(messageNotificationArg1Index == -1 || cursor.isNull(messageNotificationArg1Index)) &&
					(messageNotificationArg2Index == -1 || cursor.isNull(messageNotificationArg2Index)) &&
					(messageCreatedIndex == -1 || cursor.isNull(messageCreatedIndex)) &&
					(messageContactIndex == -1 || cursor.isNull(messageContactIndex)) &&
					(messageUpdatedIdIndex == -1 || cursor.isNull(messageUpdatedIdIndex)) &&
					(messageSyncingStateIndex == -1 || cursor.isNull(messageSyncingStateIndex)) &&
					(messageHasAttachmentsIndex == -1 || cursor.isNull(messageHasAttachmentsIndex)) &&
					(messageDeletedIndex == -1 || cursor.isNull(messageDeletedIndex))) {
				message = null;
			} else {
				// Inside the block each field is read on its own, so some fields may still be null
				// even though the Message exists.
				final String messageId;
				if (messageIdIndex == -1 || cursor.isNull(messageIdIndex)) {
					messageId = null;
				} else {
					messageId = cursor.getString(messageIdIndex);
				}

				final String messageServerId;
				if (messageServerIdIndex == -1 || cursor.isNull(messageServerIdIndex)) {
					messageServerId = null;
				} else {
					messageServerId = cursor.getString(messageServerIdIndex);
				}

				final String messageChannelId;
				if (messageChannelIdIndex == -1 || cursor.isNull(messageChannelIdIndex)) {
					messageChannelId = null;
				} else {
					messageChannelId = cursor.getString(messageChannelIdIndex);
				}

				// messageText holds the message body read from the message_message column.
				final String messageText;
				if (messageMessageIndex == -1 || cursor.isNull(messageMessageIndex)) {
					messageText = null;
				} else {
					messageText = cursor.getString(messageMessageIndex);
				}

				// Notification type follows the converter pattern: a missing column gives null
				// without a call, and a present column passes its string, or null for a NULL cell,
				// to toNotificationType.
				final NotificationType notificationType;
				if (messageNotificationTypeIndex == -1) {
					notificationType = null;
				} else {
					final String notificationTypeValue;
					if (cursor.isNull(messageNotificationTypeIndex)) {
						notificationTypeValue = null;
					} else {
						notificationTypeValue = cursor.getString(messageNotificationTypeIndex);
					}
					notificationType = ChannelDaoImpl.getConverter(this.converterHolder.getChannelDaoImpl()).toNotificationType(notificationTypeValue);
				}

				// Both notification arguments are kept as raw strings with no decoding. What they
				// mean depends on the notification type decoded above.
				final String notificationArg1;
				if (messageNotificationArg1Index == -1 || cursor.isNull(messageNotificationArg1Index)) {
					notificationArg1 = null;
				} else {
					notificationArg1 = cursor.getString(messageNotificationArg1Index);
				}

				final String notificationArg2;
				if (messageNotificationArg2Index == -1 || cursor.isNull(messageNotificationArg2Index)) {
					notificationArg2 = null;
				} else {
					notificationArg2 = cursor.getString(messageNotificationArg2Index);
				}

				// messageCreated is a primitive long, so a missing column gives 0L. A present
				// column is read without a NULL check.
				final long messageCreated;
				if (messageCreatedIndex == -1) {
					messageCreated = 0L;
				} else {
					messageCreated = cursor.getLong(messageCreatedIndex);
				}

				// Identifier string of the message's contact, stored in the message row itself.
				// The full Contact for it, if joined in, is built later from the message_contact_
				// group.
				final String messageContact;
				if (messageContactIndex == -1 || cursor.isNull(messageContactIndex)) {
					messageContact = null;
				} else {
					messageContact = cursor.getString(messageContactIndex);
				}

				// As with the other primitive longs, a missing column gives 0L and a present one
				// is read without a NULL check.
				final long messageUpdatedId;
				if (messageUpdatedIdIndex == -1) {
					messageUpdatedId = 0L;
				} else {
					messageUpdatedId = cursor.getLong(messageUpdatedIdIndex);
				}

				// The delivery state comes from the column named syncingState and is decoded by
				// toMessageDeliveryState. A missing column gives null without calling the
				// converter.
				final MessageDeliveryState syncingState;
				if (messageSyncingStateIndex == -1) {
					syncingState = null;
				} else {
					final String syncingStateValue;
					if (cursor.isNull(messageSyncingStateIndex)) {
						syncingStateValue = null;
					} else {
						syncingStateValue = cursor.getString(messageSyncingStateIndex);
					}
					syncingState = ChannelDaoImpl.getConverter(this.converterHolder.getChannelDaoImpl()).toMessageDeliveryState(syncingStateValue);
				}

				// hasAttachments is a nullable Boolean with the same three-way rule as the channel
				// flags: missing or NULL gives null, 0 gives FALSE, and any other value gives
				// TRUE.
				final Boolean hasAttachments;
				if (messageHasAttachmentsIndex == -1) {
					hasAttachments = null;
				} else {
					final Integer hasAttachmentsValue;
					if (cursor.isNull(messageHasAttachmentsIndex)) {
						hasAttachmentsValue = null;
					} else {
						hasAttachmentsValue = cursor.getInt(messageHasAttachmentsIndex);
					}

					if (hasAttachmentsValue == null) {
						hasAttachments = null;
					} else {
						hasAttachments = hasAttachmentsValue != 0;
					}
				}

				// Unlike hasAttachments this is a primitive boolean. A missing column gives false,
				// and a present column is compared with 0 after getInt without a NULL check.
				final boolean messageDeleted;
				if (messageDeletedIndex == -1) {
					messageDeleted = false;
				} else {
					messageDeleted = cursor.getInt(messageDeletedIndex) != 0;
				}

				// Thirteen positional arguments in the Message constructor's order. Several
				// neighbours are Strings or longs, so an order slip compiles without error.
				message = new Message(
						messageId, messageServerId, messageChannelId, messageText, notificationType, notificationArg1, notificationArg2, messageCreated, messageContact, messageUpdatedId, syncingState, hasAttachments, messageDeleted
				);
			}

			// The unread count exists when any of its three columns is present and non-null. For
			// example, a row with only unread_message_count_count set to 4 yields an
			// UnreadMessageCount(null, null, 4).
			final UnreadMessageCount unreadMessageCount;
			if ((unreadMessageCountChannelIdIndex == -1 || cursor.isNull(unreadMessageCountChannelIdIndex)) &&
					(unreadMessageCountContactIdIndex == -1 || cursor.isNull(unreadMessageCountContactIdIndex)) &&
					(unreadMessageCountCountIndex == -1 || cursor.isNull(unreadMessageCountCountIndex))) {
				unreadMessageCount = null;
			} else {
				final String unreadChannelId;
				if (unreadMessageCountChannelIdIndex == -1 || cursor.isNull(unreadMessageCountChannelIdIndex)) {
					unreadChannelId = null;
				} else {
					unreadChannelId = cursor.getString(unreadMessageCountChannelIdIndex);
				}

				final String unreadContactId;
				if (unreadMessageCountContactIdIndex == -1 || cursor.isNull(unreadMessageCountContactIdIndex)) {
					unreadContactId = null;
				} else {
					unreadContactId = cursor.getString(unreadMessageCountContactIdIndex);
				}

				// The count is a primitive long: a missing column gives 0L, and a present one is
				// read directly without a NULL check.
				final long unreadCount;
				if (unreadMessageCountCountIndex == -1) {
					unreadCount = 0L;
				} else {
					unreadCount = cursor.getLong(unreadMessageCountCountIndex);
				}

				// Each row gets its own UnreadMessageCount, matched to the rest of the item only
				// by sharing the row.
				unreadMessageCount = new UnreadMessageCount(
						unreadChannelId, unreadContactId, unreadCount
				);
			}

			// The Contact is null only when all thirty-eight contact_ columns are missing or NULL.
			// A single populated column, such as contact_displayName, is enough to build one, with
			// every other field at its fallback.
			final Contact contact;
			if ((contactIdIndex == -1 || cursor.isNull(contactIdIndex)) &&
					(contactUpdatedIdIndex == -1 || cursor.isNull(contactUpdatedIdIndex)) &&
					(contactFirstNameIndex == -1 || cursor.isNull(contactFirstNameIndex)) &&
					(contactLastNameIndex == -1 || cursor.isNull(contactLastNameIndex)) &&
					(contactDisplayNameIndex == -1 || cursor.isNull(contactDisplayNameIndex)) &&
					(contactActiveIndex == -1 || cursor.isNull(contactActiveIndex)) &&
					(contactFollowIndex == -1 || cursor.isNull(contactFollowIndex)) &&
					(contactEmailIndex == -1 || cursor.isNull(contactEmailIndex)) &&
					(contactStatusIndex == -1 || cursor.isNull(contactStatusIndex)) &&
					(contactCompanyIndex == -1 || cursor.isNull(contactCompanyIndex)) &&
					(contactJobTitleIndex == -1 || cursor.isNull(contactJobTitleIndex)) &&
					(contactDepartmentIndex == -1 || cursor.isNull(contactDepartmentIndex)) &&
					(contactMobileIndex == -1 || cursor.isNull(contactMobileIndex)) &&
					(contactPhoneIndex == -1 || cursor.isNull(contactPhoneIndex)) &&
					(contactLocationIndex == -1 || cursor.isNull(contactLocationIndex)) &&
					(contactWebsiteIndex == -1 || cursor.isNull(contactWebsiteIndex)) &&
					(contactLanguagesIndex == -1 || cursor.isNull(contactLanguagesIndex)) &&
					(contactHomeTownIndex == -1 || cursor.isNull(contactHomeTownIndex)) &&
					(contactSkypeIndex == -1 || cursor.isNull(contactSkypeIndex)) &&
					(contactXingIndex == -1 || cursor.isNull(contactXingIndex)) &&
					(contactLinkedinIndex == -1 || cursor.isNull(contactLinkedinIndex)) &&
					(contactTwitterIndex == -1 || cursor.isNull(contactTwitterIndex)) &&
					(contactFacebookIndex == -1 || cursor.isNull(contactFacebookIndex)) &&
					(contactOfficeIndex == -1 || cursor.isNull(contactOfficeIndex)) &&
					(contactEducationIndex == -1 || cursor.isNull(contactEducationIndex)) &&
					(contactInterestsIndex == -1 || cursor.isNull(contactInterestsIndex)) &&
					(contactProjectsIndex == -1 || cursor.isNull(contactProjectsIndex)) &&
					(contactExpertiseIndex == -1 || cursor.isNull(contactExpertiseIndex)) &&
					(contactAboutIndex == -1 || cursor.isNull(contactAboutIndex)) &&
					(contactDisplayNameInitialsIndex == -1 || cursor.isNull(contactDisplayNameInitialsIndex)) &&
					(contactColorIndex == -1 || cursor.isNull(contactColorIndex)) &&
					(contactAvatarIndex == -1 || cursor.isNull(contactAvatarIndex)) &&
					(contactBirthdayIndex == -1 || cursor.isNull(contactBirthdayIndex)) &&
					(contactExternalWorkspaceMemberIndex == -1 || cursor.isNull(contactExternalWorkspaceMemberIndex)) &&
					(contactSlugIndex == -1 || cursor.isNull(contactSlugIndex)) &&
					(contactInteractionsIndex == -1 || cursor.isNull(contactInteractionsIndex)) &&
					(contactCustomPropertiesIndex == -1 || cursor.isNull(contactCustomPropertiesIndex)) &&
					(contactCoverIndex == -1 || cursor.isNull(contactCoverIndex))) {
				contact = null;
			} else {
				// Contact strings use the same missing-or-NULL-gives-null rule as the channel and
				// message strings.
				final String id;
				if (contactIdIndex == -1 || cursor.isNull(contactIdIndex)) {
					id = null;
				} else {
					id = cursor.getString(contactIdIndex);
				}

				// updatedId is a primitive long: a missing column gives 0L, and a present one is
				// read without a NULL check.
				final long updatedId;
				if (contactUpdatedIdIndex == -1) {
					updatedId = 0L;
				} else {
					updatedId = cursor.getLong(contactUpdatedIdIndex);
				}

				final String firstName;
				if (contactFirstNameIndex == -1 || cursor.isNull(contactFirstNameIndex)) {
					firstName = null;
				} else {
					firstName = cursor.getString(contactFirstNameIndex);
				}

				final String lastName;
				if (contactLastNameIndex == -1 || cursor.isNull(contactLastNameIndex)) {
					lastName = null;
				} else {
					lastName = cursor.getString(contactLastNameIndex);
				}

				final String displayName;
				if (contactDisplayNameIndex == -1 || cursor.isNull(contactDisplayNameIndex)) {
					displayName = null;
				} else {
					displayName = cursor.getString(contactDisplayNameIndex);
				}

				// active and follow are primitive booleans. A missing column gives false, and a
				// present one is true for any non-zero integer, for example 1 or 5.
				final boolean active;
				if (contactActiveIndex == -1) {
					active = false;
				} else {
					active = cursor.getInt(contactActiveIndex) != 0;
				}

				final boolean follow;
				if (contactFollowIndex == -1) {
					follow = false;
				} else {
					follow = cursor.getInt(contactFollowIndex) != 0;
				}

				// From email on, each profile text field is copied as stored, with no decoding. A
				// missing column or a NULL cell gives null.
				final String email;
				if (contactEmailIndex == -1 || cursor.isNull(contactEmailIndex)) {
					email = null;
				} else {
					email = cursor.getString(contactEmailIndex);
				}

				final String status;
				if (contactStatusIndex == -1 || cursor.isNull(contactStatusIndex)) {
					status = null;
				} else {
					status = cursor.getString(contactStatusIndex);
				}

				final String company;
				if (contactCompanyIndex == -1 || cursor.isNull(contactCompanyIndex)) {
					company = null;
				} else {
					company = cursor.getString(contactCompanyIndex);
				}

				final String jobTitle;
				if (contactJobTitleIndex == -1 || cursor.isNull(contactJobTitleIndex)) {
					jobTitle = null;
				} else {
					jobTitle = cursor.getString(contactJobTitleIndex);
				}

				final String department;
				if (contactDepartmentIndex == -1 || cursor.isNull(contactDepartmentIndex)) {
					department = null;
				} else {
					department = cursor.getString(contactDepartmentIndex);
				}

				final String mobile;
				if (contactMobileIndex == -1 || cursor.isNull(contactMobileIndex)) {
					mobile = null;
				} else {
					mobile = cursor.getString(contactMobileIndex);
				}

				final String phone;
				if (contactPhoneIndex == -1 || cursor.isNull(contactPhoneIndex)) {
					phone = null;
				} else {
					phone = cursor.getString(contactPhoneIndex);
				}

				final String location;
				if (contactLocationIndex == -1 || cursor.isNull(contactLocationIndex)) {
					location = null;
				} else {
					location = cursor.getString(contactLocationIndex);
				}

				final String website;
				if (contactWebsiteIndex == -1 || cursor.isNull(contactWebsiteIndex)) {
					website = null;
				} else {
					website = cursor.getString(contactWebsiteIndex);
				}

				final String languages;
				if (contactLanguagesIndex == -1 || cursor.isNull(contactLanguagesIndex)) {
					languages = null;
				} else {
					languages = cursor.getString(contactLanguagesIndex);
				}

				final String homeTown;
				if (contactHomeTownIndex == -1 || cursor.isNull(contactHomeTownIndex)) {
					homeTown = null;
				} else {
					homeTown = cursor.getString(contactHomeTownIndex);
				}

				final String skype;
				if (contactSkypeIndex == -1 || cursor.isNull(contactSkypeIndex)) {
					skype = null;
				} else {
					skype = cursor.getString(contactSkypeIndex);
				}

				final String xing;
				if (contactXingIndex == -1 || cursor.isNull(contactXingIndex)) {
					xing = null;
				} else {
					xing = cursor.getString(contactXingIndex);
				}

				final String linkedin;
				if (contactLinkedinIndex == -1 || cursor.isNull(contactLinkedinIndex)) {
					linkedin = null;
				} else {
					linkedin = cursor.getString(contactLinkedinIndex);
				}

				final String twitter;
				if (contactTwitterIndex == -1 || cursor.isNull(contactTwitterIndex)) {
					twitter = null;
				} else {
					twitter = cursor.getString(contactTwitterIndex);
				}

				final String facebook;
				if (contactFacebookIndex == -1 || cursor.isNull(contactFacebookIndex)) {
					facebook = null;
				} else {
					facebook = cursor.getString(contactFacebookIndex);
				}

				final String office;
				if (contactOfficeIndex == -1 || cursor.isNull(contactOfficeIndex)) {
					office = null;
				} else {
					office = cursor.getString(contactOfficeIndex);
				}

				final String education;
				if (contactEducationIndex == -1 || cursor.isNull(contactEducationIndex)) {
					education = null;
				} else {
					education = cursor.getString(contactEducationIndex);
				}

				final String interests;
				if (contactInterestsIndex == -1 || cursor.isNull(contactInterestsIndex)) {
					interests = null;
				} else {
					interests = cursor.getString(contactInterestsIndex);
				}

				final String projects;
				if (contactProjectsIndex == -1 || cursor.isNull(contactProjectsIndex)) {
					projects = null;
				} else {
					projects = cursor.getString(contactProjectsIndex);
				}

				final String expertise;
				if (contactExpertiseIndex == -1 || cursor.isNull(contactExpertiseIndex)) {
					expertise = null;
				} else {
					expertise = cursor.getString(contactExpertiseIndex);
				}

				final String about;
				if (contactAboutIndex == -1 || cursor.isNull(contactAboutIndex)) {
					about = null;
				} else {
					about = cursor.getString(contactAboutIndex);
				}

				final String displayNameInitials;
				if (contactDisplayNameInitialsIndex == -1 || cursor.isNull(contactDisplayNameInitialsIndex)) {
					displayNameInitials = null;
				} else {
					displayNameInitials = cursor.getString(contactDisplayNameInitialsIndex);
				}

				final String color;
				if (contactColorIndex == -1 || cursor.isNull(contactColorIndex)) {
					color = null;
				} else {
					color = cursor.getString(contactColorIndex);
				}

				final String avatar;
				if (contactAvatarIndex == -1 || cursor.isNull(contactAvatarIndex)) {
					avatar = null;
				} else {
					avatar = cursor.getString(contactAvatarIndex);
				}

				final String birthday;
				if (contactBirthdayIndex == -1 || cursor.isNull(contactBirthdayIndex)) {
					birthday = null;
				} else {
					birthday = cursor.getString(contactBirthdayIndex);
				}

				// externalWorkspaceMember follows the primitive boolean rule: missing gives false,
				// otherwise the value is compared with 0.
				final boolean externalWorkspaceMember;
				if (contactExternalWorkspaceMemberIndex == -1) {
					externalWorkspaceMember = false;
				} else {
					externalWorkspaceMember = cursor.getInt(contactExternalWorkspaceMemberIndex) != 0;
				}

				final String slug;
				if (contactSlugIndex == -1 || cursor.isNull(contactSlugIndex)) {
					slug = null;
				} else {
					slug = cursor.getString(contactSlugIndex);
				}

				// interactions is a primitive long that falls back to 0L only when the column is
				// missing.
				final long interactions;
				if (contactInteractionsIndex == -1) {
					interactions = 0L;
				} else {
					interactions = cursor.getLong(contactInteractionsIndex);
				}

				// Custom properties are stored as one text value and expanded into a Map by
				// toStringMap. A missing column gives null without calling the converter, and a
				// NULL cell passes null to it.
				final Map<String, String> customProperties;
				if (contactCustomPropertiesIndex == -1) {
					customProperties = null;
				} else {
					final String customPropertiesValue;
					if (cursor.isNull(contactCustomPropertiesIndex)) {
						customPropertiesValue = null;
					} else {
						customPropertiesValue = cursor.getString(contactCustomPropertiesIndex);
					}
					customProperties = ChannelDaoImpl.getConverter(this.converterHolder.getChannelDaoImpl()).toStringMap(customPropertiesValue);
				}

				final String cover;
				if (contactCoverIndex == -1 || cursor.isNull(contactCoverIndex)) {
					cover = null;
				} else {
					cover = cursor.getString(contactCoverIndex);
				}

				// Thirty-eight positional arguments in the Contact constructor's order. The
				// message contact below must use the same order, because both are built with this
				// constructor.
				contact = new Contact(
						id, updatedId, firstName, lastName, displayName, active, follow, email, status, company, jobTitle, department, mobile, phone, location, website, languages, homeTown, skype, xing, linkedin, twitter, facebook, office, education, interests, projects, expertise, about, displayNameInitials, color, avatar, birthday, externalWorkspaceMember, slug, interactions, customProperties, cover
				);
			}

			// Same presence rule and field handling as the contact block above, applied to the
			// message_contact_ columns. Any change to how one Contact is read should be made in
			// both places, or the two contacts in an item will be decoded differently.
			final Contact messageContactItem;
			if ((messageContactIdIndex == -1 || cursor.isNull(messageContactIdIndex)) &&
					(messageContactUpdatedIdIndex == -1 || cursor.isNull(messageContactUpdatedIdIndex)) &&
					(messageContactFirstNameIndex == -1 || cursor.isNull(messageContactFirstNameIndex)) &&
					(messageContactLastNameIndex == -1 || cursor.isNull(messageContactLastNameIndex)) &&
					(messageContactDisplayNameIndex == -1 || cursor.isNull(messageContactDisplayNameIndex)) &&
					(messageContactActiveIndex == -1 || cursor.isNull(messageContactActiveIndex)) &&
					(messageContactFollowIndex == -1 || cursor.isNull(messageContactFollowIndex)) &&
					(messageContactEmailIndex == -1 || cursor.isNull(messageContactEmailIndex)) &&
					(messageContactStatusIndex == -1 || cursor.isNull(messageContactStatusIndex)) &&
					(messageContactCompanyIndex == -1 || cursor.isNull(messageContactCompanyIndex)) &&
					(messageContactJobTitleIndex == -1 || cursor.isNull(messageContactJobTitleIndex)) &&
					(messageContactDepartmentIndex == -1 || cursor.isNull(messageContactDepartmentIndex)) &&
					(messageContactMobileIndex == -1 || cursor.isNull(messageContactMobileIndex)) &&
					(messageContactPhoneIndex == -1 || cursor.isNull(messageContactPhoneIndex)) &&
					(messageContactLocationIndex == -1 || cursor.isNull(messageContactLocationIndex)) &&
					(messageContactWebsiteIndex == -1 || cursor.isNull(messageContactWebsiteIndex)) &&
					(messageContactLanguagesIndex == -1 || cursor.isNull(messageContactLanguagesIndex)) &&
					(messageContactHomeTownIndex == -1 || cursor.isNull(messageContactHomeTownIndex)) &&
					(messageContactSkypeIndex == -1 || cursor.isNull(messageContactSkypeIndex)) &&
					(messageContactXingIndex == -1 || cursor.isNull(messageContactXingIndex)) &&
					(messageContactLinkedinIndex == -1 || cursor.isNull(messageContactLinkedinIndex)) &&
					(messageContactTwitterIndex == -1 || cursor.isNull(messageContactTwitterIndex)) &&
					(messageContactFacebookIndex == -1 || cursor.isNull(messageContactFacebookIndex)) &&
					(messageContactOfficeIndex == -1 || cursor.isNull(messageContactOfficeIndex)) &&
					(messageContactEducationIndex == -1 || cursor.isNull(messageContactEducationIndex)) &&
					(messageContactInterestsIndex == -1 || cursor.isNull(messageContactInterestsIndex)) &&
					(messageContactProjectsIndex == -1 || cursor.isNull(messageContactProjectsIndex)) &&
					(messageContactExpertiseIndex == -1 || cursor.isNull(messageContactExpertiseIndex)) &&
					(messageContactAboutIndex == -1 || cursor.isNull(messageContactAboutIndex)) &&
					(messageContactDisplayNameInitialsIndex == -1 || cursor.isNull(messageContactDisplayNameInitialsIndex)) &&
					(messageContactColorIndex == -1 || cursor.isNull(messageContactColorIndex)) &&
					(messageContactAvatarIndex == -1 || cursor.isNull(messageContactAvatarIndex)) &&
					(messageContactBirthdayIndex == -1 || cursor.isNull(messageContactBirthdayIndex)) &&
					(messageContactExternalWorkspaceMemberIndex == -1 || cursor.isNull(messageContactExternalWorkspaceMemberIndex)) &&
					(messageContactSlugIndex == -1 || cursor.isNull(messageContactSlugIndex)) &&
					(messageContactInteractionsIndex == -1 || cursor.isNull(messageContactInteractionsIndex)) &&
					(messageContactCustomPropertiesIndex == -1 || cursor.isNull(messageContactCustomPropertiesIndex)) &&
					(messageContactCoverIndex == -1 || cursor.isNull(messageContactCoverIndex))) {
				messageContactItem = null;
			} else {
				// Locals reuse the contact block's names; each block has its own scope, so they do
				// not clash.
				final String id;
				if (messageContactIdIndex == -1 || cursor.isNull(messageContactIdIndex)) {
					id = null;
				} else {
					id = cursor.getString(messageContactIdIndex);
				}

				// Primitive fallback as before: a missing column gives 0L, and a present column is
				// read without a NULL check.
				final long updatedId;
				if (messageContactUpdatedIdIndex == -1) {
					updatedId = 0L;
				} else {
					updatedId = cursor.getLong(messageContactUpdatedIdIndex);
				}

				final String firstName;
				if (messageContactFirstNameIndex == -1 || cursor.isNull(messageContactFirstNameIndex)) {
					firstName = null;
				} else {
					firstName = cursor.getString(messageContactFirstNameIndex);
				}

				final String lastName;
				if (messageContactLastNameIndex == -1 || cursor.isNull(messageContactLastNameIndex)) {
					lastName = null;
				} else {
					lastName = cursor.getString(messageContactLastNameIndex);
				}

				final String displayName;
				if (messageContactDisplayNameIndex == -1 || cursor.isNull(messageContactDisplayNameIndex)) {
					displayName = null;
				} else {
					displayName = cursor.getString(messageContactDisplayNameIndex);
				}

				// Missing gives false; otherwise any non-zero integer gives true, as in the
				// contact block.
				final boolean active;
				if (messageContactActiveIndex == -1) {
					active = false;
				} else {
					active = cursor.getInt(messageContactActiveIndex) != 0;
				}

				final boolean follow;
				if (messageContactFollowIndex == -1) {
					follow = false;
				} else {
					follow = cursor.getInt(messageContactFollowIndex) != 0;
				}

				// Text fields of the message contact are copied as stored, with the usual
				// missing-or-NULL-gives-null rule.
				final String email;
				if (messageContactEmailIndex == -1 || cursor.isNull(messageContactEmailIndex)) {
					email = null;
				} else {
					email = cursor.getString(messageContactEmailIndex);
				}

				final String status;
				if (messageContactStatusIndex == -1 || cursor.isNull(messageContactStatusIndex)) {
					status = null;
				} else {
					status = cursor.getString(messageContactStatusIndex);
				}

				final String company;
				if (messageContactCompanyIndex == -1 || cursor.isNull(messageContactCompanyIndex)) {
					company = null;
				} else {
					company = cursor.getString(messageContactCompanyIndex);
				}

				final String jobTitle;
				if (messageContactJobTitleIndex == -1 || cursor.isNull(messageContactJobTitleIndex)) {
					jobTitle = null;
				} else {
					jobTitle = cursor.getString(messageContactJobTitleIndex);
				}

				final String department;
				if (messageContactDepartmentIndex == -1 || cursor.isNull(messageContactDepartmentIndex)) {
					department = null;
				} else {
					department = cursor.getString(messageContactDepartmentIndex);
				}

				final String mobile;
				if (messageContactMobileIndex == -1 || cursor.isNull(messageContactMobileIndex)) {
					mobile = null;
				} else {
					mobile = cursor.getString(messageContactMobileIndex);
				}

				final String phone;
				if (messageContactPhoneIndex == -1 || cursor.isNull(messageContactPhoneIndex)) {
					phone = null;
				} else {
					phone = cursor.getString(messageContactPhoneIndex);
				}

				final String location;
				if (messageContactLocationIndex == -1 || cursor.isNull(messageContactLocationIndex)) {
					location = null;
				} else {
					location = cursor.getString(messageContactLocationIndex);
				}

				final String website;
				if (messageContactWebsiteIndex == -1 || cursor.isNull(messageContactWebsiteIndex)) {
					website = null;
				} else {
					website = cursor.getString(messageContactWebsiteIndex);
				}

				final String languages;
				if (messageContactLanguagesIndex == -1 || cursor.isNull(messageContactLanguagesIndex)) {
					languages = null;
				} else {
					languages = cursor.getString(messageContactLanguagesIndex);
				}

				final String homeTown;
				if (messageContactHomeTownIndex == -1 || cursor.isNull(messageContactHomeTownIndex)) {
					homeTown = null;
				} else {
					homeTown = cursor.getString(messageContactHomeTownIndex);
				}

				final String skype;
				if (messageContactSkypeIndex == -1 || cursor.isNull(messageContactSkypeIndex)) {
					skype = null;
				} else {
					skype = cursor.getString(messageContactSkypeIndex);
				}

				final String xing;
				if (messageContactXingIndex == -1 || cursor.isNull(messageContactXingIndex)) {
					xing = null;
				} else {
					xing = cursor.getString(messageContactXingIndex);
				}

				final String linkedin;
				if (messageContactLinkedinIndex == -1 || cursor.isNull(messageContactLinkedinIndex)) {
					linkedin = null;
				} else {
					linkedin = cursor.getString(messageContactLinkedinIndex);
				}

				final String twitter;
				if (messageContactTwitterIndex == -1 || cursor.isNull(messageContactTwitterIndex)) {
					twitter = null;
				} else {
					twitter = cursor.getString(messageContactTwitterIndex);
				}

				final String facebook;
				if (messageContactFacebookIndex == -1 || cursor.isNull(messageContactFacebookIndex)) {
					facebook = null;
				} else {
					facebook = cursor.getString(messageContactFacebookIndex);
				}

				final String office;
				if (messageContactOfficeIndex == -1 || cursor.isNull(messageContactOfficeIndex)) {
					office = null;
				} else {
					office = cursor.getString(messageContactOfficeIndex);
				}

				final String education;
				if (messageContactEducationIndex == -1 || cursor.isNull(messageContactEducationIndex)) {
					education = null;
				} else {
					education = cursor.getString(messageContactEducationIndex);
				}

				final String interests;
				if (messageContactInterestsIndex == -1 || cursor.isNull(messageContactInterestsIndex)) {
					interests = null;
				} else {
					interests = cursor.getString(messageContactInterestsIndex);
				}

				final String projects;
				if (messageContactProjectsIndex == -1 || cursor.isNull(messageContactProjectsIndex)) {
					projects = null;
				} else {
					projects = cursor.getString(messageContactProjectsIndex);
				}

				final String expertise;
				if (messageContactExpertiseIndex == -1 || cursor.isNull(messageContactExpertiseIndex)) {
					expertise = null;
				} else {
					expertise = cursor.getString(messageContactExpertiseIndex);
				}

				final String about;
				if (messageContactAboutIndex == -1 || cursor.isNull(messageContactAboutIndex)) {
					about = null;
				} else {
					about = cursor.getString(messageContactAboutIndex);
				}

				final String displayNameInitials;
				if (messageContactDisplayNameInitialsIndex == -1 || cursor.isNull(messageContactDisplayNameInitialsIndex)) {
					displayNameInitials = null;
				} else {
					displayNameInitials = cursor.getString(messageContactDisplayNameInitialsIndex);
				}

				final String color;
				if (messageContactColorIndex == -1 || cursor.isNull(messageContactColorIndex)) {
					color = null;
				} else {
					color = cursor.getString(messageContactColorIndex);
				}

				final String avatar;
				if (messageContactAvatarIndex == -1 || cursor.isNull(messageContactAvatarIndex)) {
					avatar = null;
				} else {
					avatar = cursor.getString(messageContactAvatarIndex);
				}

				final String birthday;
				if (messageContactBirthdayIndex == -1 || cursor.isNull(messageContactBirthdayIndex)) {
					birthday = null;
				} else {
					birthday = cursor.getString(messageContactBirthdayIndex);
				}

				// Primitive boolean, so false stands in both for a missing column and for a stored
				// 0.
				final boolean externalWorkspaceMember;
				if (messageContactExternalWorkspaceMemberIndex == -1) {
					externalWorkspaceMember = false;
				} else {
					externalWorkspaceMember = cursor.getInt(messageContactExternalWorkspaceMemberIndex) != 0;
				}

				final String slug;
				if (messageContactSlugIndex == -1 || cursor.isNull(messageContactSlugIndex)) {
					slug = null;
				} else {
					slug = cursor.getString(messageContactSlugIndex);
				}

				// Missing column gives 0L; a present column is read without a NULL check.
				final long interactions;
				if (messageContactInteractionsIndex == -1) {
					interactions = 0L;
				} else {
					interactions = cursor.getLong(messageContactInteractionsIndex);
				}

				// Decoded through the same toStringMap converter as the first contact's custom
				// properties.
				final Map<String, String> customProperties;
				if (messageContactCustomPropertiesIndex == -1) {
					customProperties = null;
				} else {
					final String customPropertiesValue;
					if (cursor.isNull(messageContactCustomPropertiesIndex)) {
						customPropertiesValue = null;
					} else {
						customPropertiesValue = cursor.getString(messageContactCustomPropertiesIndex);
					}
					customProperties = ChannelDaoImpl.getConverter(this.converterHolder.getChannelDaoImpl()).toStringMap(customPropertiesValue);
				}

				final String cover;
				if (messageContactCoverIndex == -1 || cursor.isNull(messageContactCoverIndex)) {
					cover = null;
				} else {
					cover = cursor.getString(messageContactCoverIndex);
				}

				// Built with the same constructor and argument order as the first Contact; only
				// the source columns differ.
				messageContactItem = new Contact(
						id, updatedId, firstName, lastName, displayName, active, follow, email, status, company, jobTitle, department, mobile, phone, location, website, languages, homeTown, skype, xing, linkedin, twitter, facebook, office, education, interests, projects, expertise, about, displayNameInitials, color, avatar, birthday, externalWorkspaceMember, slug, interactions, customProperties, cover
				);
			}

			// The pin record takes part under the same rule: it is null only when both
			// channel_pin_ columns are missing or NULL.
			final ChannelPinned channelPin;

			if ((channelPinChannelIdIndex == -1 || cursor.isNull(channelPinChannelIdIndex)) &&
					(channelPinPinnedIndex == -1 || cursor.isNull(channelPinPinnedIndex))) {
				channelPin = null;
			} else {
				// The pin's channel id may be null even when a ChannelPinned is built, for example
				// when only channel_pin_pinned carries a value.
				final String pinChannelId;
				if (channelPinChannelIdIndex == -1 || cursor.isNull(channelPinChannelIdIndex)) {
					pinChannelId = null;
				} else {
					pinChannelId = cursor.getString(channelPinChannelIdIndex);
				}

				// pinned stays an int and is not turned into a boolean, so a stored 3 reaches
				// ChannelPinned as 3. A missing column gives 0, and a present one is read without
				// a NULL check.
				final int pinned;
				if (channelPinPinnedIndex == -1) {
					pinned = 0;
				} else {
					pinned = cursor.getInt(channelPinPinnedIndex);
				}

				// ChannelPinned(null, 3) is a possible result for a row whose pin channel id is
				// NULL but whose pinned value is 3.
				channelPin = new ChannelPinned(
						pinChannelId, pinned
				);
			}

			// An item is added for every row, whichever parts came out null. A row with none of
			// the known columns populated still yields an item whose six parts are all null.
			items.add(new ChannelListItemRoomModel(
					channel, message, unreadMessageCount, contact, messageContactItem, channelPin
			));
		}

		// Items are in the order the cursor produced the rows, one per row read, and the list is
		// returned directly.
		return items;
	}
}
