/*
 * Carries one required PreviewStatus from JSON; unlike a data class, it compares by identity.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PreviewStatusResponse(
    val status: PreviewStatus,
)
