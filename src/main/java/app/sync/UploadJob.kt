/*
 * Pairs an upload with its coroutine and a task set later. NONE holds an upload default and an
 * already completed deferred.
 */
package app.sync

import app.model.FileUpload
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

data class UploadJob(
    val fileUpload: FileUpload,
    val deferred: Deferred<*>
) {

    var task: UploadState2? = null

    companion object {
        val NONE = UploadJob(fileUpload = FileUpload.DEFAULT, deferred = CompletableDeferred(Unit))
    }
}
