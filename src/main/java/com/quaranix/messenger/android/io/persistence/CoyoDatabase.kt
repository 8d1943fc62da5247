package com.quaranix.messenger.android.io.persistence

import androidx.room.RoomDatabase
import app.persistence.dao.AttachmentDao
import app.persistence.dao.BookmarkDao
import dao.ChannelDao
import dao.ContactDao
import app.persistence.dao.DraftDao
import app.persistence.dao.EventDao
import app.persistence.dao.GroupDao
import app.persistence.dao.LikeDao
import app.persistence.dao.MemberDao
import app.persistence.dao.NotificationDao
import app.persistence.dao.PollDao
import app.persistence.dao.ProfileDao
import app.persistence.dao.ProjectDao
import app.persistence.dao.ReceiptDao
import app.persistence.dao.ReminderDao
import app.persistence.dao.SessionDao
import app.persistence.dao.SettingsDao
import app.persistence.dao.TaskDao
import app.database.dao.AbstractChannelRepository
import app.database.dao.AbstractUploadRepository
import app.database.dao.ContactRepositoryBase
import app.database.dao.MessageDaoWrapper

/**
 * Room database whose members are abstract so Room can generate the implementations; each property
 * returns an accessor for one entity group.
 */
abstract class CoyoDatabase : RoomDatabase() {
	abstract val contactRepository: ContactRepositoryBase
	abstract val groupDao: GroupDao
	abstract val taskDao: TaskDao
	abstract val sessionDao: SessionDao
	abstract val settingsDao: SettingsDao
	/**
	 * The message accessor is a wrapper type rather than a plain Dao, but it is exposed through
	 * the same database instance.
	 */
	abstract val messageDao: MessageDaoWrapper
	abstract val notificationDao: NotificationDao
	abstract val reminderDao: ReminderDao
	abstract val eventDao: EventDao
	abstract val profileDao: ProfileDao
	abstract val pollDao: PollDao
	abstract val receiptDao: ReceiptDao
	abstract val attachmentDao: AttachmentDao
	abstract val memberDao: MemberDao
	abstract val uploadRepository: AbstractUploadRepository
	abstract val bookmarkDao: BookmarkDao
	abstract val draftDao: DraftDao
	abstract val channelDao: ChannelDao
	abstract val projectDao: ProjectDao
	abstract val likeDao: LikeDao
	/**
	 * Repository types sit next to plain Daos here, so the abstract members mix two kinds of
	 * accessor.
	 */
	abstract val channelRepository: AbstractChannelRepository
	abstract val contactDao: ContactDao
}
