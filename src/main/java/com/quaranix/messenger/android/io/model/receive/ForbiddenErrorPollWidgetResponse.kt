/*
 * Error body whose errorStatus must be present for Moshi's generated adapter to parse it, while
 * message may be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ForbiddenErrorPollWidgetResponse(
	val errorStatus: String,
	val message: String?
)
