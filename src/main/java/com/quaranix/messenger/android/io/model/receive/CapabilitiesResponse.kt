package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CapabilitiesResponse(
    val preview: List<Map<String, List<Map<String, String>>>> = emptyList()
) {
    /**
     * Unifies the response by flattening the list of maps into a single map
     * and discarding whatever whitespace data is invalid for us
     */
    fun toPreviewCapabilityMap(): Map<String, List<String>> {
        return preview.map {
            it.map { entry ->
                entry.key to entry.value.map { subtype -> subtype["details"] ?: "" }
                    .filter { detail -> detail.isNotBlank() }
            }
        }.flatten().toMap()
    }
}
