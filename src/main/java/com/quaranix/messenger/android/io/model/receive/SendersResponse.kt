/*
 * Carries one page of senders together with paging counts and optional sort entries; the JSON key
 * content maps to senderItems, and each item is parsed as a SenderItemResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep
data class SendersResponse(
    val totalElements: Int,
    val totalPages: Int,
    val last: Boolean,
    val first: Boolean,
    val size: Int,
    val number: Int,
    val numberOfElements: Int,
    val sort: List<SortEntity>?,
    @Json(name = "content") val senderItems: List<SenderItemResponse>
)
