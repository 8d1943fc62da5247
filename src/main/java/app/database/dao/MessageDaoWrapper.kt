/*
 * Stores and reads chat messages, their authors, attachments and per-channel sync markers through
 * DAOs taken from one database. Server responses enter through storeMessages or
 * saveMessageResponse and go to saveMessagesWithAttachments. That method first writes the messages
 * with saveMessages, which resolves ids by server id, then writes the contacts, then reconciles
 * each message's attachments. Locally composed messages go through saveMessage, which turns the
 * channel's upload bookmarks into attachments and links them to the message. New ids come from the
 * user session, and outgoing work is read back per message by loadMessagesWithAttachmentsToSend.
 */
package app.database.dao

import android.annotation.SuppressLint
import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.model.MessageContactAttachment
import app.channel.ui.MessageWithUploads
import app.core.UserSession
import app.model.AttachmentFileUpload
import app.model.AttachmentUpload
import app.model.Contact
import app.model.FileUpload
import app.model.Message
import app.model.MessageAttachment
import app.model.MessagesSyncMarker
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.DbException
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState
import attachments.AttachmentTypeResolver
import app.util.SyncMarkerCalculator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.logging.Logger2 as Logger

/**
 * Abstract, so a concrete subclass supplies the instance; every DAO field is fetched once from the
 * database when the object is constructed.
 */
abstract class MessageDaoWrapper(database: CoyoDatabase) : KoinComponent {
    /**
     * Public, unlike the other DAOs, so callers can query messages directly.
     */
    val messageDao = database.messageDao()

    private val contactDao = database.contactDao()

    private val readReceiptDao = database.channelDao()

    private val attachmentDao = database.attachmentDao()

    private val uploadDao = database.messageAttachmentDao()

    private val attachmentLinkDao = database.attachmentUploadDao()

    private val syncMarkerDao = database.messagesSyncMarkerDao()

    private val channelDao = database.channelDao()

    /**
     * Resolved from Koin on first use, which is the first time a new id is needed.
     */
    private val userSession by lazy { get<UserSession>() }

    /**
     * A channel's messages with their authors and attachments, newest first, for the paged list.
     */
    fun queryMessages(channelId: String): DataSource.Factory<Int, MessageContactAttachment> =
        messageDao.pagedQuery(
            // The joined columns under the "table_column" aliases that the paged row mapper reads; a deleted message joins no attachment.
            SimpleSQLiteQuery(
                "select " + joinedColumns("message", MESSAGE_COLUMNS) + ", " + joinedColumns("contact", CONTACT_COLUMNS) + ", " +
                    joinedColumns("attachment", ATTACHMENT_COLUMNS) + " from message" +
                    " left join contact on (message.contact = contact.id)" +
                    " left join message_attachment on (message.id = message_attachment.messageId and message.deleted = 0)" +
                    " left join attachment on (message_attachment.attachmentId = attachment.id)" +
                    " where message.channelId = ? order by message.created desc",
                arrayOf<Any?>(channelId)
            )
        )

    /**
     * Clears the channel's cached attachments first, then deletes its messages; the return values
     * of both DAO calls are ignored, which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    open fun clearChannel(channelId: String) {
        attachmentDao.clearAttachCache(channelId)
        messageDao.deleteByChannelId(channelId)
    }


    /**
     * An empty channel yields the current time in milliseconds; otherwise the first loaded id is
     * returned. loadLastCreated is queried twice, so a write in between can change the result.
     */
    suspend fun loadLastCreatedSuspended(channelId: String) = if (messageDao.loadLastCreated(channelId).isEmpty()) {
        System.currentTimeMillis()
    } else  {
        messageDao.loadLastCreated(channelId).first()
    }



    /**
     * A missing row and any thrown failure both fall back to MessagesSyncMarker.empty, so callers
     * never get null or an exception from this lookup.
     */
    fun getSyncMarker(channelId: String) = runCatching { syncMarkerDao.findSyncMarker(channelId) ?: MessagesSyncMarker.empty }.getOrDefault(MessagesSyncMarker.empty)

