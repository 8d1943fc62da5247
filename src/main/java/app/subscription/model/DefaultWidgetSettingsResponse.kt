/*
 * Alias exposing the receive-model DefaultWidgetSettings type in this package.
 */
package app.subscription.model

import com.quaranix.messenger.android.io.model.receive.WidgetSettingsResponse

typealias DefaultWidgetSettingsResponse = com.quaranix.messenger.android.io.model.receive.DefaultWidgetSettings
