// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

/** What to download (url) and where to (file path). */
open class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
    val headers: MutableMap<String, String> = LinkedHashMap()
    var tag: String? = null

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    override fun toString(): String = "Request(id=$id, url='$url', file='$file')"
}
