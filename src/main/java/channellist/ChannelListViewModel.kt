/*
 * Builds the channel list from the local database with a hand-written SQL query, filtered by the
 * signed-in user and searchInput, and exposes it as paged LiveData. Each change to searchInput, or
 * a call to subscribeToChannels, runs loadChannels, which swaps the paged source behind the single
 * channelsMediator. mayUseMessaging turns a preference stream into LiveData on first use. The
 * class is also a coroutine scope and can clear the whole database.
 */
package channellist

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import io.reactivex.BackpressureStrategy
import app.channel.ui.ModelErrorHandler
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.model.ChannelItem
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.observer.ObserverDispatcher
import app.persistence.dao.ChannelDao
import app.persistence.dao.ChannelNameClause
import app.persistence.dao.ContactDao
import app.persistence.dao.NotBlankCheck
import app.persistence.dao.NotBlankPredicate
import app.persistence.dao.SearchClause
import app.persistence.dao.TrimInputFunction
import app.persistence.dao.TrimStringFunction
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider
import app.viewmodel.callbacks.NewsWebViewMapper
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import app.model.Contact
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class ChannelListViewModel @Inject constructor(
    val mainScheduler: Scheduler,
    val channelsRepository: ChannelsRepository,
    val contactDao: ContactDao,
    val sharedPrefsStorage: SessionPreferences,
    val viewModelErrorHandler: ErrorStateHandler,
    val channelDao: ChannelDao,
    val coyoDatabase: CoyoDatabase,
    val featureManager: FeatureManager,
    val dbScheduler: Scheduler,
    val dbExecutor: Executor,
    val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Each read adds supervisorJob to coroutineCtx, so coroutines started in this scope share one
     * SupervisorJob and a failing child does not cancel its siblings; being a getter, it only runs
     * after supervisorJob has been set.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + supervisorJob

    private val supervisorJob = SupervisorJob()

    /**
     * The paged list now feeding channelsMediator, kept so the next loadChannels can detach it;
     * null until the first load.
     */
    private var channelsLiveData: LiveData<PagedList<ChannelItem>>? = null


    private val disposables = CompositeDisposable()
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Stays the same object across reloads, since only its source is swapped, so observers of
     * channels stay subscribed while the search changes.
     */
    val channelsMediator = MediatorLiveData<PagedList<ChannelItem>>()

    var searchInput: String = ""
        set(value) {
            // The same text again returns early, so no new paged list is built; any other text
            // rebuilds the query at once, with no debounce, so every changed keystroke means a new
            // paged list.
            if (field == value)
                return

            field = value
            loadChannels()
        }

    /** The query the list is filtered by. */
    val searchQuery: String
        get() = searchInput

    val emptyStateText = getLiveString(R.string.empty_state_channels)
    val nothingFoundText = getLiveString(R.string.state_channel_list_nothing_found)
    val tabTitle = translationsRepository.getFormattedString(R.string.tab_channels_title)

    /** Whether the user may use messaging; the channel list is shown only then. */
    val mayUseMessaging: LiveData<Boolean>
        get() = channelsLazy.value

    /** The channels of the list, filtered by searchInput. */
    val channels: LiveData<PagedList<ChannelItem>>
        get() = channelsMediator

    /** The signed-in user. */
    val user: LiveData<Contact> by lazy { contactDao.observeContactOrEmpty(sharedPrefsStorage.userId) }

    val errorHandler: ErrorStateHandler
        get() = viewModelErrorHandler

    /** Empties every table of the local database; a sync fills them again. */
    suspend fun resetDatabase() = withContext(coroutineCtx) {
        // Runs under coroutineCtx rather than the caller's context, so a caller can suspend here
        // while the tables are cleared.
        coyoDatabase.clearAllTables()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Created on first access, as through mayUseMessaging. debounce passes a value only after 250
     * ms with no newer one, and distinctUntilChanged drops a value equal to the last one passed:
     * if the preference goes true, false, true within 100 ms and true was already passed, nothing
     * new reaches the LiveData. Values are delivered on mainScheduler.
     */
    val channelsLazy = lazy {

        val value = sharedPrefsStorage.usesMessagingPermission

        (
            value.toFlowable(BackpressureStrategy.LATEST)
                .debounce(250, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .doOnError(
                    ModelErrorHandler(viewModelErrorHandler, 10))
                .observeOn(mainScheduler)
        ).toLiveData()
    }

    /**
     * Subscribes the list to the stored channels again, so the given channels show their current
     * rows; the query covers every channel, so the ids themselves are not needed.
     */
    fun subscribeToChannels(channelIds: List<String>?) {
        loadChannels()
    }

    /**
     * Rebuilds the filtered, ordered channel query for the current searchInput and user and points
     * channelsMediator at a fresh paged list of its results.
     */
    fun loadChannels() {

        // Detach the old list first; otherwise old and new lists would both post into
        // channelsMediator, and stale search results could win when the old one emits last.
        channelsLiveData?.let {
            channelsMediator.removeSource(it)
        }

        // The user id goes into the SQL text below as a quoted literal, in each join and subquery
        // that concerns the current user.
        val contactId = sharedPrefsStorage.userId
        // The text is split on single spaces, so "ann  lee" gives "ann", "", "lee"; each piece
        // goes through TrimInputFunction, and those NotBlankCheck keeps become ChannelNameClause
        // conditions joined with AND, so every kept word must match. With no piece kept the clause
        // is "1 = 1", true for every row.
        val nameClause = searchInput.split(" ")
            .asSequence()
            .map(TrimInputFunction)
            .filter(NotBlankCheck)
            .toList()
            .takeIf { it.isNotEmpty() }
            ?.joinToString(separator = " AND ") { ChannelNameClause(it) }
            ?: "1 = 1"
        // Same splitting for SearchClause, with TrimStringFunction and NotBlankPredicate; it is
        // tested against other members' contact rows in the EXISTS subquery below.
        val searchClause = searchInput.split(" ")
            .map(TrimStringFunction)
            .filter(NotBlankPredicate)
            .takeIf { it.isNotEmpty() }
            ?.joinToString(separator = " AND ") { SearchClause(it) } ?: "1 = 1"
        // Columns carry their table name as alias prefix because contact is joined twice and
        // tables share names like id and updatedId. The channel_contact join takes the user's own
        // row for GROUP channels but the other member's row for SINGLE ones, so contact_ columns
        // show the chat partner there. WHERE keeps undeleted channels where the user is an active,
        // undeleted member and either the name clause holds or another member matches
        // searchClause. Pinned rows come first; unpinned rows have a null pin, which SQLite puts
        // last in DESC order, and ties go newest update first.
        val query = "SELECT " +

                "channel.id AS channel_id," +
                "channel.type AS channel_type," +
                "channel.name AS channel_name," +
                "channel.updated AS channel_updated," +
                "channel.updatedId AS channel_updatedId," +
                "channel.message AS channel_message," +
                "channel.admins AS channel_admins," +
                "channel.deleted AS channel_deleted, " +
                "channel.muted AS channel_muted, " +

                "message.id AS message_id, message.serverId AS message_serverId, message.channelId AS message_channelId, message.message AS message_message, message.notificationType AS message_notificationType, message.notificationArg1 AS message_notificationArg1, message.notificationArg2 AS message_notificationArg2, message.created AS message_created, message.contact AS message_contact, message.updatedId AS message_updatedId, message.syncingState AS message_syncingState, message.hasAttachments AS message_hasAttachments, message.deleted AS message_deleted, " +

                "contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover, " +

                "unread_message_count.channelId AS unread_message_count_channelId, unread_message_count.contactId AS unread_message_count_contactId, unread_message_count.count AS unread_message_count_count " +

                ", " +
                "message_contact.id AS message_contact_id, message_contact.updatedId AS message_contact_updatedId, message_contact.firstName AS message_contact_firstName, message_contact.lastName AS message_contact_lastName, message_contact.displayName AS message_contact_displayName, message_contact.active AS message_contact_active, message_contact.follow AS message_contact_follow, message_contact.email AS message_contact_email, message_contact.status AS message_contact_status, message_contact.company AS message_contact_company, message_contact.jobTitle AS message_contact_jobTitle, message_contact.department AS message_contact_department, message_contact.mobile AS message_contact_mobile, message_contact.phone AS message_contact_phone, message_contact.location AS message_contact_location, message_contact.website AS message_contact_website, message_contact.languages AS message_contact_languages, message_contact.homeTown AS message_contact_homeTown, message_contact.skype AS message_contact_skype, message_contact.xing AS message_contact_xing, message_contact.linkedin AS message_contact_linkedin, message_contact.twitter AS message_contact_twitter, message_contact.facebook AS message_contact_facebook, message_contact.office AS message_contact_office, message_contact.education AS message_contact_education, message_contact.interests AS message_contact_interests, message_contact.projects AS message_contact_projects, message_contact.expertise AS message_contact_expertise, message_contact.about AS message_contact_about, message_contact.displayNameInitials AS message_contact_displayNameInitials, message_contact.color AS message_contact_color, message_contact.avatar AS message_contact_avatar, message_contact.birthday AS message_contact_birthday, message_contact.externalWorkspaceMember AS message_contact_externalWorkspaceMember, message_contact.slug AS message_contact_slug, message_contact.interactions AS message_contact_interactions, message_contact.customProperties AS message_contact_customProperties, message_contact.cover AS message_contact_cover" +

                ", channel_pin.channelId AS channel_pin_channelId, channel_pin.pinned AS channel_pin_pinned " +

                "FROM channel " +

                "JOIN channel_contact " +
                "ON (channel.id = channel_contact.channelId AND (" +
                "(channel.type = 'GROUP' AND channel_contact.contactId = '$contactId') OR " +
                "(channel.type = 'SINGLE' AND channel_contact.contactId != '$contactId')" +
                ")) " +

                "LEFT JOIN message " +
                "ON channel.message = message.id " +


                "LEFT JOIN unread_message_count " +
                "ON unread_message_count.channelId = channel.id AND unread_message_count.contactId = '$contactId' " +

                "LEFT JOIN contact ON channel_contact.contactId = contact.id " +
                "LEFT JOIN contact AS message_contact ON (message.contact = message_contact.id) " +
                "LEFT JOIN channel_pin ON (channel.id = channel_pin.channelId) " +
                "WHERE channel.deleted != 1 " +
                "AND " +
                "(SELECT COUNT(*) FROM channel_contact JOIN channel c ON (channel_contact.channelId = c.id) WHERE c.id = channel.id AND channel_contact.contactId = '$contactId' AND channel_contact.active = 1 AND channel_contact.deleted = 0) > 0 " +
                "AND " +
                "(" +
                nameClause +
                " OR " +
                "EXISTS(SELECT contact.* FROM contact JOIN channel_contact ON (contact.id = channel_contact.contactId) JOIN channel AS c ON (channel_contact.channelId = c.id) " +
                "WHERE channel.id = c.id " +
                "AND (channel_contact.active = 1 AND channel_contact.deleted = 0 OR channel.type = 'SINGLE') " +
                "AND contact.id != '$contactId' AND $searchClause)" +
                ")" +
                " ORDER BY channel_pin.pinned DESC, channel.updated DESC"

        // Each DAO row is passed through NewsWebViewMapper.CASE_3 and cast to ChannelItem, so any
        // other result type throws ClassCastException when its page loads; pages hold 80 items.
        val lb = LivePagedListBuilder(
            channelDao.pagedChannels(SimpleSQLiteQuery(query))
                .map { NewsWebViewMapper.CASE_3.apply(it) as ChannelItem },
            80
        )
        // Pages are fetched on dbExecutor instead of the builder's default background executor.
        lb.setFetchExecutor(dbExecutor)
        // build() only creates the LiveData; the query first runs once the list becomes active,
        // here when channelsMediator has an active observer.
        channelsLiveData = lb.build()

        // Each list this source emits is handed to ObserverDispatcher(this).
        channelsMediator.addSource(channelsLiveData!!, ObserverDispatcher(this))
    }
}
