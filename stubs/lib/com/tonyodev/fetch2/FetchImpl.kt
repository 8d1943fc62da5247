// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import okhttp3.OkHttpClient

internal class FetchImpl(private val configuration: FetchConfiguration) : Fetch {

    private class DownloadInfo(override val request: Request) : Download {
        override val id get() = request.id
        override val url get() = request.url
        override val file get() = request.file
        override val priority get() = request.priority
        override val created = System.currentTimeMillis()
        override val headers: Map<String, String> get() = request.headers
        override val tag: String? get() = request.tag
        override val identifier: Long = 0L
        override val extras: Map<String, String> = emptyMap()
        @Volatile override var status = Status.NONE
        @Volatile override var error = Error.NONE
        @Volatile override var downloaded = 0L
        @Volatile override var total = -1L
        override val progress: Int
            get() = if (total > 0) ((downloaded * 100) / total).toInt() else if (status == Status.COMPLETED) 100 else -1
        @Volatile var future: Future<*>? = null
        override fun toString() = "Download(id=$id, url='$url', status=$status, progress=$progress)"
    }

    private class Block(override val downloadId: Int, override val endByte: Long, override val downloadedBytes: Long) : DownloadBlock {
        override val blockPosition = 0
        override val startByte = 0L
        override val progress get() = if (endByte > 0) ((downloadedBytes * 100) / endByte).toInt() else -1
    }

    override val namespace: String = configuration.namespace
    /**
     * Downloads live only in this map, so they are lost when the process ends; the library keeps
     * them in a database and restores them.
     */
    private val downloads = ConcurrentHashMap<Int, DownloadInfo>()
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    /**
     * Downloads start in submission order on this fixed pool, and a request's priority and network
     * type are never read; the library orders its queue by priority and waits for the allowed
     * network.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(configuration.concurrentLimit)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val downloader: Downloader = configuration.httpDownloader ?: com.tonyodev.fetch2okhttp.OkHttpDownloader(OkHttpClient())

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /**
     * No path here sends onWaitingNetwork, onPaused or onResumed, which the library sends when
     * downloads wait for a network, pause or resume.
     */
    private fun notify(event: (FetchListener) -> Unit) = onMain { listeners.forEach(event) }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val existing = downloads[request.id]
        if (existing != null && existing.status in setOf(Status.QUEUED, Status.DOWNLOADING, Status.ADDED)) {
            onMain { func2?.call(Error.REQUEST_ALREADY_EXIST) }
            return this
        }
        val info = DownloadInfo(request)
        info.status = Status.QUEUED
        downloads[request.id] = info
        onMain { func?.call(request) }
        notify { it.onAdded(info) }
        notify { it.onQueued(info, false) }
        info.future = executor.submit { run(info) }
        return this
    }

    private fun run(info: DownloadInfo) {
        if (info.status != Status.QUEUED) return
        info.status = Status.DOWNLOADING
        notify { it.onStarted(info, listOf(Block(info.id, info.total, 0)), 1) }
        val target = File(info.file)
        try {
            val builder = okhttp3.Request.Builder().url(info.url)
            info.request.headers.forEach { (name, value) -> builder.header(name, value) }
            downloader.execute(builder.build()).use { response ->
                if (!response.isSuccessful) {
                    fail(info, if (response.code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL, null)
                    return
                }
                val body = response.body ?: return fail(info, Error.EMPTY_RESPONSE_FROM_SERVER, null)
                info.total = body.contentLength()
                target.parentFile?.mkdirs()
                val started = System.currentTimeMillis()
                var lastReport = 0L
                // The file is opened with outputStream, which truncates it, and no range header is
                // sent, so every run writes from byte 0; the library can resume a partly written
                // file.
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            if (info.status != Status.DOWNLOADING) return
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            info.downloaded += read
                            val now = System.currentTimeMillis()
                            if (now - lastReport >= configuration.progressReportingIntervalMillis) {
                                lastReport = now
                                val perSecond = info.downloaded * 1000 / maxOf(1L, now - started)
                                val eta = if (info.total > 0 && perSecond > 0) (info.total - info.downloaded) * 1000 / perSecond else -1
                                notify { it.onDownloadBlockUpdated(info, Block(info.id, info.total, info.downloaded), 1) }
                                notify { it.onProgress(info, eta, perSecond) }
                            }
                        }
                    }
                }
                if (info.total < 0) info.total = info.downloaded
                info.status = Status.COMPLETED
                notify { it.onCompleted(info) }
            }
        } catch (e: Exception) {
            if (info.status != Status.DOWNLOADING) return
            val error = when (e) {
                is UnknownHostException -> Error.UNKNOWN_HOST
                is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
                is IOException -> Error.UNKNOWN_IO_ERROR
                else -> Error.UNKNOWN
            }
            fail(info, error, e)
        }
    }

    private fun fail(info: DownloadInfo, error: Error, throwable: Throwable?) {
        info.error = error
        info.status = Status.FAILED
        notify { it.onError(info, error, throwable) }
    }

    override fun cancel(id: Int): Fetch {
        downloads[id]?.let { info ->
            if (info.status == Status.COMPLETED || info.status == Status.CANCELLED) return@let
            info.status = Status.CANCELLED
            info.future?.cancel(true)
            notify { it.onCancelled(info) }
        }
        return this
    }

    override fun cancelAll(): Fetch {
        downloads.keys.forEach { cancel(it) }
        return this
    }

    override fun remove(id: Int): Fetch {
        downloads.remove(id)?.let { info ->
            info.future?.cancel(true)
            info.status = Status.REMOVED
            notify { it.onRemoved(info) }
        }
        return this
    }

    override fun delete(id: Int): Fetch {
        downloads.remove(id)?.let { info ->
            info.future?.cancel(true)
            info.status = Status.DELETED
            File(info.file).delete()
            notify { it.onDeleted(info) }
        }
        return this
    }

    override fun getDownload(id: Int, func2: Func2<Download>): Fetch {
        val info = downloads[id]
        onMain { func2.call(info) }
        return this
    }

    override fun getDownloads(func: Func<List<Download>>): Fetch {
        val all = downloads.values.sortedBy { it.created }
        onMain { func.call(all) }
        return this
    }

    override fun hasActiveDownloads(includeAddedDownloads: Boolean, func: Func<Boolean>): Fetch {
        val active = downloads.values.any {
            it.status == Status.QUEUED || it.status == Status.DOWNLOADING || (includeAddedDownloads && it.status == Status.ADDED)
        }
        onMain { func.call(active) }
        return this
    }

    override fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    override fun removeListener(listener: FetchListener): Fetch {
        listeners.remove(listener)
        return this
    }

    override fun close() {
        executor.shutdownNow()
        listeners.clear()
    }
}
