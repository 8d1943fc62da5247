/*
 * Declares the app's persistent Room database as a set of DAO accessors. Room implements the
 * abstract functions, and each role-named property just calls one of them and returns its result,
 * so callers get the same DAO either way. A property's name and the name of the function it calls
 * often differ, so only the return types tie each property to its function. Apart from these
 * getters it holds no state and needs no call order.
 */
package com.quaranix.messenger.android.io.persistence

import androidx.room.RoomDatabase
import app.persistence.dao.AttachmentDao
import app.persistence.dao.BookmarkDao
import app.persistence.dao.ChannelPinDao
import app.persistence.dao.ChannelDao
import app.persistence.dao.ContactDao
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
 * Room database whose DAO accessors are abstract so Room can generate the implementations; each
 * property returns an accessor for one entity group.
 */
abstract class CoyoDatabase : RoomDatabase() {
	/**
	 * These getters are computed again on each access and call the abstract function every time;
	 * nothing is cached here.
	 */
	val contactRepository: ContactRepositoryBase get() = contactQueryDao()
	val groupDao: GroupDao get() = fileUploadDao()
	val taskDao: TaskDao get() = messageAttachmentDao()
	val sessionDao: SessionDao get() = messageDao()
	val settingsDao: SettingsDao get() = messagesSyncMarkerDao()
	val messageDao: MessageDaoWrapper get() = messageQueryDao()
	val notificationDao: NotificationDao get() = newColleaguesDao()
	val reminderDao: ReminderDao get() = sendChannelReadDao()
	val eventDao: EventDao get() = timeTrackingDao()
	val profileDao: ProfileDao get() = customTranslationsDao()
	val pollDao: PollDao get() = unreadMessageCountDao()
	val receiptDao: ReceiptDao get() = analyticsDao()
	/**
	 * The property and the function share the name attachmentDao, which Kotlin allows because one
	 * is read as a property and the other is called with parentheses.
	 */
	val attachmentDao: AttachmentDao get() = attachmentDao()
	val memberDao: MemberDao get() = attachmentDownloadDao()
	val uploadRepository: AbstractUploadRepository get() = attachmentQueryDao()
	val bookmarkDao: BookmarkDao get() = attachmentUploadDao()
	val draftDao: DraftDao get() = channelContactDao()
	val channelDao: ChannelDao get() = channelDao()
	val projectDao: ProjectDao get() = channelDraftDao()
	/**
	 * likeDao is the only abstract property here, so Room supplies it directly with no function
	 * behind it.
	 */
	abstract val likeDao: LikeDao
	val channelRepository: AbstractChannelRepository get() = channelQueryDao()
	val contactDao: ContactDao get() = contactDao()

	// The DAOs as the generated CoyoDatabase_Impl provides them; the properties above name them by role.
	abstract fun analyticsDao(): ReceiptDao
	abstract fun attachmentDao(): AttachmentDao
	abstract fun attachmentDownloadDao(): MemberDao
	abstract fun attachmentQueryDao(): AbstractUploadRepository
	abstract fun attachmentUploadDao(): BookmarkDao
	abstract fun channelContactDao(): DraftDao
	abstract fun channelDao(): ChannelDao
	abstract fun channelDraftDao(): ProjectDao
	/**
	 * channelPinDao() has no role-named property above, so code can reach it only by calling the
	 * function.
	 */
	abstract fun channelPinDao(): ChannelPinDao
	abstract fun channelQueryDao(): AbstractChannelRepository
	abstract fun contactDao(): ContactDao
	abstract fun contactQueryDao(): ContactRepositoryBase
	abstract fun customTranslationsDao(): ProfileDao
	abstract fun fileUploadDao(): GroupDao
	abstract fun messageAttachmentDao(): TaskDao
	abstract fun messageDao(): SessionDao
	abstract fun messageQueryDao(): MessageDaoWrapper
	abstract fun messagesSyncMarkerDao(): SettingsDao
	abstract fun newColleaguesDao(): NotificationDao
	abstract fun sendChannelReadDao(): ReminderDao
	abstract fun timeTrackingDao(): EventDao
	abstract fun unreadMessageCountDao(): PollDao
}
