package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * <h1>Bookmark</h1>
 * The bookmark class represents a bookmark based on a URL.
 */

@JsonClass(generateAdapter = true)
@Keep
data class Bookmark(
    val url: String,
    val title: String
)
