package com.quaranix.messenger.android.feature.onboard.weblogin

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Class representing the response from a Javascript Message: the message name and its
 * optional data.
 */
@Keep
@JsonClass(generateAdapter = true)
data class JavaScriptResponse(val name: String = "", val data: JsData? = null)
