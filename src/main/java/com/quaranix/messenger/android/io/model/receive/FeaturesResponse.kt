/*
 * Maps each feature's JSON key to a nullable FeaturesResponseData. The @Json names bind the
 * snake_case and hyphenated keys to camelCase properties. analytics has no @Json name, so its key
 * is the property name itself.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FeaturesResponse (
    val analytics: FeaturesResponseData?,
    @Json(name = "engage_homepages")
    val engageHomepagesPermission: FeaturesResponseData?,
    @Json(name = "voice_messaging")
    val voiceMessaging: FeaturesResponseData?,
    @Json(name = "delete_message")
    val deleteMessage: FeaturesResponseData?,
    @Json(name = "engage-widget-layout-view")
    val widgetLayoutView: FeaturesResponseData?,
    @Json(name = "engage-show-widget-layout")
    val showWidgetLayout: FeaturesResponseData?,
    @Json(name = "styles_css")
    val stylesCSS: FeaturesResponseData?,
)
