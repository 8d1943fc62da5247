/*
 * Holds one message as the server sends it, decoded by Moshi, and turns it into the app's Message
 * model. The nested MessageData, Notification and MessageArgs classes mirror the JSON nesting
 * under the data key. toMessage flattens them into a single Message marked as delivered, and
 * updatedId gives Updatable a value that is never null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import app.core.orFalse
import app.model.Message
import app.sync.Updatable
import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MessageResponse(
    val id: String = "",
    val channelId: String = "",
    val created: Long = 0,
    @Json(name = "author") val contactResponse: ContactResponse? = null,
    @Json(name = "clientMessageId") val clientId: String? = "",
    @Json(name = "data") val messageData: MessageData? = null,
    @Json(name = "updatedId") val _updatedId: Long? = Long.MIN_VALUE,
    @Json(name = "attachments") val attachmentResponse: List<AttachmentResponse>? = null
) : Updatable {

    /**
     * A missing updatedId and an explicit null updatedId both end up as Long.MIN_VALUE here.
     */
    override val updatedId: Long
        get() = _updatedId ?: Long.MIN_VALUE

    /**
     * Inside the with block, this is the notification or null, so a message without data or
     * without a notification gets a null type and null arguments. A null clientId becomes "-1".
     * hasAttachments is true only for a non-null, non-empty list, and deleted is false when data
     * is missing.
     */
    fun toMessage(): Message {
        with(messageData?.notification) {
            return Message(
                id = clientId ?: "-1",
                serverId = id,
                channelId = channelId,
                message = messageData?.message,
                notificationType = this?.notificationType,
                notificationArg1 = this?.messageArgs?.s1,
                notificationArg2 = this?.messageArgs?.s2,
                created = created,
                contact = contactResponse?.toContact()?.id,
                updatedId = updatedId,
                syncingState = MessageDeliveryState.DELIVERED,
                hasAttachments = attachmentResponse?.isNotEmpty() == true || false,
                deleted = messageData?.deleted.orFalse()
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class MessageData(
        val message: String? = "",
        val notification: Notification? = null,
        val deleted: Boolean = false
    )

    @JsonClass(generateAdapter = true)
    data class Notification(
        @Json(name = "messageKey") val notificationType: NotificationType? = null,
        val messageArgs: MessageArgs? = null
    )

    @JsonClass(generateAdapter = true)
    data class MessageArgs(val s1: String? = "", val s2: String? = "")
}
