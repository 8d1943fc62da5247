/*
 * Holds a timeline message and an edited flag, which default to an empty string and false.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class TimelineDataResponse(
    val message: String? = "",
    val edited: Boolean? = false
) : Serializable
