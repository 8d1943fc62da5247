package com.quaranix.messenger.android.io.model.receive

/**
 * The shared default settings and the placeholder widget for keys nobody registered; declared
 * here beside their sealed bases (app.subscription.model names them by alias).
 */
object DefaultWidgetSettings : WidgetSettingsResponse(true)

object EmptyWidget : WidgetResponse("", "", "", 0, DefaultWidgetSettings)
