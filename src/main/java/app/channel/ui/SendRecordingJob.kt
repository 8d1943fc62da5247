/*
 * Queues a recorded file for upload in the channel, then saves an empty SENDING message authored
 * by the current user. The one attachment id serves as the upload id, attachment id, file id and
 * server uid, and sendOriginalFile carries the quality flag.
 */
package app.channel.ui

import android.net.Uri
import app.model.AttachmentFileUpload
import app.model.AttachmentUpload
import app.model.FileUpload
import app.model.Message
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SendRecordingJob(
    private val viewModel: ChannelViewModel,
    private val attachmentId: String,
    private val uri: Uri,
    private val filename: String,
    private val preferOriginalAttachmentQuality: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.attachmentDao.deferUpload(
            AttachmentFileUpload(
                AttachmentUpload(
                    id = attachmentId,
                    attachmentId = attachmentId,
                    channelId = viewModel.channelId,
                ),
                FileUpload(
                    id = attachmentId,
                    serverUid = attachmentId,
                    localUri = uri.toString(),
                    filename = filename,
                    created = System.currentTimeMillis(),
                    sendOriginalFile = preferOriginalAttachmentQuality
                )
            )
        )
        // Waits one second after the upload is deferred and before the message row is written.
        delay(1000)

        // Takes one past the channel's last created value, so 1700 gives 1701, which makes the new
        // message's created strictly greater than the loaded value.
        val createdTimestamp = 1 + viewModel.messageDao.loadLastCreatedSuspended(viewModel.channelId)
        viewModel.messageDao.saveMessage(
            Message(
                created = createdTimestamp,
                contact = viewModel.sharedPrefsStorage.userId,
                channelId = viewModel.channelId,
                syncingState = MessageDeliveryState.SENDING,
                updatedId = Long.MIN_VALUE,
                message = "",
            )
        )
    }
}
