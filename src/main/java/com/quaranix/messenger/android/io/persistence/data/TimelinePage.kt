/*
 * Describes a page or workspace that a timeline entry can point to. Non-null fields without
 * defaults are required when read. The JSON key public maps to isPublic, and both isPublic and
 * active fall back to false when their keys are missing.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelinePage(
        val id: String,
        val slug: String,
        val name: String,
        val typeName: String,
        val title: String,
        val description: String?,
        val displayNameInitials: String,
        val target: ArticleTarget?,
        val subscriptions: Int?,
        val imageUrls: ImageUrls?,
        @Json(name = "public") val isPublic: Boolean = false,
        val active: Boolean = false,
        val authorId: String?,
        val color: String?,
)
