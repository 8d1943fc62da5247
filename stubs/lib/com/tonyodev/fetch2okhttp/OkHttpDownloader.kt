// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2okhttp

import com.tonyodev.fetch2core.Downloader
import okhttp3.OkHttpClient

/** Downloads with the given OkHttp client (its interceptors add what the server needs). */
class OkHttpDownloader(private val okHttpClient: OkHttpClient) : Downloader {
    override fun execute(request: okhttp3.Request): okhttp3.Response = okHttpClient.newCall(request).execute()
}
