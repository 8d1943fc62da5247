/*
 * Moshi-mapped app settings payload where every field is nullable, commentsAllowed defaults to
 * false, and translatedContent comes from the _translatedContent key.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AppSettingsResponse(
    val showAuthors: Boolean?,
    val editorType: String?,
    val authorType: String?,
    val commentsAllowed: Boolean? = false,
    @Json(name = "_translatedContent") val translatedContent: List<String>? = null,
)
