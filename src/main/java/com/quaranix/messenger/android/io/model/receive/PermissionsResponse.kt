package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The `_permissions` object the server sends with an item; a flag it leaves out is null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PermissionsResponse(
    val edit: Boolean? = null,
    val like: Boolean? = null,
    val share: Boolean? = null,
    val comment: Boolean? = null,
    val delete: Boolean? = null,
    val actAsSender: Boolean? = null,
    val accessOriginalAuthor: Boolean? = null,
    val sticky: Boolean? = null,
    val manage: Boolean? = null
)
