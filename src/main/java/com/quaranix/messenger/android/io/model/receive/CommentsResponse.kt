/*
 * Carries only a total element count; @Keep keeps it through code shrinking.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

@Keep
data class CommentsResponse(
    val totalElements: Int,
)
