package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response object holding the unseen or unclicked counters
 */
@Keep
@JsonClass(generateAdapter = true)
data class UnseenOrUnClickedResponse(
    val ACTIVITY: Long?,
    val DISCUSSION: Long?,
    val _total: Long?,
    @Json(name = "new-comment")
    val newComment: Int?,
    @Json(name = "user-mention")
    val userMention: Int?,
    @Json(name = "user-follow")
    val userFollow: Int?
)
