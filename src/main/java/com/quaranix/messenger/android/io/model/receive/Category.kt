/*
 * Serializable pair of an optional id and name, which Moshi reads and writes as JSON.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class Category(
    val id: String?,
    val name: String?
): Serializable
