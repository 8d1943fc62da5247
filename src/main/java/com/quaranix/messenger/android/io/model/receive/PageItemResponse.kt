/*
 * Holds one page item decoded from JSON by a Moshi-generated adapter, with every property
 * defaulted so the adapter uses those defaults for keys missing from the payload.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PageItemResponse(
    val id: String = "",
    val slug: String? = null,
    val typeName: String = "",
    val created: Long? = 0L,
    val displayNameInitials: String = "",
    val displayName: String = "",
    val color: String = "",
    val modified: Long? = 0L,
    val publishDate: Long? = 0L,
    val name: String = "",
    val description: String? = null,
    val usedLanguage: String? = null,
    val defaultLanguage: String? = null,
    val published: Boolean? = false,
    val categories: List<Category> = emptyList(),
    val imageUrls: ImageUrls = ImageUrls.EMPTY,
    val visibility: String = "",
    val autoSubscribeType: String? = null,
    val adminIds: List<String>? = emptyList(),
    val appNavigation: List<AppNavigation> = emptyList(),
    val topApps: List<AppResponse> = emptyList(),
    val userSubscriptionsCount: Long? = 0L,
    val `public`: Boolean = false,
    @Json(name = "_permissions") val permissions: PermissionsResponse? = null
) {
    companion object {
        /**
         * Built purely from the constructor defaults: empty strings, zero or null counts, empty
         * lists, ImageUrls.EMPTY and null permissions.
         */
        val EMPTY = PageItemResponse()
    }
}
