/*
 * Declares the contract for cancelling, removing, queuing and inspecting downloads, closable when
 * finished.
 */
package app.download2

import com.tonyodev.fetch2.Download
import java.io.Closeable

interface DownloadController : Closeable {
    fun cancelAll()
    fun removeDownload(downloadId: Int): Boolean
    fun enqueue(request: Download): Boolean
    fun isPaused(): Boolean
    fun isDownloadActive(id: Int): Boolean
}
