/*
 * Stores channel data from the server in the local Room database and reads it back, either once or
 * as streams that re-run their query whenever the named tables change. syncChannels runs
 * saveChannels and then updateSyncMarker. saveChannels writes each channel's last message and its
 * sender, the channel row, and every member with its contact and unread count. updateSyncMarker
 * reads the stored min/max marker, computes a new range from the saved channels and an error flag,
 * writes that range back and returns it. The marker is kept in the Koin-injected SyncMarkerStore
 * under two fixed keys, which loadSyncMarker reads as well.
 */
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
import io.reactivex.Single
import androidx.room.RxRoom
import androidx.sqlite.db.SimpleSQLiteQuery
import app.channel.ChannelWithContactsModel
import app.model.ChannelPinned
import model.ContactChannel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractChannelRepository(database: CoyoDatabase) : KoinComponent {

    private val uploadDao = database.fileUploadDao()
    /**
     * channelMemberDao and channelContactDao both come from channelContactDao().
     */
    private val channelMemberDao = database.channelContactDao()
    private val channelContactDao = database.channelContactDao()
    val channelDao = database.channelDao()
    private val channelDraftDao = database.channelDraftDao()
    private val userDao = database.contactDao()
    private val messageDao = database.messageQueryDao()
    private val channelPinDao = database.channelPinDao()
    private val unreadMessageCountDao = database.unreadMessageCountDao()

    val syncMarkerDao by inject<SyncMarkerStore>()
    private val sessionStore by inject<SessionPreferences>()

    private val db = database

    /** The channels' pins. */
    val pinDao get() = channelPinDao

    /**
     * The given user's membership of a channel with the user's unread count, again on every change
     * of the members or the unread counts.
     */
    fun observeChannelMembers(channelId: String, userId: String): Observable<ContactChannel> =
        RxRoom.createObservable(db, arrayOf("channel_contact", "unread_message_count")) {
            // RxRoom.createObservable runs the query on subscription and again each time either
            // listed table is invalidated, so a new membership or a new unread count pushes a
            // fresh ContactChannel.
            queryContactChannel(channelId, userId)
        }

    fun getContactChannel(channelId: String, userId: String): Single<ContactChannel> =
        Single.fromCallable { queryContactChannel(channelId, userId) }

    /**
     * The left join keeps a membership row that has no unread_message_count row; its null count
     * becomes 0. The cursor columns are read by index, so columns 0, 1 and 2 must stay active,
     * deleted and count in that order.
     */
    private fun queryContactChannel(channelId: String, userId: String): ContactChannel =
        db.query(
            SimpleSQLiteQuery(
                "select channel_contact.active, channel_contact.deleted, unread_message_count.count from channel_contact " +
                    "left join unread_message_count on unread_message_count.channelId = channel_contact.channelId " +
                    "and unread_message_count.contactId = channel_contact.contactId " +
                    "where channel_contact.channelId = ? and channel_contact.contactId = ?",
                arrayOf<Any?>(channelId, userId)
            )
        ).use { cursor ->
            if (!cursor.moveToFirst()) {
                // With no membership row, the result is a ContactChannel with null active and
                // deleted flags and an unread count of 0, not an error.
                ContactChannel(channelId, userId, null, null, 0)
            } else {
                ContactChannel(
                    channelId = channelId,
                    contactId = userId,
                    active = if (cursor.isNull(0)) null else cursor.getInt(0) != 0,
                    deleted = if (cursor.isNull(1)) null else cursor.getInt(1) != 0,
                    unreadCount = if (cursor.isNull(2)) 0 else cursor.getInt(2)
                )
            }
        }

    /**
     * A channel with its members that are not deleted, and its pin, again on every change of them.
     */
    fun observeChannel(channelId: String): Observable<ChannelWithContactsModel> =
        channelDao.observeChannel(channelId).switchMap { channel ->
            RxRoom.createObservable(db, arrayOf("channel_contact", "contact", "channel_pin")) {
                // switchMap drops the inner query stream of the previous channel emission. Members
                // are picked by id, leaving out rows flagged deleted, and pinned is read as text
                // and parsed with toInt. With no pin row, channelPinned is null.
                ChannelWithContactsModel(
                    channel = channel,
                    channelContacts = userDao.listContacts(queryStrings(
                        "select contactId from channel_contact where channelId = ? and (deleted is null or deleted = 0)",
                        channelId
                    )),
                    channelPinned = queryStrings("select pinned from channel_pin where channelId = ?", channelId)
                        .firstOrNull()?.let { ChannelPinned(channelId, it.toInt()) }
                )
            }
        }

    /**
     * Returns the first column of every row as a string, in cursor order, with args bound to the ?
     * placeholders in order.
     */
    private fun queryStrings(sql: String, vararg args: String): List<String> =
        db.query(SimpleSQLiteQuery(sql, arrayOf<Any?>(*args))).use { cursor ->
            val values = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) values += cursor.getString(0)
            values
        }

    fun observeChannelDraft(channelId: String): Observable<ChannelDraft> {
        return channelDraftDao.observeDrafts(channelId).map {
            // With no stored draft, the stream emits ChannelDraft("", ""), so it never emits an
            // empty list.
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
     * Returns null when the store yields no marker for the two keys.
     */
    fun loadSyncMarker(): SyncMarker? {
        return MinMaxMarkerReader(
            syncMarkerDao,
            KEY_SYNC_MARKER_MIN,
            KEY_SYNC_MARKER_MAX
        )()
    }

    /**
     * Responses are handled one by one in list order, and the result keeps that order.
     */
    fun saveChannels(channelResponses: List<ChannelResponse>): List<Channel> {
        return channelResponses.map { channelResponse ->
            val message = channelResponse.lastMessage?.let { last ->
                last.contactResponse?.let { user ->
                    userDao.insert(user.toContact())
                }
                // Saving the last message first gives its id, taken from the first returned
                // element, which the channel row then stores as message.
                messageDao.saveMessages(listOf(last.toMessage()))[0]
            }
            val channel = channelResponse.toChannel(
                myUserId = sessionStore.userId
            ).let {
                // A null updated time is stored as 0L, so the sync range calculation always gets a
                // number.
                it.copy(
                    message = message?.id,
                    updated = it.updated ?: 0L
                )
            }

            val existingId = channelDao.upsert(channel)
            // After the upsert, discardDraft is called on the member DAO with the string form of
            // the id the upsert returned.
            channelMemberDao.discardDraft(existingId.toString())

            // The mapped list of users is discarded. The loop is kept only for its writes:
            // contact, membership and unread count for each member.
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
     * The previous min and max are passed as null when no marker is stored. The calculated pair is
     * destructured into a new SyncMarker, which is written back before it is returned, so the next
     * call starts from it.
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
        val savedChannels = saveChannels(channels)
        // The marker is computed after saving, from the channels as stored (for example, with
        // updated already defaulted to 0).
        val syncMarker = updateSyncMarker(savedChannels, error)
        return ChannelsWithSyncMarker(savedChannels, syncMarker)
    }

    companion object {
        /**
         * Both loadSyncMarker and updateSyncMarker use these keys, so changing one makes stored
         * markers unreadable.
         */
        private const val KEY_SYNC_MARKER_MIN = "channel-sync-marker-min"
        private const val KEY_SYNC_MARKER_MAX = "channel-sync-marker-max"
    }
}
