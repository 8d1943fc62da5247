/*
 * Holds the language key from a blog article translation response.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BlogArticleTranslationResponse(
    val languageKey: String,
)
