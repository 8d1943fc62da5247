/*
 * Runs the storage cleanup pass. Old attachment and upload folders are deleted on a background
 * coroutine, while attachment rows that point to missing files are removed and the fetch download
 * list is requested. Failures are logged and reported as WorkResult.FAILED.
 */
package app.storage.cleanup

import android.content.Context
import app.chat.storage.SessionPreferences
import app.logging.Logger2
import app.storage.FileHelper
import app.sync.LambdaConsumer as FetchCompletionListener
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.workmanager.WorkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Deletes the old data folders, clears the localUri of attachments whose file is gone
 * and removes fetch downloads whose file is gone.
 */
class StorageCleanup(
    val ioUtils: FileHelper,
    sharedPrefsStorage: SessionPreferences,
    val database: CoyoDatabase,
    val fetch: Fetch,
    private val coroutineCtx: CoroutineContext,
    private val context: Context,
) : CoroutineScope {

    /**
     * Coroutines started through this scope run on the given context and are children of this job.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    private suspend fun checkForClearedAttachments() {
        val attachmentDao = database.attachmentDao()
        attachmentDao.listAll().forEach { attachmentEntry ->
            attachmentEntry.localUri?.let { localUri ->
                Logger2.log("Checking file with localUri $localUri...")
                if (!ioUtils.fileExists(localUri)) {
                    Logger2.log("Cleared localUri $localUri because the file is gone!")
                    // The whole attachment row is deleted by id, not only its localUri.
                    attachmentDao.removeAttachment(id = attachmentEntry.id)
                }
            }
        }
    }

    suspend fun run(): WorkResult {
        Logger2.log("StorageCleanup.run()")
        try {
            // The folder deletion runs concurrently with the attachment check and the fetch query
            // below, and it is awaited only at the end.
            val deferred = async {
                val path = context.filesDir.path
                // Remove the attachments path
                File("${path}${File.separator}attachments").deleteRecursively()
                // Remove the uploads path
                File("${path}${File.separator}uploads").deleteRecursively()
            }
            checkForClearedAttachments()
            val listener = FetchCompletionListener<List<Download>>(this)
            // The download list arrives through the listener callback rather than as a return
            // value, so this step is not awaited here.
            fetch.getDownloads(listener::accept)
            // If the deletion threw, await rethrows that exception, and the catch block then turns
            // it into FAILED.
            deferred.await()

            return when (deferred.getCompletionExceptionOrNull()) {
                null -> WorkResult.SUCCESS
                else -> WorkResult.FAILED
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger2.error(exception)
        }
        return WorkResult.FAILED
    }
}