    /**
     * Loads the rows of messages in SENDING state, each carrying a message and a nullable upload
     * pair, then groups them by message id into one MessageWithUploads per message.
     */
    suspend fun loadMessagesWithAttachmentsToSend(): List<MessageWithUploads> {
        messageDao.loadMatches(MessageDeliveryState.SENDING)
            .groupBy { it.message.id }
            .let { result ->
                val stream = result.iterator()
                val list = ArrayList<MessageWithUploads>(result.size)

                while (stream.hasNext()) {
                    val (_, uploads) = stream.next()

                    // The message comes from the group's first row, and groupBy never yields an
                    // empty group. Rows with a null half or the placeholder values lazyEmpty and
                    // DEFAULT are dropped, so a message whose only row has no upload gets an empty
                    // uploads list.
                    list += MessageWithUploads(
                        message = uploads.first().message,
                        uploads = uploads.filter { it.attachmentUpload != null && it.fileUpload != null && it.attachmentUpload != AttachmentUpload.lazyEmpty.value && it.fileUpload != FileUpload.DEFAULT }
                            .map { AttachmentFileUpload(it.attachmentUpload!!, it.fileUpload!!) }
                    )
                }
                return list
            }
    }

    /**
     * Saves the message, then turns every upload bookmark of its channel into a locally stored
     * attachment linked to the saved message's id. linkAttachment must report exactly 1 for each
     * attachment, otherwise DbException is thrown after the earlier attachments and links were
     * already written.
     */
    open fun saveMessage(message: Message): Message {
        val savedMessage = saveMessages(listOf(message))[0]
        val links = attachmentLinkDao.listBookmarks(message.channelId)
        // Each attachment takes its name, MIME type, length (0 when unknown) and created time from
        // the file upload; the local URI serves as both download URL and local URI.
        val attachments = links.map { link ->
            Attachment(
                id = userSession.newId(),
                serverId = link.fileUpload.serverUid,
                channelId = link.attachmentUpload.channelId,
                name = link.fileUpload.filename,
                originalMimeType = link.fileUpload.contentType,
                contentType = AttachmentTypeResolver.getAttachmentTypeByMimeType(link.fileUpload.contentType),
                length = link.fileUpload.length ?: 0L,
                created = link.fileUpload.created,
                downloadUrl = link.fileUpload.localUri,
                localUri = link.fileUpload.localUri
            )
        }.map {
            // An id of "-1" is swapped for a fresh id.
            if (it.id != "-1") it else it.copy(id = userSession.newId())
        }.map {
            // Upserted with storage forced to LOCAL_BLOB_STORAGE, while the map passes on the
            // attachment as built, without that storage value.
            attachmentDao.upsert(
                Attachment(
                    id = it.id,
                    serverId = it.serverId,
                    channelId = it.channelId,
                    name = it.name,
                    originalMimeType = it.originalMimeType,
                    contentType = it.contentType,
                    length = it.length,
                    created = it.created,
                    downloadUrl = it.downloadUrl,
                    localUri = it.localUri,
                    storage = AttachmentStorage.LOCAL_BLOB_STORAGE,
                )
            )
            it
        }.filterNot { it == Attachment.EMPTY }
        // zip pairs attachments and links by position and stops at the shorter list.
        attachments.zip(links) { attachment, link ->
            uploadDao.upsert(
                MessageAttachment(
                    messageId = savedMessage.id,
                    attachmentId = attachment.id
                )
            )
            val connectResultCount = attachmentLinkDao.linkAttachment(attachmentId = attachment.id, uploadId = link.fileUpload.id)
            if (connectResultCount != 1) {
                throw DbException("Error assigning upload to attachment")
            }
        }
        return savedMessage
    }

