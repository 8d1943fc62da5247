/*
 * Serializable navigation entry: an optional name and a list of app strings, empty by default.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class AppNavigation(
    val name: String? = null,
    val apps: List<String> = emptyList(),
) : Serializable
