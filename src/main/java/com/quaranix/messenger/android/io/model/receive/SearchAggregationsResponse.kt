/*
 * Wraps an optional list of TypeResponse items read from a JSON field named type.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchAggregationsResponse(
    val type: List<TypeResponse>?,
)