    /**
     * Wraps one response as a single-entry map so it reuses the batch path, then records the saved
     * message as the channel's last message, using the response's created time.
     */
    open fun saveMessageResponse(messageResponse: MessageResponse) {
        val messagesWithAttachments = listOf(messageResponse).map { messageResponse ->
            messageResponse.toMessage() to (messageResponse.attachmentResponse?.map { it.toAttachment(messageResponse.channelId) }
                ?: emptyList())
        }.toMap()
        val savedMessage = saveMessagesWithAttachments(
            messagesWithAttachments,
            listOf(messageResponse).map { messageResponse -> messageResponse.contactResponse?.toContact() ?: Contact.EMPTY }
        )[0]
        readReceiptDao.setLastMessage(savedMessage.id, messageResponse.created, savedMessage.channelId)
    }

    /**
     * Resolves each local id in order: the id of a stored row with the same serverId, else the
     * message's own id, else a new id when that id is "-1". For example, serverId "s1" already
     * stored under "42" keeps "42", so the upsert overwrites that row. A message with a serverId
     * is marked DELIVERED; others keep their syncingState.
     */
    fun saveMessages(messages: List<Message>) = messages.map { message ->
        val existingId = message.serverId?.let {
            messageDao.findByServerId(it).takeIf { it != Message.EMPTY }?.id
        }
        // An id of "-1" is replaced by a newly generated one
        (if (existingId != null) {
            existingId
        } else if (message.id != "-1") {
            message.id
        } else {
            userSession.newId()
        }).let { id ->
            val state =
                if (message.serverId != null) MessageDeliveryState.DELIVERED else message.syncingState
            Message(
                id = id,
                serverId = message.serverId,
                channelId = message.channelId,
                message = message.message,
                notificationType = message.notificationType,
                notificationArg1 = message.notificationArg1,
                notificationArg2 = message.notificationArg2,
                created = message.created,
                contact = message.contact,
                updatedId = message.updatedId,
                syncingState = state,
                hasAttachments = message.hasAttachments,
                deleted = message.deleted
            )
        }
    }.let {
        // Returns what upsertAll gives back, which callers index by position as the saved
        // messages.
        messageDao.upsertAll(it)
    }

    /**
     * Saves the messages and contacts, then, for each map entry, either updates the stored
     * attachments in place or replaces the message's attachment links with the new list.
     */
    open fun saveMessagesWithAttachments(messagesWithAttachments: Map<Message, List<Attachment>>, contacts: List<Contact>) : List<Message> {
        val messages = saveMessages(messagesWithAttachments.keys.toList())
        // Map keys are distinct, so differing counts mean upsertAll returned a different number of
        // rows; this is only logged.
        if (messagesWithAttachments.size != messages.size) {
            Logger.warn(IllegalStateException("Messages: ${messagesWithAttachments.size}, but saved messages: ${messages.size}"))
        }
        contactDao.insertAll(contacts)
        messagesWithAttachments.forEach { messageWithAttachment ->
            val foundAttachments = messageWithAttachment.value
            val existingAttachments = attachmentDao.listAttachments(messageWithAttachment.key.id)
            // Each stored attachment is paired with the first new attachment of the same length
            // and name, or with null.
            val combined = existingAttachments.map { attachment ->
                val correspondingNewAttachment =
                    foundAttachments.find { it.length == attachment.length && it.name == attachment.name }
                attachment to correspondingNewAttachment
            }
            // Existing and new attachments can only be merged if they match one to one
            val isTypeSafe = combined.size == foundAttachments.size && combined.size == existingAttachments.size && combined.map { it.first }.distinct().size == foundAttachments.size && combined.map { it.second }.distinct().size == foundAttachments.size && combined.mapNotNull { it.second }.size == foundAttachments.size
            // Example: stored (10,"x") and (20,"y") against new (10,"x") and (20,"y") give two
            // distinct non-null pairs, so only server ids and URLs change. Two new entries both
            // (10,"x") make find return the same one twice, so the distinct check fails and the
            // replace path runs. With nothing stored and nothing new, every size is 0 and nothing
            // happens.
            if (isTypeSafe) {
                combined.forEach { (existingAttachment, newUploadAttachment) ->
                    val lastServerId =
                        newUploadAttachment?.serverId ?: existingAttachment.serverId ?: ""
                    val lastDownloadUrl = newUploadAttachment?.downloadUrl
                        ?: existingAttachment.downloadUrl ?: ""
                    attachmentDao.setServerIdAndDownloadUrl(
                        id = existingAttachment.id,
                        serverId = lastServerId,
                        downloadUrl = lastDownloadUrl
                    )
                }
            } else {
                // Replace path: the message's old links are dropped, and each new attachment is
                // stored under a fresh id and linked; the old attachment rows themselves are not
                // deleted here.
                uploadDao.deleteByMessageId(messageWithAttachment.key.id)
                foundAttachments.map { attachment ->
                    attachment.copy(id = userSession.newId())
                }.forEach {
                    attachmentDao.upsert(it)
                    uploadDao.upsert(
                        MessageAttachment(
                            messageId = messageWithAttachment.key.id,
                            attachmentId = it.id
                        )
                    )
                }
            }
        }
        return messages
    }

