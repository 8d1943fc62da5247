/*
 * Data holder pairing a translated text with its key; neither may be null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TranslationResponse(
    val translation: String,
    val key: String
)
