/*
 * Sealed base for widget settings that carries only a nullable _hideMobile flag.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

@Keep
sealed class WidgetSettingsResponse(
    open val _hideMobile: Boolean?
)
