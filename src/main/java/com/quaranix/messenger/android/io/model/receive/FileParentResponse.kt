/*
 * Holds a parent folder's id and name; its nullable parent links further ancestors, ending at
 * null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FileParentResponse(
    val id: String,
    val displayName: String,
    val parent: FileParentResponse?,
)
