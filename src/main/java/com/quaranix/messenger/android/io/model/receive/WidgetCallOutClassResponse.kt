/*
 * Holds the single required alertClass string read from a JSON object.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WidgetCallOutClassResponse(
    val alertClass: String,
)
