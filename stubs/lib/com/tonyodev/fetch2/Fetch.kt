// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2

/** A queue of downloads into files; callbacks and listeners are called on the main thread. */
interface Fetch {

    val namespace: String

    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch

    fun cancel(id: Int): Fetch

    fun cancelAll(): Fetch

    fun remove(id: Int): Fetch

    /** Removes the download and deletes its file. */
    fun delete(id: Int): Fetch

    fun getDownload(id: Int, func2: Func2<Download>): Fetch

    fun getDownloads(func: Func<List<Download>>): Fetch

    fun hasActiveDownloads(includeAddedDownloads: Boolean, func: Func<Boolean>): Fetch

    fun addListener(listener: FetchListener): Fetch

    fun removeListener(listener: FetchListener): Fetch

    fun close()

    companion object Impl {
        /**
         * A new queue that downloads with this configuration's downloader, as the library builds one
         * for each call. (A queue kept per namespace would go on downloading with the first caller's
         * HTTP client, whose session a later application instance in the same process no longer has.)
         */
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}
