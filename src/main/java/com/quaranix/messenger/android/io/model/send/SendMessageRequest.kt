/*
 * Describes an outgoing chat message: an optional client-side id, the text wrapped in MessageData,
 * and an optional list of attachments that defaults to null. The nested types map to nested JSON
 * objects.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SendMessageRequest(
    val clientMessageId: String?,
    val data: MessageData,
    val attachments: List<Attachment>? = null
) {

    companion object

    @JsonClass(generateAdapter = true)
    data class MessageData(
        var message: String,
    )

    @JsonClass(generateAdapter = true)
    data class Attachment(
        val uid: String,
        val contentType: String,
        val name: String,
    )
}
