package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Data class representing feature data received from API.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FeaturesResponseData(
    val name: String,
    val available: Boolean,
    val states: FeatureStates?
)
