/*
 * Request body for creating a timeline post, read and written by its Moshi adapter; restricted,
 * stickyExpiry, attachments, fileLibraryAttachments and webPreviews have defaults, so the JSON may
 * leave them out.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateTimelinePostRequest(
    val authorId: String,
    val data: TimelineMessageData,
    val recipientIds: List<String>,
    val restricted: Boolean = false,
    val stickyExpiry: Long? = null,
    val type: String,
    val attachments: List<SendMessageRequest.Attachment> = emptyList(),
    val fileLibraryAttachments: List<String> = emptyList(),
    val webPreviews: WebPreviewsRequest? = null
)
