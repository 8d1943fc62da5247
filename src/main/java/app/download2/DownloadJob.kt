/*
 * Defines a runnable download task whose cancelled and paused flags can be set from outside, and
 * which reports added, started, progress, error, completed and cancelled events for its Download
 * to the listener given through setListener.
 */
package app.download2

import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlock

interface DownloadJob : Runnable {
    fun setCancelled(cancelled: Boolean)
    fun setPaused(paused: Boolean)
    fun setListener(listener: Listener)
    fun getDownload(): Download

    interface Listener {
        fun onAdded(download: Download)
        fun onStarted(download: Download, item: DownloadBlock, totalBytes: Int)
        fun onProgress(download: Download, itemDownloadedBytes: Long, totalDownloadedBytes: Long)
        fun onError(download: Download, error: Error, throwable: Throwable?)
        fun onCompleted(download: Download, items: List<DownloadBlock>, totalBytes: Int)
        fun onCancelled(download: Download)
    }
}
