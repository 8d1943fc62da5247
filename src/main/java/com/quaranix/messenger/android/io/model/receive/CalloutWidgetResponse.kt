/*
 * Record for a callout widget. Its fields override those of WidgetResponse and are passed to its
 * constructor, and Moshi builds the JSON adapter because of the annotation.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CalloutWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: CalloutWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
