/*
 * Describes one language option from JSON. selected and displayedLanguageText are transient screen
 * state that the adapter neither reads nor writes.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LanguagesResponse(

    val language: String,

    val active: Boolean = false,

    val defaultLanguage: Boolean = false,

    @Transient
    var selected: Boolean = false,

    @Transient
    var displayedLanguageText: String = ""
)
