/*
 * Holds poll widget settings read from JSON: question and _options are required, every other field
 * may be null, and _hideMobile is passed up to WidgetSettingsResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PollWidgetSettingsResponse(
    override val _hideMobile: Boolean?,

    val _frozen: Boolean?,

    val _showResults: Boolean?,

    val _anonymous: Boolean?,

    val question: String,

    val description: String?,

    val _maxAnswers: Int?,

    val _nextOptionId: Int?,

    val _options: List<PollWidgetOptionResponse>,
) : WidgetSettingsResponse(_hideMobile = _hideMobile)
