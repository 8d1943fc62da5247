// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2core

import android.net.Uri

/** Runs the HTTP request of a download. */
interface Downloader {
    fun execute(request: okhttp3.Request): okhttp3.Response

    /** What is asked of the server for one download (or one range of it). */
    data class ServerRequest(
        val id: Int,
        val url: String,
        val headers: Map<String, String>,
        val file: String,
        val fileUri: Uri,
        val tag: String?,
        val identifier: Long,
        val requestMethod: String,
        val extras: Map<String, String>,
        val redirected: Boolean,
        val redirectUrl: String,
        val segment: Int
    )
}
