package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonClass

/**
 * Every property is a non-null String or ImageUrls with no default, so each key must be present in
 * the JSON.
 */
@JsonClass(generateAdapter = true)
data class NotificationAuthorResponse(
    val id: String,
    val displayName: String,
    val displayNameInitials: String,
    val slug: String,
    val color: String,
    val imageUrls: ImageUrls,
)