    /**
     * Converts responses to a message-to-attachments map, where equal messages collapse into one
     * entry. It saves them with their contacts, then advances the channel's sync marker from the
     * saved messages and returns both.
     */
    open fun storeMessages(channelId: String, messages: List<MessageResponse>, isFullSync: Boolean) = messages.map {
        it.toMessage() to (it.attachmentResponse?.map { attach-> attach.toAttachment(it.channelId) }
            ?: emptyList())
    }.toMap().let { mappedMessages ->
        val messagesWithAttachments = saveMessagesWithAttachments(
            mappedMessages,
            messages.map { message -> message.contactResponse?.toContact() ?: Contact.EMPTY }
        )
        val syncMarker = try {
            // This channel check runs after the messages were already written.
            if (messagesWithAttachments.any { it.channelId != channelId }) {
                throw IllegalArgumentException("Contains message with wrong channelId")
            }
            // The calculator gets the stored min and max markers (from the empty marker when none
            // is stored) and the saved messages. The pair it returns is upserted and also
            // returned.
            getSyncMarker(channelId).let { marker ->
                SyncMarkerCalculator.calculate(
                    minMarker = marker.minLastSyncedUpdatedId,
                    oldMaxMarker = marker.maxLastSyncedUpdatedId,
                    messages = messagesWithAttachments,
                    isFullSync = isFullSync
                )
            }.let { calculatedSyncMarker ->
                val (minMarker, maxMarker) = calculatedSyncMarker
                syncMarkerDao.upsert(MessagesSyncMarker(channelId, minMarker, maxMarker))
                MessagesSyncMarker(channelId, minMarker, maxMarker)

            }
        } catch (e: Exception) {
            // Any failure in the check, the calculation or the upsert is logged and rethrown
            // unchanged.
            Logger.error(e, "Exception while storing message sync marker.")
            throw e
        }
        MessagesWithSyncMarker(channelId, messagesWithAttachments, syncMarker)
    }

    /** The attachments stored for one message. */
    fun getAttachments(messageId: String): List<Attachment> = attachmentDao.listAttachments(messageId)
}

/**
 * Turns a space-separated column list into aliased select terms; for example,
 * joinedColumns("message", "id serverId") gives "message.id AS message_id, message.serverId AS
 * message_serverId".
 */
private fun joinedColumns(table: String, columns: String) =
    columns.split(' ').joinToString(", ") { "$table.$it AS ${table}_$it" }

/**
 * Each name becomes a table_column alias in queryMessages, so the list must match the table's
 * actual column names.
 */
private const val MESSAGE_COLUMNS =
    "id serverId channelId message notificationType notificationArg1 notificationArg2 created contact updatedId syncingState hasAttachments deleted"
private const val CONTACT_COLUMNS =
    "id updatedId firstName lastName displayName active follow email status company jobTitle department mobile phone location " +
        "website languages homeTown skype xing linkedin twitter facebook office education interests projects expertise about " +
        "displayNameInitials color avatar birthday externalWorkspaceMember slug interactions customProperties cover"
private const val ATTACHMENT_COLUMNS =
    "id serverId channelId name originalMimeType contentType length created modified downloadUrl localUri fileId storage " +
        "storageAvailable webViewLink width height displayName"
