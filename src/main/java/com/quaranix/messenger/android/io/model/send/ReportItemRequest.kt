/*
 * Holds the four values of a report about a target, which ReportItemRequestJsonAdapter turns into
 * and reads back from a JSON object.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReportItemRequest(
    val targetId: String,
    val targetType: TargetTypeEnum,
    val message: String,
    val anonymous: Boolean
)
