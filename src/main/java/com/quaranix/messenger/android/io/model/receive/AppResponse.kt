/*
 * Holds one app record read from JSON by AppResponseJsonAdapter. Every property except key has a
 * default, so JSON fields that are absent become an empty string, false or null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AppResponse(
    val id: String = "",
    val key: String,
    val displayName: String? = null,
    val slug: String? = null,
    val typeName: String? = null,
    val active: Boolean = false,
    val senderId: String? = null,
    val senderSlug: String? = null,
    val senderType: String? = null,
    val senderName: String? = null,
    val rootFolderId: String? = null,
    val _permissions: AppPermissionResponse? = null,
    val group: String? = null,
    val settings: AppSettingsResponse? = null,
    val defaultLanguage: String? = null
) {
    companion object {
        const val TABLE_NAME = "page_apps"
        /**
         * EMPTY is built on first access and takes every default, with key also set to an empty
         * string.
         */
        val EMPTY by lazy { AppResponse(key = "") }
    }
}
