/*
 * Holds the unseen and unclicked notification status summaries, both required and non-null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NotificationStatusResponse(
    val unseen: UnseenOrUnClickedResponse,
    val unclicked: UnseenOrUnClickedResponse
)
