package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Vote count of one option of a poll widget (GET /web/widgets/poll/{widgetId}/votes).
 */
@Keep
@JsonClass(generateAdapter = true)
data class PollVotesCountResponse(
    val optionId: String,
    val count: Int = 0
)
