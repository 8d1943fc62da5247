/*
 * Holds a search filter with an id, a name and created and modified longs, all required and
 * non-null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchFilterResponse(
    val id: String,
    val created: Long,
    val modified: Long,
    val name: String,
)
