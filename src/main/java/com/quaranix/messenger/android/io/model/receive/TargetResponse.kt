package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Target of a file: the kind of item it belongs to (name) and the ids that locate it (params).
 */
@Keep
@JsonClass(generateAdapter = true)
data class TargetResponse(
    val name: String? = null,
    val params: Map<String, String>? = null
)
