// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.Downloader

class FetchConfiguration private constructor(
    val appContext: Context,
    val namespace: String,
    val httpDownloader: Downloader?,
    val concurrentLimit: Int,
    val progressReportingIntervalMillis: Long,
    val autoStart: Boolean,
    val loggingEnabled: Boolean
) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var namespace = "LibGlobalFetchLib"
        private var httpDownloader: Downloader? = null
        private var concurrentLimit = 1
        private var progressReportingIntervalMillis = 2000L
        private var autoStart = true
        private var loggingEnabled = false

        fun setNamespace(namespace: String?) = apply { this.namespace = namespace ?: "LibGlobalFetchLib" }
        fun setHttpDownloader(downloader: Downloader) = apply { httpDownloader = downloader }
        /**
         * A limit below 1, such as 0 or -3, becomes 1 here; the library throws an exception for a
         * negative limit instead.
         */
        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = maxOf(1, limit) }
        fun setProgressReportingInterval(millis: Long) = apply { progressReportingIntervalMillis = millis }
        fun enableAutoStart(enabled: Boolean) = apply { autoStart = enabled }
        fun enableLogging(enabled: Boolean) = apply { loggingEnabled = enabled }

        fun build() = FetchConfiguration(appContext, namespace, httpDownloader, concurrentLimit,
            progressReportingIntervalMillis, autoStart, loggingEnabled)
    }
}
