package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Holds optional image width and height, each defaulting to null if not supplied.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ImageMetaData(
    val width: Int? = null,
    val height: Int? = null
)
