/*
 * Holds four nullable strings, id, appId, senderId and parentId, mapped by Moshi to JSON keys of
 * the same names.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchTargetParamsResponse(
    val id: String?,
    val appId: String?,
    val senderId: String?,
    val parentId: String?,
)
