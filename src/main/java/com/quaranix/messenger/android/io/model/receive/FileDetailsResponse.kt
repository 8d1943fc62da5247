/*
 * Holds one file or folder entry as parsed from JSON by a Moshi-generated adapter, with the
 * _permissions key mapped to permissions, and converts it to the persistence model FileDetails
 * through toFileDetails.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id, target, created and modified are non-null, so a response lacking any of them fails to parse;
 * every other property may be null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FileDetailsResponse( val id: String,
                                val name: String?,
                                val folder: Boolean?,
                               val typeName: String?,
                               val contentType: String?,
                               val target: TargetResponse,
                               val length: Long?,
                               val description: String?,
                               val senderId: String?,
                               val displayName: String?,
                               val created: Long,
                               val modified: Long,
                               val subscriptionInfo: SubscriptionInfoResponse?,
                               val parent: FileParentResponse?,
                               val appRoot: Boolean?,
                               @Json(name = "_permissions") val permissions: PermissionsResponse?
) {
    /**
     * An absent senderId becomes an empty string and an absent folder becomes false; parent and
     * subscriptionInfo are reduced to their id and token, and target is not carried over.
     */
    fun toFileDetails(): FileDetails {
        return FileDetails(
            id = id,
            senderId = senderId ?: "",
            name = name,
            displayName = displayName,
            created = created,
            modified = modified,
            typeName = typeName,
            contentType = contentType,
            description = description,
            length = length,
            folder = folder ?: false,
            parentId = parent?.id,
            appRoot = appRoot,
            subscriptionToken = subscriptionInfo?.token,
            LikeCountResponse.EMPTY,
            0,
            permissions = permissions
        )
    }

}
