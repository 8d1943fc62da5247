/*
 * Wraps one required PreviewStatus read from JSON; as a data class it compares by value.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PreviewStatusContent(
    val status: PreviewStatus,
)
