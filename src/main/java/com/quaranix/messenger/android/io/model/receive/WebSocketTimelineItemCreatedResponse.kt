/*
 * Holds three required strings: an id, an author id and a token, none of them nullable.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WebSocketTimelineItemCreatedResponse(
    val id: String,
    val authorId: String,
    val token: String
)
