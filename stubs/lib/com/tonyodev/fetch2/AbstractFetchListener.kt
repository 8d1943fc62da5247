// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.DownloadBlock

/** A FetchListener that hands every event to onChanged(). */
abstract class AbstractFetchListener : FetchListener {
    /**
     * Every event method here funnels into onChanged, which does nothing by default; in the
     * library, AbstractFetchListener has no onChanged, and each event method is simply empty.
     */
    open fun onChanged(download: Download) {}
    override fun onAdded(download: Download) = onChanged(download)
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) = onChanged(download)
    override fun onWaitingNetwork(download: Download) = onChanged(download)
    override fun onCompleted(download: Download) = onChanged(download)
    override fun onError(download: Download, error: Error, throwable: Throwable?) = onChanged(download)
    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) = onChanged(download)
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) = onChanged(download)
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) = onChanged(download)
    override fun onPaused(download: Download) = onChanged(download)
    override fun onResumed(download: Download) = onChanged(download)
    override fun onCancelled(download: Download) = onChanged(download)
    override fun onRemoved(download: Download) = onChanged(download)
    override fun onDeleted(download: Download) = onChanged(download)
}
