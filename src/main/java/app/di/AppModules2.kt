/*
 * Declares two Koin modules. The first binds CoyoDatabase and CoyoMemoryDatabase as singletons.
 * The second binds repositories, DAOs and a sync-marker store, each also as a singleton. Several
 * repository definitions look up the databases from the first module when they are first
 * requested, so both modules must be loaded into the same Koin application. Every definition takes
 * a Scope and a ParametersHolder and returns the bound type. It is supplied as an object, a
 * freshly constructed instance, an instance property, a function reference or an inline lambda.
 */
package app.di

import app.contactsync.SyncMarkerStore
import app.database.dao.AbstractChannelRepository
import app.database.dao.AbstractCommentRepository
import app.database.dao.AbstractUploadRepository
import app.database.dao.ContactRepositoryBase
import app.database.dao.MessageDaoWrapper
import app.database.dao.TimelineRepositoryBase
import app.persistence.dao.AppDao
import app.persistence.dao.AttachmentCountDao
import app.persistence.dao.AttachmentDao
import app.persistence.dao.BookmarkDao
import app.persistence.dao.ChannelDao
import app.persistence.dao.CommentDao
import app.persistence.dao.CommunityDao
import app.persistence.dao.ContactDao
import app.persistence.dao.DraftDao
import app.persistence.dao.EventDao
import app.persistence.dao.FileDao
import app.persistence.dao.FolderDao
import app.persistence.dao.GroupDao
import app.persistence.dao.LatestBlogArticleDao2
import app.persistence.dao.LikeDao
import app.persistence.dao.LocationDao
import app.persistence.dao.MemberDao
import app.persistence.dao.NotificationDao
import app.persistence.dao.PageDao
import app.persistence.dao.PollDao
import app.persistence.dao.ProfileDao
import app.persistence.dao.ProjectDao
import app.persistence.dao.ReactionDao
import app.persistence.dao.ReminderDao
import app.persistence.dao.SearchDao
import app.persistence.dao.SessionDao
import app.persistence.dao.SettingsDao
import app.persistence.dao.ShortcutDao
import app.persistence.dao.TagDao
import app.persistence.dao.TaskDao
import app.persistence.dao.TimelineDao
import app.persistence.dao.WikiWidgetDao
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.dsl.module

internal object AppModules2 {
  /**
   * Each database is created once by its definition, the first time something resolves it, and is
   * then shared by every DAO definition that looks it up.
   */
  val databaseModule = module {
    single<CoyoDatabase>(definition = DatabaseDefinition2())
    single<CoyoMemoryDatabase>(definition = MemoryDatabaseDefinition2())
  }

  /**
   * The type argument of each single is the key that injection sites resolve by. The definition
   * only has to return that type or a subtype of it.
   */
  val repositoryModule = module {
    single<SyncMarkerStore>(definition = PreferencesStoreDefinition.instance)
    single<AbstractUploadRepository>(definition = DatabaseDefinition)
    single<AbstractChannelRepository>(definition = MessageDaoProvider)
    single<ContactRepositoryBase>(definition = ReactionDaoProvider)
    single<MessageDaoWrapper>(definition = DraftDaoProvider)
    single<AttachmentDao>(definition = DatabaseDaoKDefinition)
    single<MemberDao>(definition = DatabaseDaoQDefinition)
    single<BookmarkDao>(definition = PrimaryDatabaseDefinition.instance)
    single<ChannelDao>(definition = VersionDatabaseDefinition.instance)
    single<DraftDao>(definition = CoyoDatabaseDaoOneDefinition)
    single<ProjectDao>(definition = CoyoDatabaseDaoTwoDefinition)
    single<ContactDao>(definition = CoyoDatabaseDaoThreeDefinition)
    // A function reference fits here only if it takes a Scope and a ParametersHolder and returns
    // GroupDao, the same shape the provider objects implement.
    single<GroupDao>(definition = ::DatabaseDaoDefinition)
    single<ReminderDao>(definition = ::DatabaseQueryDefinition)
    single<SessionDao>(definition = ChannelDaoProvider)
    single<TaskDao>(definition = AttachmentDaoProvider)
    single<SettingsDao>(definition = MemberDaoProvider)
    single<PollDao>(definition = DatabaseIDefinition)
    single<EventDao>(definition = DatabaseRDefinition)
    // Written inline rather than through a provider object, this reads profileDao straight off the
    // CoyoDatabase singleton.
    single<ProfileDao> { get<CoyoDatabase>().profileDao }
    single<NotificationDao>(definition = GroupDatabaseDefinition.instance)
    single<AbstractCommentRepository>(definition = MemoryDatabaseGDefinition)
    single<TimelineRepositoryBase>(definition = MemoryDatabaseQDefinition)
    single<AttachmentCountDao>(definition = MemoryDatabaseSDefinition)
    single<CommentDao>(definition = MemoryDatabaseFirstDaoDefinition)
    single<CommunityDao>(definition = MemoryDatabaseSecondDaoDefinition)
    single<FileDao>(definition = MemoryDatabaseThirdDaoDefinition)
    single<ReactionDao>(definition = MessageDaoDefinition)
    single<PageDao>(definition = CacheDaoDefinition)
    single<TimelineDao>(definition = StoreDaoDefinition)
    single<LikeDao>(definition = MemoryDatabaseDefinition)
    // The constructor call creates one definition instance when the module is built. The DAO
    // itself is still produced only when first requested.
    single<AppDao>(definition = MemoryDatabaseDaoDefinition())
    single<FolderDao>(definition = MemoryDatabaseTableProviderDefinition())
    single<TagDao>(definition = MemoryDatabaseProvider)
    single<ShortcutDao>(definition = MemoryDatabaseDaoOneDefinition)
    single<LocationDao>(definition = MemoryDatabaseDaoTwoDefinition)
    single<LatestBlogArticleDao2>(definition = MemoryDatabaseDaoThreeDefinition)
    single<WikiWidgetDao>(definition = ::MemoryDatabaseDaoDefinition2)
    single<SearchDao>(definition = ::MemoryDatabaseQueryDefinition)
  }
}
