/*
 * Identifies a comment's target by id and TargetTypeEnum type, both required and non-null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CommentTargetResponse(val id: String, val typeName: TargetTypeEnum)
