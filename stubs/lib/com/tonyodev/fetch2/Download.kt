// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

/** The state of one queued download. */
interface Download {
    val id: Int
    val url: String
    val file: String
    val status: Status
    val error: Error
    /** Bytes written so far. */
    val downloaded: Long
    /** Total bytes, -1 while unknown. */
    val total: Long
    /** 0 to 100, -1 while the total is unknown. */
    val progress: Int
    val request: Request
    val priority: Priority
    val created: Long
    val headers: Map<String, String>
    val tag: String?
    val identifier: Long
    val extras: Map<String, String>

    /** The download's file as a Uri: content and file URIs as they are, a plain path as a file Uri. */
    val fileUri: android.net.Uri
        get() = if (file.startsWith("content://") || file.startsWith("file://")) android.net.Uri.parse(file)
            else android.net.Uri.fromFile(java.io.File(file))
}
