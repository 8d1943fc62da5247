/*
 * Holds a channel as received from JSON, with a default for every field so a partial payload still
 * builds. toChannel turns it into the app's Channel as seen by one user.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import app.sync.Updatable
import app.model.Channel
import com.quaranix.messenger.android.io.model.UserRole
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChannelResponse(
    val id: String = Channel.defaultInstance.id,
    val deleted: Boolean = false,
    override val updatedId: Long = Long.MIN_VALUE,
    val name: String? = "",
    val type: ChannelType? = ChannelType.GROUP,
    val updated: Long? = 0L,
    val members: List<NestedUser>? = emptyList(),
    @Json(name = "lastCreatedMessage") val lastMessage: MessageResponse? = null

) : Updatable {

    @JsonClass(generateAdapter = true)
    data class NestedUser(
        @Json(name = "user") var contactResponse: ContactResponse,
        var role: String = "",
        var active: Boolean = false,
        var deleted: Boolean = false,
        var muted: Boolean = false,
        var unreadCount: Long = 0
    )

    fun toChannel(myUserId: String): Channel {

        // filter only admins and give them operator rights.
        val admins = members?.mapNotNull { if (UserRole.ADMIN.name == it.role) it else null }
            ?.map { it.contactResponse.id }
        return Channel(
            id = this.id,
            type = this.type,

            name = this.name,
            updated = this.updated,
            updatedId = this.updatedId,

            message = this.lastMessage?.toMessage()?.id,
            admins = admins,
            deleted = deleted,
            muted = members?.find { it.contactResponse.id == myUserId }?.muted ?: false
        )
    }
}
