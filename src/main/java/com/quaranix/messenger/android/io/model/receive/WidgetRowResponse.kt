/*
 * Holds a named row of widget slots; the name and the slot list may both be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WidgetRowResponse(val name: String?, val slots: List<WidgetSlotResponse>?)
