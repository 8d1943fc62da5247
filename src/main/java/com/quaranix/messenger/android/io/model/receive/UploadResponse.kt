/*
 * Holds the identifiers and content type returned for an uploaded file, and all three are non-null
 * strings.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Response model for file uploads
 */
@Keep
@JsonClass(generateAdapter = true)
data class UploadResponse(
    val uid: String,
    val groupId: String,
    val contentType: String
) {
    companion object {
        private val EMPTY = UploadResponse("", "", "")
    }
}
