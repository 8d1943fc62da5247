/*
 * Wraps the chat server API for channels and messages, so that each server write that returns a
 * channel or message is followed by saving that result through the local DAO wrappers. Channel
 * calls return RxJava Singles, Completables or an Observable; posting and deleting messages are
 * suspend functions. The current user's id is read from the session preferences and put into
 * create requests and member lists. Failed requests reach callers as stream errors or thrown
 * exceptions, often as a NullPointerException from a missing response body.
 */
package app.repository

import app.model.Channel
import app.chat.storage.SessionPreferences
import app.database.dao.AbstractChannelRepository
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import app.model.Contact
import app.model.Message
import app.repository2.BaseRepository
import app.sync.NewColleagueContactPagingSource
import app.sync.PreviewManager
import app.channel.ui.MessageWithUploads
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.UserRole
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.model.send.UpdateChannelRequest
import com.quaranix.messenger.android.io.model.send.UpdateUserRoleRequest
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import io.reactivex.Completable
import retrofit2.Response
import io.reactivex.Observable
import model.ContactChannel
import io.reactivex.Single

/**
 * The error handler is only handed to BaseRepository; no method in this class calls it.
 */
class ChannelsRepository(
    private val sharedPrefsStorage: SessionPreferences,
    internal val coyoApiInterface: CoyoApiInterface,
    val messageDaoWrapper: MessageDaoWrapper,
    val channelDaoWrapper: AbstractChannelRepository,
    private val previewManager: PreviewManager,
    errorHandler: ErrorStateHandler
) : BaseRepository(errorHandler) {

    /**
     * Creates a group channel of the current user and the given contacts under the name, and
     * stores it.
     */
    fun createGroupChannel(name: String, contacts: List<Contact>): Single<Channel> {
        // The stored result is the first element returned by saveChannels for the one-element
        // list. When the response has no body, the non-null assertion throws and the Single fails
        // without saving anything.
        return coyoApiInterface.createChannel(CreateChannelRequest(
            sharedPrefsStorage.userId, name,
            ChannelType.GROUP, extractContactIds(contacts))
        )
            .map { channelDaoWrapper.saveChannels(listOf(it.body()!!))[0] }
    }

    /**
     * Fetches one channel from the server and stores it, so the local channel table holds it.
     */
    fun getChannel(channelId: String): Single<Channel> =
        coyoApiInterface.getChannel(channelId)
            .map { channelDaoWrapper.saveChannels(listOf(it.body()!!))[0] }

    /**
     * Returns the raw server response rather than the stored Channel. The save runs as a side
     * effect, and an exception thrown while saving fails the Single.
     */
    fun createDirectChannel(contact: Contact): Single<ChannelResponse> {
        // A direct channel has no name, and its member list holds only the other contact's id.
        return coyoApiInterface.createChannel(CreateChannelRequest(
            sharedPrefsStorage.userId, null,
            ChannelType.SINGLE, listOf(contact.id))
        )
            .map { it.body()!! }
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }

    }

    /**
     * The line under a channel's name: the names of the other members, or nothing once the user
     * is no longer an active member.
     */
    fun observeChannelState(member: ContactChannel): Observable<String> =
        channelDaoWrapper.observeChannel(member.channelId).map { channel ->
            if (member.deleted == true || member.active == false) ""
            else channel.channelContacts.filter { it.id != member.contactId }.joinToString { it.displayName }
        }

    /** Deletes a message the user sent, on the server. */
    suspend fun deleteMessage(senderId: String, messageId: String): Response<Void> =
        coyoApiInterface.deleteChatMessage(senderId, messageId)

    /**
     * Example: when another member is removed, a successful response saves the returned channel
     * and the stream completes. When the current user leaves, nothing is saved and the paging
     * source runs after completion. A non-2xx status makes the Completable fail, and neither step
     * runs.
     */
    fun removeUserFromChannel(channelId: String, userId: String): Completable {
        return coyoApiInterface.removeUser(channelId, userId)
            // A removed member leaves the stored channel's members; the user who leaves drops the channel (below).
            .doOnSuccess { if (it.isSuccessful && userId != sharedPrefsStorage.userId) it.body()?.let { body -> channelDaoWrapper.saveChannels(listOf(body)) } }
            .flatMapCompletable {
                // An unsuccessful HTTP status becomes an error, so the channel deletion after it runs
                // only on success.
                if (it.isSuccessful) Completable.complete() else Completable.error(UnsuccessfulRequestException)
            }
            .doOnComplete { if (userId == sharedPrefsStorage.userId) NewColleagueContactPagingSource(this, channelId).run() }
    }

    /**
     * Keeps the input order and any duplicate ids; an empty list gives an empty list.
     */
    fun extractContactIds(contacts: List<Contact>): List<String> {
        val participantIds = mutableListOf<String>()
        contacts.forEach { contact ->
            participantIds.add(contact.id)
        }
        return participantIds
    }

    /**
     * The request carries no target state, so the server's response alone decides whether the
     * channel ends up muted. Whatever it returns is stored.
     */
    fun toggleMute(channelId: String, userId: String): Single<ChannelResponse> {
        return coyoApiInterface.muteOrUnmuteChannel(channelId, userId)
            .map { it.body()!! }
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }
    }

    suspend fun postMessage(messageWithUploads: MessageWithUploads): Message {
        val chatID = messageWithUploads.message.channelId
        val messageId = messageWithUploads.message.id
        // A message with null text is sent with an empty string as its text.
        val messageData = SendMessageRequest.MessageData(message = messageWithUploads.message.message
            ?: "")
        val fileAttachments = mutableListOf<SendMessageRequest.Attachment>()
        // Uploads with no server uid, filename or content type are left out of the request, so a
        // message can be sent with fewer attachments than it has uploads.
        val filteredAttachments =
            messageWithUploads.uploads.filter {
                it.fileUpload.serverUid != null &&
                        it.fileUpload.filename != null &&
                        it.fileUpload.contentType != null
            }
        filteredAttachments.forEach {
            val attach = it.fileUpload
            fileAttachments.add(SendMessageRequest.Attachment(
                attach.serverUid ?: "",
                attach.contentType ?: "",
                attach.filename ?: ""))
        }
        // The request reuses the local message id, which lets the stored attachments be found by
        // that id afterwards.
        val body = SendMessageRequest(messageId, messageData, fileAttachments)
        val response = coyoApiInterface.postSingleMessage(chatID, body)
        // A 2xx status with no body counts as a failure and reaches the throw below.
        if (response.isSuccessful && response.body() != null) {
            val message: MessageResponse = response.body()!!
            // The server's copy replaces the local message. Its attachments are tagged with the
            // response's channel id, and a missing sender becomes Contact.EMPTY.
            val msg = messageDaoWrapper.saveMessagesWithAttachments(
                mapOf(message.toMessage() to
                        (message.attachmentResponse?.map { it.toAttachment(message.channelId) }
                            ?: listOf())), listOf(message.contactResponse?.toContact()
                    ?: Contact.EMPTY))[0]
            // This checks the unfiltered upload list, so the attachment lookup runs even when
            // every upload was filtered out.
            if (messageWithUploads.uploads.isNotEmpty()) {
                val previewAttachments = messageDaoWrapper.getAttachments(messageId)
                previewAttachments.forEach {
                    previewManager.getPreviewStatus(messageWithUploads.message.channelId, it.serverId)
                }
            }
            return msg
        }
        // Reached on a non-2xx status or an empty body; the caller gets the exception instead of a
        // message.
        throw UnsuccessfulRequestException
    }

    /**
     * Sends the new role for one member and stores the channel the server returns.
     */
    fun updateUserRole(channelId: String, contact: Contact, userRole: UserRole): Single<ChannelResponse> {
        return coyoApiInterface.updateUserRole(channelId, contact.id,
            UpdateUserRoleRequest(userRole))
            .map { it.body()!! }
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }
    }

    /**
     * Renames a group channel and sets its members by id; the current user stays a member.
     */
    fun updateGroupChannel(channelId: String, channelName: String, memberIds: List<String>): Single<ChannelResponse> =
        coyoApiInterface.updateChannel(channelId, UpdateChannelRequest(name = channelName,
            memberIds = (memberIds + sharedPrefsStorage.userId).distinct()))
            .map { it.body()!! }
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }

    /**
     * The current user's id is appended without removing duplicates, unlike updateGroupChannel. If
     * the contacts already include the user, the id is sent twice.
     */
    fun updateChannel(channelId: String, channelName: String, contacts: List<Contact>): Single<ChannelResponse> {
        // Only the id of the added contact matters, because extractContactIds reads nothing else.
        var mutableParticipants = contacts.toMutableList()
        // the current user is always part of the channel
        mutableParticipants.add(Contact(id = sharedPrefsStorage.userId, displayName = "", displayNameInitials = ""))
        val participantIds = extractContactIds(mutableParticipants)
        return coyoApiInterface.updateChannel(channelId, UpdateChannelRequest(name = channelName,
            memberIds = participantIds))
            .map { it.body()!! }
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }
    }

}
