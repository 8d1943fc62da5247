/*
 * Keeps sending queued messages while the calling coroutine runs. Each emission of the
 * active-message count flow, plus one on start, triggers a pass that loads pending messages and
 * posts only the ready ones. Messages with unfinished uploads stay queued for a later pass. Errors
 * in the flow itself are reported, then retried without limit after a growing delay.
 */
package app.channel.ui

import app.database.dao.MessageCountFlow
import app.logging.Logger2
import app.sync.ConnectivityChecker
import com.quaranix.messenger.android.io.model.UploadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

class MessageSendingCoroutine(private val owner: ChannelCoroutineScope) {

    suspend fun startMessageSending() {
        val observeMessages = owner.messagesDaoWrapper.messageDao.observeActive()
        MessageCountFlow(observeMessages)
            .catch { e -> owner.errorHandler.handle(e); throw e }
            // Triggers one sending pass right after subscribing
            .onStart { emit(0) }
            .retryWhen { error, retryCount ->
                Logger2.log(
                    "Retry message sending, attempt $retryCount, cause: ${error.localizedMessage}"
                )
                // Each attempt adds one second of delay, up to 30 s: attempt 0 retries at once,
                // attempt 3 waits 3000 ms, attempt 40 waits 30000 ms.
                delay((retryCount * 1000L).coerceAtMost(30000L))
                true
            }
            .collect {
                try {
                    ConnectivityChecker.retry {
                        // all() is true for an empty upload list, so messages without attachments
                        // are posted on the first pass.
                        owner.messagesDaoWrapper.loadMessagesWithAttachmentsToSend().filter { messageWithAttachments ->
                            messageWithAttachments.uploads.all { upload -> upload.fileUpload.uploadState == UploadState.UPLOADED }
                        }
                        .forEach { messageWithAttachment -> owner.channelsRepository.postMessage(messageWithAttachment) }
                    }
                } catch (e: Exception) {
                    // Errors inside a pass are reported here instead of reaching the flow, so
                    // collection continues and later emissions trigger new passes.
                    owner.errorHandler.handle(e)
                }
            }
    }
}
