/*
 * Holds one required language key, with a Moshi-generated JSON adapter.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WikiArticleTranslationResponse(
    val languageKey: String
)
