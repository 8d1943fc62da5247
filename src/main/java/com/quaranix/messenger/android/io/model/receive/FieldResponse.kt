/*
 * Holds one field description that Moshi decodes.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * The name, type and order fields must be present. An absent optional key takes its default, while
 * an explicit null stays null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FieldResponse(
    val name: String,
    val type: String,
    val order: Int,
    val immutable: Boolean? = false,
    val userChooser: Boolean? = false,
    val searchAggregation: Boolean? = false,
    val searchAggregationOrder: Int? = 0,
    val overView: Boolean? = false,
    val important: Boolean? = false,
    val options: Map<String, String>? = emptyMap()
)
