/*
 * Retries copying and uploading, reports failures other than cancellation to the error handler and
 * returns Unit, and always untracks the job afterwards.
 */
package app.sync

import app.model.FileUpload
import java.util.concurrent.CancellationException

internal suspend fun ChannelRepository.uploadDeferred(upload: FileUpload): Any {
    try {
        return retry {
            localCopy(upload)
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        errorHandler.onError(ex)
        return Unit
    } finally {
        // Runs even on cancellation, and observers then get the updated map.
        uploadJobs.remove(upload.id)
        uploadJobsLiveData.postValue(uploadJobs)
    }
}
