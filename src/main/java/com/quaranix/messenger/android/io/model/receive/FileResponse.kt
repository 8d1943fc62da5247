/*
 * Holds a file's id and sender id, read from JSON, and builds a relative download path.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FileResponse(
  val fileId: String?,
  val senderId: String?
) {
  fun toDownloadUrl(): String {
    // For example, senderId "s9" and fileId "f1" give "/web/senders/s9/documents/f1"; a null id
    // appears as "null".
    return "/web/senders/$senderId/documents/$fileId"
  }
}
