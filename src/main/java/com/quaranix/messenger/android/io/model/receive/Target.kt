package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Target of a push payload: the kind of item (name) and the ids that locate it (params).
 */
@Keep
@JsonClass(generateAdapter = true)
data class Target(
    val name: String? = null,
    val params: Map<String, String>? = null
) : Serializable
