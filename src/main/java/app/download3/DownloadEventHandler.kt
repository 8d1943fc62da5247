/*
 * Receives download callbacks, records status changes through DownloadInfoUpdater and passes
 * events on to fetchListener, with e as the only callback that notifies no listener. Every
 * callback returns at once after stopped is set. The error callback c chooses between requeueing
 * and failing: a no-network error can requeue without limit, other errors requeue until E reaches
 * the retry limit, and after that the download is saved as failed.
 */
package app.download3

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Status

class DownloadEventHandler(
        private val downloadInfoUpdater: DownloadInfoUpdater,
        private val fetchListener: nc.i_2,
        private val retryOnNoNetwork: Boolean,
        private val absoluteRetryLimit: Int
) : qc.c_2.a_2 {
    /**
     * Volatile so that a stop set on one thread is seen by callbacks running on other threads.
     */
    @Volatile
    var stopped: Boolean = false
    
    override fun a(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        if (stopped) return
        
        fetchListener.a(download, etaInMilliSeconds, downloadedBytesPerSecond)
    }
    
    override fun b(download: Download, downloadBlocks: List<wc.c_2>, totalBlocks: Int) {
        if (stopped) return
        
        val downloadInfo = download as oc.c_2
        downloadInfo.j0(Status.DOWNLOADING)
        downloadInfoUpdater.saveDownloadInfo(downloadInfo)
    
        fetchListener.b(download, downloadBlocks, totalBlocks)
    }
    
    override fun c(download: Download, error: Error, throwable: Throwable?) {
        if (stopped) return
    
        // A limit of -1 means the per-download value D is used; any other value, such as 3,
        // applies to every download.
        val downloadRetryLimit = if (absoluteRetryLimit == -1) {
            (download as oc.c_2).D
        } else {
            absoluteRetryLimit
        }
    
        val downloadInfo = download as oc.c_2
        // This branch leaves E untouched, so no-network requeues never count toward the retry
        // limit.
        if (retryOnNoNetwork && downloadInfo.v == Error.NO_NETWORK_CONNECTION) {
            downloadInfo.j0(Status.QUEUED)
            downloadInfo.g(Error.NONE)
            downloadInfoUpdater.saveDownloadInfo(downloadInfo)
        
            fetchListener.u(download, true)
        } else if (downloadInfo.E < downloadRetryLimit) {
            downloadInfo.E++
            downloadInfo.j0(Status.QUEUED)
            downloadInfo.g(Error.NONE)
            downloadInfoUpdater.saveDownloadInfo(downloadInfo)
        
            fetchListener.u(download, true)
        } else {
            // Retries are used up, so the original error and throwable go to the listener instead
            // of a requeue.
            downloadInfo.j0(Status.FAILED)
            downloadInfoUpdater.saveDownloadInfo(downloadInfo)
        
            fetchListener.c(download, error, throwable)
        }
    }
    
    override fun d(download: Download, downloadBlock: wc.c_2, totalBlocks: Int) {
        if (stopped) return
        
        fetchListener.d(download, downloadBlock, totalBlocks)
    }
    
    override fun e(download: Download) {
        if (stopped) return
        
        val downloadInfo = download as oc.c_2
        downloadInfo.j0(Status.DOWNLOADING)
        // Unlike the other callbacks, this one saves through X0 on the wrapper instead of
        // saveDownloadInfo and notifies no listener.
        downloadInfoUpdater.fetchDatabaseManagerWrapper.X0(downloadInfo)
    }
    
    override fun f(download: Download) {
        if (stopped) return
        
        val downloadInfo = download as oc.c_2
        downloadInfo.j0(Status.COMPLETED)
        downloadInfoUpdater.saveDownloadInfo(downloadInfo)
        
        fetchListener.f(download)
    }
}
