/*
 * Holds a version number in which only major is required.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BackendVersion(
    val major: Int,
    val minor: Int = 0,
    val patch: Int = 0,
    val qualifier: String = "",
)
