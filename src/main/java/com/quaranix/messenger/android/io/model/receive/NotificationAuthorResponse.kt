/*
 * Describes a notification author whose JSON keys, such as "id" and "displayName", map onto
 * author-prefixed properties; every field is non-null with no default, so each key is required.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationAuthorResponse(
    @Json(name = "id") val authorId: String,
    @Json(name = "displayName") val authorDisplayName: String,
    @Json(name = "displayNameInitials") val authorDisplayNameInitials: String,
    @Json(name = "slug") val authorSlug: String,
    @Json(name = "color") val authorColor: String,
    @Json(name = "imageUrls") val authorImageUrls: ImageUrls,
)
