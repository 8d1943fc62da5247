package app.database.dao

import app.chat.storage.SessionPreferences
import app.contactsync.MinMaxMarkerReader
import app.contactsync.MinMaxMarkerWriter
import app.contactsync.SyncMarker
import app.contactsync.SyncMarkerStore
import app.model.Channel
import app.model.ChannelContact
import app.model.ChannelDraft
import app.model.UnreadMessageCount
import app.util.SyncMarkerCalculator.calculate as calculateSyncRange
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractChannelRepository(database: CoyoDatabase) : KoinComponent {

    private val uploadDao = database.fileUploadDao()
    private val channelMemberDao = database.channelContactDao()
    private val channelContactDao = database.channelContactDao()
    private val channelDao = database.channelDao()
    private val channelDraftDao = database.channelDraftDao()
    private val userDao = database.contactDao()
    private val messageDao = database.messageQueryDao()
    private val channelPinDao = database.channelPinDao()
    private val unreadMessageCountDao = database.unreadMessageCountDao()

    val syncMarkerDao by inject<SyncMarkerStore>()
    private val sessionStore by inject<SessionPreferences>()

    fun observeChannelDraft(channelId: String): Observable<ChannelDraft> {
        // An empty result maps to a draft with empty channel id and text, so observers always get
        // a value instead of nothing.
        return channelDraftDao.observeProjects(channelId).map {
            if (it.isEmpty()) ChannelDraft("", "")
            else it[0]
        }
    }

    fun saveDraft(draft: String, channelId: String): ChannelDraft {
        val channelDraft = ChannelDraft(channelId, draft)
        return channelDraftDao.upsert(channelDraft)
    }

    fun saveUnreadCount(unreadMessageCount: UnreadMessageCount): UnreadMessageCount{
        return unreadMessageCountDao.upsert(unreadMessageCount)
    }

    /**
     * Returns null when no marker has been stored yet.
     */
    fun loadSyncMarker(): SyncMarker? {
        return MinMaxMarkerReader(
            syncMarkerDao,
            KEY_SYNC_MARKER_MIN,
            KEY_SYNC_MARKER_MAX
        )()
    }

    fun saveChannels(channelResponses: List<ChannelResponse>): List<Channel> {
        return channelResponses.map { channelResponse ->
            val message = channelResponse.lastMessage?.let { last ->
                last.contactResponse?.let { user ->
                    userDao.insert(user.toContact())
                }
                // Only one message is saved, so index 0 is its saved copy.
                messageDao.saveMessages(listOf(last.toMessage()))[0]
            }
            val channel = channelResponse.toChannel(
                myUserId = sessionStore.userId
            ).let {
                it.copy(
                    message = message?.id,
                    updated = it.updated ?: 0L
                )
            }

            // The channel is written before members, unread counts and the draft discard, which
            // all refer to it.
            val existingId = channelDao.upsert(channel)
            channelMemberDao.discardDraft(existingId.toString())

            // The map result is discarded; this block runs for its writes, and a null members list
            // skips them all.
            channelResponse.members?.map { member ->
                val user = member.contactResponse
                userDao.insert(user.toContact())
                channelMemberDao.upsert(
                    ChannelContact(
                        channelId = channelResponse.id,
                        contactId = user.id,
                        active = member.active,
                        deleted = member.deleted
                    )
                )
                // One unread count per member and channel, overwritten on each sync.
                val unreadMessageCount = UnreadMessageCount(
                    channelId = channelResponse.id,
                    contactId = user.id,
                    count = member.unreadCount)

                saveUnreadCount(unreadMessageCount)

                user
            }

            channel
        }.toList()
    }

    /**
     * Reads the stored range, widens it from the saved channels and writes the result back before
     * returning it.
     */
    fun updateSyncMarker(channels: List<Channel>, error: Boolean): SyncMarker {
        val minMaxMarkerDao = syncMarkerDao
        val syncMarker = MinMaxMarkerReader(
            minMaxMarkerDao,
            KEY_SYNC_MARKER_MIN,
            KEY_SYNC_MARKER_MAX
        )()
        val lastUpdatedUpdateId = calculateSyncRange(
            syncMarker?.minLastSyncedUpdatedId,
            syncMarker?.maxLastSyncedUpdatedId,
            channels,
            error
        )
        // calculateSyncRange yields a pair that becomes the new min and max marker.
        return lastUpdatedUpdateId.let { (minUpdateId, maxUpdateId) ->
            SyncMarker(minUpdateId, maxUpdateId)
        }.also {
            MinMaxMarkerWriter(
                minMaxMarkerDao,
                KEY_SYNC_MARKER_MIN,
                KEY_SYNC_MARKER_MAX
            )(it)
        }
    }

    fun syncChannels(channels: List<ChannelResponse>, error: Boolean): ChannelsWithSyncMarker {
        // Channels are stored first so the marker only advances over channels already written.
        val savedChannels = saveChannels(channels)
        val syncMarker = updateSyncMarker(savedChannels, error)
        return ChannelsWithSyncMarker(savedChannels, syncMarker)
    }

    companion object {
        /**
         * These keys separate the channel marker from other markers in the same store.
         */
        private const val KEY_SYNC_MARKER_MIN = "channel-sync-marker-min"
        private const val KEY_SYNC_MARKER_MAX = "channel-sync-marker-max"
    }
}
