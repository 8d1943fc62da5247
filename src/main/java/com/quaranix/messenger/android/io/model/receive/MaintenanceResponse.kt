package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Answer of GET /web/maintenance/public: whether a maintenance is active, and its message.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MaintenanceResponse(
    val active: Boolean = false,
    val message: String? = null
) {
    companion object {
        @JvmField
        val EMPTY = MaintenanceResponse()
    }
}
