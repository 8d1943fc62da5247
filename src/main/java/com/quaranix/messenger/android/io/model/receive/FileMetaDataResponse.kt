/*
 * Holds a file's metadata parsed from JSON; @Keep keeps the class under code shrinking, and
 * FileMetaDataResponseJsonAdapter converts it.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FileMetaDataResponse(
    val id: String,
    val created: Long,
    val modified: Long,
    val contentType: String?,
    val extension: String?,
    val entityId: EntityIdResponse,
    val target: TargetResponse?
)
