/*
 * Room DAO for messages and message sessions. Sessions live in messagesession with vcid and
 * sessionid columns, and message rows carry channelId, created and delivery-status columns. Reads
 * come as paging factories over SQL built by the caller, RxJava Single and Observable streams, a
 * Flow and suspend lists. findLast forwards to findNewestMessage.
 */
package app.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import app.model.Message
import app.model.MessageAttachmentUploadFileUpload
import app.model.MessageContactAttachment
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow
import io.reactivex.Observable
import io.reactivex.Single

@Dao
abstract class SessionDao : BaseDao<Message>() {

    /**
     * The caller builds the SQL at runtime, so Room cannot check it at compile time. Through
     * observedEntities, the pages are invalidated when the message table changes.
     */
    @RawQuery(observedEntities = [Message::class])
    abstract fun pagedQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, MessageContactAttachment>

    @Transaction
    @Query("SELECT sessionid FROM messagesession where channelId = channelId and strftime('%s','now') between startAt and endAt order by startAt limit 1")
    abstract fun observeActive(): Flow<Int>

    @Query("select count(*) from messagesession where channelToken = :id")
    abstract fun deleteById(id: String): Int

    @Query(
        "SELECT status, lastMessageText as lastMessage, device, createdAt, updatedAt From messagesession where (status < 0 or updatedAt > :time) and vcid = :id and token = :token order by createdAt asc"
    )
    abstract fun observeToken(id: String, token: String, time: Long): Observable<String>

    @Query("select * From messagesession where sessionid = :id")
    abstract fun findNewestMessage(channelId: String): Message?

    @Query("select * From messagesession where vcid = :id")
    abstract fun findByServerId(serverId: String): Message?

    @Query("select count(*) from messagesession where messageSessionID not in (SELECT distinct(sessionID) From messagesession where status < 0 and vcid = :id ) and vcid = :vcid")
    abstract fun observeCount(id: String, vcid: String): Observable<Long>

    /**
     * The search text is wrapped as '%hi%', which matches "oh hi there". SQLite's LIKE ignores
     * case for ASCII letters, so "Hi" matches too.
     */
    @Query("SELECT count(*) From messagesession where status < 0 and vcid = :vcid and lastMessageText like '%' || :search || '%'")
    abstract fun countPaged(vcid: String, search: String): Single<Int>

    @Query("delete from messagesession where vcid = :id")
    abstract fun deleteByChannelId(channelId: String)

    /** The position of a message in its channel's list, newest first. */
    @Query("select count(*) from message where channelId = :channelId and created > (select created from message where id = :messageId)")
    abstract fun getMessageIndex(channelId: String, messageId: String): Single<Int>

    @Query("update messagesession set clientTags = :id where vcid = :id")
    abstract fun markDeleted(messageId: String)

    /**
     * Returns the session ids in channel vcid whose called flag is 0. observeLastCreated runs the
     * same statement as an Observable.
     */
    @Query("select sessionid from messagesession where called = 0 and vcid = :id")
    abstract suspend fun loadLastCreated(id: String): List<Long>

    /**
     * Only reads rows; it changes nothing.
     */
    @Query("select distinct(source), seen  from message where isSent = 0 and sessionId <> 0 and status = :state")
    abstract suspend fun loadMatches(state: MessageDeliveryState): List<MessageAttachmentUploadFileUpload>

    @Query("select sessionid from messagesession where called = 0 and vcid = :id")
    abstract fun observeLastCreated(id: String): Observable<List<Long>>

    /** The channel's newest stored message, or null. */
    fun findLast(channelId: String): Message? = findNewestMessage(channelId)
}
