/*
 * Handles each queued FileUpload in turn; a failure goes to the error handler and the loop
 * continues, but cancellation still ends it.
 */
package app.sync

import app.model.FileUpload
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ActorScope

internal suspend fun ActorScope<FileUpload>.uploadLoop(uploader: ChannelRepository) {
  for (upload in channel) try {
    uploader.startUpload(upload)
  } catch (thr: Throwable) {
    if (thr is CancellationException) throw thr
    uploader.errorHandler.onError(thr)
  }
}
