/*
 * Declares a second Room database whose abstract properties Room implements, one per DAO or
 * repository type. The functions below return those same instances under other names, and several
 * names share one DAO. Code written against either set of names therefore reaches the same
 * objects.
 */
package com.quaranix.messenger.android.io.persistence

import androidx.room.RoomDatabase
import app.persistence.dao.AppDao
import app.persistence.dao.AttachmentCountDao
import app.persistence.dao.ChatDao
import app.persistence.dao.ChecklistDao
import app.persistence.dao.CommentDao
import app.persistence.dao.CommunityDao
import app.persistence.dao.CounterDao
import app.persistence.dao.FileDao
import app.persistence.dao.FolderDao
import app.persistence.dao.LatestBlogArticleDao2
import app.persistence.dao.LocationDao
import app.persistence.dao.LikeDao
import app.persistence.dao.PageDao
import app.persistence.dao.ReactionDao
import app.persistence.dao.SearchDao
import app.persistence.dao.ShortcutDao
import app.persistence.dao.TagDao
import app.persistence.dao.TimelineDao
import app.persistence.dao.WikiDao
import app.persistence.dao.WikiWidgetDao
import app.database.dao.AbstractCommentRepository
import app.database.dao.TimelineRepositoryBase

abstract class CoyoMemoryDatabase : RoomDatabase() {
	abstract val counterDao: CounterDao
	abstract val pageDao: PageDao
	abstract val checklistDao: ChecklistDao
	abstract val latestBlogArticleDao: LatestBlogArticleDao2
	abstract val chatDao: ChatDao
	abstract val timelineDao: TimelineDao
	abstract val timelineRepository: TimelineRepositoryBase
	abstract val searchDao: SearchDao
	abstract val tagDao: TagDao
	abstract val wikiDao: WikiDao
	abstract val wikiWidgetDao: WikiWidgetDao
	abstract val appDao: AppDao
	abstract val attachmentCountDao: AttachmentCountDao
	abstract val commentDao: CommentDao
	abstract val commentRepository: AbstractCommentRepository
	abstract val communityDao: CommunityDao
	abstract val fileDao: FileDao
	abstract val folderDao: FolderDao
	abstract val shortcutDao: ShortcutDao
	abstract val locationDao: LocationDao
	abstract val likeDao: LikeDao
	abstract val reactionDao: ReactionDao

	// Accessors under the names the repositories call; each hands out the DAO whose
	// implementation serves that table (see CoyoMemoryDatabase_Impl).
	fun timelineItemDao(): TimelineDao = timelineDao
	/**
	 * newsDao() and blogArticleDao() both return the one ReactionDao held in reactionDao.
	 */
	fun newsDao(): ReactionDao = reactionDao
	fun blogArticleDao(): ReactionDao = reactionDao
	/**
	 * fileDetailsDao(), fileDao(), mDao() and commentCountDao all resolve to the single fileDao
	 * property.
	 */
	fun fileDetailsDao(): FileDao = fileDao
	fun wikiArticleDao(): WikiDao = wikiDao
	fun fileDao(): FileDao = fileDao
	fun mDao(): FileDao = fileDao
	fun commentDao(): CommentDao = commentDao
	fun likeDao(): LikeDao = likeDao
	/**
	 * Returns counterDao, so callers of notificationDao() work with the CounterDao type.
	 */
	fun notificationDao(): CounterDao = counterDao
	// Accessors under the names the wiki repository calls: its articles, the comments whose
	// counts it stores, and the apps (the wiki repository holds that DAO but reads nothing from it).
	fun getWikiArticleDao(): WikiDao = wikiDao
	fun getCountDao(): CommentDao = commentDao
	fun getLabelDao(): AppDao = appDao
	/**
	 * Unlike its neighbours this is a property rather than a function, and it returns the same
	 * FileDao as fileDao.
	 */
	val commentCountDao: FileDao get() = fileDao
}
