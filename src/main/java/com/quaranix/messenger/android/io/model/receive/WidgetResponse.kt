/*
 * Common base for widget kinds: id, key, slot, priority and optional settings, which subclasses
 * override.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

@Keep
sealed class WidgetResponse(
    open val id: String?,
    open val key: String?,
    open val slot: String?,
    open val priority: Int,
    open val settings: WidgetSettingsResponse?
)
