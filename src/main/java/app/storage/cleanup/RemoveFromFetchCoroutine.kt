/*
 * Removes fetch downloads whose local file is missing, both from fetch and from the attachment
 * download table.
 */
package app.storage.cleanup

import app.logging.Logger2
import com.tonyodev.fetch2.Download

class RemoveFromFetchCoroutine(private val downloads: List<Download>, private val cleaner: StorageCleanup) {

    /**
     * Removes the downloads whose local file no longer exists from fetch and from the database.
     */
    suspend fun removeFromFetch() {
        // IDs are collected first and removed in a second pass, so nothing is deleted while the
        // downloads are still being checked.
        val removeList = mutableListOf<Int>()
        downloads.forEach { download ->
            val localUri = download.fileUri.path
            // Downloads with no file path are skipped and never removed.
            localUri?.let {
                if (!cleaner.ioUtils.fileExists(localUri))
                    removeList.add(download.id)
            }
        }

        removeList.forEach { downloadId ->
            Logger2.log("Want to remove from fetch with ID $downloadId")
            cleaner.fetch.remove(downloadId)
            val downloadDao = cleaner.database.attachmentDownloadDao()
            downloadDao.deleteByDownloadId(downloadId)
        }
    }
}
